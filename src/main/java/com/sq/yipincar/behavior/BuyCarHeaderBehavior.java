/*
 * Slides the header LinearLayout up and down by translation during vertical nested scrolls whose
 * target is a FrameLayout holding a RecyclerView with a LinearLayoutManager. The header takes the
 * whole scroll delta only while that list's first completely visible item is position 0. Its
 * translation is clamped between minus its height (fully hidden) and 0 (fully shown). The upReach
 * and downReach flags are cleared on each ACTION_DOWN and, through canScroll, decide whether the
 * header may still move during the current gesture.
 */
package com.sq.yipincar.behavior;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 满屏的递归滑动Behavior
 */
public class BuyCarHeaderBehavior extends CoordinatorLayout.Behavior<LinearLayout> {
    /**
     * Starts at -1 so that on the first pre-scroll the check position < lastPosition is false and
     * downReach is not set.
     */
    private int lastPosition = -1;//最后一次 第一个完全显示的view的position
    private boolean upReach;//RecyclerView向上滑动reach
    private boolean downReach;//RecyclerView向下滑动reach

    public BuyCarHeaderBehavior() {
        super();
    }

    public BuyCarHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, LinearLayout child, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Both flags live for one touch gesture: clearing them here lets each new finger-down
            // start with the header free to move again.
            downReach = false;
            upReach = false;
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        // 是否关联滚动,是否垂直方向有滑动,是则关联滚动
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }


    /**
     * 滑动中
     * dy>0:上滑    dy<0:下滑
     * !canScroll(child, dy) RecyclerView 滑动reach
     */
    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        if (target instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) target;
            int r = frameLayout.getChildCount();
            for (int k = 0; k < r; k++) {
                View view = frameLayout.getChildAt(k);
                if (view instanceof RecyclerView) {
                    // The cast requires a LinearLayoutManager on the RecyclerView; any other
                    // layout manager type throws ClassCastException.
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) ((RecyclerView) view).getLayoutManager();
                    // 第一个完全显示
                    int position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    // 列表回到顶部，标记向下滑动已到达
                    if (position == 0 && position < lastPosition) {
                        // Once set, downReach makes canScroll return false until the next
                        // ACTION_DOWN.
                        downReach = true;
                    }
                    if (canScroll(child, dy) && position == 0) {
                        // dy is subtracted, so an upward drag (dy > 0) moves the header up. With
                        // height 100 and translation -50: dy 30 gives -80, dy 70 gives -120 and is
                        // clamped to -100, dy -70 gives 20 and is clamped to 0.
                        float translationY = child.getTranslationY() - dy;
                        if (translationY < -child.getHeight()) {
                            translationY = -child.getHeight();
                            upReach = true; // 临界点
                        }
                        if (translationY > 0) {
                            translationY = 0;
                        }
                        child.setTranslationY(translationY);
                        // All of dy is reported as consumed, even when the translation was
                        // clamped, so the RecyclerView does not scroll by this delta.
                        consumed[1] = dy;
                    }
                    // Updated on every pre-scroll, so the comparison above is always against the
                    // previous event of the same list.
                    lastPosition = position;
                }
            }
        }
    }

    /**
     * Blocks an upward scroll when the header is already fully hidden and upReach was not set in
     * this gesture, for example when it was hidden in an earlier gesture. Also blocks any scroll
     * once downReach is set. Otherwise returns true.
     */
    private boolean canScroll(View child, float dy) {
        if (dy > 0 && child.getTranslationY() == -child.getHeight() && !upReach) {
            return false;
        }
        if (downReach) {
            return false;
        }
        return true;
    }
}
