/*
 * Shows one video article fetched by id: onCreate binds views and sets up the lists, players and
 * WebView, then getArticleInfo loads the article and fills each section. Video addresses
 * containing a certain host text play in the WebView, whose page calls the local_obj bridge to
 * toggle a landscape full-screen layout; others play in the GSY player, which is started on the
 * first successful load only. Bound clicks other than back do nothing until the article field is
 * set. Likes, collects, follows and comments post parameter maps through RetrofitFactory; a posted
 * comment or comment like then refetches the article so the page redraws.
 */
package com.sq.yipincar.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jia.jsplayer.listener.OnVideoControlListener;
import com.jia.jsplayer.video.JsPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.sq.customdialog.CustomDialog;
import com.sq.yipincar.R;
import com.sq.yipincar.adapter.recyclerview.CarAdapter;
import com.sq.yipincar.base.BaseActivity;
import com.sq.yipincar.bean.ArticleDetail;
import com.sq.yipincar.bean.Type;
import com.sq.yipincar.bean.TypeDetail;
import com.sq.yipincar.bean.VideoInfo;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.utils.BrowserJsInject;
import com.sq.yipincar.utils.DeviceUtils;
import com.sq.yipincar.utils.UmengUtil;
import com.sq.yipincar.utils.UserHelper;
import com.sq.yipincar.widget.RatioImageView;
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

/**
 * 视频资讯详情页
 */
public class VideoDetailActivity extends BaseActivity {

    /**
     * Found by id in initPlayer rather than bound by ButterKnife. onStop and onDestroy call into
     * it unconditionally, so initPlayer must have run before either lifecycle call. On a
     * direct-video load it is given the video path but then hidden, and gsyVideo does the visible
     * playback.
     */
    private JsPlayer player;

    @BindView(R.id.rv_article)
    RecyclerView rvArticle;

    @BindView(R.id.rv_comment)
    RecyclerView rvComment;

    @BindView(R.id.rl_v)
    RelativeLayout rlV;

    @BindView(R.id.video_view)
    VideoView videoView;

    /**
     * Cover image under the play button. It is set INVISIBLE rather than GONE when GSY playback
     * starts, so it still takes up its share of the layout.
     */
    @BindView(R.id.iv_preview)
    RatioImageView ivPreview;

    /**
     * GSY player that shows every video not handled by the WebView. getArticleInfo calls setUp on
     * it only on the first successful load.
     */
    @BindView(R.id.gsy_video)
    StandardGSYVideoPlayer gsyVideo;

    /**
     * Holds the whole comment section; getArticleInfo hides it when the fetched article has no
     * comments.
     */
    @BindView(R.id.ll_comment_list)
    LinearLayout llCommentList;

    /**
     * Duration badge over the cover. It is hidden together with the play button once playback
     * starts.
     */
    @BindView(R.id.fl_time)
    RoundShadowLayout flTime;

    @BindView(R.id.iv_play)
    ImageView ivPlay;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;

    @BindView(R.id.tv_video_see_num)
    TextView tvVideoSeeNum;

    /**
     * Like count. addCount parses this text back to an int and adds one, so it must hold a plain
     * integer string; getArticleInfo writes getCount_num here with nothing appended.
     */
    @BindView(R.id.tv_video_prase_num)
    TextView tvVideoPraseNum;

    @BindView(R.id.tv_video_is_o)
    RoundShadowLayout tvVideoIsO;

    @BindView(R.id.tv_video_des)
    TextView tvVideoDes;

    @BindView(R.id.iv_video_prase)
    ImageView ivVideoPrase;

    @BindView(R.id.tv_title_1)
    TextView tvTitle1;

    @BindView(R.id.tv_other_1)
    TextView tvOther1;

    @BindView(R.id.tv_des_1)
    TextView tvDes1;

    @BindView(R.id.iv_code_1)
    ImageView ivCode1;

    /**
     * Hidden in onCreate before any data arrives.
     */
    @BindView(R.id.fl_code)
    RoundShadowLayout flCode;


    /**
     * Backing list for carAdapter. It is cleared and refilled in place on each load, so the
     * adapter keeps the same list reference. The item decoration and both click listeners index
     * into it directly by adapter position.
     */
    List<TypeDetail> similarList;
    CarAdapter carAdapter;

    /**
     * Backing list for commentAdapter, refilled in place like similarList. The reply and like
     * listeners read ids from it by position, so it must match what the adapter shows.
     */
    List<ArticleDetail.CommentBean> commentList;
    BaseQuickAdapter commentAdapter;

