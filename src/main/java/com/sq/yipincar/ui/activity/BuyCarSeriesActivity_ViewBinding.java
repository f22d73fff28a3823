/*
 * Binds the views of the car series screen into the activity's fields and sends clicks on six of
 * them to the activity's onViewClicked. The constructor looks up each required id under the source
 * view and casts it to the field's type. For each clickable view it also keeps the view in a
 * private field and installs a DebouncingOnClickListener. unbind must be called once, after
 * construction: it nulls every field on the target and detaches the six listeners, and a second
 * call throws.
 */
package com.sq.yipincar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sq.yipincar.R;
import com.sq.yipincar.widget.RatioImageView;
import com.sq.yipincar.widget.RoundShadowLayout;

public class BuyCarSeriesActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and a null value means the bindings are
   * already released.
   */
  private BuyCarSeriesActivity target;

  /**
   * Each of the six View fields keeps one clickable view so unbind can remove its listener,
   * because by then the activity's own field for that view has been nulled.
   */
  private View view2131231247;

  private View view2131231251;

  private View view2131231250;

  private View view2131231036;

  private View view2131231000;

  private View view2131231006;

  @UiThread
  public BuyCarSeriesActivity_ViewBinding(BuyCarSeriesActivity target) {
    // Using the window's decor view as the root lets the lookups reach any id in the activity's
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCarSeriesActivity_ViewBinding(final BuyCarSeriesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tb_back, "field 'tbBack' and method 'onViewClicked'");
    target.tbBack = Utils.castView(view, R.id.tb_back, "field 'tbBack'", ImageView.class);
    view2131231247 = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being dispatched, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call the same handler, which has to tell them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    // Views that need only a field and no click handler use findRequiredViewAsType, which does the
    // lookup and the cast in one call.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_right_icon2, "field 'tbRightIcon2' and method 'onViewClicked'");
    target.tbRightIcon2 = Utils.castView(view, R.id.tb_right_icon2, "field 'tbRightIcon2'", ImageView.class);
    view2131231251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_right_icon1, "field 'tbRightIcon1' and method 'onViewClicked'");
    target.tbRightIcon1 = Utils.castView(view, R.id.tb_right_icon1, "field 'tbRightIcon1'", ImageView.class);
    view2131231250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbRightEdit = Utils.findRequiredViewAsType(source, R.id.tb_right_edit, "field 'tbRightEdit'", TextView.class);
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", FrameLayout.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
    target.flImg = Utils.findRequiredViewAsType(source, R.id.fl_img, "field 'flImg'", FrameLayout.class);
    target.tvCarSize = Utils.findRequiredViewAsType(source, R.id.tv_car_size, "field 'tvCarSize'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_config, "field 'llConfig' and method 'onViewClicked'");
    target.llConfig = Utils.castView(view, R.id.ll_config, "field 'llConfig'", LinearLayout.class);
    view2131231036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast requires the view with this id to be a RoundShadowLayout; any other class fails
    // here with an exception rather than later.
    target.flConfig = Utils.findRequiredViewAsType(source, R.id.fl_config, "field 'flConfig'", RoundShadowLayout.class);
    target.rlCarInfo = Utils.findRequiredViewAsType(source, R.id.rl_car_info, "field 'rlCarInfo'", RelativeLayout.class);
    target.tvTro = Utils.findRequiredViewAsType(source, R.id.tv_tro, "field 'tvTro'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_pk, "field 'ivPk' and method 'onViewClicked'");
    target.ivPk = Utils.castView(view, R.id.iv_pk, "field 'ivPk'", ImageView.class);
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_preview, "field 'ivPreview' and method 'onViewClicked'");
    // As with flConfig, the preview view must be a RatioImageView for this cast to succeed.
    target.ivPreview = Utils.castView(view, R.id.iv_preview, "field 'ivPreview'", RatioImageView.class);
    view2131231006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is nulled before any field is cleared, so a
    // repeated call hits the null check and throws instead of clearing twice.
    BuyCarSeriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBack = null;
    target.tbTitle = null;
    target.tbRightIcon2 = null;
    target.tbRightIcon1 = null;
    target.tbRightEdit = null;
    target.tbLayout = null;
    target.rvImg = null;
    target.tvImgNum = null;
    target.flImg = null;
    target.tvCarSize = null;
    target.tvCarPrice = null;
    target.llConfig = null;
    target.flConfig = null;
    target.rlCarInfo = null;
    target.tvTro = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.ivPk = null;
    target.ivPreview = null;

    // The listeners are removed through the kept views because the target's fields are already
    // null; dropping them releases the anonymous listeners, which hold a reference to the
    // activity.
    view2131231247.setOnClickListener(null);
    view2131231247 = null;
    view2131231251.setOnClickListener(null);
    view2131231251 = null;
    view2131231250.setOnClickListener(null);
    view2131231250 = null;
    view2131231036.setOnClickListener(null);
    view2131231036 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131231006.setOnClickListener(null);
    view2131231006 = null;
  }
}
