/*
 * Wires BuyCarFragment's layout into its view fields with ButterKnife and sends clicks on three
 * containers to the fragment's onViewClicked. The constructor must run on the UI thread after the
 * layout is inflated. It looks up every required id under source, casts each view and stores it in
 * the fragment. It also keeps the three clickable views here so unbind can later remove their
 * listeners. unbind reverses this work once by clearing the fragment's fields and the listeners,
 * and a second call throws.
 */
package com.sq.yipincar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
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
import com.sq.yipincar.widget.indexrecyclerview.IndexView;
import com.sq.yipincar.widget.meapointview.MeaPointView;
import com.wudengwei.bannerview.BannerView;

public class BuyCarFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  private BuyCarFragment target;

  /**
   * Clickable views are kept only so unbind can remove their listeners after the fragment's fields
   * are cleared.
   */
  private View flSearchView;
  private View flSearchBuyCarView;
  private View flPriceResultView;

  @UiThread
  public BuyCarFragment_ViewBinding(final BuyCarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent from source or the view is not of the given class, so a layout change fails at bind
    // time instead of leaving a null field.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // Clickable views are looked up first as a plain View and then cast, because the same
    // reference is needed for the field, the listener and the later cleanup.
    view = Utils.findRequiredView(source, R.id.fl_search, "field 'flSearch' and method 'onViewClicked'");
    target.flSearch = Utils.castView(view, R.id.fl_search, "field 'flSearch'", RoundShadowLayout.class);
    flSearchView = view;
    // A debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view shares the single onViewClicked handler with the other two clickable views, so the
    // fragment must tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.fl_search_buy_car, "field 'flSearchBuyCar' and method 'onViewClicked'");
    target.flSearchBuyCar = Utils.castView(view, R.id.fl_search_buy_car, "field 'flSearchBuyCar'", FrameLayout.class);
    flSearchBuyCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.tvAllSeeTitle = Utils.findRequiredViewAsType(source, R.id.tv_all_see_title, "field 'tvAllSeeTitle'", TextView.class);
    target.rvAllSee = Utils.findRequiredViewAsType(source, R.id.rv_all_see, "field 'rvAllSee'", RecyclerView.class);
    target.tvBudgetTitle = Utils.findRequiredViewAsType(source, R.id.tv_budget_title, "field 'tvBudgetTitle'", TextView.class);
    target.meaPointView = Utils.findRequiredViewAsType(source, R.id.mea_point_view, "field 'meaPointView'", MeaPointView.class);
    target.tvHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tvHotTitle'", TextView.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.tvPpTitle = Utils.findRequiredViewAsType(source, R.id.tv_pp_title, "field 'tvPpTitle'", TextView.class);
    target.rvPp = Utils.findRequiredViewAsType(source, R.id.rv_pp, "field 'rvPp'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_price_result, "field 'flPriceResult' and method 'onViewClicked'");
    target.flPriceResult = Utils.castView(view, R.id.fl_price_result, "field 'flPriceResult'", RoundShadowLayout.class);
    flPriceResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.indexview = Utils.findRequiredViewAsType(source, R.id.indexview, "field 'indexview'", IndexView.class);
    target.indexTitle = Utils.findRequiredViewAsType(source, R.id.index_title, "field 'indexTitle'", TextView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerAd'", BannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field nulled before clearing, so a second call hits the null
    // check and throws instead of repeating the work.
    BuyCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree, so the tree can be
    // collected while the fragment object lives on.
    target.appBarLayout = null;
    target.ivSearch = null;
    target.tvSearch = null;
    target.flSearch = null;
    target.flSearchBuyCar = null;
    target.rvTab = null;
    target.tvAllSeeTitle = null;
    target.rvAllSee = null;
    target.tvBudgetTitle = null;
    target.meaPointView = null;
    target.tvHotTitle = null;
    target.rvHot = null;
    target.tvPpTitle = null;
    target.rvPp = null;
    target.flPriceResult = null;
    target.indexview = null;
    target.indexTitle = null;
    target.rvRight = null;
    target.drawerLayout = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.llAd = null;
    target.bannerAd = null;

    // Each listener reaches the fragment through its doClick closure, and removing it breaks that
    // link from the views back to the fragment.
    flSearchView.setOnClickListener(null);
    flSearchView = null;
    flSearchBuyCarView.setOnClickListener(null);
    flSearchBuyCarView = null;
    flPriceResultView.setOnClickListener(null);
    flPriceResultView = null;
  }
}
