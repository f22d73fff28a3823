/*
 * Runs the account page of the app. It switches the header between a signed-out layout (login,
 * register, forgot-password and third-party buttons) and a signed-in layout (avatar, nickname,
 * logout), based on the token and role held by UserHelper, and it fills a horizontal strip of
 * followed accounts from the server. Third-party sign-in asks the Umeng platform for the user's
 * profile and passes it to otherLogin. Logout clears stored preferences and then requests a
 * tourist account through touristLogin. A fixed menu list handles sharing, feedback, Glide cache
 * clearing, rating, terms and about pages, while avatar changes go through the TakePhoto base
 * fragment into upImg; each server call builds ApiService with RetrofitFactory, applies
 * RxSchedulers.compose(activity) and treats HttpResult code 1 as success.
 */
package com.sq.yipincar.ui.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sq.customdialog.CustomDialog;
import com.sq.yipincar.MainActivity;
import com.sq.yipincar.MyApplication;
import com.sq.yipincar.R;
import com.sq.yipincar.adapter.recyclerview.MyCollectAdapter;
import com.sq.yipincar.adapter.recyclerview.MyCommentAdapter;
import com.sq.yipincar.adapter.recyclerview.YinpinAdapter;
import com.sq.yipincar.base.BaseTakePhotoFragment;
import com.sq.yipincar.bean.Fouce;
import com.sq.yipincar.bean.Mine;
import com.sq.yipincar.bean.MineDetail;
import com.sq.yipincar.bean.UserInfo;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.ui.activity.AddFeedBackActivity;
import com.sq.yipincar.ui.activity.BigCoffeeDetailActivity;
import com.sq.yipincar.ui.activity.BindPhoneActivity;
import com.sq.yipincar.ui.activity.CollectActivity;
import com.sq.yipincar.ui.activity.CommentActivity;
import com.sq.yipincar.ui.activity.FindPasswordActivity;
import com.sq.yipincar.ui.activity.LoginActivity;
import com.sq.yipincar.ui.activity.LookHistoryActivity;
import com.sq.yipincar.ui.activity.MediaArticleListActivity;
import com.sq.yipincar.ui.activity.RegisterActivity;
import com.sq.yipincar.ui.activity.WebViewActivity;
import com.sq.yipincar.utils.AppMarketUtils;
import com.sq.yipincar.utils.DeviceUtils;
import com.sq.yipincar.utils.GlideCacheUtil;
import com.sq.yipincar.utils.SharedPreferenceUtils;
import com.sq.yipincar.utils.UmengUtil;
import com.sq.yipincar.utils.UserHelper;
import com.sq.yipincar.widget.RoundShadowLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;

/**
 * @desc 我的
 */
public class MineFragment extends BaseTakePhotoFragment {

