/*
 * Binds CredibilityChildFragment to a layout view. The constructor finds the required rvCar list
 * and refresh layout under source and stores them in the fragment; unbind() clears both and drops
 * target, throwing IllegalStateException on a second call.
 */
package com.sq.yipincar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.sq.yipincar.R;

public class CredibilityChildFragment_ViewBinding implements Unbinder {
  private CredibilityChildFragment target;

  /**
   * Both lookups are required, so a layout missing either id fails when binding instead of later.
   */
  @UiThread
  public CredibilityChildFragment_ViewBinding(final CredibilityChildFragment fragment, View source) {
    this.target = fragment;

    fragment.rvCar = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rvCar'", RecyclerView.class);
    fragment.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CredibilityChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCar = null;
    target.refresh = null;
  }
}