    /**
     * getArticleInfo shows its waiting dialog before each request and hides it in both onNext and
     * onError.
     */
    private CustomDialog customDialog;
    /**
     * 评论类型
     */
    private int commentType = 1;
    /**
     * 评论或者回复的id
     */
    private int commentRelyeId = 0;

    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.iv_collect)
    ImageView ivCollect;

    @BindView(R.id.iv_comment)
    ImageView ivComment;

    @BindView(R.id.iv_prase)
    ImageView ivPrase;

    @BindView(R.id.tb_back)
    ImageView tbBack;

    @BindView(R.id.tb_title)
    TextView tbTitle;

    @BindView(R.id.tb_right_edit)
    TextView tbRightEdit;

    @BindView(R.id.tb_right_icon2)
    ImageView tbRightIcon2;

    @BindView(R.id.tb_right_icon1)
    ImageView tbRightIcon1;

    /**
     * Shared toolbar; full() hides it while the WebView fills the screen and shows it again on
     * exit.
     */
    @BindView(R.id.tb_layout)
    FrameLayout tbLayout;

    /**
     * Bottom comment bar, hidden and restored by full() together with the toolbar.
     */
    @BindView(R.id.include_comment)
    RelativeLayout includeComment;

    /**
     * Only its click is used: tapping it opens the comment popup, which has its own input field
     * whose text is the one that gets sent.
     */
    @BindView(R.id.et_comment)
    EditText etComment;

    @BindView(R.id.fl_tag)
    TagFlowLayout flTag;

    @BindView(R.id.rootV)
    LinearLayout rootV;
    /**
     * full() installs a touch listener that returns true to freeze scrolling in full screen, and
     * one that returns false to give touches back on exit.
     */
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.tv_des)
    TextView tvDes;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    /**
     * Its text doubles as the follow state: onViewClicked compares it with 关注, and addFocuse and
     * delFocuse rewrite it on success.
     */
    @BindView(R.id.tv_follow)
    TextView tvFollow;

    @BindView(R.id.fl_avatar)
    RoundShadowLayout flAvatar;

    @BindView(R.id.fl_follow)
    RoundShadowLayout flFollow;

    @BindView(R.id.fl_recommend)
    RoundShadowLayout flRecommend;

    /**
     * Container for the native players; hidden whenever the WebView plays the video instead.
     */
    @BindView(R.id.fl_video)
    FrameLayout flVideo;


    /**
     * Built in initGsyVideo and loaded with the article image on the first direct-video load.
     */
    ImageView coverView;


    //本地文章id
    int articleId;

    //分享链接
    String shareLink = "";
    //封面图url
    String coverUrl = "";
    //视频标题
    String articleTitle = "";

    /**
     * Plays video addresses that match the host test in getArticleInfo. onDestroy detaches and
     * destroys it and then sets this field to null.
     */
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Order matters here: ButterKnife.bind must run before any bound view is touched, and the init
     * methods must run before getArticleInfo, whose callback writes into the adapters, players and
     * WebView they prepare. An intent without an "id" extra gives -1, and that value is still sent
     * as article_id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        ButterKnife.bind(this);
        customDialog = new CustomDialog(this);
        setToolbar();
        flCode.setVisibility(View.GONE);
        // The hint is drawn in the app's main color from resources.
        etComment.setHintTextColor(ContextCompat.getColor(activity, R.color.main));
        initCarRecycler();
        initCommentRecycler();
        initPlayer();
        initGsyVideo();
        initWebView();
        articleId = getIntent().getIntExtra("id", -1);
        Map<String, Object> map = new HashMap<>();
        // A logged-out user has an empty token, so the fixed literal token is sent in its place
        // and the request always carries some api_token.
        map.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
        map.put("article_id", articleId);
        getArticleInfo(map);
    }


    /**
     * Configures the WebView for embedded video pages: JavaScript and DOM storage are on, caching
     * is off, and pages are scaled to fit the view width in a single column. It then registers the
     * local_obj bridge and a client that blocks ad requests and injects the script from
     * BrowserJsInject.fullScreenByJs after each page finishes loading.
     */
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setUseWideViewPort(true);//设置webview推荐使用的窗口
        webView.getSettings().setLoadWithOverviewMode(true);//设置webview加载的页面的模式
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setFocusable(false);
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(webView.getSettings().getMixedContentMode());
        }
        // Methods marked @JavascriptInterface can be called from page script as
        // local_obj.playing(). Such calls arrive on a WebView background thread, which is why
        // full() posts its work with runOnUiThread. Each call flips isFullScreen, so two calls in
        // a row bring the layout back to where it started.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void playing() {
                isFullScreen = !isFullScreen;
                full(isFullScreen);
            }
        }, "local_obj");
        // Inherits the ad filtering from NoAdWebViewClient and adds the script injection step
        // after each page load.
        webView.setWebViewClient(new NoAdWebViewClient() {
            @Override
            public void onPageFinished(WebView view, final String url) {
                // Posting defers the injection to a later turn of the UI thread, after
                // onPageFinished has returned.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        // evaluateJavascript exists only from API 19 (KITKAT). Below that, the
                        // same script string goes through loadUrl instead, and its result is not
                        // read on either path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            webView.evaluateJavascript(BrowserJsInject.fullScreenByJs(url), new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        } else {
                            webView.loadUrl(BrowserJsInject.fullScreenByJs(url));
                        }
                    }
                });
            }
        });
    }

    /**
     * Changed only by the bridge's playing() call; it is true while the WebView fills the screen.
     */
    boolean isFullScreen = false;
    //全屏前的视频区域高度
    int savedPreviewHeight = 0;

    /**
     * Switches the WebView between full screen and its 210 dp inline slot. Entering forces
     * landscape from portrait, sizes the WebView to the screen's short side minus the status bar,
     * hides the toolbar and comment bar, scrolls to the top and blocks scroll gestures. Leaving
     * forces portrait, restores the 210 dp height and both bars, and lets the scroll view handle
     * touches again.
     */
    private void full(final boolean enable) {
        // The caller is the JavaScript bridge thread, so every view change here is posted to the
        // UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Landscape is requested only when the screen is in portrait. If it is already
                // landscape, only the layout changes.
                if (enable) {
                    if (getResources().getConfiguration().orientation ==
                            Configuration.ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(
                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }

                    //显示webview 全屏播放
                    ViewGroup.LayoutParams paramsV = webView.getLayoutParams();
                    // MATCH_PARENT is only a starting value for the height; it is replaced below
                    // whenever the window manager is available.
                    paramsV.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    paramsV.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    WindowManager windowManager = (WindowManager) getSystemService(
                            Context.WINDOW_SERVICE);
                    // If getSystemService returns null, the height stays MATCH_PARENT.
                    if (windowManager != null) {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        windowManager.getDefaultDisplay()
                                .getMetrics(displayMetrics);
                        int screenWidth = displayMetrics.widthPixels;
                        int screenHeight = displayMetrics.heightPixels;

                        Rect frame = new Rect();
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                        // The metrics may still be portrait here, so the short side is taken as the
                        // landscape height, minus the status bar, e.g. 1080 - 72 = 1008 px. The
                        // WebView then fills the window below it.
                        paramsV.height = Math.min(screenWidth, screenHeight) - getStatusBarHeight(activity);
                    }
                    webView.setLayoutParams(paramsV);

                    // With both bars gone, the WebView is the only thing left on screen besides
                    // the scroll content.
                    tbLayout.setVisibility(View.GONE);
                    includeComment.setVisibility(View.GONE);

                    // The scroll is reset to the top first. The listener below then returns true
                    // for every touch, so it consumes all of them and the scroll view stays frozen
                    // in that position.
                    scrollView.scrollTo(0, 0);
                    scrollView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });


                } else {
                    // Portrait is requested unconditionally on exit, so the activity stays locked
                    // to portrait afterwards instead of following the sensor.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    //恢复webview 小窗口播放
                    ViewGroup.LayoutParams paramsV = webView.getLayoutParams();
                    paramsV.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // The inline height is a fixed 210 dp converted to pixels, not a saved value,
                    // so any change to the WebView's inline height in the layout must be mirrored
                    // here.
                    paramsV.height = DeviceUtils.dp2px(210);
                    webView.setLayoutParams(paramsV);

                    tbLayout.setVisibility(View.VISIBLE);
                    includeComment.setVisibility(View.VISIBLE);

                    // Returning false hands touches back to the scroll view's normal handling.
                    scrollView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    });
                }

            }
        });
    }


    private void fullscreen(boolean enable) {
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Looks up the platform dimension named status_bar_height in the android package and returns
     * it in pixels. If the name is not found, getIdentifier returns 0 and getDimensionPixelSize
     * then throws Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height","dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }


    /**
     * gsy全屏播放
     */
    private void fullGsyVideo(final boolean enable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (enable) {
                    savedPreviewHeight = ivPreview.getHeight();
                    if (getResources().getConfiguration().orientation ==
                            Configuration.ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(
                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    int screenWidth = -1;
                    int screenHeight = -1;
                    WindowManager windowManager = (WindowManager) getSystemService(
                            Context.WINDOW_SERVICE);
                    if (windowManager != null) {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        windowManager.getDefaultDisplay()
                                .getMetrics(displayMetrics);
                        screenWidth = displayMetrics.widthPixels;
                        screenHeight = displayMetrics.heightPixels;
                    }

                    ViewGroup.LayoutParams params = rlV.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = screenHeight - getStatusBarHeight(activity);
                    rlV.setLayoutParams(params);

                    ViewGroup.LayoutParams paramsV = gsyVideo.getLayoutParams();
                    paramsV.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    paramsV.height = screenHeight - getStatusBarHeight(activity);
                    gsyVideo.setLayoutParams(paramsV);

                    tbLayout.setVisibility(View.GONE);
                    includeComment.setVisibility(View.GONE);
                    scrollView.scrollTo(0, 0);
                    scrollView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    ViewGroup.LayoutParams params = rlV.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = savedPreviewHeight;
                    rlV.setLayoutParams(params);

                    ViewGroup.LayoutParams paramsV = gsyVideo.getLayoutParams();
                    paramsV.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    paramsV.height = savedPreviewHeight;
                    gsyVideo.setLayoutParams(paramsV);

                    tbLayout.setVisibility(View.VISIBLE);
                    includeComment.setVisibility(View.VISIBLE);
                    scrollView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    });
                }

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation !=
                Configuration.ORIENTATION_LANDSCAPE) {
            int orientation = getResources().getConfiguration().orientation;
        }
    }

    /**
     * 判断url是否为广告地址
     *
     * @param url
     * @return
     */
    private boolean hasAd(String url) {
        // Builds the key table anew on every call, then returns true as soon as any key appears
        // inside url. Matching is plain substring, so a key like sogou.com also matches
        // union.sogou.com or any address that carries that text in a query parameter. Keys written
        // as package names are matched the same way, as text inside the URL.
        Map<String, String> map = new HashMap<>();
        map.put("c.baidu.com", "baidu");
        map.put("a.baidu.com", "baidu");
        map.put("sogou.com", "sohu");
        map.put("union.sogou.com", "sohu");
        map.put("images.sohu.com/cs/jsfile/js/c.js", "sohu");
        map.put("cpro.baidu.com", "cpro");
        map.put("cbjs.baidu.com", "cbjs");
        map.put("pos.baidu.com", "pos");
        map.put("nsclick.baidu.com", "nsclick");
        map.put("s.lianmeng.360.cn", "cpro");
        map.put("cpro.baidustatic.com", "cpro");
        map.put("cpro2.baidustatic.com", "cpro2");
        map.put("ubmcmm.baidustatic.com", "ubmcmm");
        map.put("com.vpon.adon.android.WebInApp", "Vpo");
        map.put("com.google.ads", "AdMob");
        map.put("com.google.android.gms.ads", "谷歌广告");
        map.put("com.mobisage.android", "adsage");
        map.put("com.adchina.android.ads.views", "AdChina");
        map.put("com.mt.airad.MultiAD", "MultiAD");
        map.put("com.greystripe.android.sdk", "Greystripe");
        map.put("com.mdotm.android.ads", "MdotM");
        map.put("com.millennialmedia.android", "MillennialMedia");
        map.put("com.mt.airad.MultiAD", "AirAD");
        map.put("com.inmobi.androidsdk", "InMobi");
        map.put("cn.aduu.adsdk", "aduu");
        map.put("com.donson.momark", "Momark");
        map.put("com.doumob.main", "Doumob");
        map.put("com.iadpush.adp.IA", "IadPush");
        map.put("cn.appmedia.ad", "Appmedia");
        map.put("com.zestadz.android", "ZestADZ");
        map.put("com.smaato.SOMA", "Smaato");
        map.put("com.l.adlib_android", "LSense");
        map.put("com.energysource.szj", "AdTouch");
        map.put("net.cavas.show", "芒果");
        map.put("com.adsmogo.adview", "芒果");
        map.put("com.lmmob.ad.sdk", "力美");
        map.put("com.lmmob.sdk", "力美");
        map.put("com.mobisage.android", "艾德思奇");
        map.put("net.youmi.android", "有米");
        map.put("net.youmi.toolkit.android", "有米推送");
        map.put("cn.domob.android.ads", "多盟");
        map.put("com.adwo.adsdk", "安沃");
        map.put("com.winad.android.ads", "赢告");
        map.put("com.winad.android.wall", "赢告");
        map.put("com.winad.android.adwall.push", "赢告推送");
        map.put("com.wiyun.common", "微云");
        map.put("com.wiyun.offer", "微云");
        map.put("com.wooboo.adlib_android", "哇棒");
        map.put("com.tencent.mobwin", "聚赢");
        map.put("com.baidu.mobads", "百度广告");
        map.put("com.umengAd.android", "友盟");
        map.put("com.fractalist.sdk.base.sys", "飞云");
        map.put("net.miidi.ad.wall", "米迪");
        map.put("net.miidi.ad.banner", "米迪 ");
        map.put("com.suizong.mobplate.ads", "随踪");
        map.put("com.telead.adlib_android", "天翼");
        map.put("com.telead.adlib.adwall", "天翼");
        map.put("com.l.adlib_android", "百分联通");
        map.put("com.mobile.app.adlist", "第七传媒");
        map.put("com.mobile.app.adpush", "第七传媒");
        map.put("com.adzhidian.view", "指点传媒");
        map.put("com.huawei.hiad.core", "华为聚点");
        map.put("cn.aduu.adsdk", "优友");
        map.put("com.izp", "亿赞普");
        map.put("com.waps.OffersWebView", "万普世纪");
        map.put("com.adsmogo.offers.adapters", "万普世纪");
        map.put("com.bypush", "艾普 ");
        map.put("com.dianle", "点乐 ");
        map.put("com.yjfsdk.advertSdk", "易积分");
        map.put("com.juzi.main", "桔子平台");
        map.put("com.etonenet.pointwall", "移通");
        map.put("com.kuguo.ad", "酷果");
        map.put("com.kuguo.pushads", "酷果推送广告");
        map.put("com.dianru.push", "酷果推送广告");
        map.put("com.longmob.service", "掌龙广告平台");
        map.put("com.dianru.sdk", "点入广告");
        map.put("com.nd.dianjin.activity", "91点金");
        map.put("com.nd.dianjin.service", "91点金");
        map.put("com.snowfish.cn", "易接");
        map.put("cn.ganga.offline.cn", "易接");
        map.put("cn.casee", "架势");
        map.put("com.wqmobile", "帷千");
        map.put("com.ignitevision.android", "天幕");
        map.put("com.mobisage", "艾德思奇");
        map.put("com.iflytek.voiceads", "讯飞移动广告");
        map.put("com.qq.e.ads", "腾讯广告");

        // Each key is lowercased and looked for as a substring of the url, so a host key matches
        // whatever path or query follows it. The values are never read.
        for (String key : map.keySet()) {
            if (url.contains(key.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Answers each request the WebView makes: URLs that hasAd matches get an empty response, and
     * every other URL takes the default loading path.
     */
    public class NoAdWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          String url) {
            boolean ad;

            // Lowercasing makes the match ignore case, because hasAd lowercases its keys as well.
            url = url.toLowerCase();

            ad = hasAd(url);
            if (ad) {
                // A response with null MIME type, encoding and body is returned in place of the
                // network load, so nothing is fetched for that URL.
                return new WebResourceResponse(null, null, null);
            }

            // The base WebViewClient returns null here, which tells the WebView to load the
            // request itself.
            return super.shouldInterceptRequest(view, url);
        }

    }

    /**
     * Only the JsPlayer is stopped here; the WebView and GSY playback are paused and resumed in
     * onPause and onResume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        player.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume. "@" gets the fixed guest token, never the user's own, and "$"
        // the id, so id 42 gives ...api_token=111122223333&article_id=42.
        shareLink = "http://app.example/share/article.html?api_token=@&article_id=$".replace("@", "111122223333").replace("$", String.valueOf(articleId));
        // Resumes the WebView and GSY playback to mirror the pauses in onPause.
        webView.onResume();
        GSYVideoManager.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        GSYVideoManager.onPause();
    }

    /**
     * Tears down the players and the WebView. Loading blank content first stops whatever the page
     * is playing, and the WebView is detached from its parent before destroy(), then the field is
     * nulled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.onDestroy();
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        // GSYVideoManager is a shared manager, so this releases every GSY player it holds, not
        // only this screen's.
        GSYVideoManager.releaseAllVideos();
    }


    /**
     * Handles every bound click. Nothing but back runs until article has been fetched. Most
     * actions then need a login token and open LoginActivity when it is empty, so the user has to
     * tap again after logging in.
     */
    @OnClick({R.id.et_comment, R.id.iv_share, R.id.iv_prase, R.id.iv_collect, R.id.iv_comment, R.id.tb_back, R.id.tv_follow, R.id.iv_play, R.id.tv_video_prase_num, R.id.iv_video_prase, R.id.tb_right_icon1, R.id.tb_right_icon2, 2131230903})
    public void onViewClicked(View view) {
        HashMap<String, Object> map = new HashMap<>();
        if (article == null && view.getId() != R.id.tb_back) {
            return;
        }
        switch (view.getId()) {
            // Sends the same like request as iv_prase below, but this path does no login check
            // first.
            case R.id.tv_video_prase_num:
            case R.id.iv_video_prase:
                //视频点赞
                map.clear();
                map.put("api_token", UserHelper.getToken());
                map.put("article_id", articleId);
                map.put("type", article.getType());
                addCount(map);
                break;
            // Hides the play button, cover and duration badge, then starts GSY playback. The cover
            // goes INVISIBLE, so the player area keeps its size.
            case R.id.iv_play:

                ivPlay.setVisibility(View.GONE);
                ivPreview.setVisibility(View.INVISIBLE);
                flTime.setVisibility(View.GONE);

                gsyVideo.startPlayLogic();
                break;
            case R.id.tv_follow:
                //关注
                if (UserHelper.getToken().equals("")) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                map.clear();
                map.put("api_token", UserHelper.getToken());
                map.put("user_id", article.getUid());
                map.put("type", article.getUser_type());
                // The follow state is read back from the button text: exactly 关注 after trimming
                // means not yet followed, and any other text means followed. addFocuse and
                // delFocuse set the text on success, which keeps the two in step.
                if (tvFollow.getText().toString().trim().equals("关注")) {
                    addFocuse(map);
                } else {
                    delFocuse(map);
                }
                break;
            case R.id.iv_prase:
                //点赞
                if (UserHelper.getToken().equals("")) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                map.clear();
                map.put("api_token", UserHelper.getToken());
                map.put("article_id", articleId);
                map.put("type", article.getType());
                addCount(map);
                break;
            case R.id.iv_collect:
            case R.id.tb_right_icon2:
                //收藏
                if (UserHelper.getToken().equals("")) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                map.clear();
                map.put("api_token", UserHelper.getToken());
                map.put("article_id", articleId);
                // Collect sends the constant type 2 rather than article.getType(), which the like
                // requests use.
                map.put("type", 2);
                addCollect(map);
                break;
            case R.id.iv_share:
            case R.id.tb_right_icon1:
                //分享
                if (UserHelper.getToken().equals("")) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                showShareView();
                break;
            case R.id.et_comment:
            case R.id.iv_comment:
                //评论
                if (UserHelper.getToken().equals("") || UserHelper.getUserInfo().getRole_id() == 5) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                // Type 1 makes the popup post a top-level comment on articleId; the reply path in
                // the comment list sets type 2 instead.
                commentType = 1;
                showCommentOrReplyView();
                break;
            case R.id.tb_back:
                finish();
                break;
        }
    }

    /**
     * Hides the GSY title and back button, shows the controls on touch, and sends the full-screen
     * button to the library's own window full screen instead of this activity's full() layout.
     */
    private void initGsyVideo() {
        coverView = new ImageView(activity);
        //封面
        coverView.setScaleType(ImageView.ScaleType.FIT_XY);

        //隐藏title和返回按钮
        gsyVideo.getTitleTextView().setVisibility(View.GONE);
        gsyVideo.getBackButton().setVisibility(View.GONE);

        //设置触摸显示控制ui
        gsyVideo.setIsTouchWiget(true);

        gsyVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gsyVideo.startWindowFullscreen(activity, false, true);
            }
        });
        gsyVideo.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Of the toolbar items, only back, share (icon1) and collect (icon2) are shown. getArticleInfo
     * and addCollect later swap icon2 to the selected drawable when the article is collected.
     */
    private void setToolbar() {
        tbBack.setVisibility(View.VISIBLE);
        tbRightIcon2.setVisibility(View.VISIBLE);
        tbRightIcon1.setVisibility(View.VISIBLE);
        tbRightEdit.setVisibility(View.GONE);
        tbTitle.setVisibility(View.GONE);

        tbBack.setImageResource(R.drawable.ic_back);
        tbRightIcon1.setImageResource(R.drawable.ic_share);
        tbRightIcon2.setImageResource(R.drawable.ic_collect);
    }

    /**
     * 文章详情
     */
    ArticleDetail article;

    /**
     * Wires the JsPlayer callbacks. Starting playback hides the cover overlay; the full-screen
     * button stops inline playback, brings the overlay back and hands the video address and title
     * to VideoFullActivity.
     */
    private void initPlayer() {
        player = findViewById(R.id.player);
        player.setBackV(View.GONE);
        player.setOnVideoControlListener(new OnVideoControlListener() {
            @Override
            public void onBack() {

            }

            @Override
            public void onRetry(int currTime) {

            }

            @Override
            public void onStartPlay() {
                player.startPlay();
                ivPlay.setVisibility(View.GONE);
                ivPreview.setVisibility(View.GONE);
                flTime.setVisibility(View.GONE);
            }

            @Override
            public void onFullScreen() {
                ivPlay.setVisibility(View.VISIBLE);
                ivPreview.setVisibility(View.VISIBLE);
                flTime.setVisibility(View.VISIBLE);
                // Inline playback is stopped before VideoFullActivity opens with the same address
                // and title, so only one copy plays at a time.
                player.onStop();
                startActivity(new Intent(activity, VideoFullActivity.class)
                        .putExtra("url", article.getVideo())
                        .putExtra("title", article.getTitle()));
            }
        });

    }

    /**
     * Similar items open a web page when they carry a url. Otherwise type 2 opens another
     * VideoDetailActivity and any other type opens ArticleDetailActivity, passing the item id.
     * Taps on an item's car type or tag child open the series or subject screen instead.
     */
    private void initCarRecycler() {
        similarList = new ArrayList<>();
        carAdapter = new CarAdapter(similarList);
        carAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only null is checked, so any non-null url, even an empty one, takes precedence
                // over the type.
                if (similarList.get(position).getUrl() != null) {
                    startActivity(new Intent(activity, WebViewActivity.class)
                            .putExtra("url", similarList.get(position).getUrl())
                    );
                } else {
                    if (similarList.get(position).getType() == 2) {
                        startActivity(new Intent(activity, VideoDetailActivity.class)
                                .putExtra("id", similarList.get(position).getId()));
                    } else {
                        startActivity(new Intent(activity, ArticleDetailActivity.class)
                                .putExtra("id", similarList.get(position).getId()));
                    }
                }

            }
        });
        carAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The ids are sent as strings, built by appending an empty string to the numeric
                // values.
                if (view.getId() == R.id.tv_car_type) {
                    //跳转到车系页面
                    startActivity(new Intent(activity, BuyCarSeriesActivity.class)
                            .putExtra("title", similarList.get(position).getRelation())
                            .putExtra("car_system_id", similarList.get(position).getSystem_id() + "")
                    );
                } else if (view.getId() == R.id.tv_car_sign) {
                    //跳转到标签
                    startActivity(new Intent(activity, SubjectActivity.class)
                            .putExtra("title", similarList.get(position).getT_name())
                            .putExtra("id", similarList.get(position).getT_id() + "")
                    );
                }
            }
        });

        rvArticle.setLayoutManager(new LinearLayoutManager(activity));
        // With nested scrolling off, the list moves with the outer NestedScrollView instead of
        // scrolling on its own.
        rvArticle.setNestedScrollingEnabled(false);
        rvArticle.setAdapter(carAdapter);
        // Sets the gap below each item: 10 dp when it equals the next item by equals(), and 15 dp
        // otherwise and after the last item. For items A, A, B this gives 10 below the first A, 15
        // below the second A because B differs, and 15 below B as the last.
        rvArticle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int nextPosition = position + 1;
                if (nextPosition < similarList.size()) {
                    if (similarList.get(position).equals(similarList.get(nextPosition))) {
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
     * Each top-level comment row binds avatar, name, time, text and like icon. When the comment
     * has replies, the row builds a nested adapter over a copy of them. Reply and like taps on
     * top-level rows go to the listener set after this adapter, while reply likes are handled
     * inside each nested adapter.
     */
    private void initCommentRecycler() {
        commentList = new ArrayList<>();
        commentAdapter = new BaseQuickAdapter<ArticleDetail.CommentBean, BaseViewHolder>(R.layout.recycler_item_comment, commentList) {
            @Override
            protected void convert(BaseViewHolder helper, ArticleDetail.CommentBean item) {
                bindComment(helper, item);
            }

            protected void bindComment(BaseViewHolder helper, final ArticleDetail.CommentBean item) {
                //分割线
                helper.getView(R.id.line).setVisibility(helper.getAdapterPosition() == mData.size() - 1 ? View.GONE : View.VISIBLE);
                ImageView ivAvatar = helper.getView(R.id.iv_avatar);
                Glide.with((Activity) activity).load(item.getImg()).into(ivAvatar);
                TextView tvName = helper.getView(R.id.tv_name);
                tvName.setText(item.getName() == null ? "" : item.getName());
                TextView tvLoc = helper.getView(R.id.tv_location);
                tvLoc.setText(item.getAdd_time() == null ? "" : item.getAdd_time());
                TextView tvComment = helper.getView(R.id.tv_comment);
                tvComment.setText(item.getComment() == null ? "" : item.getComment());
                ImageView tvPrase = helper.getView(R.id.tv_prase);
                // is_count 0 shows the plain like icon, and any other value shows the selected
                // one.
                if (item.getIs_count() == 0) {
                    tvPrase.setImageResource(R.drawable.ic_comment_prase);
                } else {
                    tvPrase.setImageResource(R.drawable.ic_comment_prase_selected);
                }
                // Registers these two views as child-click sources, so taps on them reach
                // commentAdapter's child-click listener.
                helper.addOnClickListener(R.id.tv_reply)
                        .addOnClickListener(R.id.tv_prase);

                RoundShadowLayout fl = helper.getView(R.id.fl_reply);
                // Rows are recycled, so the reply box has to be set to GONE or VISIBLE on every
                // bind, not only when it changes.
                if (item.getTwo_comment() == null || item.getTwo_comment().size() <= 0) {
                    fl.setVisibility(View.GONE);

                } else {
                    fl.setVisibility(View.VISIBLE);
                    RecyclerView recyclerView = helper.getView(R.id.rv_reply);
                    // replies and replyAdapter are fields of the outer adapter and are reassigned
                    // on each bind. Each nested RecyclerView keeps its own adapter through
                    // setAdapter.
                    replies = new ArrayList<>();
                    replies.addAll(item.getTwo_comment());
                    replyAdapter = new BaseQuickAdapter<ArticleDetail.CommentBean.TwoCommentBean, BaseViewHolder>(R.layout.recycler_item_comment_reply, replies) {
                        @Override
                        protected void convert(BaseViewHolder helper, ArticleDetail.CommentBean.TwoCommentBean item) {
                            bindReply(helper, item);
                        }

                        protected void bindReply(BaseViewHolder helper, final ArticleDetail.CommentBean.TwoCommentBean item) {
                            //分割线
                            helper.getView(R.id.line).setVisibility(helper.getAdapterPosition() == mData.size() - 1 ? View.GONE : View.VISIBLE);
                            ImageView ivAvatar = helper.getView(R.id.iv_avatar);
                            Glide.with((Activity) activity).load(item.getImg()).into(ivAvatar);
                            TextView tvName = helper.getView(R.id.tv_name);
                            tvName.setText(item.getName() == null ? "" : item.getName());
                            TextView tvLoc = helper.getView(R.id.tv_location);
                            tvLoc.setText(item.getAdd_time() == null ? "" : item.getAdd_time());
                            TextView tvComment = helper.getView(R.id.tv_comment);
                            tvComment.setText(item.getComment() == null ? "" : item.getComment());
                            ImageView tvPrase = helper.getView(R.id.iv_reply_prase);
                            if (item.getIs_count() == 0) {
                                tvPrase.setImageResource(R.drawable.ic_comment_prase);
                            } else {
                                tvPrase.setImageResource(R.drawable.ic_comment_prase_selected);
                            }
                            helper.addOnClickListener(R.id.tv_reply_prase)
                                    .addOnClickListener(R.id.iv_reply_prase);
                        }
                    };
                    replyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // Reply likes send type 2 with the reply's own id, while top-level
                            // comment likes send type 1.
                            if (view.getId() == R.id.tv_reply_prase || view.getId() == R.id.iv_reply_prase) {
                                //评论点赞
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("api_token", UserHelper.getToken());
                                // The item comes from the nested adapter passed to this callback,
                                // so it is the reply in the tapped row.
                                map.put("comment_id", ((ArticleDetail.CommentBean.TwoCommentBean) adapter.getItem(position)).getId());
                                map.put("type", 2);
                                addCommentCount(map);

                            }
                        }
                    });
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setAdapter(replyAdapter);

                    // Clears decorations added by an earlier bind of this recycled row, working
                    // from the last index down so the indices stay valid. RecyclerView adds up the
                    // offsets of every decoration, so without this each rebind would widen the
                    // gaps again.
                    for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
                        recyclerView.removeItemDecorationAt(i);
                    }
                    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            // Every reply gets 12 dp above and 10 dp on each side; only the last
                            // reply also gets 12 dp below.
                            outRect.top = DeviceUtils.dp2px(12);
                            outRect.left = DeviceUtils.dp2px(10);
                            outRect.right = DeviceUtils.dp2px(10);
                            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                                outRect.bottom = DeviceUtils.dp2px(12);
                            }
                        }
                    });
                }

            }

            List<ArticleDetail.CommentBean.TwoCommentBean> replies;
            BaseQuickAdapter replyAdapter;
        };
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_reply) {
                    //评论回复
                    if (UserHelper.getToken().equals("") || UserHelper.getUserInfo().getRole_id() == 5) {
                        startActivity(new Intent(activity, LoginActivity.class));
                        return;
                    }
                    // For a reply, commentRelyeId records the tapped comment's id and type 2 tells
                    // the popup to send it.
                    commentType = 2;
                    commentRelyeId = commentList.get(position).getId();
                    showCommentOrReplyView();
                } else if (view.getId() == R.id.tv_prase) {
                    //评论点赞
                    if (UserHelper.getToken().equals("")) {
                        startActivity(new Intent(activity, LoginActivity.class));
                        return;
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("api_token", UserHelper.getToken());
                    map.put("comment_id", commentList.get(position).getId());
                    map.put("type", 1);
                    addCommentCount(map);

                }
            }
        });
        rvComment.setLayoutManager(new LinearLayoutManager(activity));
        rvComment.setNestedScrollingEnabled(false);
        rvComment.setAdapter(commentAdapter);
        // Added once here, so it needs no clearing: 10 dp above each comment, 15 dp on each side,
        // and 15 dp below the last one only.
        rvComment.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = DeviceUtils.dp2px(10);
                outRect.left = DeviceUtils.dp2px(15);
                outRect.right = DeviceUtils.dp2px(15);
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = DeviceUtils.dp2px(15);
                }
            }
        });
    }


    /**
     * Fetches the article for the map's token and id, with the waiting dialog shown until a result
     * or an error. On code 1 it parses the data into ArticleDetail, replaces article, fills every
     * section from it and logs a Review_Article event; any other code shows the server message. It
     * is called from onCreate and again after a successful comment or comment like.
     */
    private void getArticleInfo(Map<String, Object> map) {
        customDialog.showWaitingDialog("加载中...");
        RetrofitFactory.create(ApiService.class)
                .getArticleInfo(map)
                .compose(RxSchedulers.compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        customDialog.hideWaitingDialog();
                        if (httpResult.getCode() == 1) {
                            // The response data is untyped, so it is serialised back to JSON and
                            // parsed as ArticleDetail through a TypeToken.
                            String jsonArry = new Gson().toJson(httpResult.getData());
                            // Taken before article is replaced. It is true only on the first
                            // successful response, which limits the direct-video branch below to a
                            // single run.
                            boolean firstLoad = article == null;
                            article = (new Gson()).fromJson(jsonArry, new TypeToken<ArticleDetail>() {
                            }.getType());

                            //原创处理
                            if (article.getIs_original() == 1) {
                                tvVideoIsO.setVisibility(View.VISIBLE);
                            } else {
                                tvVideoIsO.setVisibility(View.GONE);
                            }

                            //腾讯视频链接用webview播放
                            if (article.getVideo().startsWith("https://v.qq.com") || article.getVideo().contains("v.qq.com")) {
                                webView.setVisibility(View.VISIBLE);
                                flVideo.setVisibility(View.GONE);
                                webView.loadUrl(article.getVideo());

                            } else if (firstLoad) {
                                webView.setVisibility(View.GONE);
                                flVideo.setVisibility(View.VISIBLE);
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.drawable.ic_defualt_16)
                                        .error(R.drawable.ic_defualt_16);
                                // The preview and the cover load the same image, and the
                                // placeholder and error states both use the same default drawable.
                                Glide.with((Activity) activity).load(article.getImg()).apply(options).into(ivPreview);
                                // The JsPlayer is given the path but hidden at once; only gsyVideo
                                // is shown.
                                player.setPath(new VideoInfo("", article.getVideo()));
                                player.setVisibility(View.GONE);
                                gsyVideo.setVisibility(View.VISIBLE);

                                Glide.with((Activity) activity).load(article.getImg()).into(coverView);
                                gsyVideo.setUp(article.getVideo(), false, "视频");
                                // Set the same way as the iv_play click, because playback starts
                                // right away without waiting for a tap.
                                ivPlay.setVisibility(View.GONE);
                                ivPreview.setVisibility(View.INVISIBLE);
                                flTime.setVisibility(View.GONE);

                                // This branch runs only on the first successful load. A reload
                                // after a comment or a comment like leaves the player as it is.
                                gsyVideo.startPlayLogic();
                            }
                            // coverUrl and articleTitle are refreshed on every load, including
                            // reloads after comments.
                            coverUrl = article.getImg();//封面
                            articleTitle = article.getTitle() == null ? "" : article.getTitle();
                            tvVideoTitle.setText(article.getTitle() == null ? "" : article.getTitle());
                            tvVideoTitle.setText(article.getTitle() == null ? "" : article.getTitle());
                            tvTime.setText(article.getVideo_length());//时长
                            // The play count gets a fixed suffix, so a see_num of 1200 shows as
                            // 1200次播放.
                            tvVideoSeeNum.setText(article.getSee_num() + "次播放");
                            // Written as a bare number so addCount can parse it back.
                            tvVideoPraseNum.setText(article.getCount_num() + "");
                            //收藏处理
                            if (article.getIs_collect() == 0) {
                                ivCollect.setImageResource(R.drawable.ic_collect_new_energy);
                                tbRightIcon2.setImageResource(R.drawable.ic_collect);
                            } else {
                                ivCollect.setImageResource(R.drawable.ic_collect_s_selected);
                                tbRightIcon2.setImageResource(R.drawable.ic_collect_s_selected);
                            }
                            //点赞处理
                            if (article.getIs_count() == 0) {
                                ivVideoPrase.setImageResource(R.drawable.ic_comment_prase);
                                ivPrase.setImageResource(R.drawable.ic_comment_prase);
                            } else {
                                ivVideoPrase.setImageResource(R.drawable.ic_comment_prase_selected);
                                ivPrase.setImageResource(R.drawable.ic_comment_prase_selected);
                            }
                            // The lead text is cut to three lines with a tap-to-expand link by
                            // setMaxLine.
                            setMaxLine(tvVideoDes, 3, article.getLead());
                            //视频作者
                            tvTitle.setText(article.getU_name() == null ? "" : article.getU_name());
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.drawable.ic_defualt_4)
                                    .error(R.drawable.ic_defualt_4);
                            Glide.with((Activity) activity).load(article.getU_img()).apply(options).into(ivAvatar);

                            tvDes.setText(article.getAboutself() == null ? "" : article.getAboutself());
                            //处理标签数据
                            if (article.getTag() != null && !article.getTag().equals("")) {
                                flTag.setVisibility(View.VISIBLE);
                                flTag.removeAllViews();
                                String[] tagDatas = article.getTag().split(",");
                                for (int i = 0; i < tagDatas.length; i++) {
                                    View tagView = LayoutInflater.from(activity)
                                            .inflate(R.layout.include_tag, null, false);
                                    ((TextView) tagView.findViewById(R.id.tv_title)).setText(tagDatas[i]);
                                    flTag.addView(tagView);
                                }
                            }

                            //处理推荐内容
                            if (article.getSimilar() != null && article.getSimilar().size() > 0) {
                                similarList.clear();
                                similarList.addAll(article.getSimilar());
                                carAdapter.notifyDataSetChanged();
                            }
                            // Unlike the similar items, an empty comment list hides the whole
                            // comment section.
                            if (article.getComment() != null && article.getComment().size() > 0) {
                                llCommentList.setVisibility(View.VISIBLE);
                                commentList.clear();
                                commentList.addAll(article.getComment());
                                commentAdapter.notifyDataSetChanged();
                            } else {
                                llCommentList.setVisibility(View.GONE);
                            }

                            //友盟记录
                            Map<String, Object> umMap = new HashMap<>();
                            umMap.put("token", UserHelper.getToken());

                            //1 QQ 2微信 3微博 其他为手机号
                            int loginType = UserHelper.getUserInfo().getLogin_type();
                            if (loginType == 2) {
                                umMap.put("login_type", "微信");
                            } else if (loginType == 1) {
                                umMap.put("login_type", "QQ");
                            } else if (loginType == 3) {
                                umMap.put("login_type", "微博");
                            } else {
                                umMap.put("login_type", "手机号");
                            }
                            umMap.put("article_id", articleId);
                            umMap.put("type", article.getType());
                            UmengUtil.onEvent(activity, "Review_Article", umMap);


                        } else {
                            // The dialog was already hidden at the top of onNext, so a failed code
                            // only shows the server message.
                            showToast(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors close the dialog and show a short notice.
                        customDialog.hideWaitingDialog();
                        showToast("加载失败");

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private int maxLine = 3;

    //设置摘要显示的最大行数 并处理点击加载事件
    private void setMaxLine(final TextView textView, int line, String des) {
        TextPaint tpaint = textView.getPaint();
        int viewWidth = getResources().getDisplayMetrics().widthPixels - DeviceUtils.dp2px(40);
        StaticLayout sl = new StaticLayout(des, tpaint, viewWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        int lineCount = sl.getLineCount();
        if (lineCount > line) {
            final SpannableString ssb = new SpannableString(des);
            // The appended text, two spaces, >>, then 详情, is exactly six characters, which matches
            // the span range set below.
            final String showDes = des.substring(0, sl.getLineStart(line) - 1 - 6) + "  >>详情";
            SpannableString ssbNew = new SpannableString(showDes);
            ssbNew.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#E6666666"));
                    ds.setUnderlineText(false);//设置是否有下划线
                }

                //显示原内容
                @Override
                public void onClick(View widget) {
                    // The full text carries no span, so once expanded it cannot be collapsed
                    // again.
                    textView.setText(ssb);
                }
            }, showDes.length() - 6, showDes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(ssbNew);
        } else {
            textView.setText(des);
        }
    }


    /**
     * 点击添加文章评论
     */
    private void showCommentOrReplyView() {
        //处理添加文章评论
        final View vView = LayoutInflater.from(activity).inflate(R.layout.popup_comment, null);
        // Opens a bottom popup with its own input and send button, dims the window to 0.3 alpha
        // while it is open, and restores full alpha on dismiss. Sending dismisses the popup first,
        // then posts the trimmed text with the article type. Type 1 puts articleId under
        // article_id, and type 2 puts commentRelyeId under that same key.
        final PopupWindow popupWindow = new PopupWindow(vView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // A non-null background drawable, even one with no bitmap, lets a focusable PopupWindow
        // close on an outside tap on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        setBackgroundAlpha(0.3f);
        popupWindow.setAnimationStyle(R.style.popup_animation);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // This is the popup's own field. It shadows the bound etComment, which is never read for
        // text.
        final EditText etComment = vView.findViewById(R.id.et_comment);
        ((TextView) vView.findViewById(R.id.tv_send)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                HashMap<String, Object> map = new HashMap<>();
                map.put("api_token", UserHelper.getToken());
                map.put("type", commentType);
                if (commentType == 1) {
                    map.put("article_id", articleId);
                } else if (commentType == 2) {
                    map.put("article_id", commentRelyeId);
                }
                map.put("article_type", article.getType());
                map.put("comment", etComment.getText().toString().trim());
                addComment(map);
            }
        });
    }

    /**
     * 分享视频
     */
    private void showShareView() {
        // Opens the share popup. Five buttons each call shareUrl with shareLink and the article's
        // share title, content and picture URL, then dismiss the popup; the link button copies
        // shareLink to the clipboard instead.
        final View vView = LayoutInflater.from(activity).inflate(R.layout.popup_share, null);
        final PopupWindow popupWindow = new PopupWindow(vView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        setBackgroundAlpha(0.3f);
        popupWindow.setAnimationStyle(R.style.popup_animation);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        ImageView ivWeixin = vView.findViewById(R.id.iv_weixin);
        ImageView ivWeixinf = vView.findViewById(R.id.iv_weixin_friend);
        ImageView ivweibo = vView.findViewById(R.id.iv_weibo);
        ImageView ivqq = vView.findViewById(R.id.iv_qq);
        ImageView ivqqf = vView.findViewById(R.id.iv_qq_space);
        ImageView ivLink = vView.findViewById(R.id.iv_link);
        // Read once when the popup opens and captured as finals for the click listeners.
        final String title = article.getShare_title();
        final String content = article.getShare_content();
        final String url = article.getShare_picture();

        ivWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUrl(SHARE_MEDIA.WEIXIN, shareLink, title, content, url);
                popupWindow.dismiss();
            }
        });
        ivWeixinf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUrl(SHARE_MEDIA.WEIXIN_CIRCLE, shareLink, title, content, url);
                popupWindow.dismiss();
            }
        });
        ivweibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUrl(SHARE_MEDIA.SINA, shareLink, title, content, url);
                popupWindow.dismiss();
            }
        });
        ivqq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUrl(SHARE_MEDIA.QQ, shareLink, title, content, url);
                popupWindow.dismiss();
            }
        });
        ivqqf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUrl(SHARE_MEDIA.QZONE, shareLink, title, content, url);
                popupWindow.dismiss();
            }
        });
        ivLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制链接
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // ClipData.newPlainText accepts a null label; only the text is copied.
                ClipData mClipData = ClipData.newPlainText(null, shareLink);
                cm.setPrimaryClip(mClipData);
                showToast("复制成功");
                popupWindow.dismiss();
            }
        });
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the activity window itself, so 0.3 makes the whole screen behind
        // the popup translucent. FLAG_DIM_BEHIND is added on every call, including the restore to
        // 1.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }


    public void shareUrl(SHARE_MEDIA platform, String url, String title, String desc, int imgRes) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        UMImage image = new UMImage(this, imgRes);//资源文件
        web.setThumb(image);  //缩略图
        web.setDescription(desc);//描述

        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(platform)
                .setCallback(shareListener).share();
    }

    /**
     * Builds a UMWeb card from the link, title, description and a thumbnail loaded from imgUrl,
     * then shares it to the one given platform. The outcome is reported through shareListener.
     */
    public void shareUrl(SHARE_MEDIA platform, String url, String title, String desc, String imgUrl) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        UMImage image = new UMImage(this, imgUrl);//网络图片
        web.setThumb(image);  //缩略图
        web.setDescription(desc);//描述

        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(platform)
                .setCallback(shareListener).share();
    }


    /**
     * Turns each share outcome into a long toast; the error toast appends the throwable's message,
     * and onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, "取消分享", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs these results to complete platform share flows and deliver the
        // callbacks to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 添加关注
     *
     * @param map
     */
    private void addFocuse(Map<String, Object> map) {
        // On code 1 the button text becomes 已关注, which onViewClicked later reads as followed.
        // onError does nothing, so a failed request leaves the text as it was.
        RetrofitFactory.create(ApiService.class)
                .addFocuse(map)
                .compose(RxSchedulers.compose(activity))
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

    /**
     * 取消关注
     *
     * @param map
     */
    private void delFocuse(Map<String, Object> map) {
        // On success the text goes back to exactly 关注, the value onViewClicked compares against.
        RetrofitFactory.create(ApiService.class)
                .delFocuse(map)
                .compose(RxSchedulers.compose(activity))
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


    /**
     * 资讯点赞
     *
     * @param map
     */
    private void addCount(final Map<String, Object> map) {
        // On success the shown count is parsed and raised by one locally rather than refetched, so
        // 41 becomes 42, and both like icons switch to selected. It then logs an Approve_Article
        // event with the article_id and type taken from the request map.
        RetrofitFactory.create(ApiService.class)
                .addCount(map)
                .compose(RxSchedulers.compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 1) {
                            showToast("点赞成功");
                            int count = Integer.parseInt(tvVideoPraseNum.getText().toString().trim()) + 1;
                            tvVideoPraseNum.setText(count + "");
                            ivVideoPrase.setImageResource(R.drawable.ic_comment_prase_selected);
                            ivPrase.setImageResource(R.drawable.ic_comment_prase_selected);

                            //友盟记录
                            Map<String, Object> umMap = new HashMap<>();
                            umMap.put("token", UserHelper.getToken());

                            //1 QQ 2微信 3微博 其他为手机号
                            int loginType = UserHelper.getUserInfo().getLogin_type();
                            if (loginType == 2) {
                                umMap.put("login_type", "微信");
                            } else if (loginType == 1) {
                                umMap.put("login_type", "QQ");
                            } else if (loginType == 3) {
                                umMap.put("login_type", "微博");
                            } else {
                                umMap.put("login_type", "手机号");
                            }
                            umMap.put("article_id", map.get("article_id"));
                            umMap.put("type", map.get("type"));
                            UmengUtil.onEvent(activity, "Approve_Article", umMap);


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

    /**
     * 资讯收藏
     *
     * @param map
     */
    private void addCollect(Map<String, Object> map) {
        // Success only sets both collect icons to the selected drawable; the icons are otherwise
        // redrawn from the server flag by getArticleInfo.
        RetrofitFactory.create(ApiService.class)
                .addCollect(map)
                .compose(RxSchedulers.compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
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

    /**
     * 评论点赞
     *
     * @param map
     */
    private void addCommentCount(Map<String, Object> map) {
        // On success the whole article is fetched again through getArticleInfo, which redraws the
        // comment like icons from the server. The token fallback is the same as in onCreate.
        RetrofitFactory.create(ApiService.class)
                .addCommentCount(map)
                .compose(RxSchedulers.compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 1) {
                            showToast("评论点赞成功");
                            Map<String, Object> map = new HashMap<>();
                            map.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
                            map.put("article_id", articleId);
                            getArticleInfo(map);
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

    /**
     * 添加评论或回复
     *
     * @param map
     */
    private void addComment(Map<String, Object> map) {
        // On success it logs Comment_Article only when commentType is 1, a top-level comment, then
        // fetches the article again so the new comment or reply shows up.
        RetrofitFactory.create(ApiService.class)
                .addComment(map)
                .compose(RxSchedulers.compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 1) {
                            showToast("评论成功");
                            if (commentType == 1) {
                                //友盟记录
                                Map<String, Object> umMap = new HashMap<>();
                                umMap.put("token", UserHelper.getToken());

                                //1 QQ 2微信 3微博 其他为手机号
                                int loginType = UserHelper.getUserInfo().getLogin_type();
                                if (loginType == 2) {
                                    umMap.put("login_type", "微信");
                                } else if (loginType == 1) {
                                    umMap.put("login_type", "QQ");
                                } else if (loginType == 3) {
                                    umMap.put("login_type", "微博");
                                } else {
                                    umMap.put("login_type", "手机号");
                                }
                                umMap.put("article_id", articleId);
                                umMap.put("type", article.getType());
                                UmengUtil.onEvent(activity, "Comment_Article", umMap);
                            }

                            Map<String, Object> map = new HashMap<>();
                            map.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
                            map.put("article_id", articleId);
                            getArticleInfo(map);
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


    private void getQRcode(Map<String, Object> map) {
        RetrofitFactory.create(ApiService.class)
                .getQRcode(map)
                .compose(RxSchedulers.compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 1) {
                            String jsonArry = new Gson().toJson(httpResult.getData());
                            List<Type> typeList = (new Gson()).fromJson(jsonArry, new TypeToken<List<Type>>() {
                            }.getType());

                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.drawable.ic_defualt_4)
                                    .error(R.drawable.ic_defualt_4);

                            for (int i = 0; i < typeList.size(); i++) {
                                if (typeList.get(i).getId() == 1) {
                                    Glide.with((Activity) activity).load(typeList.get(i).getImg()).apply(options).into(ivCode1);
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
}
