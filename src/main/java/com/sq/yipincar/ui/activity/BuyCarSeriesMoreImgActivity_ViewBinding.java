/*
 * Binds the photo grid screen's annotated fields to views in its layout and sends clicks on the
 * three toolbar icons and the three category tabs to onViewClicked. The constructor finds and
 * casts each view, and for each of the six clickable views it also keeps the view in a private
 * field and sets a debounced listener. unbind undoes this exactly once: it nulls the activity's
 * fields, then detaches the listeners through the kept views.
 */
package com.sq.yipincar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sq.yipincar.R;

public class BuyCarSeriesMoreImgActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null once unbind has run; a null value makes a further unbind throw.
   */
  private BuyCarSeriesMoreImgActivity target;

  /**
   * These six fields keep the clickable views so their listeners can still be removed after the
   * activity's fields are cleared.
   */
  private View view2131231247;

  private View view2131231251;

  private View view2131231250;

  private View view2131231290;

  private View view2131231291;

  private View view2131231292;

  @UiThread
  public BuyCarSeriesMoreImgActivity_ViewBinding(BuyCarSeriesMoreImgActivity target) {
    // The decor view is used as the lookup root, so every id in the activity's content view can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCarSeriesMoreImgActivity_ViewBinding(final BuyCarSeriesMoreImgActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with this text naming the field and its click
    // method.
    view = Utils.findRequiredView(source, R.id.tb_back, "field 'tbBack' and method 'onViewClicked'");
    target.tbBack = Utils.castView(view, R.id.tb_back, "field 'tbBack'", ImageView.class);
    view2131231247 = view;
    // Quick repeated clicks are debounced, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // The three category tabs are both fields, whose text colours selectedCar changes, and click
    // targets that select a category.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
    view2131231290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", TextView.class);
    view2131231291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv3' and method 'onViewClicked'");
    target.tv3 = Utils.castView(view, R.id.tv_3, "field 'tv3'", TextView.class);
    view2131231292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid needs only a field, so the lookup and the cast to RecyclerView happen in one call.
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCarSeriesMoreImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before clearing anything makes a second unbind fail at the null check.
    this.target = null;

    target.tbBack = null;
    target.tbTitle = null;
    target.tbRightIcon2 = null;
    target.tbRightIcon1 = null;
    target.tbRightEdit = null;
    target.tbLayout = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.rvImg = null;

    // Each listener holds the activity, so removing it from the kept view and dropping the view
    // lets the activity be released.
    view2131231247.setOnClickListener(null);
    view2131231247 = null;
    view2131231251.setOnClickListener(null);
    view2131231251 = null;
    view2131231250.setOnClickListener(null);
    view2131231250 = null;
    view2131231290.setOnClickListener(null);
    view2131231290 = null;
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131231292.setOnClickListener(null);
    view2131231292 = null;
  }
}
