/*
 * Connects the views of BuyCarSeriesMoreImgDetailActivity's layout to its fields and routes clicks
 * on the back button, both right toolbar icons and the ask-price panel to onViewClicked. The
 * constructor looks up each view by ID in a source view and casts it to the field's type. It also
 * keeps each clickable view in a field so that unbind can later detach its listener. unbind may
 * run only once; it clears the activity's view fields and removes the stored click listeners.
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
import com.sq.yipincar.widget.RoundShadowLayout;

public class BuyCarSeriesMoreImgDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private BuyCarSeriesMoreImgDetailActivity target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners, each of which
   * captures target.
   */
  private View view2131231247;

  private View view2131231251;

  private View view2131231250;

  private View view2131230876;

  @UiThread
  public BuyCarSeriesMoreImgDetailActivity_ViewBinding(BuyCarSeriesMoreImgDetailActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCarSeriesMoreImgDetailActivity_ViewBinding(final BuyCarSeriesMoreImgDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the ID is missing from source, and the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tb_back, "field 'tbBack' and method 'onViewClicked'");
    target.tbBack = Utils.castView(view, R.id.tb_back, "field 'tbBack'", ImageView.class);
    view2131231247 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession and otherwise
    // forwards the clicked view to onViewClicked, which switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_right_icon2, "field 'tbRightIcon2' and method 'onViewClicked'");
    target.tbRightIcon2 = Utils.castView(view, R.id.tb_right_icon2, "field 'tbRightIcon2'", ImageView.class);
    view2131231251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_right_icon1, "field 'tbRightIcon1' and method 'onViewClicked'");
    target.tbRightIcon1 = Utils.castView(view, R.id.tb_right_icon1, "field 'tbRightIcon1'", ImageView.class);
    view2131231250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tbRightEdit = Utils.findRequiredViewAsType(source, R.id.tb_right_edit, "field 'tbRightEdit'", TextView.class);
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", FrameLayout.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.tvImgNumber = Utils.findRequiredViewAsType(source, R.id.tv_img_number, "field 'tvImgNumber'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_ask_price, "field 'flAskPrice' and method 'onViewClicked'");
    target.flAskPrice = Utils.castView(view, R.id.fl_ask_price, "field 'flAskPrice'", RoundShadowLayout.class);
    view2131230876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCarSeriesMoreImgDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBack = null;
    target.tbTitle = null;
    target.tbRightIcon2 = null;
    target.tbRightIcon1 = null;
    target.tbRightEdit = null;
    target.tbLayout = null;
    target.rvImg = null;
    target.tvImgNumber = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.flAskPrice = null;

    // Removing the listeners drops their references to the activity, so views that outlive it do
    // not keep it reachable.
    view2131231247.setOnClickListener(null);
    view2131231247 = null;
    view2131231251.setOnClickListener(null);
    view2131231251 = null;
    view2131231250.setOnClickListener(null);
    view2131231250 = null;
    view2131230876.setOnClickListener(null);
    view2131230876 = null;
  }
}
