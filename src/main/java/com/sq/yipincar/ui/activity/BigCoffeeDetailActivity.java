/*
 * Shows the detail page for one entry whose id arrives in the launching intent. onCreate binds the
 * views, sets up the toolbar and WebView, then calls getBigIntroduce, which fills the avatar,
 * name, description and follow button and renders the HTML content after rewriting its styles. The
 * follow button's own text holds the follow state: getBigIntroduce, addFocuse and delFocuse set
 * it, and onViewClicked reads it to choose between following and unfollowing. After a successful
 * comment or comment like, the whole detail is fetched again. Every network call runs through
 * RetrofitFactory and RxSchedulers and is handled in an inline Observer.
 */
package com.sq.yipincar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sq.customdialog.CustomDialog;
import com.sq.yipincar.R;
import com.sq.yipincar.base.BaseActivity;
import com.sq.yipincar.bean.BigCoffeeDetail;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.utils.UserHelper;
import com.sq.yipincar.widget.RoundShadowLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.helper.StringUtil;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 *  大咖详情
 */
public class BigCoffeeDetailActivity extends BaseActivity {

    @BindView(R.id.tb_back)
    ImageView tbBack;
    @BindView(R.id.tb_title)
    TextView tbTitle;
    @BindView(R.id.tb_right_icon2)
    ImageView tbRightIcon2;
    @BindView(R.id.tb_right_icon1)
    ImageView tbRightIcon1;
    @BindView(R.id.tb_right_edit)
    TextView tbRightEdit;
    @BindView(R.id.tb_layout)
    FrameLayout tbLayout;
    @BindView(R.id.tv_article_title)
    TextView tvArticleTitle;
    @BindView(R.id.tv_article_post_time)
    TextView tvArticlePostTime;
    @BindView(R.id.kk)
    View kk;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.fl_avatar)
    RoundShadowLayout flAvatar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.fl_follow)
    RoundShadowLayout flFollow;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.wv_content)
    WebView wvContent;
    private CustomDialog customDialog;
    /**
     * Set each time getBigIntroduce gets a success response; null until the first one arrives.
     */
    BigCoffeeDetail detail;


    /**
     * Read from the intent extra "id", or -1 when it is missing; sent as big_id when loading and
     * as user_id when following.
     */
    int bigId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: setContentView must run before ButterKnife.bind so the views exist,
        // and setToolbar needs the bound views; customDialog must exist before getBigIntroduce
        // shows it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_coffee_detail);
        ButterKnife.bind(this);
        customDialog = new CustomDialog(this);
        setToolbar();
        initWebView();
        bigId = getIntent().getIntExtra("id",-1);
        Map<String, Object> map = new HashMap<>();
        // When the stored token is an empty string, a fixed literal token is sent in its place, so
        // the page still loads for a user who is not logged in.
        map.put("api_token", UserHelper.getToken().equals("") ? "111122223333" :UserHelper.getToken());
        map.put("big_id", bigId);
        getBigIntroduce(map);
    }

    private void initWebView() {
        // With a wide viewport and overview mode, the page is laid out at its declared width and
        // then zoomed out to fit the screen; SINGLE_COLUMN narrows text blocks to the view width.
        WebSettings webSettings = wvContent.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(webSettings.getMixedContentMode());
        }
    }

    /**
     * 设置标题栏
     */
    private void setToolbar() {
        // Only the back arrow is shown. The share and collect icons still get their images, but
        // they stay hidden.
        tbBack.setVisibility(View.VISIBLE);
        tbRightIcon2.setVisibility(View.GONE);
        tbRightIcon1.setVisibility(View.GONE);
        tbRightEdit.setVisibility(View.GONE);
        tbTitle.setVisibility(View.GONE);
        tbBack.setImageResource(R.drawable.ic_back);
        tbRightIcon1.setImageResource(R.drawable.ic_share);
        tbRightIcon2.setImageResource(R.drawable.ic_collect);

    }


    private void getBigIntroduce(Map<String, Object> map) {
        // The waiting dialog is hidden in both onNext and onError, so it always closes whatever
        // the outcome; onSubscribe keeps no Disposable, so the request is never cancelled here.
        customDialog.showWaitingDialog("加载中...");
        RetrofitFactory.create(ApiService.class)
                .getBigIntroduce(map)
                .compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        customDialog.hideWaitingDialog();
                        // A code of 1 counts as success; any other code shows the server's message
                        // and leaves the views as they were.
                        if (httpResult.getCode() == 1) {
                            // The data is turned back into JSON and then parsed as
                            // BigCoffeeDetail, which converts the untyped object Gson built for
                            // HttpResult into the typed bean.
                            String resultDate = new Gson().toJson(httpResult.getData());
                            detail = new Gson().fromJson(resultDate,new TypeToken<BigCoffeeDetail>(){}.getType());
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.drawable.ic_defualt_4)
                                    .error(R.drawable.ic_defualt_4).priority(Priority.HIGH);
                            Glide.with((Activity) context).load(detail.getImg()).apply(options).into(ivAvatar);
                            tvTitle.setText(detail.getName());
                            tvDes.setText(detail.getDesc());
                            // is_focuse 0 means not followed; any other value counts as followed.
                            // The label set here is the text onViewClicked compares against later.
                            if (detail.getIs_focuse() == 0) {
                                tvFollow.setText("关注");
                                tvFollow.setTextColor(ContextCompat.getColor(context,R.color.main));
                                flFollow.setStrokeColor(ContextCompat.getColor(context,R.color.main));
                            } else {
                                tvFollow.setText("已关注");
                                tvFollow.setTextColor(ContextCompat.getColor(context,R.color.text_deputy));
                                flFollow.setStrokeColor(ContextCompat.getColor(context,R.color.text_deputy));
                            }
                            // A null body is parsed as an empty string; Jsoup still builds a full
                            // html/head/body document, so the rewrites below simply find nothing.
                            Document document = Jsoup.parse(detail.getContent() == null ? "" : detail.getContent());
                            Elements elements = document.getElementsByTag("img");
                            Elements elements1 =  document.getElementsByTag("p");
                            Elements elements2 =  document.getElementsByTag("span");
                            Elements elements3 =  document.getElementsByTag("video");
                            // Videos are sized through their width and height attributes; any
                            // existing style attribute on them is left alone.
                            if(elements3.size()!= 0){
                                for(Element element : elements3){
                                    element.attr("width", "100%");
                                    element.attr("height", "auto");

                                }
                            }
                            // The whole style attribute of each image is replaced, so any inline
                            // style the server sent is dropped in favour of full width and rounded
                            // corners.
                            if(elements.size()!= 0){
                                for(Element element : elements){
                                    element.attr("style","width:100%;height:auto;border-radius:3vw;");
                                }
                            }
                            // Paragraph styles are also overwritten completely, so only the 5vw
                            // font size remains.
                            if(elements1.size()!= 0){
                                for(Element element : elements1){
                                    element.attr("style","font-size:5vw;");
                                }
                            }
                            // Spans keep their other declarations, and only the first font-size
                            // entry changes. Example: "color:red;font-size:12px" splits into
                            // ["color:red","font-size:12px"] and joins back as
                            // "color:red;font-size:5vw". Java's split drops trailing empty pieces,
                            // so "color:red;" comes back as "color:red", and a span with no style
                            // gets an empty style attribute.
                            if(elements2.size()!= 0){
                                for(Element element : elements2){
                                    String style = element.attr("style");
                                    String [] sss =  style.split(";");
                                    for(int i =0 ;i<sss.length;i++){
                                        if(sss[i].contains("font-size")){
                                            sss[i] = "font-size:5vw";
                                            break;
                                        }

                                    }
                                    element.attr("style", StringUtil.join(sss,";"));
                                }
                            }
                            // The rewritten tree is serialised and loaded with a null base URL, so
                            // relative links and image paths in the content have no base to
                            // resolve against.
                            String content = document.toString();
                            wvContent.loadDataWithBaseURL(null,content,"text/html","utf-8",null);
                        } else {
                            showToast(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        customDialog.hideWaitingDialog();
                        // Any failure, including a parse or view error thrown inside onNext, ends
                        // up here as the same network-failure toast.
                        showToast("加载失败，请检查网络后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * 关注
     * @param map
     */
    private void addFocuse(Map<String,Object> map){
        // No waiting dialog is shown. On success the label changes to 已关注 (followed) in the grey
        // text_deputy colour, so the next click on it calls delFocuse.
        RetrofitFactory.create(ApiService.class)
                .addFocuse(map)
                .compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if(httpResult.getCode() ==1){
                            showToast("关注成功");
                            tvFollow.setText("已关注");
                            tvFollow.setTextColor(ContextCompat.getColor(context,R.color.text_deputy));
                            flFollow.setStrokeColor(ContextCompat.getColor(context,R.color.text_deputy));
                        }else {
                            showToast(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("关注失败，请检查网络后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 取消关注
     */
    private void delFocuse(Map<String,Object> map){
        // Does the reverse of addFocuse: on success the label goes back to 关注 (follow) in the main
        // colour, so the next click follows again. Errors are ignored without a message.
        RetrofitFactory.create(ApiService.class)
                .delFocuse(map)
                .compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if(httpResult.getCode() ==1){
                            showToast("取消关注成功");
                            tvFollow.setText("关注");
                            tvFollow.setTextColor(ContextCompat.getColor(context,R.color.main));
                            flFollow.setStrokeColor(ContextCompat.getColor(context,R.color.main));
                        }else {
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
     * 点赞
     */
    private void addCount(Map<String,Object> map){
        // Only shows a toast with the result and changes no view; errors are ignored.
        RetrofitFactory.create(ApiService.class)
                .addCount(map)
                .compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if(httpResult.getCode() ==1){
                            showToast("点赞成功");
                        }else {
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
     * 收藏
     */
    private void addCollect(Map<String,Object> map){
        // Like addCount, this only reports the result in a toast and leaves the views unchanged.
        RetrofitFactory.create(ApiService.class)
                .addCollect(map)
                .compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if(httpResult.getCode() ==1){
                            showToast("收藏成功");
                        }else {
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
     */
    private void addCommentCount(Map<String,Object> map){
        // On success, the whole detail is fetched again with a freshly built token and bigId,
        // which shows the waiting dialog and reloads the WebView content.
        RetrofitFactory.create(ApiService.class)
                .addCommentCount(map)
                .compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if(httpResult.getCode() ==1){
                            showToast("评论点赞成功");
                            Map<String, Object> map1 = new HashMap<>();
                            map1.put("api_token", UserHelper.getToken().equals("") ? "111122223333" :UserHelper.getToken());
                            map1.put("big_id", bigId);
                            getBigIntroduce(map1);
                        }else {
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
     * 发表评论
     */
    private void addComment(Map<String,Object> map){
        // After a successful comment, the detail is reloaded in the same way as after a comment
        // like.
        RetrofitFactory.create(ApiService.class)
                .addComment(map)
                .compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if(httpResult.getCode() ==1){
                            showToast("评论成功");
                            Map<String, Object> map1 = new HashMap<>();
                            map1.put("api_token", UserHelper.getToken().equals("") ? "111122223333" :UserHelper.getToken());
                            map1.put("big_id", bigId);
                            getBigIntroduce(map1);
                        }else {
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
     * Both right toolbar icons are wired to this method, but their ids fall through to default and
     * nothing happens.
     */
    @OnClick({R.id.tb_back, R.id.tb_right_icon1, R.id.tb_right_icon2,  R.id.tv_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_back:  //返回键
                finish();
                break;
            case R.id.tv_follow: //关注

                // An empty token means no one is logged in, so the click opens LoginActivity
                // instead of sending a request.
                if(UserHelper.getToken().equals("")){
                    startActivity(new Intent(context,LoginActivity.class));
                }else {
                    HashMap<String,Object> map = new HashMap<>();
                    map.clear();
                    map.put("api_token", UserHelper.getToken());
                    // The same id used as big_id when loading goes out as user_id here, with type
                    // 1; addFocuse and delFocuse get identical maps.
                    map.put("user_id",bigId);
                    map.put("type",1);
                    // The follow state comes from the visible label: exactly "关注" after trimming
                    // means not followed, and any other text leads to an unfollow.
                    if(tvFollow.getText().toString().trim().equals("关注")){
                        addFocuse(map);
                    }else {
                        delFocuse(map);
                    }
                }
                break;
            default:
                break;
        }
    }
}
