/*
 * Shows this week's car models with the largest price drops for the user's city, with the city
 * found by a location fix on each refresh. In onResume, after a 500 ms delay, the refresh layout
 * auto-refreshes. Its listener checks three permissions and either starts a one-shot location or
 * requests them, and onRequestPermissionsResult then continues on the same path. The location
 * callback stores the city, rewrites the tip and appends the city to rankUrl for the ranking
 * request. The response replaces the contents of reductList, the list the adapter and the click
 * listener read, and then redraws the rows.
 */
package com.sq.yipincar.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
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
import com.sq.yipincar.bean.CarPriceReduct;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.utils.DeviceUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 降价排行
 */
public class BuyCarPriceReductionRankActivity extends BaseActivity {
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
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Starts as a fixed city so the tip text has a value before the first fix; a successful
     * location callback overwrites it.
     */
    String city = "北京";
    /**
     * Base address for the ranking request; the location callback appends "&city=" and the city,
     * so this string has to already carry a query part.
     */
    String rankUrl = "http://api.auto.ifeng.com/api/third/carPriceDesc.do?appkey=YOUR_APP_KEY";
    String title;
    /**
     * Filled in place by clear and addAll and never reassigned after initRecycler, because the
     * adapter and the item click listener both read this same object.
     */
    List<CarPriceReduct> reductList;
    BaseQuickAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_car_price_reduct_rank);
        ButterKnife.bind(this);

        // Read before setToolbar runs, which falls back to a fixed title when this extra is
        // missing.
        title = getIntent().getStringExtra("title");
        tvTip.setText("[" + city + "] 本周最高降幅车型排行榜");
        setToolbar();
        initRecycler();
        // Only pull-down refresh is used; the request has no paging parameter, so the whole
        // ranking arrives in one response.
        refresh.setEnableLoadMore(false);
        // Every refresh, whether from autoRefresh in onResume or a manual pull, starts here. All
        // three permissions must already be granted to locate at once; if any one is missing, all
        // three are requested again.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //定位
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    initLocation();
                } else {
                    // Request code 1 is the value onRequestPermissionsResult checks. The refresh
                    // header stays open until that callback or the location path finishes it.
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 准备就绪后，延迟一段时间执行动画
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This fires on every resume, including the return from the permission dialog or
                // from a detail screen, unless a permission was denied. Each one re-runs location
                // and the ranking request.
                if (!permissionDenied) {
                    // autoRefresh opens the header and calls the OnRefreshListener set in
                    // onCreate, so the load goes through the same permission check as a manual
                    // pull.
                    refresh.autoRefresh();
                }
            }
        }, 500);
    }

    /*设置toolbar*/
    private void setToolbar() {
        // Only the back button and the title are shown. The right icons get images even though
        // they stay hidden.
        tbBack.setVisibility(View.VISIBLE);
        tbRightIcon2.setVisibility(View.GONE);
        tbRightIcon1.setVisibility(View.GONE);
        tbRightEdit.setVisibility(View.GONE);
        tbTitle.setVisibility(View.VISIBLE);
        tbTitle.setText(title == null ? "车型对比" : title);
        tbBack.setImageResource(R.drawable.ic_back);
        tbRightIcon1.setImageResource(R.drawable.ic_more_new_energy);
        tbRightIcon2.setImageResource(R.drawable.ic_collect_new_energy);
    }

    /*初始化RecyclerView*/
    private void initRecycler() {
        // Created before the adapter so that the adapter is built on this exact list object.
        reductList = new ArrayList<>();
        rvSort.setLayoutManager(new LinearLayoutManager(mActivity));
        rvSort.setNestedScrollingEnabled(false);
        rvSort.setAdapter(adapter = new BaseQuickAdapter<CarPriceReduct, BaseViewHolder>
                (R.layout.recycler_item_buy_car_price_reduct_rank, reductList) {

            @Override
            protected void convert(BaseViewHolder helper, CarPriceReduct item) {
                TextView tvTitle = helper.getView(R.id.tv_title);
                String content = item.getC_name();
                // 将内容加入到TextView
                if (helper.getAdapterPosition() < 3) {
                    SpannableString spannableString = new SpannableString(content);
                    //得到要显示的图片，使用当前上下文得到资源
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_top1);
                    if (helper.getAdapterPosition() == 1) {
                        drawable = getResources().getDrawable(R.drawable.ic_top2);
                    } else if (helper.getAdapterPosition() == 2) {
                        drawable = getResources().getDrawable(R.drawable.ic_top3);
                    }

                    // The badge is drawn from 5 dp to 40 dp horizontally and 0 to 15 dp
                    // vertically, so it is 35 dp wide and 15 dp tall with a 5 dp gap before it.
                    drawable.setBounds(DeviceUtils.dp2px(5), 0, DeviceUtils.dp2px(40), DeviceUtils.dp2px(15));
                    ImageSpan imageSpan = new ImageSpan(drawable);
                    // The span covers the last two characters of the name, and those two
                    // characters are drawn as the badge image. For example, a 6-character name
                    // gets the span on range 4 to 6. The name needs at least two characters for
                    // this range.
                    spannableString.setSpan(imageSpan, content.length() - 2, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvTitle.setText(spannableString);
                } else {
                    tvTitle.setText(content);
                }

                ((TextView) helper.getView(R.id.tv_reduct)).setText("↓" + item.getPrice());
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                // The same default drawable is shown while the image loads and when loading fails.
                RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_defualt_4).error(R.drawable.ic_defualt_4);
                Glide.with(mContext).load(item.getImg()).apply(options).into(ivIcon);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the series screen for the tapped model and passes type "2". The position
                // indexes reductList directly, which matches the rows because no header is added
                // here.
                startActivity(new Intent(mActivity, BuyCarSeriesTwoActivity.class)
                        .putExtra("title", reductList.get(position).getC_name())
                        .putExtra("id", reductList.get(position).getCid())
                        .putExtra("type", "2")
                        .putExtra("img", reductList.get(position).getImg())
                );
            }
        });
    }



    /**
     * Takes the complete URL, with the city already appended. Each outcome closes the refresh
     * header: success in onNext, failure in onError.
     */
    private void getPriceReductionRank(String url) {
        RetrofitFactory.create(ApiService.class).getPriceReductionRank(url).compose(RxSchedulers.compose(mActivity)).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult result) {
                // The header is closed as successful before the payload is checked. A null payload
                // therefore still counts as success and leaves the previous rows in place.
                refresh.finishRefresh(true);
                if (result.getData() != null) {
                    // Serializes whatever getData() returns back to JSON and parses it again with
                    // a TypeToken. This turns it into typed CarPriceReduct objects, so the payload
                    // has to be a JSON array of objects with that bean's fields.
                    String gson = new Gson().toJson(result.getData());
                    // Clear then addAll keeps the same list object, so the adapter sees the new
                    // rows after notifyDataSetChanged.
                    reductList.clear();
                    reductList.addAll(new Gson().<List<CarPriceReduct>>fromJson(gson, new TypeToken<List<CarPriceReduct>>() {
                    }.getType()));
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request closes the header as failed and keeps the current rows.
                refresh.finishRefresh(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @OnClick({R.id.tb_back, R.id.tb_right_icon2, R.id.tb_right_icon1})
    public void onViewClicked(View view) {
        // Both right icons are set to GONE in setToolbar, so with this setup only the back case
        // can receive a click.
        switch (view.getId()) {
            case R.id.tb_back:
                finish();
                break;
            case R.id.tb_right_icon1:
                showToast("正在开发");
                break;
            case R.id.tb_right_icon2:
                showToast("正在开发");
                break;
        }
    }


    /**
     * Null until the first initLocation. It is replaced on every refresh and set back to null in
     * onDestroy.
     */
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Written only in onRequestPermissionsResult. While it is true, onResume skips the auto
     * refresh, so only a manual pull can request the permissions again and clear it.
     */
    private boolean permissionDenied = false;

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                // Error code 0 means the fix succeeded. Any other code shows a toast and closes
                // the refresh as failed without sending a request.
                if (location.getErrorCode() == 0) {
                    city = location.getCity();
                    location.getAddress();
                    tvTip.setText("[" + city + "] 本周最高降幅车型排行榜");
                    // 请求车型
                    String url = rankUrl + "&city=" + city;
                    getPriceReductionRank(url);
                } else {
                    showToast("定位失败");
                    refresh.finishRefresh(false);
                }
            }
        }
    };

    private void initLocation() {
        // The application context keeps the location client from holding this activity. A new
        // client is created on each refresh, after the previous one is stopped and destroyed.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(locationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // A single fix per client, so the listener gets one result for each initLocation call.
        mLocationOption.setOnceLocation(true);// 设置定位一次
        mLocationOption.setInterval(1000);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        mLocationOption.setMockEnable(true);
        // 30000 ms, that is 30 seconds, allowed for the location service's network request.
        mLocationOption.setHttpTimeOut(30000);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request sent from the refresh listener, code 1, is handled here.
        if (requestCode == 1) {
            boolean allGranted = true;
            // One denied entry is enough to make allGranted false. If the arrays come back empty,
            // the loop runs zero times and location starts.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    // 判断用户是否点击了不再提醒（检测该权限是否还可以申请）
                    ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissions[i]);
                }
            }
            // Remembered so that onResume stops auto-refreshing after a denial.
            permissionDenied = !allGranted;
            if (allGranted) {
                initLocation();
            } else {
                // A denial closes the refresh as failed and leaves the list unchanged.
                refresh.finishRefresh(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The client is stopped and destroyed before super.onDestroy, then set to null, so this
        // activity holds no live location client afterward.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

}
