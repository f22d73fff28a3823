/*
 * Links the rank activity's annotated fields to views in its layout by id and sends clicks on the
 * back button and the two right icons to the activity's onViewClicked. The one-argument
 * constructor searches the window's decor view, so it has to run after setContentView, as in the
 * activity's onCreate through ButterKnife.bind. unbind reverses the work: it clears the fields and
 * detaches the listeners, and it throws if called a second time.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sq.yipincar.R;

public class BuyCarPriceReductionRankActivity_ViewBinding implements Unbinder {
  private BuyCarPriceReductionRankActivity target;

  /**
   * Kept only for the three views that get click listeners, so unbind can detach them. The other
   * bound views just have their activity field cleared.
   */
  private View tbBackView;

  private View tbRightIcon2View;

  private View tbRightIcon1View;

  @UiThread
  public BuyCarPriceReductionRankActivity_ViewBinding(BuyCarPriceReductionRankActivity target) {
    // The decor view is the root of the whole window, so every lookup searches the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCarPriceReductionRankActivity_ViewBinding(final BuyCarPriceReductionRankActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with a message that names the field and the method when the layout
    // has no view with this id. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.tb_back, "field 'tbBack' and method 'onViewClicked'");
    target.tbBack = Utils.castView(view, R.id.tb_back, "field 'tbBack'", ImageView.class);
    tbBackView = view;
    // The debouncing listener drops extra taps that arrive before the previous one is handled, so
    // a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_right_icon2, "field 'tbRightIcon2' and method 'onViewClicked'");
    target.tbRightIcon2 = Utils.castView(view, R.id.tb_right_icon2, "field 'tbRightIcon2'", ImageView.class);
    tbRightIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_right_icon1, "field 'tbRightIcon1' and method 'onViewClicked'");
    target.tbRightIcon1 = Utils.castView(view, R.id.tb_right_icon1, "field 'tbRightIcon1'", ImageView.class);
    tbRightIcon1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbRightEdit = Utils.findRequiredViewAsType(source, R.id.tb_right_edit, "field 'tbRightEdit'", TextView.class);
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", FrameLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCarPriceReductionRankActivity target = this.target;
    // Clearing target first means a second unbind call is detected and throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBack = null;
    target.tbTitle = null;
    target.tbRightIcon2 = null;
    target.tbRightIcon1 = null;
    target.tbRightEdit = null;
    target.tbLayout = null;
    target.tvTip = null;
    target.rvSort = null;
    target.refresh = null;

    // Removing the listeners drops the reference each one holds to the activity.
    tbBackView.setOnClickListener(null);
    tbBackView = null;
    tbRightIcon2View.setOnClickListener(null);
    tbRightIcon2View = null;
    tbRightIcon1View.setOnClickListener(null);
    tbRightIcon1View = null;
  }
}
