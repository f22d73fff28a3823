/*
 * Shows the detail screen for one car series: it fetches the series record from the server, fills
 * the header with its picture, level, guide price, picture count and collect state, and passes the
 * on-sale and stop-sale model lists to the first two pager fragments. onCreate binds the views and
 * builds the toolbar and pager before it starts the request, because the response handler writes
 * straight into pagerAdapter's fragments. The parsed record is kept in carSystem, and sharing
 * reads its share title, text and picture from it. The share link is rebuilt in onResume, and the
 * toolbar's collect and share buttons send users who are not logged in to LoginActivity.
 */
package com.sq.yipincar.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sq.customdialog.CustomDialog;
import com.sq.yipincar.R;
import com.sq.yipincar.adapter.viewpager.BuyCarSeriesPagerAdapter;
import com.sq.yipincar.base.BaseActivity;
import com.sq.yipincar.bean.CarModel;
import com.sq.yipincar.bean.CarSystem;
import com.sq.yipincar.bean.Type;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.utils.UserHelper;
import com.sq.yipincar.widget.RatioImageView;
import com.sq.yipincar.widget.RoundShadowLayout;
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
 * 买车频道 (车系)详情
 */
public class BuyCarSeriesActivity extends BaseActivity {


    @BindView(R.id.tb_back)
    ImageView tbBack;
    @BindView(R.id.tb_right_icon2)
    ImageView tbRightIcon2;
    @BindView(R.id.tb_right_icon1)
    ImageView tbRightIcon1;
    @BindView(R.id.tb_right_edit)
    TextView tbRightEdit;
    @BindView(R.id.tb_title)
    TextView tbTitle;
    @BindView(R.id.tb_layout)
    FrameLayout tbLayout;
    @BindView(R.id.tv_car_size)
    TextView tvCarSize;
    @BindView(R.id.tv_car_price)
    TextView tvCarPrice;
    @BindView(R.id.tv_img_num)
    TextView tvImgNum;
    @BindView(R.id.iv_preview)
    RatioImageView ivPreview;
    @BindView(R.id.tv_tro)
    TextView tvTro;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.rl_car_info)
    RelativeLayout rlCarInfo;
    @BindView(R.id.ll_config)
    LinearLayout llConfig;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    BaseQuickAdapter adapter;
    @BindView(R.id.iv_pk)
    ImageView ivPk;
    @BindView(R.id.fl_config)
    RoundShadowLayout flConfig;
    @BindView(R.id.fl_img)
    FrameLayout flImg;
    /**
     * Shows the loading dialog while the series request runs; both onNext and onError hide it.
     */
    private CustomDialog customDialog;
    /**
     * Comes from the "title" extra and may be null; setToolbar then falls back to "新能源车", and the
     * same value is passed on to the image and config screens.
     */
    String title;
    /**
     * Comes from the "car_system_id" extra; it is the series key for the info request, the collect
     * request, the share link and every detail screen opened from here.
     */
    String systemId;
    List<String> imageUrls;


    /**
     * The order of steps matters: views must be bound before setToolbar and initViewPager touch
     * them, and the pager adapter must exist before the request's response calls getFragment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_car_series);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        systemId = getIntent().getStringExtra("car_system_id");
        customDialog = new CustomDialog(this);
        setToolbar();
        initViewPager();
        // Stays visible until the request finishes, either way.
        customDialog.showWaitingDialog("加载...");
        Map<String, Object> maps = new HashMap<>();
        // An empty token, meaning no logged-in user, is swapped for the fixed token so guests can
        // still load the series; a logged-in user's own token is sent unchanged.
        maps.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
        maps.put("system_id", systemId);
        getCarSystemInfo(maps);
    }

    List<Type> types;
    List<Fragment> fragments;
    BuyCarSeriesPagerAdapter pagerAdapter;

    /**
     * The adapter is attached once, with no data; the tabs take their titles from it through
     * setupWithViewPager, and the fragments are filled later by the response.
     */
    private void initViewPager() {
        types = new ArrayList<>();
        pagerAdapter = new BuyCarSeriesPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Stays null until the first successful response, so the share button checks it before opening
     * the popup.
     */
    CarSystem carSystem;

    /**
     * Sends the request through the Rx pipeline and handles the result on the subscriber; only
     * result code 1 counts as success, and any other code shows the server message.
     */
    private void getCarSystemInfo(Map<String, Object> maps) {
        RetrofitFactory.create(ApiService.class)
                .getCarSystemInfo(maps)
                .compose(RxSchedulers.compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult result) {
                        customDialog.hideWaitingDialog();
                        if (result.getCode() == 1) {
                            // The untyped data payload is serialized back to JSON and parsed again
                            // as CarSystem, which turns whatever structure Gson produced into the
                            // typed bean.
                            String json = new Gson().toJson(result.getData());
                            carSystem = new Gson().fromJson(json, new TypeToken<CarSystem>() {
                            }.getType());
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.drawable.ic_defualt_16)
                                    .error(R.drawable.ic_defualt_16);
                            // Loads the series picture into the preview and shows the default
                            // drawable both while it loads and when it fails.
                            Glide.with((Activity) BuyCarSeriesActivity.this.activity)
                                    .load(carSystem.getSystem().getImg())
                                    .apply(options)
                                    .into(ivPreview);
                            // Kept separately from carSystem.
                            imageUrl = carSystem.getSystem().getImg();
                            // A missing level name shows as an empty label.
                            tvCarSize.setText(carSystem.getSystem().getLevel_name() == null ? "" : carSystem.getSystem().getLevel_name());
                            // Each listed zero-style spelling counts as "no price yet": "0.0万"
                            // shows "未上市", while "12.98万" shows "指导价：12.98万". Any other zero
                            // spelling, such as "0.00", would be shown as a price.
                            if (carSystem.getSystem().getLead_price().equals("") ||
                                    carSystem.getSystem().getLead_price().equals("0.0") ||
                                    carSystem.getSystem().getLead_price().equals("0") ||
                                    carSystem.getSystem().getLead_price().equals("0.0万") ||
                                    carSystem.getSystem().getLead_price().equals("0万") ||
                                    carSystem.getSystem().getLead_price().equals("0.0万元") ||
                                    carSystem.getSystem().getLead_price().equals("0万元")
                                    ) {
                                tvCarPrice.setText("未上市");
                            } else {
                                tvCarPrice.setText("指导价：" + carSystem.getSystem().getLead_price());
                            }
                            // The picture count is shown as plain text, so 36 appears as "36".
                            int buycarcount=carSystem.getSystem().getPic_count();
                            tvImgNum.setText(buycarcount+"");
                            // The server's flag decides the star: 0 gives the hollow icon, any
                            // other value gives the selected one.
                            if(carSystem.getSystem().getIs_collect()==0){
                                tbRightIcon2.setImageResource(R.drawable.ic_collect);
                            }else{
                                tbRightIcon2.setImageResource(R.drawable.ic_collect_s_selected);
                            }
                            // Fragment 0 holds the on-sale models and also gets the "add" extra,
                            // with null turned into ""; the fragment is filled only when that list
                            // is present and not empty.
                            if (carSystem.getType() != null && carSystem.getType().getOnsell() != null && carSystem.getType().getOnsell().size() > 0) {
                                String add = getIntent().getStringExtra("add") == null ? "" : getIntent().getStringExtra("add");
                                pagerAdapter.getFragment(0).setIsAdd(add);
                                pagerAdapter.getFragment(0).updateList(carSystem.getType().getOnsell());
                                pagerAdapter.getFragment(0).setImg(carSystem.getSystem().getImg());
                            }
                            // Fragment 1 holds the stop-sale models; with a null or empty list it
                            // keeps its current content.
                            if (carSystem.getType() != null && carSystem.getType().getStopsell() != null && carSystem.getType().getStopsell().size() > 0) {
                                pagerAdapter.getFragment(1).updateList(carSystem.getType().getStopsell());
                                pagerAdapter.getFragment(1).setImg(carSystem.getSystem().getImg());
                            }



                        } else {
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures close the dialog and show a generic
                        // load-failure toast.
                        customDialog.hideWaitingDialog();
                        showToast("加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 导航栏处理
     */
    private void setToolbar() {
        // Icon 1 is the share button and icon 2 the collect button; the edit text is hidden.
        tbBack.setVisibility(View.VISIBLE);
        tbRightIcon2.setVisibility(View.VISIBLE);
        tbRightIcon1.setVisibility(View.VISIBLE);
        tbRightEdit.setVisibility(View.GONE);
        tbTitle.setVisibility(View.VISIBLE);
        tbTitle.setText(title == null ? "新能源车" : title);
        tbBack.setImageResource(R.drawable.ic_back);
        tbRightIcon1.setImageResource(R.drawable.ic_share);
        // Starts hollow; the series response switches it to selected when the server reports the
        // series as already collected.
        tbRightIcon2.setImageResource(R.drawable.ic_collect);
        tbLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
    }

    @OnClick({R.id.tb_back, R.id.tb_right_icon2, R.id.iv_pk, R.id.iv_preview, R.id.ll_config, R.id.tb_right_icon1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_back:
                finish();
                break;
            case R.id.tb_right_icon2:
                // Collecting needs a real token, so a guest is sent to the login screen and no
                // request is made.
                if (UserHelper.getToken().equals("")) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                HashMap<String, Object> params3 = new HashMap<>();
                params3.clear();
                params3.put("api_token", UserHelper.getToken());
                params3.put("article_id", systemId);
                // Sends the series id as article_id, with the type fixed at 3.
                params3.put("type", 3);
                addCollect(params3);
                break;
            case R.id.tb_right_icon1:
                // Sharing also needs login, and it needs the loaded series because the share text
                // and picture come from carSystem.
                if (UserHelper.getToken().equals("")) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                if (carSystem == null) {
                    return;
                }
                showShareView();
                break;
            case R.id.iv_pk:
                startActivity(new Intent(activity, BuyCarCompareActivity.class).putExtra("title", "车型对比"));
                break;
            case R.id.iv_preview:
                // Opens the full picture list for this series with type "1".
                startActivity(new Intent(activity, BuyCarSeriesMoreImgActivity.class)
                        .putExtra("title", title)
                        .putExtra("id", systemId)
                        .putExtra("type", "1")
                );
                break;
            case R.id.ll_config:
                // Opens the configuration detail screen for the same series id and title.
                startActivity(new Intent(activity, BuyCarConfigDetailActivity.class).putExtra("system_id", systemId).putExtra("title", title));
                break;
        }
    }

    /**
     * On code 1 it shows a toast and sets the selected star; any other code shows the server
     * message, and the request is sent whatever the star currently shows.
     */
    private void addCollect(Map<String, Object> maps) {
        RetrofitFactory.create(ApiService.class)
                .addCollect(maps)
                .compose(RxSchedulers.compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult result) {
                        if (result.getCode() == 1) {
                            showToast("收藏成功");
                             tbRightIcon2.setImageResource(R.drawable.ic_collect_s_selected);
                        } else {
                            showToast(result.getMsg());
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
     * Empty until the first onResume, which runs before the user can click anything, so the popup
     * always finds it filled.
     */
    String shareLink = "";
    /**
     * Filled from the series picture when the response arrives.
     */
    String imageUrl = "";
    /**
     * Reports the share outcome from the SDK as a long toast; for errors the throwable's message
     * is appended to the text.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(BuyCarSeriesActivity.this.activity, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(BuyCarSeriesActivity.this.activity, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(BuyCarSeriesActivity.this.activity, "取消分享", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStart(SHARE_MEDIA media) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The link is rebuilt on every resume. '@' becomes the fixed token and '$' becomes
        // systemId, so system_id "25" ends the link with "api_token=111122223333&system_id=25".
        // '@' is replaced first, so an '@' inside systemId is left as it is. A null systemId
        // becomes an empty string, because String.replace throws on a null replacement.
        shareLink = "http://app.vehicle-hub.example/share/systemInfo.html?api_token=@&system_id=$";
        shareLink = shareLink.replace("@", "111122223333");
        shareLink = shareLink.replace("$", systemId == null ? "" : systemId);
    }

    CarModel carModel;

    /**
     * 显示分享视图
     */
    private void showShareView() {
        // Builds a focusable bottom popup with one button per share target plus a copy-link
        // button; every button dismisses the popup after acting.
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_share, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // An empty background drawable is set, which PopupWindow needs on older Android versions
        // so that a touch outside closes it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        // Dims the whole activity window while the popup is shown; the dismiss listener sets alpha
        // back to 1.
        setBackgroundAlpha(0.3f);
        popupWindow.setAnimationStyle(R.style.popup_animation);
        popupWindow.showAtLocation(getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        ImageView ivWeixin = popupView.findViewById(R.id.iv_weixin);
        ImageView ivWeixinFriend = popupView.findViewById(R.id.iv_weixin_friend);
        ImageView ivWeibo = popupView.findViewById(R.id.iv_weibo);
        ImageView ivQq = popupView.findViewById(R.id.iv_qq);
        ImageView ivQqSpace = popupView.findViewById(R.id.iv_qq_space);
        ImageView ivLink = popupView.findViewById(R.id.iv_link);
        // The share fields are read once, when the popup opens, and the click listeners capture
        // them.
        String shareTitle = carSystem.getShare_title();
        String shareContent = carSystem.getShare_content();
        String sharePicture = carSystem.getShare_picture();
        ivWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The String overload is chosen because sharePicture is a String, so the thumbnail
                // is loaded from that image URL or path.
                shareUrl(SHARE_MEDIA.WEIXIN, shareLink,
                        shareTitle, shareContent,
                        sharePicture);
                popupWindow.dismiss();
            }
        });
        ivWeixinFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUrl(SHARE_MEDIA.WEIXIN_CIRCLE, shareLink,
                        shareTitle, shareContent,
                        sharePicture);
                popupWindow.dismiss();
            }
        });
        ivWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUrl(SHARE_MEDIA.SINA, shareLink,
                        shareTitle, shareContent,
                        sharePicture);
                popupWindow.dismiss();
            }
        });
        ivQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUrl(SHARE_MEDIA.QQ, shareLink,
                        shareTitle, shareContent,
                        sharePicture);
                popupWindow.dismiss();
            }
        });
        ivQqSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUrl(SHARE_MEDIA.QZONE, shareLink,
                        shareTitle, shareContent,
                        sharePicture);
                popupWindow.dismiss();
            }
        });
        ivLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the share link as plain text with no label, and shows a toast on success.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, shareLink));
                showToast("复制成功");
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Changes the alpha of the activity's whole window, not a separate overlay: 0.3 makes it
     * mostly transparent and 1 makes it opaque again. FLAG_DIM_BEHIND is added on every call and
     * is never cleared in this class.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Same as the String overload, except the thumbnail is a drawable resource id.
     */
    public void shareUrl(SHARE_MEDIA media, String shareLink,
                         String shareTitle, String shareContent,
                         int sharePic) {
        UMWeb web = new UMWeb(shareLink);
        web.setTitle(shareTitle);//标题
        web.setThumb(new UMImage(BuyCarSeriesActivity.this, sharePic));  //缩略图
        web.setDescription(shareContent);//描述
        new ShareAction(activity).withMedia(web)
                .setPlatform(media)//传入平台
                .setCallback(shareListener)//回调监听器
                .share();
    }

    /**
     * Wraps the link as a web card with title, description and thumbnail, then sends it to the
     * chosen platform; the result reaches shareListener.
     */
    public void shareUrl(SHARE_MEDIA media, String shareLink,
                         String shareTitle, String shareContent,
                         String shareImg) {
        UMWeb web = new UMWeb(shareLink);
        web.setTitle(shareTitle);//标题
        web.setThumb(new UMImage(BuyCarSeriesActivity.this, shareImg));  //缩略图
        web.setDescription(shareContent);//描述
        new ShareAction(activity).withMedia(web)
                .setPlatform(media)//传入平台
                .setCallback(shareListener)//回调监听器
                .share();
    }

    /**
     * Passes activity results on to the share SDK, which needs them to complete some platform
     * logins and shares and to call shareListener afterwards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
