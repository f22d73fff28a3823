/*
 * Binds the activity's annotated fields and its onViewClicked handler. The constructor looks up
 * each id in the source view, casts it to the field's type and stores it; the three clickable
 * views also get a listener that forwards taps to onViewClicked. unbind reverses this by clearing
 * the fields and detaching those listeners.
 */
package com.sq.yipincar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sq.yipincar.R;
import com.sq.yipincar.widget.RoundShadowLayout;

public class BuyCarFreeChoiceActivity_ord_ViewBinding implements Unbinder {
    private BuyCarFreeChoiceActivity_ord target;
    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View view2131230906;
    private View view2131231043;
    private View view2131231370;

    @UiThread
    public BuyCarFreeChoiceActivity_ord_ViewBinding(BuyCarFreeChoiceActivity_ord target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyCarFreeChoiceActivity_ord_ViewBinding(final BuyCarFreeChoiceActivity_ord target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the quoted field if the id is missing or the view
        // has another type.
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.fl_search, "field 'flSearch' and method 'onViewClicked'");
        target.flSearch = Utils.castView(view, R.id.fl_search, "field 'flSearch'", RoundShadowLayout.class);
        view2131230906 = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
        // main thread post, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flSearchBuyCar = Utils.findRequiredViewAsType(source, R.id.fl_search_buy_car, "field 'flSearchBuyCar'", FrameLayout.class);
        target.rvCar = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rvCar'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_reset, "field 'llReset' and method 'onViewClicked'");
        target.llReset = Utils.castView(view, R.id.ll_reset, "field 'llReset'", LinearLayout.class);
        view2131231043 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_result, "field 'tvResult' and method 'onViewClicked'");
        target.tvResult = Utils.castView(view, R.id.tv_result, "field 'tvResult'", TextView.class);
        view2131231370 = view;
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
        BuyCarFreeChoiceActivity_ord target = this.target;
        // A second unbind call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so a later call finds null and fails fast.
        this.target = null;

        target.ivSearch = null;
        target.tvSearch = null;
        target.flSearch = null;
        target.flSearchBuyCar = null;
        target.rvCar = null;
        target.llReset = null;
        target.tvResult = null;

        // Detaching the listeners drops their references to the activity.
        view2131230906.setOnClickListener(null);
        view2131230906 = null;
        view2131231043.setOnClickListener(null);
        view2131231043 = null;
        view2131231370.setOnClickListener(null);
        view2131231370 = null;
    }
}
