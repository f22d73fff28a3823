/*
 * Shows a list of car series for one of four search modes, picked from the launching Intent:
 * new-energy cars by body type, cars within a budget, cars of one brand, or a free search whose
 * full URL the caller supplies. onCreate builds the one adapter the mode needs over its own list.
 * A pull-to-refresh listener, fired once automatically after a short delay, issues the matching
 * network request. Each response handler refills that list in place and redraws it. Toolbar taps
 * and sort headers change the shared carType, sort and priceSortState fields; the price sort
 * reorders a copy of the current list on a worker thread and writes it back on the UI thread.
 */
package com.sq.yipincar.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.sq.customdialog.CustomDialog;
import com.sq.yipincar.R;
import com.sq.yipincar.base.BaseActivity;
import com.sq.yipincar.bean.BuyCarPriceResult;
import com.sq.yipincar.bean.CarBrandSearchResult;
import com.sq.yipincar.bean.CarFreeSearchResult;
import com.sq.yipincar.bean.CarNewEnergy;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.utils.UserHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only one of the four list/adapter pairs below is created per instance, chosen by the "title" and
 * "what" extras, so the other three stay null for the activity's lifetime.
 */
public class BuyCarSelectedResultActivity extends BaseActivity {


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
    @BindView(R.id.tv_car1)
    TextView tvCar1;
    @BindView(R.id.tv_car2)
    TextView tvCar2;
    @BindView(R.id.tv_car3)
    TextView tvCar3;
    @BindView(R.id.tv_sale_sort)
    TextView tvSaleSort;
    @BindView(R.id.tv_price_sort)
    TextView tvPriceSort;
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.ll_new_energy)
    LinearLayout llNewEnergy;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    /**
     * Each adapter is constructed over the list declared on the line after it, and both share the
     * single RecyclerView rvSort.
     */
    BaseQuickAdapter newEnergyAdapter;
    List<CarNewEnergy> newEnergyList;//新能源汽车列表
    BaseQuickAdapter priceAdapter;
    List<BuyCarPriceResult> priceList;//按预算选车
    BaseQuickAdapter brandAdapter;
    List<CarBrandSearchResult.SystemBean> brandList; //根据品牌选车
    BaseQuickAdapter freeAdapter;
    List<CarFreeSearchResult> freeList; //自由选车
    /**
     * Copied from the "title" extra in onCreate; the value "新能源车" selects the new-energy mode both
     * at setup and on every refresh.
     */
    String title;
    /**
     * Waiting dialog shown while a price sort runs on the worker thread and hidden from the
     * UI-thread callback that publishes the result.
     */
    private CustomDialog customDialog;
    /**
     * Body type sent as "type" with new-energy requests; the tv_car1/2/3 taps replace it with
     * "轿车", "SUV" or "MPV".
     */
    private String carType = "轿车";
    /**
     * Sort flag sent with new-energy requests, flipped between "1" and "2" on every body-type tap.
     * One flag serves all three tabs, so a tap on a different tab still flips it.
     */
    private String sort = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_car_new_energy);
        // Binding must run before setToolbar and the init methods, because they use the @BindView
        // fields.
        ButterKnife.bind(this);
        customDialog = new CustomDialog(this);
        // Read before setToolbar, which prints it, and kept for the refresh listener, which tests
        // it again on each pull.
        title = getIntent().getStringExtra("title");
        setToolbar();
        // Only the "新能源车" title sets up the new-energy list and shows llNewEnergy; any other title
        // shows llOther and dispatches on "what".
        if (title.equals("新能源车")) {
            initNewEnergy();
            llOther.setVisibility(View.GONE);
            llNewEnergy.setVisibility(View.VISIBLE);
        } else {
            llOther.setVisibility(View.VISIBLE);
            llNewEnergy.setVisibility(View.GONE);
            // If "what" is absent or matches none of the three labels, no adapter is built, and
            // later refreshes send no request.
            if (getIntent().getStringExtra("what") != null) {
                if (getIntent().getStringExtra("what").equals("按预算选车")) {
                    initPriceRecycler();
                } else if (getIntent().getStringExtra("what").equals("品牌选车")) {
                    initBrand();
                } else if (getIntent().getStringExtra("what").equals("自由选车")) {
                    initFree();
                }
            }
        }
        // Only pull-down is used; loading more pages is switched off.
        refresh.setEnableLoadMore(false);
        // The listener re-reads the Intent on every pull, so a refresh always repeats the same
        // mode's request with the current carType and sort.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (title.equals("新能源车")) {
                    Map<String, Object> paramMap = new HashMap<>();
                    // When the stored token is an empty string, a fixed literal is sent as
                    // api_token instead. The same expression recurs in every request builder.
                    paramMap.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
                    paramMap.put("type", carType);
                    paramMap.put("sort", sort);
                    getNewEnergyCar(paramMap);
                } else {
                    if (getIntent().getStringExtra("what") != null) {
                        // A fresh load arrives in server order, so the price-sort arrow is reset
                        // to its neutral icon. priceSortState is left as it is.
                        Drawable drawableStart1 = getResources().getDrawable(R.drawable.ic_buy_car_price_sort);
                        tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableStart1, null);
                        if (getIntent().getStringExtra("what").equals("按预算选车")) {
                            // Budget bounds come from int extras and default to 0 when missing;
                            // they are sent as strings, so max 30 and min 10 go as "30" and "10".
                            int max = getIntent().getIntExtra("maxValue", 0);
                            int min = getIntent().getIntExtra("minValue", 0);
                            Map<String, Object> paramMap = new HashMap<>();
                            paramMap.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
                            paramMap.put("max", String.valueOf(max));//最高价
                            paramMap.put("min", String.valueOf(min));//最低价
                            getCarChoosePrice(paramMap);
                        } else if (getIntent().getStringExtra("what").equals("品牌选车")) {
                            Map<String, Object> paramMap = new HashMap<>();
                            paramMap.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
                            // Sent as an Integer, not a String like the budget bounds; a missing
                            // extra sends 0.
                            paramMap.put("id", getIntent().getIntExtra("brand_id", 0));
                            getBrandChooseCar(paramMap);
                        } else if (getIntent().getStringExtra("what").equals("自由选车")) {
                            // In free-search mode the caller supplies the whole request URL, and
                            // no token or parameter map is added here.
                            String url = getIntent().getStringExtra("url");
                            getCondSelectCarInfo(url);
                        }
                    }
                }
            }
        });
        // The first load is not requested directly: after 500 ms autoRefresh triggers the listener
        // registered above. That is why the listener must be set before this call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.autoRefresh();
            }
        }, 500);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Only the back button and the title stay visible; the two right icons get images but remain
     * hidden, and the edit text is hidden.
     */
    private void setToolbar() {
        tbBack.setVisibility(View.VISIBLE);
        tbRightIcon2.setVisibility(View.GONE);
        tbRightIcon1.setVisibility(View.GONE);
        tbRightEdit.setVisibility(View.GONE);
        tbTitle.setVisibility(View.VISIBLE);
        // Falls back to "新能源车" for display only; the null check is not repeated in onCreate's
        // branch.
        tbTitle.setText(title == null ? "新能源车" : title);
        tbBack.setImageResource(R.drawable.ic_back);
        tbRightIcon1.setImageResource(R.drawable.ic_more_new_energy);
        tbRightIcon2.setImageResource(R.drawable.ic_collect_new_energy);
        // The context field is inherited from BaseActivity.
        tbLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }

    /**
     * Budget-mode setup: an empty list and its adapter are attached to rvSort, to be filled by
     * getCarChoosePrice.
     */
    private void initPriceRecycler() {
        priceList = new ArrayList<>();
        // All four modes inflate the same row layout and differ only in which fields fill it and
        // which id the click passes on.
        priceAdapter = new BaseQuickAdapter<BuyCarPriceResult, BaseViewHolder>(R.layout.recycler_item_buy_car_new_energy, priceList) {
            @Override
            protected void convert(BaseViewHolder helper, BuyCarPriceResult item) {
                bindPriceItem(helper, item);
            }

            protected void bindPriceItem(BaseViewHolder helper, BuyCarPriceResult item) {
                ImageView ivAvatar = helper.getView(R.id.iv_avatar);
                TextView tvTitle = helper.getView(R.id.tv_title);
                TextView tvPrice = helper.getView(R.id.tv_price);
                TextView tvCarSign = helper.getView(R.id.tv_car_sign);
                tvTitle.setText(item.getSystem_name());
                // Seven exact zero spellings of lead_price, including "" and the forms ending in
                // "万" or "万元", display "未上市". Anything else, such as "0.00", is printed as
                // received.
                if (item.getLead_price().equals("") || item.getLead_price().equals("0.0") ||
                        item.getLead_price().equals("0") || item.getLead_price().equals("0.0万") ||
                        item.getLead_price().equals("0万") || item.getLead_price().equals("0.0万元") ||
                        item.getLead_price().equals("0万元")) {
                    tvPrice.setText("未上市");
                } else {
                    tvPrice.setText(item.getLead_price());
                }
                // The count of models is printed before the fixed suffix, for example 5 gives
                // "5款车型".
                tvCarSign.setText(item.getCount() + "款车型");
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_defualt_4)
                        .error(R.drawable.ic_defualt_4);
                // The same drawable is both placeholder and error image, so a failed or missing
                // picture looks like one still loading.
                Glide.with(mContext)
                        .load(item.getImg())
                        .apply(options)
                        .into(ivAvatar);
            }
        };
        // The position indexes priceList directly, so the list must still match what the adapter
        // shows when the tap arrives.
        priceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the series screen with the series name as its title and the id converted
                // to a String by concatenating "".
                startActivity(new Intent(context, BuyCarSeriesActivity.class).putExtra("title", priceList.get(position).getSystem_name()).putExtra("car_system_id", priceList.get(position).getId() + ""));
            }
        });
        rvSort.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off, so the list scrolls together with its parent inside the
        // refresh layout.
        rvSort.setNestedScrollingEnabled(false);
        rvSort.setAdapter(priceAdapter);
    }

    /**
     * Brand-mode setup. Rows hold the SystemBean entries that getBrandChooseCar flattens out of
     * each brand result.
     */
    private void initBrand() {
        brandList = new ArrayList<>();
        brandAdapter = new BaseQuickAdapter<CarBrandSearchResult.SystemBean, BaseViewHolder>(R.layout.recycler_item_buy_car_new_energy, brandList) {
            @Override
            protected void convert(BaseViewHolder helper, CarBrandSearchResult.SystemBean item) {
                bindBrandItem(helper, item);
            }

            protected void bindBrandItem(BaseViewHolder helper, CarBrandSearchResult.SystemBean item) {
                ImageView ivAvatar = helper.getView(R.id.iv_avatar);
                TextView tvTitle = helper.getView(R.id.tv_title);
                TextView tvPrice = helper.getView(R.id.tv_price);
                TextView tvCarSign = helper.getView(R.id.tv_car_sign);
                tvTitle.setText(item.getSystem_name());
                if (item.getLead_price().equals("") || item.getLead_price().equals("0.0") ||
                        item.getLead_price().equals("0") || item.getLead_price().equals("0.0万") ||
                        item.getLead_price().equals("0万") || item.getLead_price().equals("0.0万元") ||
                        item.getLead_price().equals("0万元")) {
                    tvPrice.setText("未上市");
                } else {
                    tvPrice.setText(item.getLead_price());
                }
                // The badge shows the level name instead of a model count.
                tvCarSign.setText(item.getLevel_name());
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_defualt_4)
                        .error(R.drawable.ic_defualt_4);
                Glide.with(mContext)
                        .load(item.getImg())
                        .apply(options)
                        .into(ivAvatar);
            }
        };
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses getSystem_id, where budget mode uses getId, for the same "car_system_id"
                // extra.
                startActivity(new Intent(context, BuyCarSeriesActivity.class).putExtra("title", brandList.get(position).getSystem_name()).putExtra("car_system_id", brandList.get(position).getSystem_id() + ""));
            }
        });
        rvSort.setLayoutManager(new LinearLayoutManager(context));
        rvSort.setNestedScrollingEnabled(false);
        rvSort.setAdapter(brandAdapter);
    }

    /**
     * Free-search setup; these rows use the serial fields and guideprice instead of system name
     * and lead_price.
     */
    private void initFree() {
        freeList = new ArrayList<>();
        freeAdapter = new BaseQuickAdapter<CarFreeSearchResult, BaseViewHolder>(R.layout.recycler_item_buy_car_new_energy, freeList) {
            @Override
            protected void convert(BaseViewHolder helper, CarFreeSearchResult item) {
                bindFreeItem(helper, item);
            }

            protected void bindFreeItem(BaseViewHolder helper, CarFreeSearchResult item) {
                ImageView ivAvatar = helper.getView(R.id.iv_avatar);
                TextView tvTitle = helper.getView(R.id.tv_title);
                TextView tvPrice = helper.getView(R.id.tv_price);
                TextView tvCarSign = helper.getView(R.id.tv_car_sign);
                // Free-search rows have different field names, but the same zero-price test and
                // row layout as the other modes.
                tvTitle.setText(item.getSerialname());
                if (item.getGuideprice().equals("") || item.getGuideprice().equals("0.0") ||
                        item.getGuideprice().equals("0") || item.getGuideprice().equals("0.0万") ||
                        item.getGuideprice().equals("0万") || item.getGuideprice().equals("0.0万元") ||
                        item.getGuideprice().equals("0万元")) {
                    tvPrice.setText("未上市");
                } else {
                    tvPrice.setText(item.getGuideprice());
                }
                // The model count is the size of the item's own car list, so a null list would
                // fail here when the row binds.
                tvCarSign.setText(item.getCarlist().size() + "款车型");
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_defualt_4)
                        .error(R.drawable.ic_defualt_4);
                Glide.with(mContext)
                        .load(item.getSeriallogo())
                        .apply(options)
                        .into(ivAvatar);
            }
        };
        freeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The serial id goes out under the same "car_system_id" key as the other modes'
                // series ids.
                startActivity(new Intent(context, BuyCarSeriesActivity.class).putExtra("title", freeList.get(position).getSerialname()).putExtra("car_system_id", freeList.get(position).getSerialid() + ""));
            }
        });
        rvSort.setLayoutManager(new LinearLayoutManager(context));
        rvSort.setNestedScrollingEnabled(false);
        rvSort.setAdapter(freeAdapter);
    }

    /**
     * New-energy setup, run only when the title is "新能源车". Its data comes from getNewEnergyCar,
     * and its rows match budget mode's: lead_price plus a model count.
     */
    private void initNewEnergy() {
        newEnergyList = new ArrayList<>();
        newEnergyAdapter = new BaseQuickAdapter<CarNewEnergy, BaseViewHolder>(R.layout.recycler_item_buy_car_new_energy, newEnergyList) {
            @Override
            protected void convert(BaseViewHolder helper, CarNewEnergy item) {
                bindNewEnergyItem(helper, item);
            }

            protected void bindNewEnergyItem(BaseViewHolder helper, CarNewEnergy item) {
                ImageView ivAvatar = helper.getView(R.id.iv_avatar);
                TextView tvTitle = helper.getView(R.id.tv_title);
                TextView tvPrice = helper.getView(R.id.tv_price);
                TextView tvCarSign = helper.getView(R.id.tv_car_sign);
                tvTitle.setText(item.getSystem_name());
                if (item.getLead_price().equals("") || item.getLead_price().equals("0.0") ||
                        item.getLead_price().equals("0") || item.getLead_price().equals("0.0万") ||
                        item.getLead_price().equals("0万") || item.getLead_price().equals("0.0万元") ||
                        item.getLead_price().equals("0万元")) {
                    tvPrice.setText("未上市");
                } else {
                    tvPrice.setText(item.getLead_price());
                }
                tvCarSign.setText(item.getCount() + "款车型");
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_defualt_4)
                        .error(R.drawable.ic_defualt_4);
                Glide.with(mContext)
                        .load(item.getImg())
                        .apply(options)
                        .into(ivAvatar);
            }
        };
        newEnergyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes system_id, the same field brand mode uses.
                startActivity(new Intent(context, BuyCarSeriesActivity.class).putExtra("title", newEnergyList.get(position).getSystem_name()).putExtra("car_system_id", newEnergyList.get(position).getSystem_id() + ""));
            }
        });
        rvSort.setLayoutManager(new LinearLayoutManager(context));
        rvSort.setNestedScrollingEnabled(false);
        rvSort.setAdapter(newEnergyAdapter);
    }

    /**
     * 按预算选车
     */
    private void getCarChoosePrice(Map<String, Object> paramMap) {
        // Each request rebuilds the service from RetrofitFactory. The Observer keeps no
        // Disposable, and finishRefresh ends the spinner on every reply and on error.
        RetrofitFactory
                .create(ApiService.class)
                .getCarChoosePrice(paramMap)
                .compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        // The spinner is stopped as successful whenever any reply arrives, even
                        // one whose code reports failure.
                        refresh.finishRefresh(true);
                        // Code 1 is treated as success; any other code leaves the list unchanged
                        // and shows the server message.
                        if (result.getCode() == 1) {
                            // getData is round-tripped through Gson to JSON and back, so the
                            // untyped payload becomes a typed list through the TypeToken.
                            String json = new Gson().toJson(result.getData());
                            List<BuyCarPriceResult> msg = new Gson().fromJson(json, new TypeToken<List<BuyCarPriceResult>>() {
                            }.getType());
                            // Clearing and refilling the list the adapter was created with, then
                            // notifying, replaces the rows without assigning a new list.
                            priceList.clear();
                            priceList.addAll(msg);
                            priceAdapter.notifyDataSetChanged();
                        } else {
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only the spinner stops, marked as failed; the rows from the
                        // previous load stay.
                        refresh.finishRefresh(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 根据品牌选车
     */
    private void getBrandChooseCar(Map<String, Object> paramMap) {
        // Same request and reply pattern as the budget request, with the brand id map.
        RetrofitFactory
                .create(ApiService.class)
                .getBrandChooseCar(paramMap)
                .compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        // As in the budget handler, the refresh finishes as a success before the
                        // code is checked.
                        refresh.finishRefresh(true);
                        if (result.getCode() == 1) {
                            String json = new Gson().toJson(result.getData());
                            List<CarBrandSearchResult> msg = new Gson().fromJson(json, new TypeToken<List<CarBrandSearchResult>>() {
                            }.getType());
                            brandList.clear();
                            // Each brand result carries its own system list. These loops append
                            // every entry in order, so two brands with 3 and 2 series give 5 rows.
                            for (int i = 0; i < msg.size(); i++) {
                                CarBrandSearchResult carBrandSearchResult = msg.get(i);
                                for (int j = 0; j < carBrandSearchResult.getSystem().size(); j++) {
                                    brandList.add(carBrandSearchResult.getSystem().get(j));
                                }
                            }
                            brandAdapter.notifyDataSetChanged();
                        } else {
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refresh.finishRefresh(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 新能源车接口
     */
    private void getNewEnergyCar(Map<String, Object> paramMap) {
        // Called both from the refresh listener and from the no-argument overload that the
        // body-type taps use. Both build the same three-key map.
        RetrofitFactory
                .create(ApiService.class)
                .getNewEnergyCar(paramMap)
                .compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        // Success handling is the same as the budget handler, but the list is
                        // parsed as CarNewEnergy.
                        refresh.finishRefresh(true);
                        if (result.getCode() == 1) {
                            String json = new Gson().toJson(result.getData());
                            List<CarNewEnergy> msg = new Gson().fromJson(json, new TypeToken<List<CarNewEnergy>>() {
                            }.getType());
                            newEnergyList.clear();
                            newEnergyList.addAll(msg);
                            newEnergyAdapter.notifyDataSetChanged();
                        } else {
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refresh.finishRefresh(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Unlike the other three requests, this one sends a prebuilt URL string, not a parameter map.
     */
    private void getCondSelectCarInfo(String url) {
        RetrofitFactory
                .create(ApiService.class)
                .getCondSelectCarInfo(url)
                .compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult data) {
                        refresh.finishRefresh(true);
                        // This reply is not checked for code 1 and shows no toast; any non-null
                        // data is parsed as free-search results.
                        if (data.getData() != null) {
                            String json = new Gson().toJson(data.getData());
                            // The parsed list is added straight into freeList, with no local
                            // variable in between.
                            freeList.clear();
                            freeList.addAll(new Gson().fromJson(json, new TypeToken<List<CarFreeSearchResult>>() {
                            }.getType()));
                            freeAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refresh.finishRefresh(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * One handler serves the back button, the three body-type tabs and the two sort headers.
     */
    @OnClick({R.id.tv_car1, R.id.tv_car2, R.id.tv_car3, R.id.tb_back, R.id.tb_right_icon2, R.id.tb_right_icon1, R.id.tv_sale_sort, R.id.tv_price_sort})
    public void onViewClicked(View view) {
        Drawable drawableStart;
        switch (view.getId()) {
            case R.id.tb_back:
                finish();
                break;
            case R.id.tv_car1:
                // Each body-type tap sets carType and flips the shared sort flag. The tapped tab
                // shows the down arrow when sort becomes "2" and the up arrow when it becomes "1";
                // the other two show the neutral icon.
                carType = "轿车";
                // Starting from the default "1", the first tap on any tab sends sort "2"; a second
                // tap, on the same tab or another, sends "1".
                if (sort.equals("1")) {
                    sort = "2";
                    drawableStart = getResources().getDrawable(R.drawable.ic_price_down);
                    tvCar1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableStart, null);
                    drawableStart = getResources().getDrawable(R.drawable.ic_buy_car_price_sort);
                    tvCar2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableStart, null);
                    tvCar3.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_buy_car_price_sort), null);
                } else {
                    sort = "1";
                    drawableStart = getResources().getDrawable(R.drawable.ic_price_up);
                    tvCar1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableStart, null);
                    drawableStart = getResources().getDrawable(R.drawable.ic_buy_car_price_sort);
                    tvCar2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableStart, null);
                    tvCar3.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_buy_car_price_sort), null);
                }
                // Reloads directly through the no-argument overload without showing the refresh
                // spinner.
                getNewEnergyCar();
                break;
            case R.id.tv_car2:
                // Same flip as tv_car1, with "SUV" as the type and tvCar2 carrying the arrow.
                carType = "SUV";
                if (sort.equals("1")) {
                    sort = "2";
                    drawableStart = getResources().getDrawable(R.drawable.ic_price_down);
                    tvCar2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableStart, null);
                    drawableStart = getResources().getDrawable(R.drawable.ic_buy_car_price_sort);
                    tvCar1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableStart, null);
                    tvCar3.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_buy_car_price_sort), null);
                } else {
                    sort = "1";
                    drawableStart = getResources().getDrawable(R.drawable.ic_price_up);
                    tvCar2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableStart, null);
                    drawableStart = getResources().getDrawable(R.drawable.ic_buy_car_price_sort);
                    tvCar1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableStart, null);
                    tvCar3.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_buy_car_price_sort), null);
                }
                getNewEnergyCar();
                break;
            case R.id.tv_car3:
                // Same flip with "MPV", and the arrow on tvCar3.
                carType = "MPV";
                if (sort.equals("1")) {
                    sort = "2";
                    drawableStart = getResources().getDrawable(R.drawable.ic_price_down);
                    tvCar3.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableStart, null);
                    drawableStart = getResources().getDrawable(R.drawable.ic_buy_car_price_sort);
                    tvCar1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableStart, null);
                    tvCar2.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_buy_car_price_sort), null);
                } else {
                    sort = "1";
                    drawableStart = getResources().getDrawable(R.drawable.ic_price_up);
                    tvCar3.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableStart, null);
                    drawableStart = getResources().getDrawable(R.drawable.ic_buy_car_price_sort);
                    tvCar1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableStart, null);
                    tvCar2.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_buy_car_price_sort), null);
                }
                getNewEnergyCar();
                break;
            case R.id.tv_sale_sort:
                break;
            case R.id.tv_price_sort:
                // priceSortState alternates 0 and 1 on each tap: 1 shows the up arrow and sorts
                // ascending, 0 shows the down arrow and sorts descending. The first tap goes from
                // 0 to 1.
                if (priceSortState == 0) {
                    priceSortState = 1;
                    drawableStart = getResources().getDrawable(R.drawable.ic_price_up);
                    tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableStart, null);
                } else {
                    priceSortState = 0;
                    drawableStart = getResources().getDrawable(R.drawable.ic_price_down);
                    tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableStart, null);
                }
                // The mode is taken from "what" again; with no "what", only the icon changes and
                // nothing is sorted.
                if (getIntent().getStringExtra("what") != null) {
                    if (getIntent().getStringExtra("what").equals("按预算选车")) {
                        customDialog.showWaitingDialog("加载中...");
                        // The copy is taken on the UI thread at the moment of the tap, so the
                        // worker never touches priceList while the adapter reads it.
                        final List<BuyCarPriceResult> sortedPrice = new ArrayList<>(priceList);
                        // Captured as a final local so that a later tap, which changes the field,
                        // cannot change the direction of a sort already running.
                        final int state = priceSortState;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Bubble sort on a copy of the list the adapter holds, done off
                                // the UI thread. With n items it makes n-1 passes
                                // over adjacent pairs. An empty or one-item list gives a bound of
                                // -1 or 0, so no pass runs.
                                for (int i = 0; i < sortedPrice.size() - 1; i++) {
                                    for (int j = 0; j < sortedPrice.size() - i - 1; j++) {
                                        if (state == 1) {
                                            if (isBig(sortedPrice.get(j).getLead_price(), sortedPrice.get(j + 1).getLead_price())) {
                                                Collections.swap(sortedPrice, j, j + 1);
                                            }
                                        } else {
                                            if (!isBig(sortedPrice.get(j).getLead_price(), sortedPrice.get(j + 1).getLead_price())) {
                                                Collections.swap(sortedPrice, j, j + 1);
                                            }
                                        }
                                    }
                                }
                                // The sorted copy is written back, the adapter notified and the
                                // dialog hidden on the UI thread, only after the whole sort has
                                // finished on the worker thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        priceList.clear();
                                        priceList.addAll(sortedPrice);
                                        priceAdapter.notifyDataSetChanged();
                                        customDialog.hideWaitingDialog();
                                    }
                                });
                            }
                        }).start();
                    } else if (getIntent().getStringExtra("what").equals("品牌选车")) {
                        customDialog.showWaitingDialog("加载中...");
                        // Brand mode uses the same copy, sort and publish sequence over the
                        // flattened series list, compared by lead_price.
                        final List<CarBrandSearchResult.SystemBean> sortedBrand = new ArrayList<>(brandList);
                        final int state = priceSortState;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // With state 1 a pair is swapped when the left price is larger, so
                                // it ends ascending; otherwise it is swapped when the left is not
                                // larger, so it ends descending.
                                for (int i = 0; i < sortedBrand.size() - 1; i++) {
                                    for (int j = 0; j < sortedBrand.size() - i - 1; j++) {
                                        if (state == 1) {
                                            if (isBig(sortedBrand.get(j).getLead_price(), sortedBrand.get(j + 1).getLead_price())) {
                                                Collections.swap(sortedBrand, j, j + 1);
                                            }
                                        } else {
                                            if (!isBig(sortedBrand.get(j).getLead_price(), sortedBrand.get(j + 1).getLead_price())) {
                                                Collections.swap(sortedBrand, j, j + 1);
                                            }
                                        }
                                    }
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        brandList.clear();
                                        brandList.addAll(sortedBrand);
                                        brandAdapter.notifyDataSetChanged();
                                        customDialog.hideWaitingDialog();
                                    }
                                });
                            }
                        }).start();
                    } else if (getIntent().getStringExtra("what").equals("自由选车")) {
                        customDialog.showWaitingDialog("加载中...");
                        // Free-search mode copies freeList and compares guideprice, not
                        // lead_price.
                        final List<CarFreeSearchResult> sortedFree = new ArrayList<>(freeList);
                        final int state = priceSortState;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < sortedFree.size() - 1; i++) {
                                    for (int j = 0; j < sortedFree.size() - i - 1; j++) {
                                        if (state == 1) {
                                            // For example, guideprices "20万" and "12.5-18万"
                                            // compare as 20 against 12.5, so in the ascending pass
                                            // they swap.
                                            if (isBig(sortedFree.get(j).getGuideprice(), sortedFree.get(j + 1).getGuideprice())) {
                                                Collections.swap(sortedFree, j, j + 1);
                                            }
                                        } else {
                                            if (!isBig(sortedFree.get(j).getGuideprice(), sortedFree.get(j + 1).getGuideprice())) {
                                                Collections.swap(sortedFree, j, j + 1);
                                            }
                                        }
                                    }
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        freeList.clear();
                                        freeList.addAll(sortedFree);
                                        freeAdapter.notifyDataSetChanged();
                                        customDialog.hideWaitingDialog();
                                    }
                                });
                            }
                        }).start();
                    }
                }
                break;
        }
    }

    /**
     * 比较两个结果大小
     */
    private boolean isBig(String i, String j) {
        // Turns each price string into a number in three steps: it strips every "万", keeps only
        // the part before the first "-" of a range, and lets getNumber drop other characters. It
        // returns whether the first number is strictly larger, so equal prices return false.
        double a, b;
        i = i.replace("万", "");
        // Only the lower bound of a range counts, for example "12.5-20.8" gives 12.5.
        if(i.contains("-")){
            a = Double.parseDouble(getNumber(i.split("-")[0]));
        }else{
            a = Double.parseDouble(getNumber(i));
        }
        j = j.replace("万", "");
        if(j.contains("-")){
            b = Double.parseDouble(getNumber(j.split("-")[0]));
        }else{
            b = Double.parseDouble(getNumber(j));
        }
        // Strictly greater, so for equal values the descending branch of the sort treats the pair
        // as out of order.
        return a > b;
    }

    /**
     * Builds a string of the input's digits and dots in their original order, dropping every other
     * character. Passing "约12.5" gives "12.5".
     */
    private String getNumber(String str) {
        StringBuffer sb = new StringBuffer();
        // Null or empty input gives "0", so such a price compares as zero.
        if (str == null || "".equals(str)) {
            sb.append("0");
        } else {
            for (int i = 0; i < str.length(); i++) {
                // 48 through 57 are the character codes of the ASCII digits '0' to '9'.
                if (str.charAt(i) >= 48 && str.charAt(i) <= 57) {
                    sb.append(str.charAt(i));
                }
                // Dots are kept wherever they occur, so an input with two dots gives a string with
                // two dots for parseDouble.
                if (str.charAt(i) == '.') {
                    sb.append(str.charAt(i));
                }
            }
        }
        return sb.toString();
    }

    /**
     * Builds the new-energy request from the current carType and sort fields, the same way the
     * refresh listener does, and is used by the three body-type taps.
     */
    private void getNewEnergyCar() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
        paramMap.put("type", carType);
        paramMap.put("sort", sort);
        getNewEnergyCar(paramMap);
    }

    /**
     * Direction of the next price sort: 0 until the first tap, which sets 1. Declared as a plain
     * field with an initializer, so it starts at 0 for each new activity.
     */
    int priceSortState = 0;
}
