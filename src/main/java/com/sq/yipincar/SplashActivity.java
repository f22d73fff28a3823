/*
 * Shows a launch screen that either pages through four bundled images on the first run or fetches
 * a remote startup ad with a countdown before opening MainActivity. onCreate picks the path from
 * the stored "isFrist" preference and writes "no" on the first run, so later launches take the ad
 * path. On the ad path, appStartPage requests the ad and loads its image with Glide, and then
 * startLoop drives a one-second Handler countdown that ends in toMain. Taps on the ad image or the
 * countdown label go through onViewClicked, which cancels pending countdown messages before
 * leaving. A failed request, a non-1 code or a failed image load goes straight to toMain.
 */
package com.sq.yipincar;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.sq.yipincar.bean.StartPage;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.ui.activity.ArticleDetailActivity;
import com.sq.yipincar.ui.activity.VideoDetailActivity;
import com.sq.yipincar.utils.SharedPreferenceUtils;
import com.sq.yipincar.utils.UserHelper;
import com.sq.yipincar.widget.RoundShadowLayout;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends AppCompatActivity {
    @BindView(R.id.iv_g)
    ImageView ivG;
    @BindView(R.id.tv_to)
    TextView tvTo;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.fl_g)
    FrameLayout flG;
    @BindView(R.id.fl_to)
    RoundShadowLayout flTo;

    /**
     * Drawable ids for the first-run pager; the list size decides which position counts as the
     * last page.
     */
    List<Integer> icons;
    BaseQuickAdapter adapter;

    /**
     * Ad returned by the server. It stays null until a code-1 response arrives, and onViewClicked
     * checks that before acting on image taps.
     */
    StartPage startPage;

    /**
     * Every countdown tick uses this message what value, so a single removeMessages(countdownWhat)
     * cancels the whole chain.
     */
    protected int countdownWhat = 1000;
    private int loopDuration = 1000 ;
    /**
     * Seconds remaining. Each tick decrements first, so from 5 the label reads 4, 3, 2, 1, 0, and
     * the fifth tick, about 5000 ms after startLoop, opens MainActivity.
     */
    int countdownSeconds = 5;
    /**
     * Each handled tick schedules the next one, so at most one tick is queued at a time.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == countdownWhat) {
                countdownSeconds--;
                tvTo.setText(String.valueOf(countdownSeconds) + "秒跳转");
                if (countdownSeconds <= 0) {
                    // Clears any tick still queued, so none fires after the activity has moved on.
                    handler.removeMessages(countdownWhat);
                    toMain();
                } else {
                    handler.sendEmptyMessageDelayed(countdownWhat, loopDuration);
                }
            }

            return false;
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // A missing or empty value marks the first launch; storing "no" means the pager is shown
        // only once.
        String isFrist = SharedPreferenceUtils.getString("isFrist", "");
        if (isFrist == null || isFrist.equals("")) {
            flTo.setVisibility(View.VISIBLE);
            SharedPreferenceUtils.putString("isFrist", "no");
            initRecycler();
        } else {
            // Both the pager and the skip button stay hidden until the ad image is ready, so a
            // failed ad never shows a countdown.
            flTo.setVisibility(View.GONE);
            recycler.setVisibility(View.GONE);
            Map<String, Object> param = new HashMap<>();
            // Request parameters are the user token and a fixed ad type string.
            param.put("api_token", UserHelper.getToken());
            param.put("type", "kaiping");
            appStartPage(param);
        }
    }

    private void appStartPage(Map<String, Object> param) {
        Log.e("app开屏广告接口 参数", "" + new Gson().toJson(param));
        // RxSchedulers.compose(this) applies the shared scheduler setup tied to this activity; the
        // result arrives in onNext or onError.
        RetrofitFactory.create(ApiService.class)
                .appStartPage(param)
                .compose(RxSchedulers.compose(this))
                .subscribe(new Observer<HttpResult<StartPage>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<StartPage> startPageHttpResult) {
                        Log.e("app开屏广告接口 结果", "" + new Gson().toJson(startPageHttpResult));
                        // Only code 1 counts as success; any other code skips the ad.
                        if (startPageHttpResult.getCode() == 1) {
                            startPage = startPageHttpResult.getData();
                            flG.setVisibility(View.VISIBLE);
                            // The skip button and the countdown wait for the image, so the 5
                            // seconds start only once the ad is visible.
                            Glide.with(SplashActivity.this).load(startPage.getImg()).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                    flTo.setVisibility(View.VISIBLE);
                                    ivG.setImageDrawable(drawable);
                                    // Matches the starting value of countdownSeconds; the first
                                    // tick changes the label to 4 one second later.
                                    tvTo.setText("" + 5 + "秒跳转");
                                    startLoop();
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    toMain();
                                }
                            });
                        } else {
                            toMain();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure moves on to MainActivity without showing an
                        // ad.
                        toMain();
                        Log.e("app开屏广告接口 错误", "" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the first-run pager, a horizontal list of four images where PagerSnapHelper snaps one
     * page at a time.
     */
    private void initRecycler() {
        icons = new ArrayList<>();
        icons.add(R.drawable.ic_splash1);
        icons.add(R.drawable.ic_splash2);
        icons.add(R.drawable.ic_splash3);
        icons.add(R.drawable.ic_splash4);
        adapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.recycler_item_splash, icons) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                bindIcon(helper,
                        item
                );
            }

            // Loads the drawable resource through Glide and falls back to ic_defualt_4 if loading
            // fails.
            protected void bindIcon(BaseViewHolder helper, Integer icon) {
                ImageView iv = helper.getView(R.id.img);
                RequestOptions options = new RequestOptions()
                        .error(R.drawable.ic_defualt_4);
                Glide.with(mContext)
                        .load(icon)
                        .apply(options)
                        .into(iv);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on the last image (position 3 of 4) leaves the pager; taps on earlier
                // pages do nothing.
                if(position==icons.size()-1){
                    startActivity(new Intent(SplashActivity.this,MainActivity.class));
                    finish();
                }
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(adapter);

        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recycler);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports session resume and pause to the MobclickAgent analytics SDK, pairing onResume
        // with onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Drops any queued tick, so the handler neither touches views nor starts MainActivity
        // after destruction.
        handler.removeMessages(countdownWhat);
        super.onDestroy();
    }

    @OnClick({R.id.iv_g, R.id.tv_to})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_g:
                // startPage is null on the first-run path and before the ad loads, so image taps
                // are ignored there.
                if (startPage == null)
                    return;
                // A type-2 ad without a URL is ignored, and the countdown keeps running.
                if (startPage.getType() == 2 && TextUtils.isEmpty(startPage.getUrl()))
                    return;
                // Stops the countdown before leaving, so it cannot launch a second MainActivity.
                handler.removeMessages(countdownWhat);
                if (startPage.getType() == 2) {
                    Uri uri = Uri.parse(startPage.getUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Opens the URL with ACTION_VIEW on top of MainActivity, so leaving the viewer
                    // returns to the main screen.
                    startActivities(new Intent[]{new Intent(this, MainActivity.class), intent});
                } else if (startPage.getType() == 3) {
                    // MainActivity sits under the opened page, so back returns to it. Any other
                    // type opens MainActivity alone.
                    startActivities(new Intent[]{
                            new Intent(this, MainActivity.class),
                            new Intent(this, ArticleDetailActivity.class)
                                    .putExtra("id", startPage.getId())
                    });
                } else if (startPage.getType() == 4) {
                    startActivities(new Intent[]{
                            new Intent(this, MainActivity.class),
                            new Intent(this, VideoDetailActivity.class)
                                    .putExtra("id", startPage.getId())
                    });
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
                break;
            case R.id.tv_to:
                // The skip label cancels the countdown and goes straight to MainActivity.
                handler.removeMessages(countdownWhat);
                toMain();
                break;
        }
    }

    private class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            toMain();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.e("millisUntilFinished", "" + millisUntilFinished);
            tvTo.setText((millisUntilFinished / 1000) + "秒跳转");
        }
    }

    /**
     * Common exit: opens MainActivity and finishes this activity, so back does not return to the
     * splash.
     */
    private void toMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public void startLoop() {
        handler.sendEmptyMessageDelayed(countdownWhat, loopDuration);
    }
}
