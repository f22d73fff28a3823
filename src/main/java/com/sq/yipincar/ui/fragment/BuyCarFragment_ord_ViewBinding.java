/*
 * Binds BuyCarFragment_ord's search icon, search text, search container and two RecyclerViews from
 * its layout, and sends clicks on the three search views to onViewClicked. Each lookup throws at
 * bind time if an id is missing or its view has the wrong type. unbind clears the fields and
 * removes the listeners, and it throws if called again.
 */
package com.sq.yipincar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sq.yipincar.R;
import com.sq.yipincar.widget.RoundShadowLayout;

public class BuyCarFragment_ord_ViewBinding implements Unbinder {
  private BuyCarFragment_ord target;

  /**
   * These views are kept so unbind can remove their listeners after the fragment's own fields are
   * nulled.
   */
  private View ivSearchView;
  private View tvSearchView;
  private View flSearchView;

  @UiThread
  public BuyCarFragment_ord_ViewBinding(final BuyCarFragment_ord target, View source) {
    this.target = target;

    View view;
    // All three search views get a debounced listener that calls the same handler, so a tap on the
    // icon, the text or the container reaches onViewClicked with that view's id.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_search, "field 'flSearch' and method 'onViewClicked'");
    target.flSearch = Utils.castView(view, R.id.fl_search, "field 'flSearch'", RoundShadowLayout.class);
    flSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvBuyCar = Utils.findRequiredViewAsType(source, R.id.rv_buy_car, "field 'rvBuyCar'", RecyclerView.class);
    target.rvSelectedCar = Utils.findRequiredViewAsType(source, R.id.rv_selected_car, "field 'rvSelectedCar'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCarFragment_ord target = this.target;
    // Nulling target first makes this a one-shot guard: the fragment's onDestroy calls unbind, and
    // any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.tvSearch = null;
    target.flSearch = null;
    target.rvBuyCar = null;
    target.rvSelectedCar = null;

    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    flSearchView.setOnClickListener(null);
    flSearchView = null;
  }
}
