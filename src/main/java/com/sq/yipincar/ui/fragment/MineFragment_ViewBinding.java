/*
 * Connects MineFragment's 42 view fields to views in the inflated layout and sends clicks on 15 of
 * them to the fragment's single onViewClicked method. The constructor makes one pass through the
 * views. Plain fields get a typed lookup. Clickable views are found, cast, remembered in a view_
 * field and given a debounced listener. unbind reverses this by nulling all 42 fragment fields,
 * then clearing each remembered view's listener and reference, and it works only once per binding.
 */
package com.sq.yipincar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sq.yipincar.widget.RoundShadowLayout;
import com.sq.yipincar.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and nulled as the first step of unbind,
   * which also marks the binding as released.
   */
  private MineFragment target;

  /**
   * These 15 fields match exactly the views that get listeners. unbind needs them because the
   * fragment's own references are already null by the time the listeners are removed.
   */
  private View view_tv_login;

  private View view_tv_register;

  private View view_tv_forget_password;

  private View view_iv_weixin;

  private View view_iv_weibo;

  private View view_iv_qq;

  private View view_iv_avatar;

  private View view_logout;

  private View view_rl_follow;

  private View view_rl_collect;

  private View view_rl_comment;

  private View view_rl_look_history;

  private View view_rl_add_yipin;

  private View view_iv_add_yipin_right_arrow;

  private View view_tv_add_yipin_des;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment fragment, View source) {
    this.target = fragment;

    // This local is reused by every clickable entry. It holds the found view long enough to cast
    // it into the field, store it in a view_ field and attach the listener.
    View view;
    // Any failed lookup or cast throws IllegalStateException naming the quoted field, so a layout
    // missing one of these ids fails at binding time instead of leaving a null field for later.
    fragment.flAvatar = Utils.findRequiredViewAsType(source, R.id.fl_avatar, "field 'flAvatar'", RoundShadowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    fragment.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view_iv_avatar = view;
    // Every listener forwards the clicked view unchanged, so onViewClicked can tell which of the
    // 15 views fired. Debouncing drops a second tap that lands before the first click's re-enable
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onViewClicked'");
    fragment.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    view_logout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.rightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
    fragment.llThrid = Utils.findRequiredViewAsType(source, R.id.ll_thrid, "field 'llThrid'", LinearLayout.class);
    // Each clickable view repeats the same four steps. Adding one means adding a view_ field and
    // the matching two lines in unbind; without them its listener, and with it the fragment, stays
    // attached to the view.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    fragment.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    view_tv_forget_password = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    fragment.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view_tv_register = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    fragment.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view_tv_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    // The follow row is clickable as a whole. Its icon, title, description and arrow get no
    // listener from this binding and are plain fields.
    view = Utils.findRequiredView(source, R.id.rl_follow, "field 'rlFollow' and method 'onViewClicked'");
    fragment.rlFollow = Utils.castView(view, R.id.rl_follow, "field 'rlFollow'", RelativeLayout.class);
    view_rl_follow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    fragment.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    fragment.followDes = Utils.findRequiredViewAsType(source, R.id.follow_des, "field 'followDes'", TextView.class);
    fragment.ivFollowRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_follow_right_arrow, "field 'ivFollowRightArrow'", ImageView.class);
    // The row's RecyclerView is bound only as a field; nothing here wires item clicks.
    fragment.rvFollow = Utils.findRequiredViewAsType(source, R.id.rv_follow, "field 'rvFollow'", RecyclerView.class);
    // The collect row uses the same pattern as follow, but binds only an icon, a title and a list,
    // with no description or arrow field.
    view = Utils.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'onViewClicked'");
    fragment.rlCollect = Utils.castView(view, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    view_rl_collect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    fragment.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    fragment.rvCollect = Utils.findRequiredViewAsType(source, R.id.rv_collect, "field 'rvCollect'", RecyclerView.class);
    // The comment row binds the same five parts as the follow row: icon, title, description, arrow
    // and list.
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onViewClicked'");
    fragment.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    view_rl_comment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    fragment.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    fragment.commentDes = Utils.findRequiredViewAsType(source, R.id.comment_des, "field 'commentDes'", TextView.class);
    fragment.ivCommentRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_comment_right_arrow, "field 'ivCommentRightArrow'", ImageView.class);
    fragment.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    // The look-history row has no RecyclerView; instead it adds tvLastLookHistory next to its
    // icon, title, description and arrow.
    view = Utils.findRequiredView(source, R.id.rl_look_history, "field 'rlLookHistory' and method 'onViewClicked'");
    fragment.rlLookHistory = Utils.castView(view, R.id.rl_look_history, "field 'rlLookHistory'", RelativeLayout.class);
    view_rl_look_history = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.ivLookHistory = Utils.findRequiredViewAsType(source, R.id.iv_look_history, "field 'ivLookHistory'", ImageView.class);
    fragment.tvLookHistory = Utils.findRequiredViewAsType(source, R.id.tv_look_history, "field 'tvLookHistory'", TextView.class);
    fragment.lookHistoryDes = Utils.findRequiredViewAsType(source, R.id.look_history_des, "field 'lookHistoryDes'", TextView.class);
    fragment.ivLookHistoryRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_look_history_right_arrow, "field 'ivLookHistoryRightArrow'", ImageView.class);
    fragment.tvLastLookHistory = Utils.findRequiredViewAsType(source, R.id.tv_last_look_history, "field 'tvLastLookHistory'", TextView.class);
    // Unlike the other rows, the add section also makes its description text and its arrow
    // clickable on their own, so three views in this section call onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_add_yipin, "field 'rlAddYipin' and method 'onViewClicked'");
    fragment.rlAddYipin = Utils.castView(view, R.id.rl_add_yipin, "field 'rlAddYipin'", RelativeLayout.class);
    view_rl_add_yipin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    // The scroll container, the add section's icon and title, des and rvYipin are bound without
    // listeners.
    fragment.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    fragment.ivAddYipin = Utils.findRequiredViewAsType(source, R.id.iv_add_yipin, "field 'ivAddYipin'", ImageView.class);
    fragment.tvAddYipin = Utils.findRequiredViewAsType(source, R.id.tv_add_yipin, "field 'tvAddYipin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_yipin_des, "field 'tvAddYipinDes' and method 'onViewClicked'");
    fragment.tvAddYipinDes = Utils.castView(view, R.id.tv_add_yipin_des, "field 'tvAddYipinDes'", TextView.class);
    view_tv_add_yipin_des = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_yipin_right_arrow, "field 'ivAddYipinRightArrow' and method 'onViewClicked'");
    fragment.ivAddYipinRightArrow = Utils.castView(view, R.id.iv_add_yipin_right_arrow, "field 'ivAddYipinRightArrow'", ImageView.class);
    view_iv_add_yipin_right_arrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    fragment.rvYipin = Utils.findRequiredViewAsType(source, R.id.rv_yipin, "field 'rvYipin'", RecyclerView.class);
    // The qq, weixin and weibo icons are bound last. Each one is clickable and shares
    // onViewClicked with the login, register and forget-password texts.
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
    fragment.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    view_iv_qq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin' and method 'onViewClicked'");
    fragment.ivWeixin = Utils.castView(view, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    view_iv_weixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weibo, "field 'ivWeibo' and method 'onViewClicked'");
    fragment.ivWeibo = Utils.castView(view, R.id.iv_weibo, "field 'ivWeibo'", ImageView.class);
    view_iv_weibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // target is null only after an earlier unbind, so a repeat call throws here before the nulled
    // view_ fields are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 42 fields set in the constructor are cleared here, so the fragment keeps no views from a
    // destroyed layout. The order does not need to match the constructor.
    target.flAvatar = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.logout = null;
    target.rightArrow = null;
    target.llThrid = null;
    target.tvForgetPassword = null;
    target.tvRegister = null;
    target.tvLogin = null;
    target.rlFollow = null;
    target.ivFollow = null;
    target.tvFollow = null;
    target.followDes = null;
    target.ivFollowRightArrow = null;
    target.rvFollow = null;
    target.rlCollect = null;
    target.ivCollect = null;
    target.tvCollect = null;
    target.rvCollect = null;
    target.rlComment = null;
    target.ivComment = null;
    target.tvComment = null;
    target.commentDes = null;
    target.ivCommentRightArrow = null;
    target.rvComment = null;
    target.rlLookHistory = null;
    target.ivLookHistory = null;
    target.tvLookHistory = null;
    target.lookHistoryDes = null;
    target.ivLookHistoryRightArrow = null;
    target.tvLastLookHistory = null;
    target.rlAddYipin = null;
    target.scrollView = null;
    target.ivAddYipin = null;
    target.tvAddYipin = null;
    target.tvAddYipinDes = null;
    target.ivAddYipinRightArrow = null;
    target.des = null;
    target.rvYipin = null;
    target.ivQq = null;
    target.ivWeixin = null;
    target.ivWeibo = null;

    // Each of the 15 listeners captured the fragment. Clearing them frees the fragment from the
    // views, and nulling each view_ field drops this binding's own hold on the view.
    view_tv_login.setOnClickListener(null);
    view_tv_login = null;
    view_tv_register.setOnClickListener(null);
    view_tv_register = null;
    view_tv_forget_password.setOnClickListener(null);
    view_tv_forget_password = null;
    view_iv_weixin.setOnClickListener(null);
    view_iv_weixin = null;
    view_iv_weibo.setOnClickListener(null);
    view_iv_weibo = null;
    view_iv_qq.setOnClickListener(null);
    view_iv_qq = null;
    view_iv_avatar.setOnClickListener(null);
    view_iv_avatar = null;
    view_logout.setOnClickListener(null);
    view_logout = null;
    view_rl_follow.setOnClickListener(null);
    view_rl_follow = null;
    view_rl_collect.setOnClickListener(null);
    view_rl_collect = null;
    view_rl_comment.setOnClickListener(null);
    view_rl_comment = null;
    view_rl_look_history.setOnClickListener(null);
    view_rl_look_history = null;
    view_rl_add_yipin.setOnClickListener(null);
    view_rl_add_yipin = null;
    view_iv_add_yipin_right_arrow.setOnClickListener(null);
    view_iv_add_yipin_right_arrow = null;
    view_tv_add_yipin_des.setOnClickListener(null);
    view_tv_add_yipin_des = null;
  }
}
