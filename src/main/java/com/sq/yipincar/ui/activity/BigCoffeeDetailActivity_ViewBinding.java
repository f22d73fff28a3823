/*
 * Connects the views in BigCoffeeDetailActivity's layout to the activity's fields and sends clicks
 * on four of them to onViewClicked. The constructor looks up each id under a root view, casts it
 * to the field's type and stores it; for clickable views it also keeps the view and attaches a
 * debounced listener. unbind reverses this: it clears every field and listener and can be called
 * only once.
 */
package com.sq.yipincar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sq.yipincar.R;
import com.sq.yipincar.widget.RoundShadowLayout;

public class BigCoffeeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private BigCoffeeDetailActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the activity's fields
   * are cleared.
   */
  private View tbBackView;

  private View tbRightIcon2View;

  private View tbRightIcon1View;

  private View tvFollowView;

  @UiThread
  public BigCoffeeDetailActivity_ViewBinding(BigCoffeeDetailActivity target) {
    // The window's decor view is used as the search root, so any view in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigCoffeeDetailActivity_ViewBinding(final BigCoffeeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.tb_back, "field 'tbBack' and method 'onViewClicked'");
    target.tbBack = Utils.castView(view, R.id.tb_back, "field 'tbBack'", ImageView.class);
    tbBackView = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, which stops
    // double taps from sending duplicate follow requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that only need a field use findRequiredViewAsType, which finds and casts in one step
    // and keeps no separate reference.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_right_icon2, "field 'tbRightIcon2' and method 'onViewClicked'");
    target.tbRightIcon2 = Utils.castView(view, R.id.tb_right_icon2, "field 'tbRightIcon2'", ImageView.class);
    tbRightIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_right_icon1, "field 'tbRightIcon1' and method 'onViewClicked'");
    target.tbRightIcon1 = Utils.castView(view, R.id.tb_right_icon1, "field 'tbRightIcon1'", ImageView.class);
    tbRightIcon1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tbRightEdit = Utils.findRequiredViewAsType(source, R.id.tb_right_edit, "field 'tbRightEdit'", TextView.class);
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", FrameLayout.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.tvArticlePostTime = Utils.findRequiredViewAsType(source, R.id.tv_article_post_time, "field 'tvArticlePostTime'", TextView.class);
    // kk is declared as a plain View, so no cast is needed.
    target.kk = Utils.findRequiredView(source, R.id.kk, "field 'kk'");
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.flAvatar = Utils.findRequiredViewAsType(source, R.id.fl_avatar, "field 'flAvatar'", RoundShadowLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flFollow = Utils.findRequiredViewAsType(source, R.id.fl_follow, "field 'flFollow'", RoundShadowLayout.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigCoffeeDetailActivity target = this.target;
    // Throws if unbind is called a second time, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBack = null;
    target.tbTitle = null;
    target.tbRightIcon2 = null;
    target.tbRightIcon1 = null;
    target.tbRightEdit = null;
    target.tbLayout = null;
    target.tvArticleTitle = null;
    target.tvArticlePostTime = null;
    target.kk = null;
    target.ivAvatar = null;
    target.flAvatar = null;
    target.tvTitle = null;
    target.tvFollow = null;
    target.flFollow = null;
    target.tvDes = null;
    target.wvContent = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, so the views no
    // longer keep it reachable.
    tbBackView.setOnClickListener(null);
    tbBackView = null;
    tbRightIcon2View.setOnClickListener(null);
    tbRightIcon2View = null;
    tbRightIcon1View.setOnClickListener(null);
    tbRightIcon1View = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
  }
}
