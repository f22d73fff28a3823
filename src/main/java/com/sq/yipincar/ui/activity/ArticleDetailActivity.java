/*
 * Shows one article and lets the reader react to it. onCreate binds the views, sets up the
 * toolbar, the related-items list, the comment list and the WebView, then loads the article named
 * by the int "id" extra; the load happens there for a visitor without a token, or in onResume when
 * a token exists. getArticleInfo is the hub: its response fills the header, restyles the HTML body
 * with Jsoup before handing it to the WebView, refills the related and comment lists in place, and
 * records a Umeng view event. Follow, like, collect, comment and share taps send a visitor without
 * a token to LoginActivity and otherwise call their own Retrofit endpoint; comment likes and new
 * comments reload the whole article instead of patching rows. The parsed ArticleDetail in the
 * article field is shared state read by several click paths, and commentType with commentRelyeId
 * carry the choice between commenting and replying from the tap that opens the popup to its send
 * button.
 */
package com.sq.yipincar.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sq.customdialog.CustomDialog;
import com.sq.yipincar.R;
import com.sq.yipincar.adapter.recyclerview.CarAdapter;
import com.sq.yipincar.base.BaseActivity;
import com.sq.yipincar.bean.ArticleDetail;
import com.sq.yipincar.bean.Type;
import com.sq.yipincar.bean.TypeDetail;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.utils.DeviceUtils;
import com.sq.yipincar.utils.UmengUtil;
import com.sq.yipincar.utils.UserHelper;
import com.sq.yipincar.widget.RoundShadowLayout;
import com.sq.yipincar.widget.TagFlowLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.helper.StringUtil;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends BaseActivity {

    /**
     * Waiting dialog that getArticleInfo shows before each load request and hides in both onNext
     * and onError.
     */
    private CustomDialog customDialog;

    @BindView(R.id.tb_back)
    ImageView tbBack;
    @BindView(R.id.tb_title)
    TextView tbTitle;
    @BindView(R.id.tb_right_edit)
    TextView tbRightEdit;
    @BindView(R.id.tb_right_icon1)
    ImageView tbRightIcon1;
    @BindView(R.id.tb_right_icon2)
    ImageView tbRightIcon2;

    /**
     * Lists the article's similar items; its section container llRecommendList is hidden when that
     * field is null or empty.
     */
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;

    /**
     * Backing list handed to carAdapter once in initCarRecycler. Later loads clear and refill this
     * same instance so the adapter keeps seeing it, and the item click handlers and the item
     * decoration index into it by adapter position.
     */
    List<TypeDetail> carList;
    CarAdapter carAdapter;

    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    /**
     * Top-level comments backing commentAdapter. Like carList, it is refilled in place, and the
     * reply and like handlers look up the tapped comment's id in it by adapter position.
     */
    List<ArticleDetail.CommentBean> commentList;
    BaseQuickAdapter commentAdapter;

    /**
     * Renders the article body after getArticleInfo has rewritten its img, p, span, video and
     * embed tags.
     */
    @BindView(R.id.wv_content)
    WebView wvContent;

    @BindView(R.id.tv_article_title)
    TextView tvArticleTitle;
    @BindView(R.id.tv_article_post_time)
    TextView tvArticlePostTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.fl_tag)
    TagFlowLayout flTag;
    @BindView(R.id.tv_article_see_num)
    TextView tvArticleSeeNum;
    @BindView(R.id.tv_article_prase_num)
    TextView tvArticlePraseNum;
    @BindView(R.id.iv_article_prase)
    ImageView ivArticlePrase;
    @BindView(R.id.iv_prase)
    ImageView ivPrase;
    @BindView(R.id.iv_code_1)
    ImageView ivCode1;
    @BindView(R.id.iv_code_2)
    ImageView ivCode2;
    @BindView(R.id.iv_code_3)
    ImageView ivCode3;
    @BindView(R.id.ll_recommend_list)
    LinearLayout llRecommendList;
    @BindView(R.id.ll_comment_list)
    LinearLayout llCommentList;
    @BindView(R.id.tv_title_1)
    TextView tvTitle1;
    @BindView(R.id.tv_des_1)
    TextView tvDes1;
    @BindView(R.id.tv_title_2)
    TextView tvTitle2;
    @BindView(R.id.tv_other_1)
    TextView tvOther1;
    @BindView(R.id.tv_title_3)
    TextView tvTitle3;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.include_comment)
    RelativeLayout includeComment;

    @BindView(R.id.tb_layout)
    FrameLayout tbLayout;

    @BindView(R.id.fl_code_1)
    RoundShadowLayout flCode1;
    @BindView(R.id.fl_code_2)
    RoundShadowLayout flCode2;
    @BindView(R.id.fl_code_3)
    RoundShadowLayout flCode3;

    @BindView(R.id.fl_copyright)
    RoundShadowLayout flCopyright;

    @BindView(R.id.fl_avatar)
    RoundShadowLayout flAvatar;

    @BindView(R.id.fl_follow)
    RoundShadowLayout flFollow;

    /**
     * Marker for original content. It is shown only when the loaded article's is_original equals
     * 1.
     */
    @BindView(R.id.tv_video_is_o)
    RoundShadowLayout tvVideoIsO;

    /**
     * Last successfully parsed article. It is null until the first successful getArticleInfo
     * response, and the follow, like, collect, comment-send and share paths read ids, types and
     * share text from it.
     */
    ArticleDetail article;

    /**
     * Article id from the launching intent, -1 when the "id" extra is absent. It is sent with
     * every load, like, collect and top-level comment, and it is put into the share link.
     */
    int articleId;

    private int commentType = 1;//1:评论文章，2：回复评论
    private int commentRelyeId = 0;//回复评论id

    /**
     * Share link rebuilt in onResume from articleId. The share targets and the copy-link button
     * read it at tap time.
     */
    String shareUrl = "";
    /**
     * Refreshed from the article image on each successful load. The share popup uses the article's
     * separate share picture instead.
     */
    String imageUrl = "";
    String articleTitle = "";

    /**
     * Creates the views and lists before reading the id, so the adapters and WebView already exist
     * when a response arrives. A visitor with an empty token loads here. A user with a token loads
     * in onResume instead, which runs right after onCreate, so the first display triggers one load
     * either way.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        // Must come before any view access below, because the @BindView fields stay null until
        // ButterKnife binds them.
        ButterKnife.bind(this);

        customDialog = new CustomDialog(this);

        setToolbar();

        //隐藏二维码
        flCode1.setVisibility(View.GONE);
        flCode2.setVisibility(View.GONE);
        flCode3.setVisibility(View.GONE);

        flCopyright.setVisibility(View.GONE);//隐藏版权声明

        etComment.setHintTextColor(ContextCompat.getColor(activity, R.color.main));

        // The set-up calls run before any request is sent, because getArticleInfo's response
        // writes straight into carList, commentList, their adapters and the WebView.
        initCarRecycler();
        initCommentRecycler();
        initWebView();

        // Falls back to -1 when the launcher passes no int "id" extra. The value goes to the
        // server as it is.
        articleId = getIntent().getIntExtra("id", -1);
        Map<String, Object> params = new HashMap<>();
        // With no user token, the fixed token literal is sent in its place, so the request still
        // carries an api_token.
        params.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
        params.put("article_id", articleId);

        // Only the no-token path loads here. Token holders load in onResume, so the first display
        // does not send two requests.
        if (UserHelper.getToken().equals("")){
            getArticleInfo(params);
        }

    }

    /**
     * Runs after onCreate and on every return to this screen. For a user with a token it reloads
     * the article each time, so follow, like, collect and comment state pick up changes made
     * elsewhere. A visitor who returns after logging in now has a token and is reloaded with it.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The token slot gets the fixed guest token, never the user's own, as the other share
        // links do.
        shareUrl = "http://app.example/share/article.html?api_token=@&article_id=$"
                .replace("@", "111122223333").replace("$", String.valueOf(articleId));

        if (!UserHelper.getToken().equals("")){
            Map<String, Object> params = new HashMap<>();
            params.put("api_token", UserHelper.getToken());
            params.put("article_id", articleId);
            getArticleInfo(params);
        }
    }

    /**
     * One handler covers the toolbar and bottom-bar taps, and params is cleared and refilled in
     * each branch. Every branch except back sends a visitor without a token to LoginActivity and
     * returns before any request is made.
     */
    @OnClick({R.id.tb_back, R.id.tv_follow, R.id.iv_collect, R.id.tb_right_icon2, R.id.iv_comment, R.id.et_comment,
            R.id.iv_article_prase, R.id.tv_article_prase_num, R.id.iv_prase, R.id.iv_share, R.id.tb_right_icon1})
    public void onViewClicked(View view) {

        Map<String, Object> params = new HashMap<>();

        switch (view.getId()) {

            case R.id.tb_back:
                finish();
                break;

            //关注/取消关注
            case R.id.tv_follow:
                if (UserHelper.getToken().equals("")){
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }

                params.clear();
                params.put("api_token", UserHelper.getToken());
                params.put("user_id", article.getUid());
                params.put("type", article.getIs_vip());
                params.put("type", article.getUser_type());

                // The button's own label holds the follow state. The text set by getArticleInfo,
                // addFocuse and delFocuse decides whether this tap follows or unfollows, so those
                // label strings must match the one compared here exactly.
                if (tvFollow.getText().toString().trim().equals("关注")){
                    addFocuse(params);
                }else {
                    delFocuse(params);
                }

                break;

            //点赞文章
            case R.id.iv_article_prase:
            case R.id.iv_prase:
            case R.id.tv_article_prase_num:

                if (UserHelper.getToken().equals("")){
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }

                // The like request carries the article id and the type of the loaded article. On
                // success, addCount raises the shown count by one locally instead of reloading.
                params.clear();
                params.put("api_token", UserHelper.getToken());
                params.put("article_id", articleId);
                params.put("type", article.getType());
                addCount(params);
                break;

            //收藏文章
            case R.id.iv_collect:
            case R.id.tb_right_icon2:

                if (UserHelper.getToken().equals("")){
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }

                // The collect request is built like the like request. On success, addCollect
                // switches both collect icons to the selected image without a reload.
                params.clear();
                params.put("api_token", UserHelper.getToken());
                params.put("article_id", articleId);
                params.put("type", article.getType());
                addCollect(params);
                break;

            //评论文章
            case R.id.iv_comment:
            case R.id.et_comment:

                // Role id 5 is handled like a missing login for commenting and is also sent to
                // LoginActivity. The same test guards the reply button in the comment list.
                if (UserHelper.getToken().equals("") || UserHelper.getUserInfo().getRole_id() == 5){
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }

                // Marks the next send as a top-level comment. commentRelyeId keeps its old value
                // and is not read for this type.
                commentType = 1;

                showCommentOrReplyView();
                break;

            //分享
            case R.id.iv_share:
            case R.id.tb_right_icon1:
                if (UserHelper.getToken().equals("")){
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                // Sharing needs the loaded article: the popup copies its share title, text and
                // picture when it opens.
                showShareView();
                break;

        }

    }

    //设置toolbar
    private void setToolbar() {
        // The toolbar shows back plus share (icon1) and collect (icon2) and hides the title and
        // the edit text. getArticleInfo later swaps icon2 to the selected image when the article
        // is already collected.
        tbBack.setVisibility(View.VISIBLE);
        tbRightIcon2.setVisibility(View.VISIBLE);
        tbRightIcon1.setVisibility(View.VISIBLE);
        tbRightEdit.setVisibility(View.GONE);

        tbTitle.setVisibility(View.GONE);

        tbBack.setImageResource(R.drawable.ic_back);
        tbRightIcon1.setImageResource(R.drawable.ic_share);
        tbRightIcon2.setImageResource(R.drawable.ic_collect);
    }

    //设置webview
    private void initWebView() {
        //设置编码
        wvContent.getSettings().setDefaultTextEncodingName("utf-8");
        // A wide viewport with overview mode lays the page out at its own width and zooms out to
        // fit. Single-column layout wraps text to the view width. Together with the vw-based sizes
        // injected into the HTML, this keeps text and images scaled to the screen width.
        wvContent.getSettings().setUseWideViewPort(true);
        //自适应屏幕
        wvContent.getSettings().setLoadWithOverviewMode(true);
        wvContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        if (Build.VERSION.SDK_INT >= 21) {
            wvContent.getSettings().setMixedContentMode(wvContent.getSettings().getMixedContentMode());
        }

    }

    //初始化相关车型
    private void initCarRecycler() {

        // Creates the list instance that carAdapter keeps for its whole life; getArticleInfo
        // refills it rather than replacing it.
        carList = new ArrayList<>();

        carAdapter = new CarAdapter(carList);
        carAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Logs every tapped item as JSON at error level before it is opened.
                Log.e("carList.get(position)", "" + new Gson().toJson(carList.get(position)));

                // A non-null url wins: the item opens in WebViewActivity whatever its type.
                // Otherwise type 2 opens VideoDetailActivity and any other type opens a new
                // instance of this activity with the item id, so related articles stack on top of
                // the current one.
                if (carList.get(position).getUrl() != null) {
                    startActivity(new Intent(activity, WebViewActivity.class)
                            .putExtra("url", carList.get(position).getUrl()));
                } else {
                    if (carList.get(position).getType() == 2) {
                        startActivity(new Intent(activity, VideoDetailActivity.class)
                                .putExtra("id", carList.get(position).getId()));
                    } else {
                        startActivity(new Intent(activity, ArticleDetailActivity.class)
                                .putExtra("id", carList.get(position).getId()));
                    }
                }

            }
        });
        carAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // tv_car_type opens the series screen with the item's relation as title and its
                // system id as a string. tv_car_sign opens the subject screen with t_name and t_id
                // as a string. Taps on other child ids do nothing.
                if (view.getId() == R.id.tv_car_type) {
                    startActivity(new Intent(activity, BuyCarSeriesActivity.class)
                            .putExtra("title", carList.get(position).getRelation())
                            .putExtra("car_system_id", "" + carList.get(position).getSystem_id()));

                } else if (view.getId() == R.id.tv_car_sign) {
                    startActivity(new Intent(activity, SubjectActivity.class)
                            .putExtra("title", carList.get(position).getT_name())
                            .putExtra("id", "" + carList.get(position).getT_id()));
                }
            }
        });
        // Vertical list with nested scrolling off, so its rows scroll with the surrounding page
        // instead of on their own.
        rvRecommend.setLayoutManager(new LinearLayoutManager(activity));
        rvRecommend.setNestedScrollingEnabled(false);
        rvRecommend.setAdapter(carAdapter);
        rvRecommend.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                // Sets each row's bottom gap. It is 10dp when the row equals the next row by
                // equals(), and 15dp when it differs or is the last row. With three rows A, A, B
                // the gaps are 10, 15 and 15dp.
                int position = parent.getChildAdapterPosition(view);
                int nextPosition = position + 1;

                if (nextPosition < carList.size()) {
                    if (carList.get(position).equals(carList.get(nextPosition))) {
                        outRect.bottom = DeviceUtils.dp2px(10);
                    } else {
                        outRect.bottom = DeviceUtils.dp2px(15);
                    }

                } else {
                    outRect.bottom = DeviceUtils.dp2px(15);
                }

            }
        });

    }

    /**
     * Rebuilt for every comment row that has replies, so these fields only hold the most recently
     * bound row's adapter and list.
     */
    BaseQuickAdapter replyAdapter;
    List<ArticleDetail.CommentBean.TwoCommentBean> replyList;

    //设置评论
    private void initCommentRecycler() {

        // commentAdapter keeps this instance; getArticleInfo clears and refills it on each load.
        commentList = new ArrayList<>();

        commentAdapter = new BaseQuickAdapter<ArticleDetail.CommentBean, BaseViewHolder>(R.layout.recycler_item_comment, commentList) {

            @Override
            protected void convert(BaseViewHolder helper, ArticleDetail.CommentBean item) {
                convertComment(helper, item);
            }

            // Binds one top-level comment: divider, avatar, name, time, text, like icon and a
            // nested reply list. A null name, time or text shows as an empty string, and the
            // tv_location view holds add_time, not a place.
            protected void convertComment(BaseViewHolder helper, ArticleDetail.CommentBean item) {

                // Hides the divider under the last row only. With 3 comments, position 2 gets GONE
                // and positions 0 and 1 get VISIBLE.
                helper.getView(R.id.line).setVisibility(helper.getAdapterPosition() == mData.size() - 1 ? View.GONE : View.VISIBLE);

                // The placeholder and the error image are the same default drawable, so a missing
                // or failing avatar URL still fills the slot. The reply rows below reuse these
                // options.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_defualt_4)
                        .error(R.drawable.ic_defualt_4)
                        .priority(Priority.HIGH);

                // Glide is tied to the activity, so avatar loads follow its lifecycle and stop
                // when it is destroyed.
                ImageView ivAvatar = helper.getView(R.id.iv_avatar);
                Glide.with((Activity) activity)
                        .load(item.getImg())
                        .apply(options)
                        .into(ivAvatar);

                ((TextView) helper.getView(R.id.tv_name)).setText(item.getName() == null ? "" : item.getName());
                ((TextView) (helper.getView(R.id.tv_location))).setText(item.getAdd_time() == null ? "" : item.getAdd_time());
                ((TextView) helper.getView(R.id.tv_comment)).setText(item.getComment() == null ? "" : item.getComment());

                ImageView ivPrase = helper.getView(R.id.tv_prase);
                // is_count 0 shows the plain like icon; any other value shows the selected one.
                if (item.getIs_count() == 0) {
                    ivPrase.setImageResource(R.drawable.ic_comment_prase);
                } else {
                    ivPrase.setImageResource(R.drawable.ic_comment_prase_selected);
                }

                // Only these two child views report to commentAdapter's child click listener
                // below. Tapping the row itself does nothing.
                helper.addOnClickListener(R.id.tv_reply).addOnClickListener(R.id.tv_prase);

                RoundShadowLayout flReply = helper.getView(R.id.fl_reply);
                // Each bind with replies copies the replies into a new list and builds a new
                // adapter, because the row's views are reused for different comments as the list
                // scrolls. A row without replies only hides the reply frame.
                if (item.getTwo_comment() != null && item.getTwo_comment().size() > 0) {
                    flReply.setVisibility(View.VISIBLE);
                    RecyclerView rvReply = helper.getView(R.id.rv_reply);
                    replyList = new ArrayList<>();
                    replyList.addAll(item.getTwo_comment());
                    replyAdapter = new BaseQuickAdapter<ArticleDetail.CommentBean.TwoCommentBean, BaseViewHolder>(R.layout.recycler_item_comment_reply, replyList) {

                        @Override
                        protected void convert(BaseViewHolder helper, ArticleDetail.CommentBean.TwoCommentBean item) {
                            convertReply(helper, item);
                        }

                        protected void convertReply(BaseViewHolder helper, ArticleDetail.CommentBean.TwoCommentBean item) {

                            // Same last-row divider rule as the top level, counted within this
                            // comment's own replies.
                            helper.getView(R.id.line).setVisibility(helper.getAdapterPosition() == mData.size() - 1 ? View.GONE : View.VISIBLE);

                            ImageView ivAvatar = helper.getView(R.id.iv_avatar);
                            Glide.with((Activity) activity)
                                    .load(item.getImg())
                                    .apply(options)
                                    .into(ivAvatar);

                            ((TextView) helper.getView(R.id.tv_name)).setText(item.getName() == null ? "" : item.getName());
                            ((TextView) (helper.getView(R.id.tv_location))).setText(item.getAdd_time() == null ? "" : item.getAdd_time());
                            ((TextView) helper.getView(R.id.tv_comment)).setText(item.getComment() == null ? "" : item.getComment());

                            ImageView ivPrase = helper.getView(R.id.iv_reply_prase);
                            if (item.getIs_count() == 0) {
                                ivPrase.setImageResource(R.drawable.ic_comment_prase);
                            } else {
                                ivPrase.setImageResource(R.drawable.ic_comment_prase_selected);
                            }

                            // The like text and the like icon of a reply both trigger the same
                            // comment-like request.
                            helper.addOnClickListener(R.id.tv_reply_prase).addOnClickListener(R.id.iv_reply_prase);

                        }

                    };
                    replyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // Type 2 marks a reply like, where a top-level comment like sends type
                            // 1. On success, addCommentCount reloads the whole article.
                            if (view.getId() == R.id.tv_reply_prase || view.getId() == R.id.iv_reply_prase) {
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("api_token", UserHelper.getToken());
                                // 取被点击列表自身的回复，而不是最后绑定的回复列表
                                params.put("comment_id", ((ArticleDetail.CommentBean.TwoCommentBean) adapter.getItem(position)).getId());
                                params.put("type", 2);
                                addCommentCount(params);
                            }
                        }
                    });
                    // The nested list uses the row's context and does not scroll on its own, so
                    // all replies are laid out inside the comment row.
                    rvReply.setLayoutManager(new LinearLayoutManager(mContext));
                    rvReply.setNestedScrollingEnabled(false);
                    rvReply.setAdapter(replyAdapter);

                    // Reused rows keep the decorations added by earlier binds. Removing them
                    // first, from the last index down, stops the offsets from piling up each time
                    // the row is rebound.
                    for (int i = rvReply.getItemDecorationCount() - 1; i >= 0; i--) {
                        rvReply.removeItemDecorationAt(i);
                    }

                    rvReply.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            // Each reply gets 12dp above and 10dp on each side, and only the last
                            // one gets 12dp below. With 2 replies, only the second row has the
                            // bottom gap.
                            outRect.top = DeviceUtils.dp2px(12);

                            outRect.left = DeviceUtils.dp2px(10);
                            outRect.right = DeviceUtils.dp2px(10);

                            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                                outRect.bottom = DeviceUtils.dp2px(12);
                            }

                        }
                    });

                } else {
                    flReply.setVisibility(View.GONE);
                }


            }

        };
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


                // position indexes commentList, which matches the adapter's data because the
                // adapter was built on that same list.
                if (view.getId() == R.id.tv_reply) {

                    if (UserHelper.getToken().equals("") || UserHelper.getUserInfo().getRole_id() == 5) {
                        startActivity(new Intent(activity, LoginActivity.class));
                        return;
                    }

                    // Switches the popup to reply mode and remembers the comment being answered.
                    // Both fields are read when send is tapped, not now.
                    commentType = 2;
                    commentRelyeId = commentList.get(position).getId();

                    showCommentOrReplyView();

                } else if (view.getId() == R.id.tv_prase) {

                    // Liking a comment only needs a token; the role id check used for replying is
                    // not applied here.
                    if (UserHelper.getToken().equals("")) {
                        startActivity(new Intent(activity, LoginActivity.class));
                        return;
                    }

                    HashMap<String, Object> params = new HashMap<>();
                    params.put("api_token", UserHelper.getToken());
                    params.put("comment_id", commentList.get(position).getId());
                    params.put("type", 1);
                    addCommentCount(params);

                }


            }
        });
        rvComment.setLayoutManager(new LinearLayoutManager(activity));
        rvComment.setNestedScrollingEnabled(false);
        rvComment.setAdapter(commentAdapter);
        rvComment.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each comment row gets 10dp above and 15dp on both sides, and the last row also
                // gets 15dp below.
                outRect.top = DeviceUtils.dp2px(10);

                outRect.left = DeviceUtils.dp2px(15);
                outRect.right = DeviceUtils.dp2px(15);

                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = DeviceUtils.dp2px(15);
                }

            }
        });
    }

    //获取二维码
    private void getQRcode(Map<String, Object> params) {

        // Fetches a list of image entries and routes each one by id into an image view; ids other
        // than 1 to 3 are ignored. The id order differs from the view order: id 2 fills ivCode3
        // and id 3 fills ivCode2.
        RetrofitFactory.create(ApiService.class).getQRcode(params)
                .compose(RxSchedulers.<HttpResult>compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {

                        if (httpResult.getCode() == 1) {

                            // The data arrives as a generic object, so it is turned back into JSON
                            // and parsed again as a typed list. getArticleInfo does the same round
                            // trip for the article.
                            String json = new Gson().toJson(httpResult.getData());
                            List<Type> typeList = new Gson().fromJson(json, new TypeToken<List<Type>>() {
                            }.getType());

                            RequestOptions requestOptions = new RequestOptions()
                                    .placeholder(R.drawable.ic_defualt_4)
                                    .error(R.drawable.ic_defualt_4);

                            for (int i = 0; i < typeList.size(); i++) {
                                if (typeList.get(i).getId() == 1) {
                                    Glide.with((Activity) activity)
                                            .load(typeList.get(i).getImg())
                                            .apply(requestOptions)
                                            .into(ivCode1);
                                } else if (typeList.get(i).getId() == 2) {
                                    Glide.with((Activity) activity)
                                            .load(typeList.get(i).getImg())
                                            .apply(requestOptions)
                                            .into(ivCode3);
                                } else if (typeList.get(i).getId() == 3) {
                                    Glide.with((Activity) activity)
                                            .load(typeList.get(i).getImg())
                                            .apply(requestOptions)
                                            .into(ivCode2);
                                }
                            }

                        } else {
                            showToast(httpResult.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    //获取文章详情
    private void getArticleInfo(Map<String, Object> params) {

        // Shown before subscribing and hidden at the start of onNext and onError; onComplete
        // leaves it alone.
        customDialog.showWaitingDialog("加载中...");

        RetrofitFactory.create(ApiService.class).getArticleInfo(params)
                .compose(RxSchedulers.<HttpResult>compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {

                        customDialog.hideWaitingDialog();

                        if (httpResult.getCode() == 1) {

                            // The round trip turns the generic data into an ArticleDetail. The new
                            // object replaces the field for all later taps.
                            String json = new Gson().toJson(httpResult.getData());
                            article = new Gson().fromJson(json, new TypeToken<ArticleDetail>() {
                            }.getType());

                            // is_original 1 shows the marker and any other value hides it, so a
                            // reload also clears a marker left by an earlier load.
                            if(article.getIs_original()==1){
                                tvVideoIsO.setVisibility(View.VISIBLE);
                            }else {
                                tvVideoIsO.setVisibility(View.GONE);
                            }

                            tvArticleTitle.setText(article.getTitle() == null ? "" : article.getTitle());
                            tvArticlePostTime.setText(article.getAdd_time() == null ? "" : article.getAdd_time());

                            tvTitle.setText(article.getU_name() == null ? "" : article.getU_name());

                            RequestOptions requestOptions = new RequestOptions()
                                    .placeholder(R.drawable.ic_defualt_4)
                                    .error(R.drawable.ic_defualt_4);

                            Glide.with((Activity) activity)
                                    .load(article.getU_img())
                                    .apply(requestOptions)
                                    .into(ivAvatar);

                            tvDes.setText(article.getAboutself() == null ? "" : article.getAboutself());
                            // imageUrl and articleTitle are refreshed on each load, but the share
                            // popup reads the article's separate share fields.
                            imageUrl = article.getImg();

                            articleTitle = article.getTitle() == null ? "" : article.getTitle();

                            // The label text doubles as the follow state read by onViewClicked: 0
                            // gives the follow label, any other value the followed label.
                            if (article.getIs_focuse() == 0) {
                                tvFollow.setText("关注");
                            } else {
                                tvFollow.setText("已关注");
                            }

                            // The bottom-bar and toolbar collect icons are set together, and the
                            // like icons in pairs below, so both copies match after every load.
                            if (article.getIs_collect() == 0) {
                                ivCollect.setImageResource(R.drawable.ic_collect_new_energy);
                                tbRightIcon2.setImageResource(R.drawable.ic_collect);
                            } else {
                                ivCollect.setImageResource(R.drawable.ic_collect_s_selected);
                                tbRightIcon2.setImageResource(R.drawable.ic_collect_s_selected);
                            }
                            if (article.getIs_count() == 0) {
                                ivArticlePrase.setImageResource(R.drawable.ic_comment_prase);
                                ivPrase.setImageResource(R.drawable.ic_comment_prase);
                            } else {
                                ivArticlePrase.setImageResource(R.drawable.ic_comment_prase_selected);
                                ivPrase.setImageResource(R.drawable.ic_comment_prase_selected);
                            }

                            // A null body is parsed as an empty string, so the WebView still gets
                            // a valid, empty page.
                            Document doc = Jsoup.parse(article.getContent() == null ? "" : article.getContent());

                            Elements elementsImg = doc.getElementsByTag("img");
                            Elements elementsP = doc.getElementsByTag("p");
                            Elements elementsSpan = doc.getElementsByTag("span");
                            Elements elementsVideo = doc.getElementsByTag("video");
                            Elements elementsEmbed = doc.getElementsByTag("embed");

                            // Embeds end up with autostart set and a fixed inline size of full
                            // width by 500px.
                            if (elementsEmbed.size() != 0) {
                                for (Element e : elementsEmbed) {
                                    e.attr("width", "100%");
                                    e.attr("height", "auto");
                                    e.attr("autostart", "true");
                                    e.removeAttr("width");
                                    e.removeAttr("height");
                                    e.attr("style", "width:100%;height:500px;");
                                }
                            }

                            // Videos get width and height attributes so they span the page width.
                            if (elementsVideo.size() != 0) {
                                for (Element e : elementsVideo) {
                                    e.attr("width", "100%");
                                    e.attr("height", "auto");
                                }
                            }
                            // Every image's style is replaced outright. Any inline size from the
                            // source is dropped in favor of full width, auto height and rounded
                            // corners.
                            if (elementsImg.size() != 0) {
                                for (Element img : elementsImg) {
                                    img.attr("style", "width:100%;height:auto;border-radius:3vw;");
                                }
                            }
                            // Paragraph styles are replaced entirely with a single font size
                            // relative to the viewport width.
                            if (elementsP.size() != 0) {
                                for (Element p : elementsP) {
                                    p.attr("style", "font-size:4.5vw;");
                                }
                            }

                            // Spans are handled in two passes. The first rewrites the first
                            // font-size entry inside an existing style: "color:red;font-size:12px"
                            // becomes "color:red;font-size:4.5vw". A span with no style gives
                            // "".split(";") = [""], which is joined back to "". The second pass
                            // replaces the whole style of any span still lacking that size with
                            // "font-size:4.5vw;", so "color:red" becomes just the size.
                            if (elementsSpan.size() != 0) {
                                for (Element s : elementsSpan) {

                                    String[] str = s.attr("style").split(";");

                                    for (int i = 0; i < str.length; i++) {
                                        if (str[i].contains("font-size")) {
                                            str[i] = "font-size:4.5vw";
                                            break;
                                        }
                                    }
                                    s.attr("style", StringUtil.join(str, ";"));
                                }

                                for (Element s : elementsSpan) {
                                    if (s.attr("style").contains("font-size:4.5vw")) {
                                        continue;
                                    } else {
                                        s.attr("style", "font-size:4.5vw;");
                                    }
                                }
                            }

                            // With a null base URL, relative links and image paths in the body
                            // have nothing to resolve against; absolute URLs load normally.
                            String html = doc.toString();
                            wvContent.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

                            // addCount parses these counts back after a successful like, so they
                            // must stay plain integers.
                            tvArticleSeeNum.setText(String.valueOf(article.getSee_num()));
                            tvArticlePraseNum.setText(String.valueOf(article.getCount_num()));

                            // Only a non-empty tag string rebuilds the tags. The views are removed
                            // first so reloads do not duplicate them, and "a,b" makes two tag
                            // views. A null or empty tag leaves the earlier tags and visibility as
                            // they were.
                            if(article.getTag()!=null&&!article.getTag().equals("")){
                                flTag.setVisibility(View.VISIBLE);
                                flTag.removeAllViews();
                                String[] tagStr = article.getTag().split(",");
                                for (int i = 0; i < tagStr.length; i++) {
                                    View tagView = LayoutInflater.from(activity).inflate(R.layout.include_tag, null, false);
                                    TextView tvTitle = tagView.findViewById(R.id.tv_title);
                                    tvTitle.setText(tagStr[i]);
                                    flTag.addView(tagView);
                                }
                            }

                            // A section is hidden when its list is null or empty. Otherwise the
                            // shared list is cleared and refilled in place and the adapter is
                            // notified, so repeated loads replace rows instead of appending them.
                            if (article.getSimilar() != null && article.getSimilar().size() > 0) {
                                llRecommendList.setVisibility(View.VISIBLE);
                                carList.clear();
                                carList.addAll(article.getSimilar());
                                carAdapter.notifyDataSetChanged();
                            } else {
                                llRecommendList.setVisibility(View.GONE);
                            }

                            if (article.getComment() != null && article.getComment().size() > 0) {
                                llCommentList.setVisibility(View.VISIBLE);
                                commentList.clear();
                                commentList.addAll(article.getComment());
                                commentAdapter.notifyDataSetChanged();
                            } else {
                                llCommentList.setVisibility(View.GONE);
                            }

                            //友盟统计：浏览文章（login_type：1-QQ，2-微信，3-微博，其他-手机号）
                            Map<String, Object> params = new HashMap<>();
                            // This event uses the key "token", not "api_token", and the value may
                            // be empty for a visitor. The event also carries the article id and
                            // type.
                            params.put("token", UserHelper.getToken());
                            int loginType = UserHelper.getUserInfo().getLogin_type();
                            if (loginType == 2){
                                params.put("login_type", "微信");
                            }else if(loginType == 1){
                                params.put("login_type", "QQ");
                            }else if(loginType == 3){
                                params.put("login_type", "微博");
                            }else{
                                params.put("login_type", "手机号");
                            }
                            params.put("article_id", articleId);
                            params.put("type", article.getType());
                            // Review_Article is recorded after every successful load, including
                            // the reloads that follow a comment or a comment like.
                            UmengUtil.onEvent(activity, "Review_Article", params);

                        } else {
                            showToast(httpResult.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        customDialog.hideWaitingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    //关注
    private void addFocuse(Map<String, Object> params) {

        // On success only the label changes, to the followed text, which turns the next tap into
        // an unfollow. A server failure shows its message; transport errors end in the empty
        // onError.
        RetrofitFactory.create(ApiService.class).addFocuse(params)
                .compose(RxSchedulers.<HttpResult>compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {

                        if (httpResult.getCode() == 1) {
                            showToast("关注成功");
                            tvFollow.setText("已关注");
                        } else {
                            showToast(httpResult.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    //取消关注
    private void delFocuse(Map<String, Object> params) {

        // Mirror of addFocuse: on success the label goes back to the follow text, so the next tap
        // follows again.
        RetrofitFactory.create(ApiService.class).delFocuse(params)
                .compose(RxSchedulers.<HttpResult>compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {

                        if (httpResult.getCode() == 1) {
                            showToast("取消关注成功");
                            tvFollow.setText("关注");
                        } else {
                            showToast(httpResult.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    //文章点赞
    private void addCount(Map<String, Object> params) {

        RetrofitFactory.create(ApiService.class).addCount(params)
                .compose(RxSchedulers.<HttpResult>compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {

                        if (httpResult.getCode() == 1) {
                            showToast("点赞成功");
                            // Raises the shown count by one from its own text instead of asking
                            // the server again: a label of "7" becomes "8".
                            int temp = Integer.parseInt(tvArticlePraseNum.getText().toString().trim()) + 1;
                            tvArticlePraseNum.setText(temp + "");
                            ivArticlePrase.setImageResource(R.drawable.ic_comment_prase_selected);
                            ivPrase.setImageResource(R.drawable.ic_comment_prase_selected);

                            //友盟统计：点赞文章
                            Map<String, Object> eventParams = new HashMap<>();
                            eventParams.put("token", UserHelper.getToken());
                            int loginType = UserHelper.getUserInfo().getLogin_type();
                            if (loginType == 2){
                                eventParams.put("login_type", "微信");
                            }else if(loginType == 1){
                                eventParams.put("login_type", "QQ");
                            }else if(loginType == 3){
                                eventParams.put("login_type", "微博");
                            }else{
                                eventParams.put("login_type", "手机号");
                            }
                            // The event copies the article id and type from the request that was
                            // sent.
                            eventParams.put("article_id", params.get("article_id"));
                            eventParams.put("type", params.get("type"));
                            UmengUtil.onEvent(activity, "Approve_Article", eventParams);

                        } else {
                            showToast(httpResult.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    //收藏文章
    private void addCollect(Map<String, Object> params) {

        RetrofitFactory.create(ApiService.class).addCollect(params)
                .compose(RxSchedulers.<HttpResult>compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {

                        // On success both collect icons are marked selected; nothing in this
                        // method switches them back.
                        if (httpResult.getCode() == 1) {
                            showToast("收藏成功");
                            ivCollect.setImageResource(R.drawable.ic_collect_s_selected);
                            tbRightIcon2.setImageResource(R.drawable.ic_collect_s_selected);
                        } else {
                            showToast(httpResult.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    //点赞评论
    final void addCommentCount(Map<String, Object> params) {

        RetrofitFactory.create(ApiService.class).addCommentCount(params)
                .compose(RxSchedulers.<HttpResult>compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {

                        // After a successful comment like, the whole article is fetched again, so
                        // the comment list and its like icons come from the server. The token
                        // fallback matches onCreate.
                        if (httpResult.getCode() == 1) {
                            showToast("评论点赞成功");

                            Map<String, Object> params = new HashMap<>();
                            params.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
                            params.put("article_id", articleId);
                            getArticleInfo(params);

                        } else {
                            showToast(httpResult.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    //评论文章
    private void addComment(Map<String, Object> params) {

        RetrofitFactory.create(ApiService.class).addComment(params)
                .compose(RxSchedulers.<HttpResult>compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {

                        if (httpResult.getCode() == 1) {
                            showToast("评论成功");

                            // Only top-level comments record the Umeng comment event. Replies
                            // (type 2) skip it but still reload.
                            if (commentType == 1){
                                //友盟统计：评论文章
                                Map<String, Object> params = new HashMap<>();
                                params.put("token", UserHelper.getToken());
                                int loginType = UserHelper.getUserInfo().getLogin_type();
                                if (loginType == 2){
                                    params.put("login_type", "微信");
                                }else if(loginType == 1){
                                    params.put("login_type", "QQ");
                                }else if(loginType == 3){
                                    params.put("login_type", "微博");
                                }else{
                                    params.put("login_type", "手机号");
                                }
                                params.put("article_id", articleId);
                                params.put("type", article.getType());
                                UmengUtil.onEvent(activity, "Comment_Article", params);
                            }

                            // The reload brings in the new comment or reply and shows the waiting
                            // dialog again while it runs.
                            Map<String, Object> params2 = new HashMap<>();
                            params2.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
                            params2.put("article_id", articleId);
                            getArticleInfo(params2);

                        } else {
                            showToast(httpResult.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    //弹出分享
    private void showShareView() {

        // The popup content is inflated without a parent and shown full width at the bottom of the
        // decor view. Passing true makes it focusable, so it takes back presses and outside taps.
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_share, null);

        PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // A background drawable, even one wrapping no bitmap, lets a PopupWindow close on outside
        // touch on older Android versions; it draws nothing visible.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        // 设置好参数之后再show
        setBackgroundAlpha(0.3f);//设置屏幕透明度
        popupWindow.setAnimationStyle(R.style.popup_animation);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Dismissing restores full window alpha, undoing the dimming applied before the popup was
        // shown. Every share target also dismisses once its share has started.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });

        ImageView ivWeixin = view.findViewById(R.id.iv_weixin);
        ImageView ivWeixinFriend = view.findViewById(R.id.iv_weixin_friend);
        ImageView ivWeibo = view.findViewById(R.id.iv_weibo);
        ImageView ivQq = view.findViewById(R.id.iv_qq);
        ImageView ivQqSpace = view.findViewById(R.id.iv_qq_space);
        ImageView ivLink = view.findViewById(R.id.iv_link);

        // The share texts are read once, when the popup opens. The link itself comes from the
        // shareUrl field when a target is tapped.
        String shareTitle = article.getShare_title();
        String shareDes = article.getShare_content();
        String shareImgUrl = article.getShare_picture();

        ivWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUrl(SHARE_MEDIA.WEIXIN, shareUrl, shareTitle, shareDes, shareImgUrl);
                popupWindow.dismiss();
            }
        });
        ivWeixinFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUrl(SHARE_MEDIA.WEIXIN_CIRCLE, shareUrl, shareTitle, shareDes, shareImgUrl);
                popupWindow.dismiss();
            }
        });
        ivWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUrl(SHARE_MEDIA.SINA, shareUrl, shareTitle, shareDes, shareImgUrl);
                popupWindow.dismiss();
            }
        });
        ivQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUrl(SHARE_MEDIA.QQ, shareUrl, shareTitle, shareDes, shareImgUrl);
                popupWindow.dismiss();
            }
        });
        ivQqSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUrl(SHARE_MEDIA.QZONE, shareUrl, shareTitle, shareDes, shareImgUrl);
                popupWindow.dismiss();
            }
        });
        ivLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copy link puts the share link on the clipboard as plain text with no label and
                // then closes the popup.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText(null, shareUrl);
                cmb.setPrimaryClip(mClipData);

                showToast("复制成功");
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Dims or restores this activity's whole window through its alpha: 0.3 while a popup is up,
     * 1.0 after it closes. FLAG_DIM_BEHIND is added on every call and is not cleared here.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0~1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Receives the result of every share started by either shareUrl overload and reports it with a
     * long toast; a share starting shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The throwable's message is appended to the failure text; a null message shows as
            // "null".
            Toast.makeText(activity, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, "取消分享", Toast.LENGTH_LONG).show();
        }

    };

    /**
     * Forwards activity results to UMShareAPI; platforms that report back through an activity
     * result need this for shareListener to be called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a web-link share with a title, a description and a thumbnail from a drawable resource
     * id, and sends it to one platform with shareListener as callback. showShareView uses the
     * String overload below.
     */
    public void shareUrl(SHARE_MEDIA platfora, String url, String title, String description, int drawable) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(this, drawable));  //缩略图
        web.setDescription(description);//描述
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(platfora)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Same as the resource overload, but the thumbnail is an image URL string; showShareView
     * passes the article's share picture here.
     */
    public void shareUrl(SHARE_MEDIA platfora, String url, String title, String description, String drawable) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(this, drawable));  //缩略图
        web.setDescription(description);//描述
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(platfora)
                .setCallback(shareListener)
                .share();
    }

    //弹出评论/回复
    private void showCommentOrReplyView() {

        // The comment popup is built and dimmed the same way as the share popup. It is focusable,
        // so its edit field can take typing. One popup serves both top-level comments and replies,
        // told apart by commentType when send is tapped.
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_comment, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        // 设置好参数之后再show
        setBackgroundAlpha(0.3f);//设置屏幕透明度
        popupWindow.setAnimationStyle(R.style.popup_animation);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });

        final EditText commentEdit = view.findViewById(R.id.et_comment);

        TextView tvSend = view.findViewById(R.id.tv_send);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first restores the window alpha before the request goes out. The
                // popup's edit field still holds the typed text when it is read below.
                popupWindow.dismiss();

                HashMap<String, Object> params = new HashMap<>();
                params.put("api_token", UserHelper.getToken());
                // Type 1 sends the article id under article_id; type 2 sends the answered
                // comment's id under that same key. The trimmed text is sent even when empty, and
                // article_type is taken from the loaded article in both cases.
                params.put("type", commentType);

                if (commentType == 1) {
                    params.put("article_id", articleId);
                } else if (commentType == 2) {
                    params.put("article_id", commentRelyeId);
                }

                params.put("article_type", article.getType());
                params.put("comment", commentEdit.getText().toString().trim());

                addComment(params);
            }
        });

    }

}
