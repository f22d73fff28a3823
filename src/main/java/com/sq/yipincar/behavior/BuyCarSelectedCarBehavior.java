/*
 * Keeps the FrameLayout pinned just below its LinearLayout dependency by setting its y whenever
 * that view moves or resizes.
 */
package com.sq.yipincar.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 已选车款 位置跟随
 */
public class BuyCarSelectedCarBehavior extends CoordinatorLayout.Behavior<FrameLayout>{

    public BuyCarSelectedCarBehavior() {
        super();
    }

    public BuyCarSelectedCarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FrameLayout child, View dependency) {
        // 依赖的View是 LinearLayout
        return dependency instanceof LinearLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FrameLayout child, View dependency) {
        // Bottom edge of the dependency: height 200 and translation -150 give 50. Translation -250
        // gives -50, which is raised to 0.
        float y = dependency.getHeight()+dependency.getTranslationY();
        if(y < 0){
            y = 0;
        }
        child.setY(y);
        // Returning true tells CoordinatorLayout that the child's position changed.
        return true;
    }
}
