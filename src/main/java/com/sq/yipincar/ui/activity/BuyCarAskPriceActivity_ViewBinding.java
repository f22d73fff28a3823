/*
 * Binds the views of BuyCarAskPriceActivity to its fields and routes clicks on six of them to
 * onViewClicked. The constructor looks up each view by id under a source view, failing if one is
 * missing, and keeps every view that gets a listener. unbind later clears the activity's fields
 * and removes those listeners, and it may run only once.
 */
package com.sq.yipincar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sq.yipincar.R;
import com.sq.yipincar.widget.RoundShadowLayout;

public class BuyCarAskPriceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private BuyCarAskPriceActivity target;

  /**
   * This field and the five like it keep each view that got a click listener, so unbind can detach
   * it.
   */
  private View view2131231247;

  private View view2131231251;

  private View view2131231250;

  private View view2131231346;

  private View view2131231347;

  private View view2131230876;

  @UiThread
  public BuyCarAskPriceActivity_ViewBinding(BuyCarAskPriceActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCarAskPriceActivity_ViewBinding(final BuyCarAskPriceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, and castView then
    // checks the view's type. The description names both the field and the click method, for use
    // in the error message.
    target.tbBack = Utils.castView(view = Utils.findRequiredView(source, R.id.tb_back, "field 'tbBack' and method 'onViewClicked'"), R.id.tb_back, "field 'tbBack'", ImageView.class);
view2131231247 = view;
// DebouncingOnClickListener passes the click on to doClick while suppressing rapid repeat clicks,
// so a quick double tap does not run onViewClicked twice.
view.setOnClickListener(new DebouncingOnClickListener() {
  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }
});
    // Views without a click binding are looked up and type-checked in a single call.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TextView.class);
    target.tbRightIcon2 = Utils.castView(view = Utils.findRequiredView(source, R.id.tb_right_icon2, "field 'tbRightIcon2' and method 'onViewClicked'"), R.id.tb_right_icon2, "field 'tbRightIcon2'", ImageView.class);
view2131231251 = view;
view.setOnClickListener(new DebouncingOnClickListener() {
  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }
});
    target.tbRightIcon1 = Utils.castView(view = Utils.findRequiredView(source, R.id.tb_right_icon1, "field 'tbRightIcon1' and method 'onViewClicked'"), R.id.tb_right_icon1, "field 'tbRightIcon1'", ImageView.class);
view2131231250 = view;
view.setOnClickListener(new DebouncingOnClickListener() {
  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }
});
    target.tbRightEdit = Utils.findRequiredViewAsType(source, R.id.tb_right_edit, "field 'tbRightEdit'", TextView.class);
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", FrameLayout.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.flCarInfo = Utils.findRequiredViewAsType(source, R.id.fl_car_info, "field 'flCarInfo'", RoundShadowLayout.class);
    target.flP = Utils.findRequiredViewAsType(source, R.id.fl_p, "field 'flP'", RoundShadowLayout.class);
    target.tvLocation1 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_location_1, "field 'tvLocation1' and method 'onViewClicked'"), R.id.tv_location_1, "field 'tvLocation1'", TextView.class);
view2131231346 = view;
view.setOnClickListener(new DebouncingOnClickListener() {
  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }
});
    target.ivArrow1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_1, "field 'ivArrow1'", ImageView.class);
    target.flC = Utils.findRequiredViewAsType(source, R.id.fl_c, "field 'flC'", RoundShadowLayout.class);
    target.tvLocation2 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_location_2, "field 'tvLocation2' and method 'onViewClicked'"), R.id.tv_location_2, "field 'tvLocation2'", TextView.class);
view2131231347 = view;
view.setOnClickListener(new DebouncingOnClickListener() {
  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }
});
    target.ivArrow2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_2, "field 'ivArrow2'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.flAskPrice = Utils.castView(view = Utils.findRequiredView(source, R.id.fl_ask_price, "field 'flAskPrice' and method 'onViewClicked'"), R.id.fl_ask_price, "field 'flAskPrice'", RoundShadowLayout.class);
view2131230876 = view;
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
    BuyCarAskPriceActivity target = this.target;
    // target is cleared before the fields, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBack = null;
    target.tbTitle = null;
    target.tbRightIcon2 = null;
    target.tbRightIcon1 = null;
    target.tbRightEdit = null;
    target.tbLayout = null;
    target.ivPreview = null;
    target.tvTitle = null;
    target.ivArrow = null;
    target.flCarInfo = null;
    target.flP = null;
    target.tvLocation1 = null;
    target.ivArrow1 = null;
    target.flC = null;
    target.tvLocation2 = null;
    target.ivArrow2 = null;
    target.tvName = null;
    target.tvPhone = null;
    target.flAskPrice = null;

    // Removing the listeners drops their hold on the activity through the captured target.
    view2131231247.setOnClickListener(null);
    view2131231247 = null;
    view2131231251.setOnClickListener(null);
    view2131231251 = null;
    view2131231250.setOnClickListener(null);
    view2131231250 = null;
    view2131231346.setOnClickListener(null);
    view2131231346 = null;
    view2131231347.setOnClickListener(null);
    view2131231347 = null;
    view2131230876.setOnClickListener(null);
    view2131230876 = null;
  }
}
