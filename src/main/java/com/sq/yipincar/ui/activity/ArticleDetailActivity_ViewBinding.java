/*
 * Looks up each view the article detail screen needs from a root view, casts it to its expected
 * widget type, and stores it in the matching field of an ArticleDetailActivity. Eleven of these
 * views also get a click listener that forwards to the activity's single onViewClicked(View)
 * method. The binding keeps the activity and those eleven clickable views in its own fields so
 * that unbind() can later null every bound field and detach every listener. Binding must happen
 * after the activity's layout exists, and unbind() may run only once per instance.
 */
package com.sq.yipincar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sq.yipincar.R;
import com.sq.yipincar.widget.RoundShadowLayout;
import com.sq.yipincar.widget.TagFlowLayout;

/**
 * Implements butterknife's Unbinder, so the holder of this object can release every view reference
 * with one unbind() call, which needs this object to keep its own handles on the target and on the
 * clickable views.
 */
public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind(), which uses a null here to detect a second
   * call.
   */
  private ArticleDetailActivity target;

  /**
   * Each of the eleven View fields keeps a clickable view apart from the activity's typed field,
   * because unbind() nulls the activity's fields first and still needs these handles to remove
   * listeners afterwards.
   */
  private View tbBackView;

  private View tbRightIcon2View;

  private View tbRightIcon1View;

  private View tvFollowView;

  private View ivArticlePraseView;

  private View tvArticlePraseNumView;

  private View etCommentView;

  private View ivCommentView;

  private View ivPraseView;

  private View ivCollectView;

  private View ivShareView;

  /**
   * Uses the window's decor view as the search root, so the activity must have set its content
   * view before this runs, otherwise the first required lookup fails.
   */
  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in declaration order, and the first missing or wrongly typed view throws, leaving the
   * target only partly bound.
   */
  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the untyped result long enough to cast it, save it
    // for unbind(), and attach the listener.
    View view;
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tb_back, "field 'tbBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout change of widget type
    // fails here rather than at first use.
    target.tbBack = Utils.castView(view, R.id.tb_back, "field 'tbBack'", ImageView.class);
    tbBackView = view;
    // DebouncingOnClickListener drops a further click that arrives before its re-enable, posted to
    // the main thread, has run, so rapid double taps reach doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven listeners call the same method with the clicked view, so the activity must
        // tell them apart, typically by v.getId().
        target.onViewClicked(v);
      }
    });
    // Views that only need a reference use findRequiredViewAsType, which does the lookup and the
    // cast in one call and keeps no separate handle here.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_right_icon2, "field 'tbRightIcon2' and method 'onViewClicked'");
    target.tbRightIcon2 = Utils.castView(view, R.id.tb_right_icon2, "field 'tbRightIcon2'", ImageView.class);
    tbRightIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_right_icon1, "field 'tbRightIcon1' and method 'onViewClicked'");
    target.tbRightIcon1 = Utils.castView(view, R.id.tb_right_icon1, "field 'tbRightIcon1'", ImageView.class);
    tbRightIcon1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tbRightEdit = Utils.findRequiredViewAsType(source, R.id.tb_right_edit, "field 'tbRightEdit'", TextView.class);
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", FrameLayout.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.tvArticlePostTime = Utils.findRequiredViewAsType(source, R.id.tv_article_post_time, "field 'tvArticlePostTime'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    // flAvatar and the other RoundShadowLayout fields use the project's own widget class, so the
    // layout must declare that exact type for these ids.
    target.flAvatar = Utils.findRequiredViewAsType(source, R.id.fl_avatar, "field 'flAvatar'", RoundShadowLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flFollow = Utils.findRequiredViewAsType(source, R.id.fl_follow, "field 'flFollow'", RoundShadowLayout.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_article_prase, "field 'ivArticlePrase' and method 'onViewClicked'");
    target.ivArticlePrase = Utils.castView(view, R.id.iv_article_prase, "field 'ivArticlePrase'", ImageView.class);
    ivArticlePraseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both the image and its count text forward to onViewClicked, so a tap on either one reaches
    // the activity with a different view id.
    view = Utils.findRequiredView(source, R.id.tv_article_prase_num, "field 'tvArticlePraseNum' and method 'onViewClicked'");
    target.tvArticlePraseNum = Utils.castView(view, R.id.tv_article_prase_num, "field 'tvArticlePraseNum'", TextView.class);
    tvArticlePraseNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCode1 = Utils.findRequiredViewAsType(source, R.id.iv_code_1, "field 'ivCode1'", ImageView.class);
    target.ivCode2 = Utils.findRequiredViewAsType(source, R.id.iv_code_2, "field 'ivCode2'", ImageView.class);
    target.ivCode3 = Utils.findRequiredViewAsType(source, R.id.iv_code_3, "field 'ivCode3'", ImageView.class);
    target.flCopyright = Utils.findRequiredViewAsType(source, R.id.fl_copyright, "field 'flCopyright'", RoundShadowLayout.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.llRecommendList = Utils.findRequiredViewAsType(source, R.id.ll_recommend_list, "field 'llRecommendList'", LinearLayout.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.llCommentList = Utils.findRequiredViewAsType(source, R.id.ll_comment_list, "field 'llCommentList'", LinearLayout.class);
    // The comment EditText is bound for clicks as well as reading text, so a tap on it reaches
    // onViewClicked in addition to the usual focus handling.
    view = Utils.findRequiredView(source, R.id.et_comment, "field 'etComment' and method 'onViewClicked'");
    target.etComment = Utils.castView(view, R.id.et_comment, "field 'etComment'", EditText.class);
    etCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onViewClicked'");
    target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    ivCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_prase, "field 'ivPrase' and method 'onViewClicked'");
    target.ivPrase = Utils.castView(view, R.id.iv_prase, "field 'ivPrase'", ImageView.class);
    ivPraseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // includeComment is found by its id on the root of an included layout, so the include tag's id
    // must match for this lookup to succeed.
    target.includeComment = Utils.findRequiredViewAsType(source, R.id.include_comment, "field 'includeComment'", RelativeLayout.class);
    // Only the WebView reference is stored; loading and configuring it is left to the activity.
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    target.tvArticleSeeNum = Utils.findRequiredViewAsType(source, R.id.tv_article_see_num, "field 'tvArticleSeeNum'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.tvDes1 = Utils.findRequiredViewAsType(source, R.id.tv_des_1, "field 'tvDes1'", TextView.class);
    target.tvOther1 = Utils.findRequiredViewAsType(source, R.id.tv_other_1, "field 'tvOther1'", TextView.class);
    target.flCode1 = Utils.findRequiredViewAsType(source, R.id.fl_code_1, "field 'flCode1'", RoundShadowLayout.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
    target.flCode2 = Utils.findRequiredViewAsType(source, R.id.fl_code_2, "field 'flCode2'", RoundShadowLayout.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title_3, "field 'tvTitle3'", TextView.class);
    target.flCode3 = Utils.findRequiredViewAsType(source, R.id.fl_code_3, "field 'flCode3'", RoundShadowLayout.class);
    target.flTag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'flTag'", TagFlowLayout.class);
    // tvVideoIsO is typed as RoundShadowLayout despite its prefix, so the layout must use that
    // class for this id or castView throws.
    target.tvVideoIsO = Utils.findRequiredViewAsType(source, R.id.tv_video_is_o, "field 'tvVideoIsO'", RoundShadowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the check and the clearing below work on one value even
    // though the field itself is nulled next.
    ArticleDetailActivity target = this.target;
    // A second unbind() finds the field already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the work below, so even if a later step throws, a retry reports the bindings
    // as already cleared.
    this.target = null;

    // Clears all 42 bound fields on the activity, letting the views be collected once the activity
    // releases the binding.
    target.tbBack = null;
    target.tbTitle = null;
    target.tbRightIcon2 = null;
    target.tbRightIcon1 = null;
    target.tbRightEdit = null;
    target.tbLayout = null;
    target.tvArticleTitle = null;
    target.tvArticlePostTime = null;
    target.ivAvatar = null;
    target.flAvatar = null;
    target.tvTitle = null;
    target.tvFollow = null;
    target.flFollow = null;
    target.tvDes = null;
    target.ivArticlePrase = null;
    target.tvArticlePraseNum = null;
    target.ivCode1 = null;
    target.ivCode2 = null;
    target.ivCode3 = null;
    target.flCopyright = null;
    target.rvRecommend = null;
    target.llRecommendList = null;
    target.rvComment = null;
    target.llCommentList = null;
    target.etComment = null;
    target.ivComment = null;
    target.ivPrase = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.includeComment = null;
    target.wvContent = null;
    target.tvArticleSeeNum = null;
    target.tvTitle1 = null;
    target.tvDes1 = null;
    target.tvOther1 = null;
    target.flCode1 = null;
    target.tvTitle2 = null;
    target.flCode2 = null;
    target.tvTitle3 = null;
    target.flCode3 = null;
    target.flTag = null;
    target.tvVideoIsO = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity,
    // which otherwise stays reachable from any view that outlives it.
    tbBackView.setOnClickListener(null);
    tbBackView = null;
    tbRightIcon2View.setOnClickListener(null);
    tbRightIcon2View = null;
    tbRightIcon1View.setOnClickListener(null);
    tbRightIcon1View = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    ivArticlePraseView.setOnClickListener(null);
    ivArticlePraseView = null;
    tvArticlePraseNumView.setOnClickListener(null);
    tvArticlePraseNumView = null;
    etCommentView.setOnClickListener(null);
    etCommentView = null;
    ivCommentView.setOnClickListener(null);
    ivCommentView = null;
    ivPraseView.setOnClickListener(null);
    ivPraseView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivShareView.setOnClickListener(null);
    // After this step every field of this binding is null, so no method here can be used again on
    // this instance.
    ivShareView = null;
  }
}
