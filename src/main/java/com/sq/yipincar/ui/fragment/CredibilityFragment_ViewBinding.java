/*
 * Binds CredibilityFragment's two tab labels and its ViewPager from the inflated view and sends
 * clicks on both labels to onViewClicked; unbind reverses this.
 */
package com.sq.yipincar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sq.yipincar.R;

public class CredibilityFragment_ViewBinding implements Unbinder {
  private CredibilityFragment target;

  /**
   * The two label views are kept so unbind can remove their click listeners.
   */
  private View view2131231306;

  private View view2131231395;

  @UiThread
  public CredibilityFragment_ViewBinding(final CredibilityFragment fragment, View source) {
    this.target = fragment;

    View view;
    // findRequiredView throws with this description if the id is absent, so a layout missing any
    // of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_big_shot, "field 'tvBigShot' and method 'onViewClicked'");
    fragment.tvBigShot = Utils.castView(view, R.id.tv_big_shot, "field 'tvBigShot'", TextView.class);
    view2131231306 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yipin, "field 'tvYipin' and method 'onViewClicked'");
    fragment.tvYipin = Utils.castView(view, R.id.tv_yipin, "field 'tvYipin'", TextView.class);
    view2131231395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CredibilityFragment target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, and code reading them after onDestroyView
    // gets null.
    target.tvBigShot = null;
    target.tvYipin = null;
    target.vpMain = null;

    view2131231306.setOnClickListener(null);
    view2131231306 = null;
    view2131231395.setOnClickListener(null);
    view2131231395 = null;
  }
}
