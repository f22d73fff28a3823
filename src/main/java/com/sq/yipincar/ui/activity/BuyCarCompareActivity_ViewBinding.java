/*
 * Connects BuyCarCompareActivity's annotated fields to views found under a root view and sends
 * clicks on six of them to the activity's onViewClicked. The single-argument constructor uses the
 * activity window's decor view as that root. unbind reverses the work by clearing every field and
 * click listener, and it may run only once.
 */
package com.sq.yipincar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sq.yipincar.R;
import com.sq.yipincar.widget.RoundShadowLayout;

public class BuyCarCompareActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; null marks the bindings as cleared.
     */
    private BuyCarCompareActivity target;

    /**
     * Each of these fields keeps one clickable view, assigned in the constructor beside its
     * listener, so unbind can detach that listener later.
     */
    private View view2131230891;
    private View view2131231320;
    private View view2131231247;
    private View view2131231251;
    private View view2131231250;
    private View view2131231293;

    @UiThread
    public BuyCarCompareActivity_ViewBinding(BuyCarCompareActivity target) {
        // The window's decor view serves as the root that all views are searched under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyCarCompareActivity_ViewBinding(final BuyCarCompareActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView raises an error naming the field and method in the description string
        // if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.tb_back, "field 'tbBack' and method 'onViewClicked'");
        target.tbBack = Utils.castView(view, R.id.tb_back, "field 'tbBack'", ImageView.class);
        view2131231247 = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one call.
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tb_right_icon2, "field 'tbRightIcon2' and method 'onViewClicked'");
        target.tbRightIcon2 = Utils.castView(view, R.id.tb_right_icon2, "field 'tbRightIcon2'", ImageView.class);
        view2131231251 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_right_icon1, "field 'tbRightIcon1' and method 'onViewClicked'");
        target.tbRightIcon1 = Utils.castView(view, R.id.tb_right_icon1, "field 'tbRightIcon1'", ImageView.class);
        view2131231250 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tbRightEdit = Utils.findRequiredViewAsType(source, R.id.tb_right_edit, "field 'tbRightEdit'", TextView.class);
        target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", FrameLayout.class);
        target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
        target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
        view2131231320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flClear = Utils.findRequiredViewAsType(source, R.id.fl_clear, "field 'flClear'", RoundShadowLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        view2131231293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fl_compare, "field 'flCompare' and method 'onViewClicked'");
        target.flCompare = Utils.castView(view, R.id.fl_compare, "field 'flCompare'", RoundShadowLayout.class);
        view2131230891 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyCarCompareActivity target = this.target;
        // A second unbind fails here instead of clearing already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the guard above holds even if a later step throws.
        this.target = null;

        // Dropping the field references lets the views be released with the activity.
        target.tbBack = null;
        target.tbTitle = null;
        target.tbRightIcon2 = null;
        target.tbRightIcon1 = null;
        target.tbRightEdit = null;
        target.tbLayout = null;
        target.tvCarNum = null;
        target.tvClear = null;
        target.flClear = null;
        target.tvAdd = null;
        target.rvSort = null;
        target.flCompare = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which keep
        // a reference to the activity.
        view2131231247.setOnClickListener(null);
        view2131231247 = null;
        view2131231251.setOnClickListener(null);
        view2131231251 = null;
        view2131231250.setOnClickListener(null);
        view2131231250 = null;
        view2131231320.setOnClickListener(null);
        view2131231320 = null;
        view2131231293.setOnClickListener(null);
        view2131231293 = null;
        view2131230891.setOnClickListener(null);
        view2131230891 = null;
    }
}
