/*
 * Turns setUserVisibleHint calls into two hooks for subclasses: onFirstVisible, once per instance,
 * and onVisibilityChanged, on each change. Both fire only when rootView is non-null, and this
 * class only ever clears rootView, so a subclass must assign it. A hint set before the view exists
 * is replayed from onViewCreated, and onDestroy resets the flags so a reused instance starts
 * fresh.
 */
package com.sq.yipincar.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

public class BaseFragment extends Fragment {

    /**
     * 第一次是否可见
     */
    private boolean isFirstVisible;

    /**
     * 用来保存通知好的可见状态，在状态不变时不重复通知
     */
    protected boolean isVisibleNotified;

    protected Activity hostActivity;
    protected View rootView;

    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException if the host context is not an Activity; showToast
        // depends on this field.
        hostActivity = (Activity) context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = null;
        isFirstVisible = true;
        isVisibleNotified = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (rootView != null && getUserVisibleHint()) {
            if (isFirstVisible) {
                this.onFirstVisible();
                this.isFirstVisible = false;
            }
            this.onVisibilityChanged(true);
            this.isVisibleNotified = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before rootView exists are dropped here; onViewCreated catches up
        // using getUserVisibleHint.
        if (rootView == null) {
            return;
        }
        if (this.isFirstVisible && isVisibleToUser) {
            this.onFirstVisible();
            this.isFirstVisible = false;
        }
        // True is reported on every visible hint, even when already notified, while false is
        // reported only after a true has been.
        if (isVisibleToUser) {
            this.onVisibilityChanged(true);
            this.isVisibleNotified = true;
        } else if (this.isVisibleNotified) {
            this.isVisibleNotified = false;
            this.onVisibilityChanged(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
        isFirstVisible = true;
        isVisibleNotified = false;
    }

    protected void onFirstVisible() {
    }

    protected void onVisibilityChanged(boolean visible) {
    }

    protected void showToast(String text) {
        Toast.makeText(hostActivity, text, Toast.LENGTH_SHORT).show();
    }
}
