/*
 * Connects BuyCarSeriesTwoActivity's layout to its fields with ButterKnife, and sends clicks on
 * seven of those views to the activity's one onViewClicked method. The constructor finds each
 * listed view under the given root and type-checks it into the matching field. For clickable views
 * it also keeps the raw View in a private field, so unbind can later remove that listener. unbind
 * nulls the activity's view fields first, then removes each stored listener. It works once per
 * binding, because a second call finds target null and throws.
 */
package com.sq.yipincar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sq.yipincar.R;
import com.sq.yipincar.widget.RatioImageView;
import com.sq.yipincar.widget.RoundShadowLayout;

public class BuyCarSeriesTwoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, and that null also marks the
   * bindings as already cleared.
   */
  private BuyCarSeriesTwoActivity target;

  /**
   * Raw views are kept only for the seven clickable ids, so unbind can remove exactly the
   * listeners this class set. Views without a click handler need no entry here.
   */
  private View tbBackView;

  private View tbRightIcon2View;

  private View tbRightIcon1View;

  private View ivPreviewView;

  private View flConfigView;

  private View tvSelectedView;

  private View tvNonmalView;

  @UiThread
  public BuyCarSeriesTwoActivity_ViewBinding(BuyCarSeriesTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCarSeriesTwoActivity_ViewBinding(final BuyCarSeriesTwoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the description string when the id is
    // absent, so a layout missing tb_back fails here rather than with a later
    // NullPointerException. castView then checks that the view found is an ImageView.
    view = Utils.findRequiredView(source, R.id.tb_back, "field 'tbBack' and method 'onViewClicked'");
    target.tbBack = Utils.castView(view, R.id.tb_back, "field 'tbBack'", ImageView.class);
    tbBackView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its posted
    // reset has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call and stores nothing for unbind.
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
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_preview, "field 'ivPreview' and method 'onViewClicked'");
    // The preview is cast to RatioImageView, so the layout must declare that class and not a plain
    // ImageView, or castView throws.
    target.ivPreview = Utils.castView(view, R.id.iv_preview, "field 'ivPreview'", RatioImageView.class);
    ivPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
    target.flImg = Utils.findRequiredViewAsType(source, R.id.fl_img, "field 'flImg'", FrameLayout.class);
    target.tvCarSize = Utils.findRequiredViewAsType(source, R.id.tv_car_size, "field 'tvCarSize'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
    target.llConfig = Utils.findRequiredViewAsType(source, R.id.ll_config, "field 'llConfig'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_config, "field 'flConfig' and method 'onViewClicked'");
    target.flConfig = Utils.castView(view, R.id.fl_config, "field 'flConfig'", RoundShadowLayout.class);
    flConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCarInfo = Utils.findRequiredViewAsType(source, R.id.rl_car_info, "field 'rlCarInfo'", RelativeLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_selected, "field 'tvSelected' and method 'onViewClicked'");
    target.tvSelected = Utils.castView(view, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    tvSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nonmal, "field 'tvNonmal' and method 'onViewClicked'");
    target.tvNonmal = Utils.castView(view, R.id.tv_nonmal, "field 'tvNonmal'", TextView.class);
    tvNonmalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.rvConfig = Utils.findRequiredViewAsType(source, R.id.rv_config, "field 'rvConfig'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field. The nulling below still reaches the
    // activity, while a repeated unbind sees null and throws.
    BuyCarSeriesTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBack = null;
    target.tbTitle = null;
    target.tbRightIcon2 = null;
    target.tbRightIcon1 = null;
    target.tbRightEdit = null;
    target.tbLayout = null;
    target.rvImg = null;
    target.ivPreview = null;
    target.tvImgNum = null;
    target.flImg = null;
    target.tvCarSize = null;
    target.tvCarPrice = null;
    target.llConfig = null;
    target.flConfig = null;
    target.rlCarInfo = null;
    target.tvInfo = null;
    target.tvNone = null;
    target.tvSelected = null;
    target.tvNonmal = null;
    target.tvCarName = null;
    target.rvConfig = null;
    target.refresh = null;

    // Listeners are removed through the stored views because the target's fields were nulled
    // above. The anonymous listeners hold target, so removing them drops those references from
    // views that may outlive the binding.
    tbBackView.setOnClickListener(null);
    tbBackView = null;
    tbRightIcon2View.setOnClickListener(null);
    tbRightIcon2View = null;
    tbRightIcon1View.setOnClickListener(null);
    tbRightIcon1View = null;
    ivPreviewView.setOnClickListener(null);
    ivPreviewView = null;
    flConfigView.setOnClickListener(null);
    flConfigView = null;
    tvSelectedView.setOnClickListener(null);
    tvSelectedView = null;
    tvNonmalView.setOnClickListener(null);
    tvNonmalView = null;
  }
}
