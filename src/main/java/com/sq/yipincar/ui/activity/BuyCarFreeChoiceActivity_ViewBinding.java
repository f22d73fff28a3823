/*
 * Wires the views of a loaded layout into the fields of a BuyCarFreeChoiceActivity and attaches
 * click handling to four of them. The constructor looks up each view by id under a root view,
 * stores it in the matching activity field and, for the back button, search box, reset row and
 * result text, installs a debouncing listener that forwards to the activity's single
 * onViewClicked. It also keeps those four views in its own fields. unbind uses them to detach the
 * listeners after nulling the activity's fields, and may be called only once.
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
import com.sq.yipincar.widget.meapointview.MeaPointView;

public class BuyCarFreeChoiceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private BuyCarFreeChoiceActivity target;

  /**
   * Kept apart from target.tbBack so unbind can still remove the listener after the activity field
   * has been nulled; the three fields below serve the same purpose.
   */
  private View tbBackView;

  private View flSearchView;

  private View llResetView;

  private View tvResultView;

  @UiThread
  public BuyCarFreeChoiceActivity_ViewBinding(BuyCarFreeChoiceActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCarFreeChoiceActivity_ViewBinding(final BuyCarFreeChoiceActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // Fetched untyped first because the same view is both cast into the field and given a
    // listener; a missing id throws with this description.
    view = Utils.findRequiredView(source, R.id.tb_back, "field 'tbBack' and method 'onViewClicked'");
    target.tbBack = Utils.castView(view, R.id.tb_back, "field 'tbBack'", ImageView.class);
    tbBackView = view;
    // The listeners on all four views call the same handler, which must tell them apart by the
    // clicked view; the debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_search, "field 'flSearch' and method 'onViewClicked'");
    target.flSearch = Utils.castView(view, R.id.fl_search, "field 'flSearch'", RoundShadowLayout.class);
    flSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flSearchBuyCar = Utils.findRequiredViewAsType(source, R.id.fl_search_buy_car, "field 'flSearchBuyCar'", FrameLayout.class);
    target.meaPointView = Utils.findRequiredViewAsType(source, R.id.mea_point_view, "field 'meaPointView'", MeaPointView.class);
    target.rvCarSize = Utils.findRequiredViewAsType(source, R.id.rv_car_size, "field 'rvCarSize'", RecyclerView.class);
    target.rvCar = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rvCar'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_reset, "field 'llReset' and method 'onViewClicked'");
    target.llReset = Utils.castView(view, R.id.ll_reset, "field 'llReset'", LinearLayout.class);
    llResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_result, "field 'tvResult' and method 'onViewClicked'");
    target.tvResult = Utils.castView(view, R.id.tv_result, "field 'tvResult'", TextView.class);
    tvResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rvPrice'", RecyclerView.class);
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'tvPriceTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCarFreeChoiceActivity target = this.target;
    // Calling unbind twice fails here instead of silently re-clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.tbBack = null;
    target.tvSearch = null;
    target.flSearch = null;
    target.flSearchBuyCar = null;
    target.meaPointView = null;
    target.rvCarSize = null;
    target.rvCar = null;
    target.llReset = null;
    target.tvResult = null;
    target.rvPrice = null;
    target.tvPriceTitle = null;

    // Removing listeners drops the anonymous classes' captured reference to the activity.
    tbBackView.setOnClickListener(null);
    tbBackView = null;
    flSearchView.setOnClickListener(null);
    flSearchView = null;
    llResetView.setOnClickListener(null);
    llResetView = null;
    tvResultView.setOnClickListener(null);
    tvResultView = null;
  }
}
