/*
 * Binds the activity's fields to views found by id and routes clicks on the back button and the
 * search box to onViewClicked; unbind undoes both. The one-argument constructor uses the window's
 * decor view as the search root. The two-argument constructor does the lookups, so it must run
 * after the layout has been set.
 */
package com.sq.yipincar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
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
import com.sq.yipincar.widget.indexrecyclerview.IndexView;

public class BuyCarBrandAllActivity_ViewBinding implements Unbinder {
  private BuyCarBrandAllActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View tbBackView;

  private View flSearchView;

  @UiThread
  public BuyCarBrandAllActivity_ViewBinding(BuyCarBrandAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCarBrandAllActivity_ViewBinding(final BuyCarBrandAllActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the message string names the
    // field and the method for that error.
    view = Utils.findRequiredView(source, R.id.tb_back, "field 'tbBack' and method 'onViewClicked'");
    target.tbBack = Utils.castView(view, R.id.tb_back, "field 'tbBack'", ImageView.class);
    tbBackView = view;
    // The debouncing listener drops a click that comes too soon after another, then forwards the
    // view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers are looked up and cast to the field's type in one call.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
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
    target.indexview = Utils.findRequiredViewAsType(source, R.id.indexview, "field 'indexview'", IndexView.class);
    target.rvPp = Utils.findRequiredViewAsType(source, R.id.rv_pp, "field 'rvPp'", RecyclerView.class);
    target.indexTitle = Utils.findRequiredViewAsType(source, R.id.index_title, "field 'indexTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCarBrandAllActivity target = this.target;
    // A second unbind call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBack = null;
    target.ivSearch = null;
    target.tvSearch = null;
    target.flSearch = null;
    target.flSearchBuyCar = null;
    target.indexview = null;
    target.rvPp = null;
    target.indexTitle = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.rvRight = null;
    target.drawerLayout = null;

    // The listeners are removed so the retained views no longer call into the activity.
    tbBackView.setOnClickListener(null);
    tbBackView = null;
    flSearchView.setOnClickListener(null);
    flSearchView = null;
  }
}
