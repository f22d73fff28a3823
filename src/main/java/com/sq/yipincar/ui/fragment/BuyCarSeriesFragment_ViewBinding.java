/*
 * Looks up rv_car in the inflated view and assigns it to the fragment's rvCar. unbind clears that
 * field again and throws if it is called twice.
 */
package com.sq.yipincar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sq.yipincar.R;

public class BuyCarSeriesFragment_ViewBinding implements Unbinder {
  private BuyCarSeriesFragment target;

  @UiThread
  public BuyCarSeriesFragment_ViewBinding(BuyCarSeriesFragment target, View source) {
    this.target = target;

    target.rvCar = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rvCar'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCarSeriesFragment target = this.target;
    // target is nulled below, so a second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCar = null;
  }
}