    @BindView(R.id.fl_avatar)
    RoundShadowLayout flAvatar;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.right_arrow)
    ImageView rightArrow;

    /**
     * Third-party login row and the account links are shown only in the signed-out or tourist
     * state; onVisible, logout and otherLogin always toggle them together, giving logout and
     * tvNickname the opposite visibility.
     */
    @BindView(R.id.ll_thrid)
    LinearLayout llThrid;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    @BindView(R.id.rl_follow)
    RelativeLayout rlFollow;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.follow_des)
    TextView followDes;
    @BindView(R.id.iv_follow_right_arrow)
    ImageView ivFollowRightArrow;
    @BindView(R.id.rv_follow)
    RecyclerView rvFollow;
    /**
     * Same list instance that focusAdapter was built with, so it is cleared and refilled in place
     * (as getMyFocus does) and then notified; assigning a new list here would leave the adapter
     * showing the old one.
     */
    List<Fouce> focusList;
    /**
     * Raw BaseQuickAdapter created inline in initMyFollowRecycler, with its own item binding and
     * click routing by item type.
     */
    BaseQuickAdapter focusAdapter;

    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.rv_collect)
    RecyclerView rvCollect;
    /**
     * Shared by reference with collectAdapter; logout clears it in place and then notifies the
     * adapter so the rows disappear.
     */
    List<MineDetail.CollectBean> collectList;
    MyCollectAdapter collectAdapter;

    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.comment_des)
    TextView commentDes;
    @BindView(R.id.iv_comment_right_arrow)
    ImageView ivCommentRightArrow;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    /**
     * Shared by reference with commentAdapter and cleared in place on logout, the same way as
     * collectList.
     */
    List<MineDetail.CommentBean> commentList;
    MyCommentAdapter commentAdapter;

    @BindView(R.id.rl_look_history)
    RelativeLayout rlLookHistory;
    @BindView(R.id.iv_look_history)
    ImageView ivLookHistory;
    @BindView(R.id.tv_look_history)
    TextView tvLookHistory;
    @BindView(R.id.look_history_des)
    TextView lookHistoryDes;
    @BindView(R.id.iv_look_history_right_arrow)
    ImageView ivLookHistoryRightArrow;
    @BindView(R.id.tv_last_look_history)
    TextView tvLastLookHistory;

    @BindView(R.id.rl_add_yipin)
    RelativeLayout rlAddYipin;
    /**
     * Outer scroll container that holds every section; toTop scrolls it, and each inner
     * RecyclerView turns off nested scrolling so this view does all the scrolling.
     */
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_add_yipin)
    ImageView ivAddYipin;
    @BindView(R.id.tv_add_yipin)
    TextView tvAddYipin;
    @BindView(R.id.tv_add_yipin_des)
    TextView tvAddYipinDes;
    @BindView(R.id.iv_add_yipin_right_arrow)
    ImageView ivAddYipinRightArrow;

    @BindView(R.id.des)
    TextView des;

    @BindView(R.id.rv_yipin)
    RecyclerView rvYipin;
    /**
     * Fixed menu entries built in initYipinRecycler; the click handler matches on each entry's
     * title text, so renaming an entry here also requires changing the matching equals check.
     */
    List<Mine> mineList;
    YinpinAdapter mineAdapter;

    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.iv_weibo)
    ImageView ivWeibo;

    /**
     * Set in onCreateView and released in onDestroyView; ButterKnife sets the bound view fields to
     * null on unbind.
     */
    Unbinder unbinder;

    /**
     * Created in onCreateView from the host activity; upImg shows its waiting dialog, and the
     * upload observer hides it again.
     */
    private CustomDialog customDialog;

    /**
     * Holds the photo-source popup so that its item listeners can dismiss it; showShareView
     * creates its own local popup instead of using this field.
     */
    PopupWindow popupWindow;
    /**
     * Content for the recommend-a-friend share; when shareLogoUrl is empty, each share button
     * switches to the overload that uses the app icon resource as the thumbnail.
     */
    String shareLink = "http://app.carnews.example/share/share.html";
    String shareLogoUrl = "http://app.carnews.example/share/imgs/logo.jpg";
    String shareTitle = "示例APP，更具公信力的汽车资讯及选车平台";
    String shareDesc = "这里有更具公信力的调查报道、更具品质感的视频大片、更具参考性的选车宝典！";

    /**
     * Profile values from the latest third-party authorization; authorization fills them, and
     * otherLogin later reads loginType, accessToken, iconUrl, nickName and gender to pass them on
     * to BindPhoneActivity.
     */
    String uid = "";
    String openId = "";
    String unionId = "";
    String accessToken = "";
    String refreshToken = "";
    String expiresIn = "";
    String nickName = "";
    String gender = "";
    String iconUrl = "";
    /**
     * Type code sent to the server, set in authorization: 2 for Weixin, 1 for QQ, 3 for Weibo; any
     * other platform leaves the previous value in place.
     */
    String loginType = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding has to come before the init calls below, because each of them configures a bound
        // RecyclerView.
        unbinder = ButterKnife.bind(this, view);
        customDialog = new CustomDialog(activity);

        // Each init method creates its list and its adapter, so from here on every list and
        // adapter field is non-null; the logout branch depends on this when it clears them.
        initMyCollectRecycler();
        initMyFollowRecycler();
        initMyCommentRecycler();
        initYipinRecycler();

        return view;
    }

    @Override
    protected void lazyLoad() {
        // Only defers to the base class; the data for this page is loaded in onVisible instead.
        super.lazyLoad();
    }

    @Override
    protected void onVisible() {
        // Runs each time the page becomes visible, so the header and the follow strip are
        // refreshed whenever the user returns from the login, register or other screens.
        super.onVisible();

        // Paired with onPageEnd in onInvisible for Umeng page tracking; the page name string must
        // be the same in both calls.
        MobclickAgent.onPageStart("我的页面");

        // 游客
        if (UserHelper.getUserInfo().getRole_id() == 5) {
            Map<String, Object> map = new HashMap<>();
            map.put("api_token", UserHelper.getToken());
            getMySelf(map);
            getMyFocus(map);
        }

        // An empty token and the tourist role both count as signed out. For example, a tourist
        // with a non-empty token still takes this branch because role_id is 5, and no requests are
        // sent from this branch itself.
        if (UserHelper.getToken().equals("") || UserHelper.getUserInfo().getRole_id() == 5) {
            llThrid.setVisibility(View.VISIBLE);
            tvForgetPassword.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.VISIBLE);
            tvRegister.setVisibility(View.VISIBLE);

            logout.setVisibility(View.GONE);
            tvNickname.setVisibility(View.GONE);
        } else {
            // Combined with the tourist block above, the two requests run once for a tourist or a
            // signed-in user and not at all for an empty token with a non-tourist role.
            Map<String, Object> map = new HashMap<>();
            map.put("api_token", UserHelper.getToken());
            getMySelf(map);
            getMyFocus(map);

            // The placeholder drawable shows while the image loads, and the same drawable replaces
            // an image that fails to load.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_defualt_4)
                    .error(R.drawable.ic_defualt_4)
                    .priority(Priority.HIGH);
            Glide.with(activity).load(UserHelper.getUserInfo().getImg()).apply(requestOptions).into(ivAvatar);
            // Takes the first non-null of the account name, then the Weixin, QQ and Weibo names.
            // For example, a null name with a Weixin name set shows the Weixin name; if all four
            // are null the nickname is empty, and an empty-string name still counts as present.
            String name = "";
            if (UserHelper.getUserInfo().getName() != null) {
                name = UserHelper.getUserInfo().getName();
            } else if (UserHelper.getUserInfo().getWeixin_name() != null) {
                name = UserHelper.getUserInfo().getWeixin_name();
            } else if (UserHelper.getUserInfo().getQq_name() != null) {
                name = UserHelper.getUserInfo().getQq_name();
            } else if (UserHelper.getUserInfo().getWeibo_name() != null) {
                name = UserHelper.getUserInfo().getWeibo_name();
            }
            tvNickname.setText(name);
            // Signed-in layout: the account links are hidden, and logout and the nickname are
            // shown.
            llThrid.setVisibility(View.GONE);
            tvForgetPassword.setVisibility(View.GONE);
            tvLogin.setVisibility(View.GONE);
            tvRegister.setVisibility(View.GONE);

            logout.setVisibility(View.VISIBLE);
            tvNickname.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        // Closes the page session that onVisible opened with the same name.
        MobclickAgent.onPageEnd("我的页面");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView when the fragment's view is destroyed.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_forget_password, R.id.iv_weixin, R.id.iv_weibo,
            R.id.iv_qq, R.id.iv_avatar, R.id.logout, R.id.rl_follow, R.id.rl_collect,
            R.id.rl_comment, R.id.rl_look_history, R.id.rl_add_yipin, R.id.iv_add_yipin_right_arrow, R.id.tv_add_yipin_des})
    public void onViewClicked(View view) {
        HashMap map = new HashMap();
        switch (view.getId()) {
            case R.id.tv_forget_password:
                startActivity(new Intent(activity, FindPasswordActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(activity, RegisterActivity.class).putExtra("from", "mine"));
                break;
            case R.id.tv_login:
                startActivity(new Intent(activity, LoginActivity.class));
                break;
            case R.id.iv_weixin:
                // The three third-party icons share one flow and differ only in the SHARE_MEDIA
                // platform they pass to authorization.
                authorization(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_weibo:
                authorization(SHARE_MEDIA.SINA);
                break;
            case R.id.iv_qq:
                authorization(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_avatar:
                // Only an empty token leads to login here; any user with a token, tourists
                // included, goes on to choose a photo.
                if (UserHelper.getToken().equals("")) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    choosePhotoType();
                }
                break;
            case R.id.logout:
                // 清除所有数据
                collectList.clear();
                // Each adapter is notified right after its list is cleared, so the rows vanish
                // before the preferences are wiped.
                collectAdapter.notifyDataSetChanged();
                focusList.clear();
                focusAdapter.notifyDataSetChanged();
                commentList.clear();
                commentAdapter.notifyDataSetChanged();

                String logoutToken = UserHelper.getToken();
                int logoutRole = UserHelper.getUserInfo().getRole_id();
                int loginType = UserHelper.getUserInfo().getLogin_type();
                // Wipes the stored preferences, which include the saved user; every read of the
                // token or user after this point sees the cleared state.
                SharedPreferenceUtils.clear();
                llThrid.setVisibility(View.VISIBLE);
                tvForgetPassword.setVisibility(View.VISIBLE);
                tvLogin.setVisibility(View.VISIBLE);
                tvRegister.setVisibility(View.VISIBLE);
                logout.setVisibility(View.GONE);
                tvNickname.setVisibility(View.GONE);
                // Replaces the avatar with a plain color resource so the previous user's picture
                // no longer shows.
                ivAvatar.setImageResource(R.color.default_img_color);

                // Brings the page back to the top once the header has switched to the signed-out
                // layout.
                toTop();

                showToast("退出成功");

                // This event map uses the token, role and login type read before
                // SharedPreferenceUtils.clear() ran above. The event name follows the same
                // login_type codes as authorization: 2 Weixin, 1 QQ, 3 Weibo, and anything else
                // counts as phone.
                Map<String, Object> map2 = new HashMap<>();
                map2.put("token", logoutToken);
                // Tourist accounts (role 5) record no logout event at all; every other role
                // records exactly one of the four.
                if (logoutRole != 5) {
                    if (loginType == 2) {
                        UmengUtil.onEvent(activity, "Logout_Weixin", map2);
                    } else if (loginType == 1) {
                        UmengUtil.onEvent(activity, "Logout_QQ", map2);
                    } else if (loginType == 3) {
                        UmengUtil.onEvent(activity, "Logout_Weibo", map2);
                    } else {
                        UmengUtil.onEvent(activity, "Logout_Phone", map2);
                    }
                }

                // Sends the device identifier from DeviceUtils.getUuid as only_sign so that
                // touristLogin can store a fresh tourist account after the cleared one; the header
                // stays in the signed-out layout set above.
                Map<String, Object> map3 = new HashMap<>();
                map3.put("only_sign", DeviceUtils.getUuid());
                touristLogin(map3);

                break;
            case R.id.rl_follow:
                // With a token this row does nothing; only an empty token opens the login screen.
                if (UserHelper.getToken().equals("")) {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.rl_collect:
                if (UserHelper.getToken().equals("")) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    startActivity(new Intent(activity, CollectActivity.class));
                }
                break;
            case R.id.rl_comment:
                // Comments require a real account: an empty token or the tourist role both go to
                // login.
                if (UserHelper.getToken().equals("") || UserHelper.getUserInfo().getRole_id() == 5) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    startActivity(new Intent(activity, CommentActivity.class));
                }
                break;
            case R.id.rl_look_history:
                if (UserHelper.getToken().equals("")) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    startActivity(new Intent(activity, LookHistoryActivity.class));
                }
                break;
            case R.id.rl_add_yipin:
                if (UserHelper.getToken().equals("")) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    map.clear();
                    map.put("api_token", UserHelper.getToken());
                    // Fetches the join page URL from the server, and the response opens it in
                    // WebViewActivity.
                    joinTop();
                }
                break;
            // The arrow and the description text share one branch and open the how-to-join page
            // through howJoin.
            case R.id.iv_add_yipin_right_arrow:
            case R.id.tv_add_yipin_des:
                if (UserHelper.getToken().equals("")) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    map.clear();
                    map.put("api_token", UserHelper.getToken());
                    howJoin();
                }
                break;
        }
    }

    /**
     * Requests a tourist account for this device. On code 1 it saves the account through
     * UserHelper after forcing role 5 and the tourist flag, so later role checks treat it as
     * signed out; other codes and errors have no visible effect.
     */
    private void touristLogin(Map<String, Object> map) {
        RetrofitFactory.create(ApiService.class)
                .touristLogin(map)
                .compose(RxSchedulers.compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 1) {
                            // The data field arrives as a generic object, so it is written back to
                            // JSON and parsed again by Gson into UserInfo.
                            String obj = new Gson().toJson(httpResult.getData());
                            UserInfo info = new Gson().fromJson(obj, new TypeToken<UserInfo>() {
                            }.getType());
                            // Set after parsing, so the tourist role and flag apply whatever role
                            // the server's response carried.
                            info.setRole_id(5);
                            info.setIsTourist(1);
                            UserHelper.save(info);

                            // Reported after the save so that the event carries the new tourist
                            // token.
                            Map<String, Object> map = new HashMap<>();
                            map.put("token", UserHelper.getToken());
                            UmengUtil.onEvent(activity, "Launch_UID", map);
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
     * Vertical list inside the NestedScrollView; nested scrolling is off so the outer view handles
     * scrolling and the list lays out all of its rows.
     */
    private void initMyCollectRecycler() {
        collectList = new ArrayList<>();
        collectAdapter = new MyCollectAdapter(collectList);
        rvCollect.setLayoutManager(new LinearLayoutManager(activity));
        rvCollect.setNestedScrollingEnabled(false);
        rvCollect.setAdapter(collectAdapter);
    }

    /**
     * Builds the horizontal strip of followed accounts with an inline adapter, a click handler
     * that routes by item type, and a decoration that adds spacing between cards.
     */
    private void initMyFollowRecycler() {
        focusList = new ArrayList<>();

        focusAdapter = new BaseQuickAdapter<Fouce, BaseViewHolder>(R.layout.recycler_item_my_follow, focusList) {

            @Override
            protected void convert(BaseViewHolder helper, Fouce item) {
                bindFollowItem(helper, item);
            }

            // Sizes the card, loads the avatar and sets the follow badge. is_focuse 0 shows 关注 in
            // the main color; any other value shows 已关注 in the secondary text color.
            protected void bindFollowItem(BaseViewHolder helper, Fouce item) {
                // 屏幕分辨率
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                // If the WindowManager is unavailable, the card keeps the width given in its
                // layout.
                if (wm != null) {
                    ViewGroup.LayoutParams lp = helper.getView(R.id.ll).getLayoutParams();
                    DisplayMetrics metrics = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(metrics);
                    // Each follow card's width is a quarter of the screen width in pixels. It is
                    // recomputed on every bind, so recycled views always get the
                    // current width.
                    lp.width = metrics.widthPixels / 4;
                    helper.getView(R.id.ll).setLayoutParams(lp);
                }

                // Looked up through the view holder on each bind; this local ivAvatar is the
                // card's image and not the fragment's avatar field.
                ImageView ivAvatar = helper.getView(R.id.iv_avatar);
                TextView tvTitle = helper.getView(R.id.tv_title);
                TextView tvIsFollow = helper.getView(R.id.tv_is_follow);
                RoundShadowLayout flIsFollow = helper.getView(R.id.fl_is_follow);

                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_defualt_4)
                        .error(R.drawable.ic_defualt_4)
                        .priority(Priority.HIGH);

                Glide.with(mContext).load(item.getImg()).apply(options).into(ivAvatar);
                // A null name shows as an empty title, so a recycled view never keeps the previous
                // item's text.
                tvTitle.setText(item.getName() == null ? "" : item.getName());
                if (item.getIs_focuse() == 0) {
                    tvIsFollow.setText("关注");
                    tvIsFollow.setTextColor(ContextCompat.getColor(mContext, R.color.main));
                    flIsFollow.setStrokeColor(ContextCompat.getColor(mContext, R.color.main));
                } else {
                    tvIsFollow.setText("已关注");
                    tvIsFollow.setTextColor(ContextCompat.getColor(mContext, R.color.text_deputy));
                    flIsFollow.setStrokeColor(ContextCompat.getColor(mContext, R.color.text_deputy));
                }
            }
        };

        // Types 2 and 3 open MediaArticleListActivity with the id and the type; every other type
        // opens BigCoffeeDetailActivity with only the id. For example, type 1 goes to the detail
        // page.
        focusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (focusList.get(position).getType() == 2 || focusList.get(position).getType() == 3) {
                    startActivity(new Intent(activity, MediaArticleListActivity.class)
                            .putExtra("id", focusList.get(position).getId())
                            .putExtra("type", focusList.get(position).getType()));
                } else {
                    startActivity(new Intent(activity, BigCoffeeDetailActivity.class)
                            .putExtra("id", focusList.get(position).getId()));
                }
            }
        });

        // Horizontal layout that lays the cards out left to right, each a quarter of the screen
        // width.
        rvFollow.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvFollow.setNestedScrollingEnabled(false);
        rvFollow.setAdapter(focusAdapter);

        // 添加分割线
        rvFollow.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Adds 5dp of right spacing to every card except the last. For example, with 4 items,
            // positions 0 to 2 get 5dp and position 3 gets 0.
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // 右边距
                outRect.right = DeviceUtils.dp2px(5);
                //如果是最后一个,则不需要绘制右边
                if (parent.getAdapter().getItemCount() - 1 == parent.getChildAdapterPosition(view)) {
                    outRect.right = 0;
                }
            }
        });
    }

    /**
     * Set up the same way as the collect list: a vertical list with nested scrolling off, inside
     * the outer scroll view.
     */
    private void initMyCommentRecycler() {
        commentList = new ArrayList<>();
        commentAdapter = new MyCommentAdapter(commentList);
        rvComment.setLayoutManager(new LinearLayoutManager(activity));
        rvComment.setNestedScrollingEnabled(false);
        rvComment.setAdapter(commentAdapter);
    }

    /**
     * Builds the fixed six-entry menu, wires row taps by title, and wires child taps for the
     * font-size buttons.
     */
    private void initYipinRecycler() {
        mineList = new ArrayList<>();
        Mine mineRecommend = new Mine("推荐朋友", "", 0, 1);
        Mine mineFeedback = new Mine("意见反馈", "", 0, 1);
        Mine mineClearCache = new Mine("清除缓存", "", 0, 1);
        Mine mineRate = new Mine("评价我们", "", 0, 1);
        Mine mineTerms = new Mine("使用条款", "", 0, 1);
        Mine mineAbout = new Mine("关于我们", "", 0, 1);

        mineList.add(mineRecommend);
        mineList.add(mineFeedback);
        mineList.add(mineClearCache);
        mineList.add(mineRate);
        mineList.add(mineTerms);
        mineList.add(mineAbout);

        mineAdapter = new YinpinAdapter(mineList);
        // Dispatches on title text rather than position, so reordering mineList leaves the
        // behavior unchanged, but renaming a title breaks its branch.
        mineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mineList.get(position).getTitle().equals("字体大小")) {
                    // 字体大小由条目内的子控件处理
                } else if (mineList.get(position).getTitle().equals("推荐朋友")) {
                    showShareView();
                } else if (mineList.get(position).getTitle().equals("意见反馈")) {
                    if (UserHelper.getToken().equals("")) {
                        startActivity(new Intent(activity, LoginActivity.class));
                    } else {
                        startActivity(new Intent(activity, AddFeedBackActivity.class));
                    }
                } else if (mineList.get(position).getTitle().equals("清除缓存")) {
                    // Reads the Glide cache size first so the confirmation message can show it;
                    // the cache is cleared only when 确定 is tapped.
                    GlideCacheUtil mUtils = GlideCacheUtil.getInstance();
                    String cachSize = mUtils.getCacheSize(activity);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // A non-cancelable dialog can only be closed with one of its two buttons.
                    builder.setCancelable(false);
                    builder.setTitle("提示").setMessage("存在" + cachSize + "的缓存,是否清除？");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            mUtils.clearImageAllCache(activity);
                        }
                    });
                    builder.show();
                } else if (mineList.get(position).getTitle().equals("评价我们")) {
                    // Rating also requires a real account, so an empty token or the tourist role
                    // goes to login.
                    if (UserHelper.getToken().equals("") || UserHelper.getUserInfo().getRole_id() == 5) {
                        startActivity(new Intent(activity, LoginActivity.class));
                    } else {
                        // When gotoMarketTencent returns false, the feedback screen opens instead
                        // with the title 评价我们.
                        boolean b = AppMarketUtils.gotoMarketTencent(activity);
                        if (!b) {
                            startActivity(new Intent(activity, AddFeedBackActivity.class).putExtra("title", "评价我们"));
                        }
                    }
                } else if (mineList.get(position).getTitle().equals("使用条款")) {
                    useTerms();
                } else if (mineList.get(position).getTitle().equals("关于我们")) {
                    aboutUs();
                }
            }
        });

        // Maps the three font buttons to the stored scale 0, 2 or 4 under font_size_scale; any
        // other child id also stores 0. It then starts MainActivity with fragment=mineFragment and
        // turns off the transition animation.
        mineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int sizeSectle = 0;
                if (view.getId() == R.id.tv_font_size_1) {
                    sizeSectle = 0;
                } else if (view.getId() == R.id.tv_font_size_2) {
                    sizeSectle = 2;
                } else if (view.getId() == R.id.tv_font_size_3) {
                    sizeSectle = 4;
                }
                SharedPreferenceUtils.putInt("font_size_scale", sizeSectle);
                activity.startActivity(new Intent(activity, MainActivity.class).putExtra("fragment", "mineFragment"));
                activity.overridePendingTransition(0, 0);
            }
        });

        rvYipin.setLayoutManager(new LinearLayoutManager(activity));
        rvYipin.setNestedScrollingEnabled(false);
        rvYipin.setAdapter(mineAdapter);
    }

    //------------------------------- net start --------------------------
    private void getMySelf(Map<String, Object> map) {
        // Fetches the user's own profile with the api_token in map; a non-success code shows the
        // server message as a toast, and transport errors are ignored.
        RetrofitFactory.create(ApiService.class)
                .getMySelf(map)
                .compose(RxSchedulers.compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 1) {
                            String obj = new Gson().toJson(httpResult.getData());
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

    private void getMyFocus(Map<String, Object> map) {
        // Loads the followed accounts for the api_token in map and, on code 1, replaces focusList
        // in place with the parsed list.
        RetrofitFactory.create(ApiService.class)
                .getMyFocus(map)
                .compose(RxSchedulers.compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 1) {
                            String obj = new Gson().toJson(httpResult.getData());
                            List<Fouce> list = new Gson().fromJson(obj, new TypeToken<List<Fouce>>() {
                            }.getType());
                            // Clearing comes before the null check, so a null or empty response
                            // also leaves the strip empty after the notify below.
                            focusList.clear();
                            if (list != null && list.size() > 0) {
                                focusList.addAll(list);
                                // Adds 10dp of bottom padding under the strip when at least one
                                // followed account is present.
                                rvFollow.setPadding(0, 0, 0, DeviceUtils.dp2px(10));
                            }
                            focusAdapter.notifyDataSetChanged();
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

    private void aboutUs() {
        // The server returns the about page URL as a string; code 1 opens it in WebViewActivity,
        // and other codes toast the message.
        RetrofitFactory.create(ApiService.class)
                .aboutUs()
                .compose(RxSchedulers.compose(activity))
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        if (stringHttpResult.getCode() == 1) {
                            startActivity(new Intent(activity, WebViewActivity.class)
                                    .putExtra("url", stringHttpResult.getData()));
                        } else {
                            showToast(stringHttpResult.getMsg());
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

    private void useTerms() {
        // Same flow as aboutUs, for the usage terms page URL.
        RetrofitFactory.create(ApiService.class)
                .useTerms()
                .compose(RxSchedulers.compose(activity))
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        if (stringHttpResult.getCode() == 1) {
                            startActivity(new Intent(activity, WebViewActivity.class)
                                    .putExtra("url", stringHttpResult.getData()));
                        } else {
                            showToast(stringHttpResult.getMsg());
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

    private void joinTop() {
        // Same flow as aboutUs, for the join page reached from the add row.
        RetrofitFactory.create(ApiService.class)
                .joinTop()
                .compose(RxSchedulers.compose(activity))
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        if (stringHttpResult.getCode() == 1) {
                            startActivity(new Intent(activity, WebViewActivity.class)
                                    .putExtra("url", stringHttpResult.getData()));
                        } else {
                            showToast(stringHttpResult.getMsg());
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

    private void howJoin() {
        // Same flow as aboutUs, for the how-to-join page reached from the arrow and the
        // description text.
        RetrofitFactory.create(ApiService.class)
                .howJoin()
                .compose(RxSchedulers.compose(activity))
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        if (stringHttpResult.getCode() == 1) {
                            startActivity(new Intent(activity, WebViewActivity.class)
                                    .putExtra("url", stringHttpResult.getData()));
                        } else {
                            showToast(stringHttpResult.getMsg());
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

    public void toTop() {
        // The null check covers calls made after unbind has cleared the view field; fling(0) stops
        // any running fling before the smooth scroll back to the top.
        if (scrollView != null) {
            scrollView.fling(0);
            scrollView.smoothScrollTo(0, 0);
        }
    }
    //------------------------------- net end ------------------------------

    //    --------------------------- 友盟sdk start ---------------------------
    // 微信、QQ、微博授权
    private void authorization(SHARE_MEDIA share_media) {
        // Asks Umeng for the chosen platform's user profile. onComplete copies the profile into
        // the fields and forwards it to otherLogin; errors and cancellations only log and show a
        // toast.
        MyApplication.umShareAPI.getPlatformInfo(activity, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.e("友盟第三方授权", "onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.e("友盟第三方授权", "onComplete 授权完成");

                // A key the platform does not supply yields null; for example, a response without
                // unionid leaves unionId null.
                uid = map.get("uid");
                openId = map.get("openid");
                unionId = map.get("unionid");
                accessToken = map.get("access_token");
                refreshToken = map.get("refresh_token");
                expiresIn = map.get("expires_in");
                nickName = map.get("name");
                gender = map.get("gender");
                iconUrl = map.get("iconurl");

                // 只记录字段名，不记录令牌等内容
                Log.e("友盟第三方授权", "结果：" + new Gson().toJson(map.keySet()));

                // Converts the platform into the server's type code: Weixin 2, QQ 1, Sina Weibo 3.
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    loginType = "2";
                } else if (share_media == SHARE_MEDIA.QQ) {
                    loginType = "1";
                } else if (share_media == SHARE_MEDIA.SINA) {
                    loginType = "3";
                }
                Map<String, Object> map1 = new HashMap<>();
                map1.put("type", loginType);
                map1.put("token", accessToken);
                map1.put("img", iconUrl);
                map1.put("name", nickName);
                map1.put("gender", gender);
                // uid sends the id of whatever user UserHelper currently holds, which may be a
                // tourist account.
                map1.put("uid", UserHelper.getUserInfo().getId());
                otherLogin(map1);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Only a toast here; the fields keep the values from any earlier authorization.
                Log.e("友盟第三方授权", "onError 授权失败");
                showToast("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.e("友盟第三方授权", "onCancel 授权取消");
                showToast("授权取消");
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the BindPhoneActivity launch in otherLogin, and only an OK
        // result is read.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            String result = data.getExtras().getString("result");
        }
    }

    private void otherLogin(Map<String, Object> map) {
        // Submits the third-party profile. Code 1 saves the returned user, logs a login event and
        // switches to the signed-in header; code -2 opens BindPhoneActivity for result 100; other
        // codes show the server message, and transport errors show 登录失败.
        RetrofitFactory.create(ApiService.class)
                .otherLogin(map)
                .compose(RxSchedulers.compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 1) {
                            showToast("登录成功");
                            String obj = new Gson().toJson(httpResult.getData());
                            // Saving first matters because everything after this point reads the
                            // new user back through UserHelper.
                            UserHelper.save(new Gson().fromJson(obj, new TypeToken<UserInfo>() {
                            }.getType()));

                            Map<String, Object> map = new HashMap<>();
                            map.put("token", UserHelper.getToken());
                            // Uses the login_type of the saved user rather than the String field
                            // loginType, so the event follows the value the server returned.
                            int loginType = UserHelper.getUserInfo().getLogin_type();
                            if (loginType == 2) {
                                UmengUtil.onEvent(activity, "Login_Weixin", map);
                            } else if (loginType == 1) {
                                UmengUtil.onEvent(activity, "Login_QQ", map);
                            } else if (loginType == 3) {
                                UmengUtil.onEvent(activity, "Login_Weibo", map);
                            } else {
                                UmengUtil.onEvent(activity, "Login_Phone", map);
                            }

                            Map map2 = new HashMap();
                            map2.put("api_token", UserHelper.getToken());
                            // Refreshes the profile with the new token right after the save.
                            getMySelf(map2);

                            RequestOptions requestOptions = new RequestOptions()
                                    .placeholder(R.drawable.ic_defualt_4)
                                    .error(R.drawable.ic_defualt_4)
                                    .priority(Priority.HIGH);
                            Glide.with(activity).load(UserHelper.getUserInfo().getImg()).apply(requestOptions).into(ivAvatar);
                            String name = "";
                            // Same name precedence as onVisible: the account name first, then the
                            // Weixin, QQ and Weibo names.
                            if (UserHelper.getUserInfo().getName() != null) {
                                name = UserHelper.getUserInfo().getName();
                            } else if (UserHelper.getUserInfo().getWeixin_name() != null) {
                                name = UserHelper.getUserInfo().getWeixin_name();
                            } else if (UserHelper.getUserInfo().getQq_name() != null) {
                                name = UserHelper.getUserInfo().getQq_name();
                            } else if (UserHelper.getUserInfo().getWeibo_name() != null) {
                                name = UserHelper.getUserInfo().getWeibo_name();
                            }
                            tvNickname.setText(name);
                            llThrid.setVisibility(View.GONE);
                            tvForgetPassword.setVisibility(View.GONE);
                            tvLogin.setVisibility(View.GONE);
                            tvRegister.setVisibility(View.GONE);

                            logout.setVisibility(View.VISIBLE);
                            tvNickname.setVisibility(View.VISIBLE);
                        } else if (httpResult.getCode() == -2) {
                            // loginType here is the String field set in authorization, because the
                            // int with the same name only exists inside the success branch.
                            startActivityForResult(new Intent(activity, BindPhoneActivity.class)
                                    .putExtra("type", loginType)
                                    .putExtra("token", accessToken)
                                    .putExtra("img", iconUrl)
                                    .putExtra("name", nickName)
                                    .putExtra("gender", gender), 100);
                        } else {
                            showToast(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("登录失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void delFocuse(Map<String, Object> map) {
        // Removes a follow described by map; code 1 shows a success toast, and other codes show
        // the server message.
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
    //    --------------------------- 友盟sdk end ---------------------------

    //    -------------------------- start -------------------------
    // 上传图片
    private Uri imageUri;
    /**
     * Set in choosePhotoType to the external cache directory when it can be used, otherwise to the
     * internal cache directory.
     */
    private String cachePath = "";

    /**
     * Prepares compression settings and a timestamped capture file, then shows a bottom popup that
     * offers camera or gallery; the TakePhoto base class passes the picked image to takeSuccess.
     */
    private void choosePhotoType() {
        // Returns without showing anything while the host activity is finishing, so no popup is
        // attached to a window that is closing.
        if (activity.isFinishing()) {
            return;
        }
        // 配置压缩参数
        CompressConfig compressConfig = new CompressConfig.Builder()
                .setMaxSize(50 * 1024)
                .setMaxPixel(800)
                .create();
        // The compression limits are 50 * 1024 = 51200 bytes and 800 pixels, applied before
        // takeSuccess receives the file.
        getTakePhoto().onEnableCompress(compressConfig, true);

        // The external cache is used when storage is mounted or built in, otherwise the internal
        // cache. For example, mounted storage gives a path of the form external cache directory,
        // /temp/, then the millisecond timestamp and .jpg.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {

            File cacheDir = activity.getExternalCacheDir();
            if (cacheDir != null)
                cachePath = cacheDir.getPath();
        } else {
            cachePath = activity.getCacheDir().getPath();
        }
        File file = new File(cachePath + "/temp/" + System.currentTimeMillis() + ".jpg");
        // Creates the temp directory on first use so that the camera can write into it.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // This file URI is only passed to the camera capture; gallery picks do not use it.
        imageUri = Uri.fromFile(file);

        final View popupWindowView = LayoutInflater.from(activity).inflate(R.layout.popup_feedback_photo, null);
        //内容，宽度，高度
        popupWindow = new PopupWindow(popupWindowView, RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dp2px(380), true);
        popupWindow.setTouchable(true);
        // Dims the window while the popup is open; the dismiss listener below restores alpha 1 on
        // every path that closes the popup.
        setBackgroundAlpha(0.3f);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        TextView tvTitle = (TextView) popupWindowView.findViewById(R.id.title);
        TextView tvTakePhoto = (TextView) popupWindowView.findViewById(R.id.item1);
        TextView tvChoicePhoto = (TextView) popupWindowView.findViewById(R.id.item2);
        TextView tvCancle = (TextView) popupWindowView.findViewById(R.id.cancel);

        tvTitle.setText("选择图片");
        tvTakePhoto.setText("相机");
        tvChoicePhoto.setText("相册");

        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first also triggers the listener that restores the window alpha,
                // before the camera or gallery opens.
                popupWindow.dismiss();
                getTakePhoto().onPickFromCapture(imageUri);
            }
        });

        tvChoicePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                getTakePhoto().onPickFromGallery();
            }
        });

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param alpha
     */
    public void setBackgroundAlpha(float alpha) {
        // Changes the alpha of the whole activity window. FLAG_DIM_BEHIND is added on every call,
        // so callers pair 0.3f when showing a popup with 1f when it is dismissed.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Uploads the compressed image as the multipart part file, with api_token as a text part; on
     * code 1 the returned URL is loaded into the avatar view.
     */
    private void upImg(File file, Map<String, RequestBody> map) {
        // The waiting dialog is hidden in onComplete or onError.
        customDialog.showWaitingDialog("上传图片...");
        List<MultipartBody.Part> part = new ArrayList<MultipartBody.Part>();
        part.add(createMultiPart("file", file));
        RetrofitFactory.create(ApiService.class)
                .upImg(part, map)
                .compose(RxSchedulers.compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 1) {
                            String obj = new Gson().toJson(httpResult.getData());
                            // The data is converted to JSON and parsed back as a String, which
                            // gives the plain URL value from a JSON string.
                            String url = new Gson().fromJson(obj, String.class);
                            RequestOptions requestOptions = new RequestOptions()
                                    .placeholder(R.drawable.ic_defualt_4)
                                    .error(R.drawable.ic_defualt_4)
                                    .priority(Priority.HIGH);
                            Glide.with(activity).load(url).apply(requestOptions).into(ivAvatar);
                        } else {
                            showToast(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides the waiting dialog on failure as well as in onComplete, so the
                        // dialog is not left on screen.
                        if (customDialog != null) {
                            customDialog.hideWaitingDialog();
                        }
                        showToast("上传失败");
                    }

                    @Override
                    public void onComplete() {
                        if (customDialog != null) {
                            customDialog.hideWaitingDialog();
                        }
                    }
                });
    }

    public MultipartBody.Part createMultiPart(String key, Object value) {
        MultipartBody.Part body = null;
        if (value instanceof String)
            body = MultipartBody.Part.createFormData(key, (String) value);
        else {
            File file = (File) value;
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            body = MultipartBody.Part.createFormData(key, file.getName(), requestBody);
        }
        return body;
    }

    private RequestBody toRequestBody(String value) {
        // Wraps a plain value as a text/plain body so that it can travel as a named multipart
        // field next to the file.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Reads the compressed file path, produced under the settings configured in
        // choosePhotoType.
        File bitmapFile = new File(result.getImage().getCompressPath());
        HashMap<String, RequestBody> requestBodyMap = new HashMap<>();
        // The token goes into the same multipart request as the image, so the upload is tied to
        // the current user.
        requestBodyMap.put("api_token", toRequestBody(UserHelper.getToken()));
        upImg(bitmapFile, requestBodyMap);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }
    //    -------------------------- end ---------------------------

    //    -------------------------- 微信，朋友圈，微博，腾讯QQ，QQ空间 ---------------------------
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // All three outcome toasts use LENGTH_LONG, and the error toast adds the throwable's
            // message after 分享失败.
            Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(activity, "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(activity, "取消分享", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Bottom popup with five share targets and a copy-link button; each share button uses the logo
     * URL overload unless shareLogoUrl is empty, falls back to the app icon resource otherwise,
     * and then dismisses the popup.
     */
    private void showShareView() {
        final View popupWindowView = LayoutInflater.from(activity).inflate(R.layout.popup_share, null);
        //内容，宽度，高度
        final PopupWindow popupWindow = new PopupWindow(popupWindowView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        //菜单背景色
        popupWindow.setTouchable(true);
        // On older Android versions a PopupWindow closes on an outside touch only if it has a
        // background drawable, which this empty BitmapDrawable provides.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        setBackgroundAlpha(0.3f);
        //动画效果
        popupWindow.setAnimationStyle(R.style.popup_animation);
        // The dismiss listener set next restores the window alpha that was lowered just before
        // showing.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        ImageView ivWeixin = (ImageView) popupWindowView.findViewById(R.id.iv_weixin);
        ImageView ivWeixinFriend = (ImageView) popupWindowView.findViewById(R.id.iv_weixin_friend);
        ImageView ivWeibo = (ImageView) popupWindowView.findViewById(R.id.iv_weibo);
        ImageView ivQQ = (ImageView) popupWindowView.findViewById(R.id.iv_qq);
        ImageView ivQQSpace = (ImageView) popupWindowView.findViewById(R.id.iv_qq_space);
        ImageView ivLink = (ImageView) popupWindowView.findViewById(R.id.iv_link);

        ivWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareLogoUrl.equals("")) {
                    shareUrl(SHARE_MEDIA.WEIXIN, shareLink, shareTitle, shareDesc, R.mipmap.ic_app);
                } else {
                    shareUrl(SHARE_MEDIA.WEIXIN, shareLink, shareTitle, shareDesc, shareLogoUrl);
                }
                popupWindow.dismiss();
            }
        });

        // WEIXIN_CIRCLE shares to Weixin Moments, which differs from the WEIXIN chat target above
        // only in the platform constant.
        ivWeixinFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareLogoUrl.equals("")) {
                    shareUrl(SHARE_MEDIA.WEIXIN_CIRCLE, shareLink, shareTitle, shareDesc, R.mipmap.ic_app);
                } else {
                    shareUrl(SHARE_MEDIA.WEIXIN_CIRCLE, shareLink, shareTitle, shareDesc, shareLogoUrl);
                }
                popupWindow.dismiss();
            }
        });

        ivWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareLogoUrl.equals("")) {
                    shareUrl(SHARE_MEDIA.SINA, shareLink, shareTitle, shareDesc, R.mipmap.ic_app);
                } else {
                    shareUrl(SHARE_MEDIA.SINA, shareLink, shareTitle, shareDesc, shareLogoUrl);
                }
                popupWindow.dismiss();
            }
        });

        ivQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareLogoUrl.equals("")) {
                    shareUrl(SHARE_MEDIA.QQ, shareLink, shareTitle, shareDesc, R.mipmap.ic_app);
                } else {
                    shareUrl(SHARE_MEDIA.QQ, shareLink, shareTitle, shareDesc, shareLogoUrl);
                }
                popupWindow.dismiss();
            }
        });

        ivQQSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareLogoUrl.equals("")) {
                    // QZONE shares to QQ Zone with the same link, title and description as the QQ
                    // chat target.
                    shareUrl(SHARE_MEDIA.QZONE, shareLink, shareTitle, shareDesc, R.mipmap.ic_app);
                } else {
                    shareUrl(SHARE_MEDIA.QZONE, shareLink, shareTitle, shareDesc, shareLogoUrl);
                }

                popupWindow.dismiss();
            }
        });

        ivLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies only the share link, with a null clip label, and then confirms with a
                // toast.
                ClipData clipData = ClipData.newPlainText(null, shareLink);
                clipboard.setPrimaryClip(clipData);
                showToast("复制成功");
                popupWindow.dismiss();
            }
        });
    }

    /**
     * share 分享
     */
    public void shareUrl(SHARE_MEDIA share_media, String url, String title, String description, int res) {
        // Builds a Umeng web-link share with a title, a description and a thumbnail from a
        // drawable resource id, sends it to the chosen platform, and lets shareListener report the
        // outcome.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(activity, res));
        web.setDescription(description);

        new ShareAction(activity).withMedia(web).setPlatform(share_media).setCallback(shareListener).share();
    }


    /**
     * Same as the resource version, except that the thumbnail is loaded from an image URL string.
     */
    public void shareUrl(SHARE_MEDIA share_media, String url, String title, String description, String res) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(activity, res));
        web.setDescription(description);

        new ShareAction(activity).withMedia(web).setPlatform(share_media).setCallback(shareListener).share();
    }
}
