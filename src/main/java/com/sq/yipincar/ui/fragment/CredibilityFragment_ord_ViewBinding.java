/*
 * Connects a CredibilityFragment_ord to its inflated layout by looking up seven views by id and
 * storing them in the fragment's fields, then clears those fields again on unbind. The source view
 * must contain every listed id with the listed type, and unbind may run only once per instance.
 */
package com.sq.yipincar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sq.yipincar.R;

public class CredibilityFragment_ord_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there relies on it.
   */
  private CredibilityFragment_ord target;

  @UiThread
  public CredibilityFragment_ord_ViewBinding(CredibilityFragment_ord target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name appears in
    // the failure message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBigCoffeeTitle = Utils.findRequiredViewAsType(source, R.id.tv_big_coffee_title, "field 'tvBigCoffeeTitle'", TextView.class);
    target.tvBigCoffeeDes = Utils.findRequiredViewAsType(source, R.id.tv_big_coffee_des, "field 'tvBigCoffeeDes'", TextView.class);
    target.rvBigCoffee = Utils.findRequiredViewAsType(source, R.id.rv_big_coffee, "field 'rvBigCoffee'", RecyclerView.class);
    target.flBigCoffee = Utils.findRequiredViewAsType(source, R.id.fl_big_coffee, "field 'flBigCoffee'", LinearLayout.class);
    target.rvCar = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rvCar'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CredibilityFragment_ord target = this.target;
    // A second call finds target null and throws, so repeated unbinding is reported rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of the released layout.
    target.tvTitle = null;
    target.tvBigCoffeeTitle = null;
    target.tvBigCoffeeDes = null;
    target.rvBigCoffee = null;
    target.flBigCoffee = null;
    target.rvCar = null;
    target.refresh = null;
  }
}
