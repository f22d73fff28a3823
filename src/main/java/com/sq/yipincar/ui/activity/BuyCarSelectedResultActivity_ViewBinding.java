/*
 * Links fifteen fields of BuyCarSelectedResultActivity to views found by id. Clicks from eight of
 * them go to the activity's single onViewClicked: back, the two right icons, the two sort labels
 * and the three car labels. Because all eight share one handler, that method has to tell them
 * apart by view id. The one-argument constructor searches the window's decor view, so it has to
 * run after setContentView. unbind clears every field, detaches every listener and throws on a
 * repeated call.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sq.yipincar.R;

public class BuyCarSelectedResultActivity_ViewBinding implements Unbinder {
  private BuyCarSelectedResultActivity target;

  /**
   * One field per clickable view, eight in all, kept so unbind can detach each listener. Views
   * without listeners are not kept here.
   */
  private View tbBackView;

  private View tbRightIcon2View;

  private View tbRightIcon1View;

  private View tvSaleSortView;

  private View tvPriceSortView;

  private View tvCar1View;

  private View tvCar2View;

  private View tvCar3View;

  @UiThread
  public BuyCarSelectedResultActivity_ViewBinding(BuyCarSelectedResultActivity target) {
    // The decor view covers the whole window, so lookups search the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCarSelectedResultActivity_ViewBinding(final BuyCarSelectedResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field and the method when the id is
    // missing. The following cast checks the view's type.
    view = Utils.findRequiredView(source, R.id.tb_back, "field 'tbBack' and method 'onViewClicked'");
    target.tbBack = Utils.castView(view, R.id.tb_back, "field 'tbBack'", ImageView.class);
    tbBackView = view;
    // Debounced so a fast double tap on back calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one call, and no reference to them is
    // kept beyond the activity's field.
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
    // Both sort labels use the same handler as the toolbar, so onViewClicked tells them apart only
    // by getId.
    view = Utils.findRequiredView(source, R.id.tv_sale_sort, "field 'tvSaleSort' and method 'onViewClicked'");
    target.tvSaleSort = Utils.castView(view, R.id.tv_sale_sort, "field 'tvSaleSort'", TextView.class);
    tvSaleSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_sort, "field 'tvPriceSort' and method 'onViewClicked'");
    target.tvPriceSort = Utils.castView(view, R.id.tv_price_sort, "field 'tvPriceSort'", TextView.class);
    tvPriceSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // llOther and llNewEnergy are bound only as containers and get no click listener.
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    // Each of the three car labels gets its own debouncing listener, and all three route to the
    // shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_car1, "field 'tvCar1' and method 'onViewClicked'");
    target.tvCar1 = Utils.castView(view, R.id.tv_car1, "field 'tvCar1'", TextView.class);
    tvCar1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car2, "field 'tvCar2' and method 'onViewClicked'");
    target.tvCar2 = Utils.castView(view, R.id.tv_car2, "field 'tvCar2'", TextView.class);
    tvCar2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car3, "field 'tvCar3' and method 'onViewClicked'");
    target.tvCar3 = Utils.castView(view, R.id.tv_car3, "field 'tvCar3'", TextView.class);
    tvCar3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If any earlier id was missing, the constructor has already thrown before this line, and only
    // the fields bound up to that point are set.
    target.llNewEnergy = Utils.findRequiredViewAsType(source, R.id.ll_new_energy, "field 'llNewEnergy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCarSelectedResultActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen fields are cleared in the order they were bound, so the activity no longer
    // refers to these views.
    target.tbBack = null;
    target.tbTitle = null;
    target.tbRightIcon2 = null;
    target.tbRightIcon1 = null;
    target.tbRightEdit = null;
    target.tbLayout = null;
    target.tvSaleSort = null;
    target.tvPriceSort = null;
    target.rvSort = null;
    target.refresh = null;
    target.llOther = null;
    target.tvCar1 = null;
    target.tvCar2 = null;
    target.tvCar3 = null;
    target.llNewEnergy = null;

    // Each of the eight kept views has its listener removed before the field is cleared, which
    // drops the reference every listener holds to the activity.
    tbBackView.setOnClickListener(null);
    tbBackView = null;
    tbRightIcon2View.setOnClickListener(null);
    tbRightIcon2View = null;
    tbRightIcon1View.setOnClickListener(null);
    tbRightIcon1View = null;
    tvSaleSortView.setOnClickListener(null);
    tvSaleSortView = null;
    tvPriceSortView.setOnClickListener(null);
    tvPriceSortView = null;
    tvCar1View.setOnClickListener(null);
    tvCar1View = null;
    tvCar2View.setOnClickListener(null);
    tvCar2View = null;
    tvCar3View.setOnClickListener(null);
    tvCar3View = null;
  }
}
