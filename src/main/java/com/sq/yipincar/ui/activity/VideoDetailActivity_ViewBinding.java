/*
 * Binds the video detail screen's layout views to fields of VideoDetailActivity and sends clicks
 * on thirteen of them to the activity's single onViewClicked handler. The two-argument constructor
 * looks up each view in source by resource id and casts it to the field's type. For each clickable
 * view it also stores the view in a private field and attaches a debouncing listener. unbind()
 * reverses all of this: it nulls every activity field, detaches each stored listener and drops the
 * stored views, and it can succeed only once per instance. The one-argument constructor searches
 * the activity's window decor view, so the content view must already be set when it runs.
 */
package com.sq.yipincar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.sq.yipincar.R;
import com.sq.yipincar.widget.RatioImageView;
import com.sq.yipincar.widget.RoundShadowLayout;
import com.sq.yipincar.widget.TagFlowLayout;

/**
 * 视频详情
 */
public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; non-null from construction until unbind(), which uses null here to
   * detect a repeated call.
   */
  private VideoDetailActivity target;

  /**
   * The clickable views are kept here as well as in the activity's fields, so unbind() can still
   * remove their listeners after it has nulled the activity's references.
   */
  private View viewTbBack;

  private View viewTbRightIcon1;

  private View viewTbRightIcon2;

  private View viewIvPlay;

  private View viewIvVideoPrase;

  private View viewTvFollow;

  private View viewTvVideoPraseNum;

  private View viewFlRecommend;

  private View viewEtComment;

  private View viewIvComment;

  private View viewIvPrase;

  private View viewIvCollect;

  private View viewIvShare;

  /**
   * Uses the whole window decor view as the lookup root; if the layout is not inflated yet, the
   * first required lookup throws instead of returning null.
   */
  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    // Temporary holder reused for every clickable view, so that one instance is both cast into the
    // field and saved for listener removal.
    View view;
    target.rlV = Utils.findRequiredViewAsType(source, R.id.rl_v, "field 'rlV'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.rootV = Utils.findRequiredViewAsType(source, R.id.rootV, "field 'rootV'", LinearLayout.class);
    // Clickable views are fetched untyped first and cast afterwards, because the untyped reference
    // is the one stored in the private field.
    view = Utils.findRequiredView(source, R.id.tb_back, "field 'tbBack' and method 'onViewClicked'");
    target.tbBack = Utils.castView(view, R.id.tb_back, "field 'tbBack'", ImageView.class);
    viewTbBack = view;
    // Every listener in this class forwards to the same onViewClicked(View), so the activity must
    // tell the views apart by the id of v. Butter Knife's debouncing base ignores a click that
    // arrives while a previous click is still being dispatched, so a quick double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TextView.class);
    // Right icon 2 is bound before right icon 1; the order matters only for which lookup fails
    // first when the layout is wrong.
    view = Utils.findRequiredView(source, R.id.tb_right_icon2, "field 'tbRightIcon2' and method 'onViewClicked'");
    target.tbRightIcon2 = Utils.castView(view, R.id.tb_right_icon2, "field 'tbRightIcon2'", ImageView.class);
    viewTbRightIcon2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_right_icon1, "field 'tbRightIcon1' and method 'onViewClicked'");
    target.tbRightIcon1 = Utils.castView(view, R.id.tb_right_icon1, "field 'tbRightIcon1'", ImageView.class);
    viewTbRightIcon1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tbRightEdit = Utils.findRequiredViewAsType(source, R.id.tb_right_edit, "field 'tbRightEdit'", TextView.class);
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", FrameLayout.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", RatioImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The play button's click goes to the shared handler like the toolbar icons; nothing here
    // starts playback directly.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    viewIvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvVideoSeeNum = Utils.findRequiredViewAsType(source, R.id.tv_video_see_num, "field 'tvVideoSeeNum'", TextView.class);
    // The like icon and the like count below are two separate click targets, and both call the
    // same handler.
    view = Utils.findRequiredView(source, R.id.iv_video_prase, "field 'ivVideoPrase' and method 'onViewClicked'");
    target.ivVideoPrase = Utils.castView(view, R.id.iv_video_prase, "field 'ivVideoPrase'", ImageView.class);
    viewIvVideoPrase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_prase_num, "field 'tvVideoPraseNum' and method 'onViewClicked'");
    target.tvVideoPraseNum = Utils.castView(view, R.id.tv_video_prase_num, "field 'tvVideoPraseNum'", TextView.class);
    viewTvVideoPraseNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVideoDes = Utils.findRequiredViewAsType(source, R.id.tv_video_des, "field 'tvVideoDes'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.flAvatar = Utils.findRequiredViewAsType(source, R.id.fl_avatar, "field 'flAvatar'", RoundShadowLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    viewTvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flFollow = Utils.findRequiredViewAsType(source, R.id.fl_follow, "field 'flFollow'", RoundShadowLayout.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // Declared as a RoundShadowLayout, so the cast fails unless the layout element is that widget
    // class or a subclass of it.
    view = Utils.findRequiredView(source, R.id.fl_recommend, "field 'flRecommend' and method 'onViewClicked'");
    target.flRecommend = Utils.castView(view, R.id.fl_recommend, "field 'flRecommend'", RoundShadowLayout.class);
    viewFlRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flTime = Utils.findRequiredViewAsType(source, R.id.fl_time, "field 'flTime'", RoundShadowLayout.class);
    target.rvArticle = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'rvArticle'", RecyclerView.class);
    // The comment input gets a click listener like the buttons, so taps on the text field also
    // reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_comment, "field 'etComment' and method 'onViewClicked'");
    target.etComment = Utils.castView(view, R.id.et_comment, "field 'etComment'", EditText.class);
    viewEtComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onViewClicked'");
    target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    viewIvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_prase, "field 'ivPrase' and method 'onViewClicked'");
    target.ivPrase = Utils.castView(view, R.id.iv_prase, "field 'ivPrase'", ImageView.class);
    viewIvPrase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    viewIvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are bound without listeners, so any interaction with them must be wired
    // up by the activity itself.
    target.includeComment = Utils.findRequiredViewAsType(source, R.id.include_comment, "field 'includeComment'", RelativeLayout.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.llCommentList = Utils.findRequiredViewAsType(source, R.id.ll_comment_list, "field 'llCommentList'", LinearLayout.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.tvDes1 = Utils.findRequiredViewAsType(source, R.id.tv_des_1, "field 'tvDes1'", TextView.class);
    target.tvOther1 = Utils.findRequiredViewAsType(source, R.id.tv_other_1, "field 'tvOther1'", TextView.class);
    target.ivCode1 = Utils.findRequiredViewAsType(source, R.id.iv_code_1, "field 'ivCode1'", ImageView.class);
    target.flCode = Utils.findRequiredViewAsType(source, R.id.fl_code, "field 'flCode'", RoundShadowLayout.class);
    // The layout must contain all three video views (web view, VideoView and the GSY player), or
    // construction throws.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.gsyVideo = Utils.findRequiredViewAsType(source, R.id.gsy_video, "field 'gsyVideo'", StandardGSYVideoPlayer.class);
    target.flTag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'flTag'", TagFlowLayout.class);
    // The cast checks the class, so this id must refer to a RoundShadowLayout in the layout.
    target.tvVideoIsO = Utils.findRequiredViewAsType(source, R.id.tv_video_is_o, "field 'tvVideoIsO'", RoundShadowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before anything else, so a repeated call fails at the null check above
    // instead of redoing the clearing.
    this.target = null;

    // Nulling these references lets the views be garbage-collected while the activity object may
    // live on. Any later use of these fields inside the activity will throw NullPointerException.
    target.rlV = null;
    target.scrollView = null;
    target.rootV = null;
    target.tbBack = null;
    target.tbTitle = null;
    target.tbRightIcon2 = null;
    target.tbRightIcon1 = null;
    target.tbRightEdit = null;
    target.tbLayout = null;
    target.ivPreview = null;
    target.tvTime = null;
    target.ivPlay = null;
    target.flVideo = null;
    target.tvVideoTitle = null;
    target.tvVideoSeeNum = null;
    target.ivVideoPrase = null;
    target.tvVideoPraseNum = null;
    target.tvVideoDes = null;
    target.ivAvatar = null;
    target.flAvatar = null;
    target.tvTitle = null;
    target.tvFollow = null;
    target.flFollow = null;
    target.tvDes = null;
    target.flRecommend = null;
    target.flTime = null;
    target.rvArticle = null;
    target.etComment = null;
    target.ivComment = null;
    target.ivPrase = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.includeComment = null;
    target.rvComment = null;
    target.llCommentList = null;
    target.tvTitle1 = null;
    target.tvDes1 = null;
    target.tvOther1 = null;
    target.ivCode1 = null;
    target.flCode = null;
    target.webView = null;
    target.videoView = null;
    target.gsyVideo = null;
    target.flTag = null;
    target.tvVideoIsO = null;

    // Each anonymous listener captures target, so detaching it breaks the reference path from a
    // view back to the activity. The saved view is used here because the activity's copy was
    // already nulled above.
    viewTbBack.setOnClickListener(null);
    viewTbBack = null;
    viewTbRightIcon2.setOnClickListener(null);
    viewTbRightIcon2 = null;
    viewTbRightIcon1.setOnClickListener(null);
    viewTbRightIcon1 = null;
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewIvVideoPrase.setOnClickListener(null);
    viewIvVideoPrase = null;
    viewTvVideoPraseNum.setOnClickListener(null);
    viewTvVideoPraseNum = null;
    viewTvFollow.setOnClickListener(null);
    viewTvFollow = null;
    viewFlRecommend.setOnClickListener(null);
    viewFlRecommend = null;
    viewEtComment.setOnClickListener(null);
    viewEtComment = null;
    viewIvComment.setOnClickListener(null);
    viewIvComment = null;
    viewIvPrase.setOnClickListener(null);
    viewIvPrase = null;
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
