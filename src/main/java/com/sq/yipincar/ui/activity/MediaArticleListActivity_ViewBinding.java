/*
 * Connects MediaArticleListActivity's annotated view fields to views found under a root view and
 * sends clicks on four of them to the activity's onViewClicked. The constructor looks up each id
 * and assigns it to the matching field, keeping separate references to the four clickable views.
 * unbind() reverses this once: it nulls the activity's fields, removes the click listeners and
 * drops its own references, and a second call throws.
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
import com.sq.yipincar.widget.DashLineView;
import com.sq.yipincar.widget.RoundShadowLayout;

public class MediaArticleListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind() sets this to null so a repeat call can be detected.
   */
  private MediaArticleListActivity target;

  /**
   * The clickable views are kept here so unbind() can still detach their listeners after the
   * activity's fields have been cleared.
   */
  private View tbBackView;

  private View tbRightIcon2View;

  private View tbRightIcon1View;

  private View flFollowView;

  @UiThread
  public MediaArticleListActivity_ViewBinding(MediaArticleListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; onCreate calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaArticleListActivity_ViewBinding(final MediaArticleListActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception thrown when the id is missing or the view
    // has the wrong type; castView checks the type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.tb_back, "field 'tbBack' and method 'onViewClicked'");
    target.tbBack = Utils.castView(view, R.id.tb_back, "field 'tbBack'", ImageView.class);
    tbBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler are looked up and type-checked in a single call, and no
    // reference is kept for them.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_right_icon2, "field 'tbRightIcon2' and method 'onViewClicked'");
    target.tbRightIcon2 = Utils.castView(view, R.id.tb_right_icon2, "field 'tbRightIcon2'", ImageView.class);
    tbRightIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_right_icon1, "field 'tbRightIcon1' and method 'onViewClicked'");
    target.tbRightIcon1 = Utils.castView(view, R.id.tb_right_icon1, "field 'tbRightIcon1'", ImageView.class);
    tbRightIcon1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tbRightEdit = Utils.findRequiredViewAsType(source, R.id.tb_right_edit, "field 'tbRightEdit'", TextView.class);
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", FrameLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.flAvatar = Utils.findRequiredViewAsType(source, R.id.fl_avatar, "field 'flAvatar'", RoundShadowLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_follow, "field 'flFollow' and method 'onViewClicked'");
    target.flFollow = Utils.castView(view, R.id.fl_follow, "field 'flFollow'", RoundShadowLayout.class);
    flFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvArticleNum = Utils.findRequiredViewAsType(source, R.id.tv_article_num, "field 'tvArticleNum'", TextView.class);
    target.tvFanNum = Utils.findRequiredViewAsType(source, R.id.tv_fan_num, "field 'tvFanNum'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", DashLineView.class);
    target.rvArticle = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'rvArticle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaArticleListActivity target = this.target;
    // Guards against a second unbind: target is cleared on the next line, so a repeat call finds
    // null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBack = null;
    target.tbTitle = null;
    target.tbRightIcon2 = null;
    target.tbRightIcon1 = null;
    target.tbRightEdit = null;
    target.tbLayout = null;
    target.ivAvatar = null;
    target.flAvatar = null;
    target.tvTitle = null;
    target.tvCollect = null;
    target.flFollow = null;
    target.tvDes = null;
    target.tvArticleNum = null;
    target.tvFanNum = null;
    target.line = null;
    target.rvArticle = null;

    // Removing the listeners matters because each anonymous handler captures the activity;
    // afterwards the views no longer reach it through them.
    tbBackView.setOnClickListener(null);
    tbBackView = null;
    tbRightIcon2View.setOnClickListener(null);
    tbRightIcon2View = null;
    tbRightIcon1View.setOnClickListener(null);
    tbRightIcon1View = null;
    flFollowView.setOnClickListener(null);
    flFollowView = null;
  }
}
