/*
 * Shows the detail screen for one car model. It reads an id, title, type and optional share image
 * from the launching Intent. On each resume it rebuilds the share link and triggers a
 * pull-to-refresh that fetches the model from the API service. A successful response becomes a
 * CarModel that fills the toolbar title, name, guide price, picture count and favourite icon, and
 * its nested config JSON fills a RecyclerView. The toolbar share and favourite buttons send users
 * without a stored token to the login screen. The carModel field stays null until the first
 * successful response, so sharing and the ask-price screen do nothing before then.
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
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sq.yipincar.R;
import com.sq.yipincar.base.BaseActivity;
import com.sq.yipincar.bean.CarModel;
import com.sq.yipincar.bean.CarModelConfig;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.utils.DeviceUtils;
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
 * Single screen whose state lives in the fields below; carModel, configList and the share strings
 * are written by the network and lifecycle callbacks and read by the click handlers.
 */
public class BuyCarSeriesTwoActivity extends BaseActivity {
    @BindView(R.id.tb_back)
    ImageView tbBack;
    @BindView(R.id.tb_title)
    TextView tbTitle;
    @BindView(R.id.tb_right_icon1)
    ImageView tbRightIcon1;
    @BindView(R.id.tb_right_icon2)
    ImageView tbRightIcon2;
    @BindView(R.id.tb_right_edit)
    TextView tbRightEdit;
    @BindView(R.id.tb_layout)
    FrameLayout tbLayout;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.iv_preview)
    RatioImageView ivPreview;
    @BindView(R.id.tv_img_num)
    TextView tvImgNum;
    @BindView(R.id.fl_img)
    FrameLayout flImg;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.tv_nonmal)
    TextView tvNonmal;
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_car_size)
    TextView tvCarSize;
    @BindView(R.id.tv_car_price)
    TextView tvCarPrice;
    @BindView(R.id.rl_car_info)
    RelativeLayout rlCarInfo;
    @BindView(R.id.fl_config)
    RoundShadowLayout flConfig;
    @BindView(R.id.ll_config)
    LinearLayout llConfig;
    @BindView(R.id.rv_config)
    RecyclerView rvConfig;
    BaseQuickAdapter configAdapter;
    /**
     * Backing list handed to configAdapter by reference; it is cleared and refilled in place so
     * the adapter sees new rows after notifyDataSetChanged.
     */
    List<CarModelConfig.ConfigBean> configList;
    String title;
    /**
     * Never null once onCreate runs; used as the API type_id, the share link parameter and the
     * favourite article_id.
     */
    String typeId;
    String contentType;
    /**
     * Null until getCarTypeInfo receives a response with code 1; later refreshes replace it.
     */
    CarModel carModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_car_series_two);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        // Falls back to an empty string because String.replace in onResume throws
        // NullPointerException on a null replacement.
        typeId = getIntent().getStringExtra("id")==null?"":getIntent().getStringExtra("id");
        contentType = getIntent().getStringExtra("type");
        // When the extra is absent, shareImage keeps its empty default, which makes the share
        // buttons use the app icon as thumbnail.
        if (getIntent().getStringExtra("img") != null) {
            shareImage = getIntent().getStringExtra("img");
        }
        setToolbar();
        initConfig();
        // Params are rebuilt on every refresh, so a token stored after logging in is picked up on
        // the next load.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Map<String, Object> params = new HashMap<>();
                // With no stored token, a fixed fallback token is sent so the request can still be
                // made.
                params.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
                params.put("type_id", typeId);
                getCarTypeInfo(params);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on each resume by substituting the placeholders: '@' becomes the fallback token
        // and '$' becomes typeId, so typeId "25" yields a link ending in type_id=25.
        shareLink = "http://app.carshare.example/share/typeInfo.html?api_token=@&type_id=$"
                .replace("@", "111122223333")
                .replace("$", typeId);
        // After 500 ms, autoRefresh fires the OnRefreshListener set in onCreate, so every return
        // to this screen reloads the model.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.autoRefresh();
            }
        }, 500);
    }

    /**
     * Shows the plain favourite icon at first; getCarTypeInfo swaps it once is_collect is known.
     */
    private void setToolbar() {
        tbBack.setVisibility(View.VISIBLE);
        tbRightIcon2.setVisibility(View.VISIBLE);
        tbRightIcon1.setVisibility(View.VISIBLE);
        tbRightEdit.setVisibility(View.GONE);
        tbTitle.setVisibility(View.VISIBLE);

        tbBack.setImageResource(R.drawable.ic_back);
        tbRightIcon1.setImageResource(R.drawable.ic_share);
        tbRightIcon2.setImageResource(R.drawable.ic_collect);
        tbLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
    }

    /**
     * Must run before the first refresh, because onNext writes into configList and configAdapter;
     * onCreate calls it before the refresh listener is set.
     */
    private void initConfig() {
        configList = new ArrayList<>();
        configAdapter = new BaseQuickAdapter<CarModelConfig.ConfigBean, BaseViewHolder>(R.layout.recycler_item_buy_car_config, configList) {
            @Override
            protected void convert(BaseViewHolder helper, CarModelConfig.ConfigBean item) {

                bindConfigView(helper, item);
            }

            // Shows only the first modelExcess entry. A null or empty list, or a null first entry,
            // clears the text so a recycled row does not keep the previous item's detail.
            protected void bindConfigView(BaseViewHolder helper, CarModelConfig.ConfigBean item) {
                TextView tvName = helper.getView(R.id.tv_name);
                tvName.setText(item.getName());
                TextView tvDetail = helper.getView(R.id.tv_detail);
                if (item.getModelExcess() != null && !item.getModelExcess().isEmpty() && item.getModelExcess().get(0) != null) {
                    tvDetail.setText(item.getModelExcess().get(0).getValue());
                } else {
                    tvDetail.setText("");
                }

            }
        };
        rvConfig.setLayoutManager(new LinearLayoutManager(activity));
        // With nested scrolling off, the list does not take scroll gestures itself and moves with
        // its scrolling parent.
        rvConfig.setNestedScrollingEnabled(false);
        rvConfig.setAdapter(configAdapter);
        rvConfig.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Insets every config row 15 dp on the left and right.
                outRect.left = DeviceUtils.dp2px(15);
                outRect.right = DeviceUtils.dp2px(15);
            }
        });
    }

    /**
     * Sends the model request and handles the reply in the Observer below. Only onNext and onError
     * do work.
     */
    private void getCarTypeInfo(Map<String, Object> params) {
        RetrofitFactory
                .create(ApiService.class)
                .getCarTypeInfo(params)
                .compose(RxSchedulers.<HttpResult>compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult value) {
                        // Stops the refresh spinner before checking the code, so it also stops
                        // when the server reports a failure.
                        refresh.finishRefresh(true);
                        if (value.getCode() == 1) {
                            // The data is re-serialised to JSON and parsed again so its contents
                            // are mapped onto CarModel fields.
                            String json = new Gson().toJson(value.getData());
                            carModel = new Gson().fromJson(json, new TypeToken<CarModel>() {
                            }.getType());
                            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_defualt_4).error(R.drawable.ic_defualt_4);
                            Glide.with((Activity) activity).load("").apply(options).into(ivPreview);
                            tbTitle.setText(carModel.getSystem_name());
                            tvCarName.setText(carModel.getType_name());
                            tvCarPrice.setText("指导价：" + carModel.getLead_price());
                            // The "" prefix turns the int into a String; setText(int) would treat
                            // the count as a string resource id.
                            int count = carModel.getPic_count();
                            tvImgNum.setText("" + count);
                            // An is_collect value of 0 shows the plain icon; any other value shows
                            // the selected icon.
                            if (carModel.getIs_collect() == 0) {
                                tbRightIcon2.setImageResource(R.drawable.ic_collect);
                            } else {
                                tbRightIcon2.setImageResource(R.drawable.ic_collect_s_selected);
                            }
                            //解析配置列表
                            Gson configGson = new Gson();
                            // other_config holds a JSON string that needs its own parse. Gson
                            // returns null for a null string, and the check below handles that.
                            CarModelConfig carConfig = configGson.fromJson(carModel.getOther_config(), new TypeToken<CarModelConfig>() {
                            }.getType());
                            // Rows are replaced only when the config is non-empty; a missing or
                            // empty config leaves the rows from the previous load on screen.
                            if (carConfig != null && carConfig.getConfig() != null && carConfig.getConfig().size() > 0) {
                                configList.clear();
                                configList.addAll(carConfig.getConfig());
                                configAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Any code other than 1 shows the server's message, and carModel keeps
                            // its earlier value.
                            showToast(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only stops the spinner as failed. No message is shown
                        // and carModel is left as it was.
                        refresh.finishRefresh(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the Umeng SDK so that shares through external apps report
        // back to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Routes clicks by view id. Ids with no matching case fall through without action.
     */
    @OnClick({R.id.tb_back, R.id.fl_config, R.id.iv_preview, R.id.tb_right_icon2, R.id.tb_right_icon1, 2131231353, R.id.tv_selected})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_back:
                finish();
                break;
            // Sharing needs a stored token and a loaded carModel, because showShareView reads the
            // share title and content from it.
            case R.id.tb_right_icon1:
                if (UserHelper.getToken().equals("")) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                if (carModel == null) {
                    return;
                }
                showShareView();
                break;
            // Favouriting checks only the token, not carModel. The request sends typeId as
            // article_id with type 4.
            case R.id.tb_right_icon2:
                if (UserHelper.getToken().equals("")) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                HashMap<String, Object> mParams = new HashMap<>();
                mParams.clear();
                mParams.put("api_token", UserHelper.getToken());
                mParams.put("article_id", typeId);
                mParams.put("type", 4);
                addCollect(mParams);
                break;
            // Forwards the title, id and type this screen was opened with to the image gallery
            // screen.
            case R.id.iv_preview:
                startActivity(new Intent(activity, BuyCarSeriesMoreImgActivity.class).putExtra("title", title).putExtra("id", typeId).putExtra("type", contentType));
                break;
            // The ask-price screen needs the type id and name from the loaded model, so before the
            // first successful load the click is ignored.
            case R.id.fl_config:
            if (carModel == null) {
                break;
            }
            startActivity(new Intent(activity, BuyCarAskPriceActivity.class)
                    .putExtra("type_id",carModel.getType_id())
                    .putExtra("car_name",carModel.getType_name())
                    .putExtra("car_image",""));
                break;
        }
    }
     /**
      * Only a code 1 reply changes state: it shows a toast and switches the favourite icon to
      * selected. Other codes show the server message, and errors are dropped.
      */
     private void addCollect(Map<String, Object> params) {
        RetrofitFactory
                .create(ApiService.class)
                .addCollect(params)
                .compose(RxSchedulers.<HttpResult>compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult value) {
                        if (value.getCode() == 1) {
                            showToast("收藏成功");
                            tbRightIcon2.setImageResource(R.drawable.ic_collect_s_selected);
                        } else {
                            showToast(value.getMsg());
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

    // 分享列表
    private void showShareView() {
        // The fourth argument makes the popup focusable, so it takes key events such as back,
        // which dismisses it.
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_share, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);

        // A non-null background drawable, even one with a null bitmap, lets PopupWindow dismiss on
        // outside touches on older Android versions.
        Drawable dw = new BitmapDrawable(activity.getResources(), (Bitmap) null);

        popupWindow.setBackgroundDrawable(dw);
        // Dims the whole activity window to 0.3 alpha while the popup is open; the dismiss
        // listener restores it to 1.
        setBackgroundAlpha(0.3f);
        // 设置popWindow的显示和消失动画
        popupWindow.setAnimationStyle(R.style.popup_animation);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // Each button's platform follows its looked-up id: iv_weixin to WEIXIN, iv_weixin_friend
        // to WEIXIN_CIRCLE, iv_weibo to SINA, iv_qq to QQ, iv_qq_space to QZONE, and iv_link
        // copies the link.
        ImageView shareSina = (ImageView) view.findViewById(R.id.iv_weixin);
        ImageView sharePhoneCall = (ImageView) view.findViewById(R.id.iv_weixin_friend);
        ImageView shareSendSms = (ImageView) view.findViewById(R.id.iv_weibo);
        ImageView shareFacebook = (ImageView) view.findViewById(R.id.iv_qq);
        ImageView shareFacebookSns = (ImageView) view.findViewById(R.id.iv_qq_space);
        ImageView shareGooglePlus = (ImageView) view.findViewById(R.id.iv_link);
        // Read once when the popup opens and held in finals so the anonymous listeners can use
        // them; carModel is non-null here because the share click checks it.
        final String shareTitle = carModel.getShare_title();
        final String shareContent = carModel.getShare_content();
        shareSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty shareImage selects the overload that takes a drawable resource as
                // thumbnail; otherwise the image URL overload is used. Dismissing afterwards also
                // restores the window alpha.
                if (shareImage.equals("")) {
                    shareUrl(SHARE_MEDIA.WEIXIN, shareLink, shareTitle, shareContent, R.mipmap.ic_app);
                } else {
                    shareUrl(SHARE_MEDIA.WEIXIN, shareLink, shareTitle, shareContent, shareImage);
                }
                popupWindow.dismiss();
            }
        });
        sharePhoneCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareImage.equals("")) {
                    shareUrl(SHARE_MEDIA.WEIXIN_CIRCLE, shareLink, shareTitle, shareContent, R.mipmap.ic_app);
                } else {
                    shareUrl(SHARE_MEDIA.WEIXIN_CIRCLE, shareLink, shareTitle, shareContent, shareImage);
                }
                popupWindow.dismiss();
            }
        });
        shareSendSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareImage.equals("")) {
                    shareUrl(SHARE_MEDIA.SINA, shareLink, shareTitle, shareContent, R.mipmap.ic_app);
                } else {
                    shareUrl(SHARE_MEDIA.SINA, shareLink, shareTitle, shareContent, shareImage);
                }
                popupWindow.dismiss();
            }
        });
        shareFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareImage.equals("")) {
                    shareUrl(SHARE_MEDIA.QQ, shareLink, shareTitle, shareContent, R.mipmap.ic_app);
                } else {
                    shareUrl(SHARE_MEDIA.QQ, shareLink, shareTitle, shareContent, shareImage);
                }
                popupWindow.dismiss();
            }
        });
        shareFacebookSns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareImage.equals("")) {
                    shareUrl(SHARE_MEDIA.QZONE, shareLink, shareTitle, shareContent, R.mipmap.ic_app);
                } else {
                    shareUrl(SHARE_MEDIA.QZONE, shareLink, shareTitle, shareContent, shareImage);
                }
                popupWindow.dismiss();
            }
        });
        shareGooglePlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText(null, shareLink);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                // The link is copied as plain text with a null label before the popup closes.
                showToast("复制成功");
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Sets the alpha of the activity's own window, not the popup's. The dim flag is added on every
     * call, so 0.3 fades the screen and 1 brings it back.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Filled in onResume and read by every share button and the copy-link button.
     */
    String shareLink = "";
    /**
     * Empty unless the launching Intent carried an "img" extra; the share handlers test it with
     * equals, so it must never be null.
     */
    String shareImage = "";

    /**
     * 第三方回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Both shareUrl overloads register this listener, and each outcome shows a long toast.
            Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The error toast appends the Throwable's message to the failure text.
            Toast.makeText(activity, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }


        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, "取消分享", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Wraps the link in a UMWeb with title, description and a thumbnail from a drawable resource.
     * It shares to the one given platform, and the outcome is reported to shareListener.
     */
    public void shareUrl(SHARE_MEDIA platform, String url, String title, String content, int imgRes) {

        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(BuyCarSeriesTwoActivity.this, imgRes));
        web.setDescription(content);

        new ShareAction(activity).withMedia(web)
                .setPlatform(platform)
                .setCallback(shareListener).share();
    }

    /**
     * Same as the resource overload, except that the thumbnail comes from an image URL string.
     */
    public void shareUrl(SHARE_MEDIA platform, String url, String title, String content, String imgUrl) {

        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(BuyCarSeriesTwoActivity.this, imgUrl));
        web.setDescription(content);

        new ShareAction(activity).withMedia(web)
                .setPlatform(platform)
                .setCallback(shareListener).share();

    }
}
