package com.sq.yipincar.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

/**
 * Lazy-loading base: tells subclasses when the page becomes visible or hidden to the user.
 * Visible means the view exists, the fragment is resumed, its user-visible hint is set and so is
 * its parent fragment's (a page of a hidden tab is not visible).
 * <p>
 * The first time a view becomes visible, onFirstVisible, lazyLoad and onLazyLoad run, then
 * onVisible(flag). A new view (after onDestroyView) gets that first call again.
 * <p>
 * flag says what changed: {@link #FLAG_LIFECYCLE} (1) when onResume/onPause did, which child
 * fragments see by themselves; {@link #FLAG_USER_HINT} (0) when setUserVisibleHint did, which
 * parents pass on to their current child page by hand.
 */
public class BaseFragment2 extends Fragment {

    public static final int FLAG_USER_HINT = 0;
    public static final int FLAG_LIFECYCLE = 1;

    protected Activity activity;
    protected Activity hostActivity;
    protected Context context;

    private boolean isViewCreated;
    private boolean isFirstVisible = true;
    private boolean isVisibleNow;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        hostActivity = activity;
        this.context = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldBeVisible()) {
            dispatchVisible(true, FLAG_LIFECYCLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false, FLAG_LIFECYCLE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewCreated && isResumed()) {
            dispatchVisible(isVisibleToUser && shouldBeVisible(), FLAG_USER_HINT);
        }
    }

    @Override
    public void onDestroyView() {
        dispatchVisible(false, FLAG_LIFECYCLE);
        isViewCreated = false;
        isFirstVisible = true;
        super.onDestroyView();
    }

    private boolean shouldBeVisible() {
        Fragment parent = getParentFragment();
        return isViewCreated && getUserVisibleHint() && (parent == null || parent.getUserVisibleHint());
    }

    private void dispatchVisible(boolean visible, int flag) {
        if (visible == isVisibleNow) {
            return;
        }
        isVisibleNow = visible;
        if (visible) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFirstVisible();
                lazyLoad();
                onLazyLoad();
            }
            onVisible(flag);
        } else {
            onInvisible(flag);
        }
    }

    /**
     * The first time the current view is shown, before onVisible.
     */
    protected void onFirstVisible() {
    }

    /**
     * Runs right after onFirstVisible.
     */
    protected void lazyLoad() {
    }

    /**
     * Runs right after lazyLoad.
     */
    protected void onLazyLoad() {
    }

    protected void onVisible(int flag) {
        onVisible();
    }

    protected void onInvisible(int flag) {
        onInvisible();
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    /**
     * A plain hook: it calls nothing, so overriding onVisible(int) may call it safely.
     */
    protected void onUserVisible() {
    }

    protected void showToast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    protected void showMessage(String text) {
        showToast(text);
    }
}
