/*
 * Car filter screen: the user picks body levels in a three-column grid and options in collapsible
 * sections, and after each change the screen asks a count endpoint how many models match, then
 * shows that number. Every choice is a BuyCarSelectedSize held in per-group lists. getUrl walks
 * all of those lists to turn the current selection into query parameters, so the count request and
 * the result screen opened from the count text share one filter. getCondSelectCarInfo numbers each
 * request, and a response or Handler message is used only while it still carries the newest
 * number. isSearch marks a request in flight, and the price slider skips its own request while the
 * flag is set.
 */
package com.sq.yipincar.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sq.customdialog.CustomDialog;
import com.sq.yipincar.R;
import com.sq.yipincar.adapter.recyclerview.BuyCarFreeChoiceAdapter;
import com.sq.yipincar.base.BaseActivity;
import com.sq.yipincar.bean.BuyCarFreeChoiceSize;
import com.sq.yipincar.bean.BuyCarSelectedMoreOrLess;
import com.sq.yipincar.bean.BuyCarSelectedSize;
import com.sq.yipincar.bean.CarCount;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.utils.DeviceUtils;
import com.sq.yipincar.widget.RoundShadowLayout;
import com.sq.yipincar.widget.meapointview.MeaPointView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * State is built in onCreate in a fixed order: views are bound, the dialog is created, the size
 * grid and the sections are built, and only then is the first count requested.
 */
public class BuyCarFreeChoiceActivity extends BaseActivity {


    /**
     * Views are injected by ButterKnife.bind in onCreate and stay null before that call, so
     * initSize and initRecycler must not run earlier.
     */
    @BindView(R.id.tb_back)
    ImageView tbBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.fl_search)
    RoundShadowLayout flSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.fl_search_buy_car)
    FrameLayout flSearchBuyCar;
    @BindView(R.id.rv_car_size)
    RecyclerView rvCarSize;
    @BindView(R.id.rv_car)
    RecyclerView rvCar;
    @BindView(R.id.ll_reset)
    LinearLayout llReset;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.rv_price)
    RecyclerView rvPrice;
    @BindView(R.id.tv_price_title)
    TextView tvPriceTitle;
    /**
     * Price range slider; only its onCancel callback, which receives a start and an end value,
     * leads to sub and the request path.
     */
    @BindView(R.id.mea_point_view)
    MeaPointView meaPointView;

    /**
     * Body-level choices shown in the top grid; getUrl sends the titles selected here as the level
     * parameter.
     */
    List<BuyCarSelectedSize> sizeOptions;
    /**
     * Raw-typed adapter, so convert receives each row as Object and casts it back to
     * BuyCarSelectedSize.
     */
    BaseQuickAdapter sizeAdapter;
    /**
     * One list per filter group, created in initRecycler and read by getUrl and by the reset
     * button; getUrl reads every group whether or not its section is on screen, so a choice made
     * before collapsing still filters.
     */
    List<BuyCarSelectedSize> priceOptions;
    List<BuyCarSelectedSize> countryOptions;
    List<BuyCarSelectedSize> gearboxOptions;
    List<BuyCarSelectedSize> seatOptions;
    List<BuyCarSelectedSize> displacementOptions;
    List<BuyCarSelectedSize> structureOptions;
    List<BuyCarSelectedSize> energyOptions;
    List<BuyCarSelectedSize> intakeOptions;
    List<BuyCarSelectedSize> driveOptions;
    List<BuyCarSelectedSize> configOptions;
    /**
     * Rows of rvCar: BuyCarFreeChoiceSize sections plus one BuyCarSelectedMoreOrLess toggle, which
     * stays the last element because expanded sections are always inserted before it.
     */
    List<Object> recyclerItems;

    BuyCarFreeChoiceAdapter freeChoiceAdapter;
    /**
     * Waiting dialog shown when a count request starts and hidden by whichever path finishes the
     * newest request.
     */
    private CustomDialog customDialog;
    /**
     * True from the start of a request until its count is shown, its data is null or it fails;
     * only the slider callback checks it.
     */
    private boolean isSearch = false;
    /**
     * Number of the newest count request; each call of getCondSelectCarInfo increments it before
     * sending, and callbacks and messages carrying an older number are ignored.
     */
    private int requestSeq = 0;
    /**
     * Receives the parsed count from the background parsing thread; built with the no-argument
     * constructor while the activity is constructed, so it runs on the main thread, where tvResult
     * and the dialog may be touched.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1, the count message, is handled; any other message is ignored.
            switch (msg.what) {
                case 1:
                    // A stale message is dropped without hiding the dialog, because the newer
                    // request that replaced it still owns the dialog and will clear it.
                    if (msg.arg1 != requestSeq)
                        break;
                    // Clearing the flag lets the next slider release start a request again.
                    isSearch = false;
                    // msg.obj is the whole-number count built from carnum in the parsing thread.
                    tvResult.setText("共" + msg.obj + "款车符合您的要求");
                    customDialog.hideWaitingDialog();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, or the bound fields would find no
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_car_free_choice);
        ButterKnife.bind(this);
        // Created before the first getCondSelectCarInfo call in this method, which shows this
        // dialog straight away.
        customDialog = new CustomDialog(this);
        // The field initializer has already run, so guidePriceParam becomes the parameter name
        // followed by every price label, the same ten labels sub can return.
        guidePriceParam = guidePriceParam + "5万以下,5-8万,8-10万,10-15万,15-20万,20-25万,25-35万,35-50万,50-100万,100万以上";
        //滑动 回调
        meaPointView.setOnValueChangedListener(new MeaPointView.OnValueChangedListener() {
            @Override
            public void onValueChanged(int tag, int num) {

            }

            // Runs when the slider gesture ends: start and end become the comma list of brackets
            // they cover, and a count is requested only when none is pending, so a release during
            // a request updates guidePriceParam without a refresh.
            @Override
            public void onCancel(int start, int end) {
                guidePriceParam = "&guideprice=" + sub(start, end);
                if (!isSearch)
                    getCondSelectCarInfo();
            }
        });
        // Both init methods must finish before the first request, because getUrl reads sizeOptions
        // and every option list and would throw on a null field.
        initSize();
        initRecycler();
        getCondSelectCarInfo();
    }

    /**
     * Price filter in query form, first set in onCreate and then replaced on each slider release.
     */
    String guidePriceParam = "&guideprice=";

    /**
     * One price bracket in units of ten thousand: sub treats min as inclusive and max as exclusive
     * when placing start, and max as inclusive when placing end.
     */
    private class Cnumber {
        public int min;
        public int max;
        public String range;

        public Cnumber(int min, int max, String range) {
            this.min = min;
            this.max = max;
            this.range = range;
        }
    }

    /**
     * Maps a slider span to the bracket labels it covers, joined by commas. The start index is the
     * first bracket with min <= start < max; the end index is one past the first bracket with max
     * >= end, or past the last bracket when end is exactly 100. Example: start 8, end 20 gives
     * start index 2 and end index 5, so the result is 8-10万,10-15万,15-20万.
     */
    private String sub(int start, int end) {
        // The labels here match the priceOptions titles one for one and in the same order.
        List<Cnumber> ranges = new ArrayList<>();
        ranges.add(new Cnumber(0, 5, "5万以下"));
        ranges.add(new Cnumber(5, 8, "5-8万"));
        ranges.add(new Cnumber(8, 10, "8-10万"));
        ranges.add(new Cnumber(10, 15, "10-15万"));
        ranges.add(new Cnumber(15, 20, "15-20万"));
        ranges.add(new Cnumber(20, 25, "20-25万"));
        ranges.add(new Cnumber(25, 35, "25-35万"));
        ranges.add(new Cnumber(35, 50, "35-50万"));
        ranges.add(new Cnumber(50, 100, "50-100万"));
        ranges.add(new Cnumber(100, 100000, "100万以上"));
        // -1 means not found; start has to fall in [0, 100000) for the join loop to begin at a
        // real bracket.
        int startIndex = -1, endIndex = -1;
        for (int i = 0; i < ranges.size(); i++) {
            Cnumber item = ranges.get(i);
            if (start >= item.min && start < item.max) {
                startIndex = i;
                break;
            }
        }
        for (int i = 0; i < ranges.size(); i++) {
            Cnumber item = ranges.get(i);
            // end 100 is tested before the max test, so it also takes in the 100万以上 bracket;
            // otherwise the loop would stop at 50-100万, since 100 <= 100.
            if (end == 100) {
                endIndex = ranges.size() - 1 + 1;
                break;
            }
            // When end is above every max and is not 100, endIndex stays -1 and the result is
            // empty; an end below the start bracket also gives an empty string, e.g. start 20, end
            // 10 gives indices 5 and 3.
            if (end <= item.max) {
                endIndex = i + 1;
                break;
            }
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = startIndex; i < endIndex; i++) {
            Cnumber item = ranges.get(i);
            stringBuffer.append(item.range);
            // Commas go only between labels, never after the last one.
            if (i < endIndex - 1)
                stringBuffer.append(",");
        }
        return stringBuffer.toString();
    }

    /**
     * Builds the thirteen body-level choices and the grid adapter; each choice carries a title, an
     * empty second string and one drawable for each selection state.
     */
    private void initSize() {
        sizeOptions = new ArrayList<>();
        sizeOptions.add(new BuyCarSelectedSize("微型车", "", R.drawable.ic_buy_car_size_1_unselected, R.drawable.ic_buy_car_size_1_selected));
        sizeOptions.add(new BuyCarSelectedSize("小型车", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        sizeOptions.add(new BuyCarSelectedSize("紧凑型车", "", R.drawable.ic_buy_car_size_3_unselected, R.drawable.ic_buy_car_size_3_selected));
        sizeOptions.add(new BuyCarSelectedSize("中型车", "", R.drawable.ic_buy_car_size_4_unselected, R.drawable.ic_buy_car_size_4_selected));
        sizeOptions.add(new BuyCarSelectedSize("中大型车", "", R.drawable.ic_buy_car_size_5_unselected, R.drawable.ic_buy_car_size_5_selected));
        sizeOptions.add(new BuyCarSelectedSize("豪华车", "", R.drawable.ic_buy_car_size_6_unselected, R.drawable.ic_buy_car_size_6_selected));
        sizeOptions.add(new BuyCarSelectedSize("MPV", "", R.drawable.ic_buy_car_size_7_unselected, R.drawable.ic_buy_car_size_7_selected));
        sizeOptions.add(new BuyCarSelectedSize("SUV", "", R.drawable.ic_buy_car_size_8_unselected, R.drawable.ic_buy_car_size_8_selected));
        sizeOptions.add(new BuyCarSelectedSize("跑车", "", R.drawable.ic_buy_car_size_9_unselected, R.drawable.ic_buy_car_size_9_selected));
        sizeOptions.add(new BuyCarSelectedSize("皮卡", "", R.drawable.ic_buy_car_size_10_unselected, R.drawable.ic_buy_car_size_10_selected));
        sizeOptions.add(new BuyCarSelectedSize("微面", "", R.drawable.ic_buy_car_size_11_unselected, R.drawable.ic_buy_car_size_11_selected));
        sizeOptions.add(new BuyCarSelectedSize("轻客", "", R.drawable.ic_buy_car_size_12_unselected, R.drawable.ic_buy_car_size_12_selected));
        sizeOptions.add(new BuyCarSelectedSize("微卡", "", R.drawable.ic_buy_car_size_13_unselected, R.drawable.ic_buy_car_size_13_selected));
        sizeAdapter = new BaseQuickAdapter(R.layout.include_buy_car_free_choice_1, sizeOptions)
        {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                BuyCarSelectedSize obj=(BuyCarSelectedSize) item;
                // Every grid cell is drawn through bindSizeItem from the item's current selected
                // flag.
                bindSizeItem(helper,obj);
            }
            protected void bindSizeItem(BaseViewHolder holder, BuyCarSelectedSize obj) {
                ImageView iv = holder.getView(R.id.iv_head);
                TextView tv = holder.getView(R.id.tv_title);
                // A null title is shown as an empty string.
                tv.setText(obj.getTitle() == null ? "" : obj.getTitle());
                // The selected state switches both the text color and the image, loading the
                // selected or unselected drawable through Glide.
                if (obj.isSelected()) {
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.main));
                    Glide.with(mContext).load(obj.getRidSelected()).into(iv);
                } else {
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_main));
                    Glide.with(mContext).load(obj.getRid()).into(iv);
                }
            }
        };
        // A tap flips that level on or off, so several levels can be on at once, redraws only that
        // cell and requests a fresh count at once without checking isSearch; requestSeq keeps
        // older replies out.
        sizeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                sizeOptions.get(position).setSelected(!sizeOptions.get(position).isSelected());
                sizeAdapter.notifyItemChanged(position);
                getCondSelectCarInfo();
            }
        });
        // Three columns; nested scrolling is disabled for this list.
        rvCarSize.setLayoutManager(new GridLayoutManager(activity, 3));
        rvCarSize.setNestedScrollingEnabled(false);
        rvCarSize.setAdapter(sizeAdapter);
    }

    /**
     * Builds eleven filter sections and the more/less toggle. Only price and country start in the
     * list, above the toggle; sections 4 to 11 are added and removed by the toggle's click
     * handler, and their option lists stay in the fields either way.
     */
    private void initRecycler() {
        recyclerItems = new ArrayList<>();
        BuyCarFreeChoiceSize buyCarFreeChoiceSize1 = new BuyCarFreeChoiceSize();
        buyCarFreeChoiceSize1.setTitle("选择级别");
        buyCarFreeChoiceSize1.setItemType(1);
        List<BuyCarSelectedSize> buyCarSelectedSizeList11 = new ArrayList<>();
        buyCarSelectedSizeList11.add(new BuyCarSelectedSize("微型车", "", R.drawable.ic_buy_car_size_1_unselected, R.drawable.ic_buy_car_size_1_selected));
        buyCarSelectedSizeList11.add(new BuyCarSelectedSize("小型车", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        buyCarSelectedSizeList11.add(new BuyCarSelectedSize("紧凑型车", "", R.drawable.ic_buy_car_size_3_unselected, R.drawable.ic_buy_car_size_3_selected));
        buyCarSelectedSizeList11.add(new BuyCarSelectedSize("中型车", "", R.drawable.ic_buy_car_size_4_unselected, R.drawable.ic_buy_car_size_4_selected));
        buyCarSelectedSizeList11.add(new BuyCarSelectedSize("中大型车", "", R.drawable.ic_buy_car_size_5_unselected, R.drawable.ic_buy_car_size_5_selected));
        buyCarSelectedSizeList11.add(new BuyCarSelectedSize("豪华车", "", R.drawable.ic_buy_car_size_6_unselected, R.drawable.ic_buy_car_size_6_selected));
        buyCarSelectedSizeList11.add(new BuyCarSelectedSize("MPV", "", R.drawable.ic_buy_car_size_7_unselected, R.drawable.ic_buy_car_size_7_selected));
        buyCarSelectedSizeList11.add(new BuyCarSelectedSize("SUV", "", R.drawable.ic_buy_car_size_8_unselected, R.drawable.ic_buy_car_size_8_selected));
        buyCarSelectedSizeList11.add(new BuyCarSelectedSize("跑车", "", R.drawable.ic_buy_car_size_9_unselected, R.drawable.ic_buy_car_size_9_selected));
        buyCarSelectedSizeList11.add(new BuyCarSelectedSize("皮卡", "", R.drawable.ic_buy_car_size_10_unselected, R.drawable.ic_buy_car_size_10_selected));
        buyCarSelectedSizeList11.add(new BuyCarSelectedSize("微面", "", R.drawable.ic_buy_car_size_11_unselected, R.drawable.ic_buy_car_size_11_selected));
        buyCarSelectedSizeList11.add(new BuyCarSelectedSize("轻客", "", R.drawable.ic_buy_car_size_12_unselected, R.drawable.ic_buy_car_size_12_selected));
        buyCarSelectedSizeList11.add(new BuyCarSelectedSize("微卡", "", R.drawable.ic_buy_car_size_13_unselected, R.drawable.ic_buy_car_size_13_selected));
        buyCarFreeChoiceSize1.setBuyCarSelectedSizeList(buyCarSelectedSizeList11);

        BuyCarFreeChoiceSize buyCarFreeChoiceSize2 = new BuyCarFreeChoiceSize();
        buyCarFreeChoiceSize2.setTitle("选择价格");
        buyCarFreeChoiceSize2.setItemType(2);
        // These ten labels are the same strings, in the same order, as the ranges in sub.
        priceOptions = new ArrayList<>();
        priceOptions.add(new BuyCarSelectedSize("5万以下", "", R.drawable.ic_buy_car_size_1_unselected, R.drawable.ic_buy_car_size_1_selected));
        priceOptions.add(new BuyCarSelectedSize("5-8万", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        priceOptions.add(new BuyCarSelectedSize("8-10万", "", R.drawable.ic_buy_car_size_3_unselected, R.drawable.ic_buy_car_size_3_selected));
        priceOptions.add(new BuyCarSelectedSize("10-15万", "", R.drawable.ic_buy_car_size_4_unselected, R.drawable.ic_buy_car_size_4_selected));
        priceOptions.add(new BuyCarSelectedSize("15-20万", "", R.drawable.ic_buy_car_size_5_unselected, R.drawable.ic_buy_car_size_5_selected));
        priceOptions.add(new BuyCarSelectedSize("20-25万", "", R.drawable.ic_buy_car_size_6_unselected, R.drawable.ic_buy_car_size_6_selected));
        priceOptions.add(new BuyCarSelectedSize("25-35万", "", R.drawable.ic_buy_car_size_7_unselected, R.drawable.ic_buy_car_size_7_selected));
        priceOptions.add(new BuyCarSelectedSize("35-50万", "", R.drawable.ic_buy_car_size_7_unselected, R.drawable.ic_buy_car_size_7_selected));
        priceOptions.add(new BuyCarSelectedSize("50-100万", "", R.drawable.ic_buy_car_size_7_unselected, R.drawable.ic_buy_car_size_7_selected));
        priceOptions.add(new BuyCarSelectedSize("100万以上", "", R.drawable.ic_buy_car_size_7_unselected, R.drawable.ic_buy_car_size_7_selected));
        buyCarFreeChoiceSize2.setBuyCarSelectedSizeList(priceOptions);

        BuyCarFreeChoiceSize buyCarFreeChoiceSize3 = new BuyCarFreeChoiceSize();
        buyCarFreeChoiceSize3.setTitle("选择国别");
        buyCarFreeChoiceSize3.setItemType(2);
        countryOptions = new ArrayList<>();
        countryOptions.add(new BuyCarSelectedSize("中国", "", R.drawable.ic_buy_car_size_1_unselected, R.drawable.ic_buy_car_size_1_selected));
        countryOptions.add(new BuyCarSelectedSize("日本", "", R.drawable.ic_buy_car_size_4_unselected, R.drawable.ic_buy_car_size_4_selected));
        countryOptions.add(new BuyCarSelectedSize("德国", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        countryOptions.add(new BuyCarSelectedSize("美国", "", R.drawable.ic_buy_car_size_3_unselected, R.drawable.ic_buy_car_size_3_selected));
        countryOptions.add(new BuyCarSelectedSize("韩国", "", R.drawable.ic_buy_car_size_5_unselected, R.drawable.ic_buy_car_size_5_selected));
        countryOptions.add(new BuyCarSelectedSize("法国", "", R.drawable.ic_buy_car_size_6_unselected, R.drawable.ic_buy_car_size_6_selected));
        countryOptions.add(new BuyCarSelectedSize("英国", "", R.drawable.ic_buy_car_size_6_unselected, R.drawable.ic_buy_car_size_6_selected));
        countryOptions.add(new BuyCarSelectedSize("意大利", "", R.drawable.ic_buy_car_size_6_unselected, R.drawable.ic_buy_car_size_6_selected));
        countryOptions.add(new BuyCarSelectedSize("其他", "", R.drawable.ic_buy_car_size_7_unselected, R.drawable.ic_buy_car_size_7_selected));
        buyCarFreeChoiceSize3.setBuyCarSelectedSizeList(countryOptions);

        BuyCarFreeChoiceSize buyCarFreeChoiceSize4 = new BuyCarFreeChoiceSize();
        buyCarFreeChoiceSize4.setTitle("选择变速箱");
        buyCarFreeChoiceSize4.setItemType(2);
        gearboxOptions = new ArrayList<>();
        gearboxOptions.add(new BuyCarSelectedSize("手动", "", R.drawable.ic_buy_car_size_1_unselected, R.drawable.ic_buy_car_size_1_selected));
        gearboxOptions.add(new BuyCarSelectedSize("自动", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        gearboxOptions.add(new BuyCarSelectedSize("手自一体", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        buyCarFreeChoiceSize4.setBuyCarSelectedSizeList(gearboxOptions);

        BuyCarFreeChoiceSize buyCarFreeChoiceSize5 = new BuyCarFreeChoiceSize();
        buyCarFreeChoiceSize5.setTitle("选择座位数");
        buyCarFreeChoiceSize5.setItemType(2);
        seatOptions = new ArrayList<>();
        seatOptions.add(new BuyCarSelectedSize("2座", "", R.drawable.ic_buy_car_size_1_unselected, R.drawable.ic_buy_car_size_1_selected));
        seatOptions.add(new BuyCarSelectedSize("4-5座", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        seatOptions.add(new BuyCarSelectedSize("6座", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        seatOptions.add(new BuyCarSelectedSize("7座", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        seatOptions.add(new BuyCarSelectedSize("7座以上", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        buyCarFreeChoiceSize5.setBuyCarSelectedSizeList(seatOptions);

        BuyCarFreeChoiceSize buyCarFreeChoiceSize6 = new BuyCarFreeChoiceSize();
        buyCarFreeChoiceSize6.setTitle("选择排量");
        buyCarFreeChoiceSize6.setItemType(2);
        displacementOptions = new ArrayList<>();
        displacementOptions.add(new BuyCarSelectedSize("1.3L以下", "", R.drawable.ic_buy_car_size_1_unselected, R.drawable.ic_buy_car_size_1_selected));
        displacementOptions.add(new BuyCarSelectedSize("1.3L-1.6L", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        displacementOptions.add(new BuyCarSelectedSize("1.7L-2.0L", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        displacementOptions.add(new BuyCarSelectedSize("2.1L-3.0L", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        displacementOptions.add(new BuyCarSelectedSize("3.1L-5.0L", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        displacementOptions.add(new BuyCarSelectedSize("5.0L以上", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        buyCarFreeChoiceSize6.setBuyCarSelectedSizeList(displacementOptions);

        BuyCarFreeChoiceSize buyCarFreeChoiceSize7 = new BuyCarFreeChoiceSize();
        buyCarFreeChoiceSize7.setTitle("选择结构");
        buyCarFreeChoiceSize7.setItemType(2);
        structureOptions = new ArrayList<>();
        structureOptions.add(new BuyCarSelectedSize("两厢", "", R.drawable.ic_buy_car_size_1_unselected, R.drawable.ic_buy_car_size_1_selected));
        structureOptions.add(new BuyCarSelectedSize("三厢", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        structureOptions.add(new BuyCarSelectedSize("旅行版", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        structureOptions.add(new BuyCarSelectedSize("敞篷", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        buyCarFreeChoiceSize7.setBuyCarSelectedSizeList(structureOptions);

        BuyCarFreeChoiceSize buyCarFreeChoiceSize8 = new BuyCarFreeChoiceSize();
        buyCarFreeChoiceSize8.setTitle("选择能源");
        buyCarFreeChoiceSize8.setItemType(2);
        energyOptions = new ArrayList<>();
        energyOptions.add(new BuyCarSelectedSize("汽油", "", R.drawable.ic_buy_car_size_1_unselected, R.drawable.ic_buy_car_size_1_selected));
        energyOptions.add(new BuyCarSelectedSize("纯电力", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        energyOptions.add(new BuyCarSelectedSize("混合动力", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        buyCarFreeChoiceSize8.setBuyCarSelectedSizeList(energyOptions);

        BuyCarFreeChoiceSize buyCarFreeChoiceSize9 = new BuyCarFreeChoiceSize();
        buyCarFreeChoiceSize9.setTitle("选择进气方式");
        buyCarFreeChoiceSize9.setItemType(2);
        intakeOptions = new ArrayList<>();
        intakeOptions.add(new BuyCarSelectedSize("自然吸气", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        intakeOptions.add(new BuyCarSelectedSize("涡轮增压", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        intakeOptions.add(new BuyCarSelectedSize("机械增压", "", R.drawable.ic_buy_car_size_1_unselected, R.drawable.ic_buy_car_size_1_selected));
        intakeOptions.add(new BuyCarSelectedSize("双增压", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        buyCarFreeChoiceSize9.setBuyCarSelectedSizeList(intakeOptions);

        BuyCarFreeChoiceSize buyCarFreeChoiceSize10 = new BuyCarFreeChoiceSize();
        buyCarFreeChoiceSize10.setTitle("选择驱动");
        buyCarFreeChoiceSize10.setItemType(2);
        driveOptions = new ArrayList<>();
        driveOptions.add(new BuyCarSelectedSize("前驱", "", R.drawable.ic_buy_car_size_1_unselected, R.drawable.ic_buy_car_size_1_selected));
        driveOptions.add(new BuyCarSelectedSize("后驱", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        driveOptions.add(new BuyCarSelectedSize("四驱", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        buyCarFreeChoiceSize10.setBuyCarSelectedSizeList(driveOptions);

        BuyCarFreeChoiceSize buyCarFreeChoiceSize11 = new BuyCarFreeChoiceSize();
        buyCarFreeChoiceSize11.setTitle("选择配置");
        buyCarFreeChoiceSize11.setItemType(2);
        configOptions = new ArrayList<>();
        configOptions.add(new BuyCarSelectedSize("全景天窗", "", R.drawable.ic_buy_car_size_1_unselected, R.drawable.ic_buy_car_size_1_selected));
        configOptions.add(new BuyCarSelectedSize("电动天窗", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        configOptions.add(new BuyCarSelectedSize("电动调节座椅", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        configOptions.add(new BuyCarSelectedSize("车身ESP", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        configOptions.add(new BuyCarSelectedSize("氙气大灯", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        configOptions.add(new BuyCarSelectedSize("GPS导航", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        configOptions.add(new BuyCarSelectedSize("定速巡航", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        configOptions.add(new BuyCarSelectedSize("真皮座椅", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        configOptions.add(new BuyCarSelectedSize("倒车雷达", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        configOptions.add(new BuyCarSelectedSize("全自动空调", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        configOptions.add(new BuyCarSelectedSize("多功能方向盘", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        configOptions.add(new BuyCarSelectedSize("LED大灯", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        configOptions.add(new BuyCarSelectedSize("倒车影像", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        configOptions.add(new BuyCarSelectedSize("无钥匙启动", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        configOptions.add(new BuyCarSelectedSize("座椅加热", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        configOptions.add(new BuyCarSelectedSize("日间行车灯", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        buyCarFreeChoiceSize11.setBuyCarSelectedSizeList(configOptions);

        // The toggle row starts collapsed with this title; its two drawables are passed alongside
        // its state.
        BuyCarSelectedMoreOrLess buyCarSelectedMoreOrLess=new BuyCarSelectedMoreOrLess("更多选车条件","",R.drawable.ic_arrow_down_main,R.drawable.ic_arrow_up_main);

        // Initial rows in collapsed form: price, country, then the toggle last.
        recyclerItems.add(buyCarFreeChoiceSize2);
        recyclerItems.add(buyCarFreeChoiceSize3);
        recyclerItems.add(buyCarSelectedMoreOrLess);

        freeChoiceAdapter = new BuyCarFreeChoiceAdapter(recyclerItems);
        freeChoiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the toggle row reacts to a row click here; clicks on other rows do nothing
                // in this listener.
                if (recyclerItems.get(position) instanceof BuyCarSelectedMoreOrLess) {
                    BuyCarSelectedMoreOrLess obj = (BuyCarSelectedMoreOrLess) recyclerItems.get(position);
                    boolean isSelected = obj.isSelected();
                    // The toggle's selected flag means expanded. When expanded, the eight extra
                    // sections are removed by object; otherwise each is inserted at size() - 1,
                    // just before the toggle, so after eight inserts the rows are price, country,
                    // sections 4 to 11, toggle.
                    if (isSelected) {
                        recyclerItems.remove(buyCarFreeChoiceSize4);
                        recyclerItems.remove(buyCarFreeChoiceSize5);
                        recyclerItems.remove(buyCarFreeChoiceSize6);
                        recyclerItems.remove(buyCarFreeChoiceSize7);
                        recyclerItems.remove(buyCarFreeChoiceSize8);
                        recyclerItems.remove(buyCarFreeChoiceSize9);
                        recyclerItems.remove(buyCarFreeChoiceSize10);
                        recyclerItems.remove(buyCarFreeChoiceSize11);
                    } else {
                        recyclerItems.add(recyclerItems.size() - 1, buyCarFreeChoiceSize4);
                        recyclerItems.add(recyclerItems.size() - 1, buyCarFreeChoiceSize5);
                        recyclerItems.add(recyclerItems.size() - 1, buyCarFreeChoiceSize6);
                        recyclerItems.add(recyclerItems.size() - 1, buyCarFreeChoiceSize7);
                        recyclerItems.add(recyclerItems.size() - 1, buyCarFreeChoiceSize8);
                        recyclerItems.add(recyclerItems.size() - 1, buyCarFreeChoiceSize9);
                        recyclerItems.add(recyclerItems.size() - 1, buyCarFreeChoiceSize10);
                        recyclerItems.add(recyclerItems.size() - 1, buyCarFreeChoiceSize11);
                    }
                    // Title is chosen from the old state: collapsing shows the more-conditions
                    // text again, expanding shows the collapse text.
                    obj.setTitle(isSelected ? "更多选车条件" : "收起");
                    obj.setSelected(!isSelected);
                    // A full refresh is used because up to eight rows moved at once.
                    freeChoiceAdapter.notifyDataSetChanged();
                }
            }
        });
        // Every callback of this kind from BuyCarFreeChoiceAdapter requests a fresh count, again
        // without checking isSearch.
        freeChoiceAdapter.setmOnItemClick(new BuyCarFreeChoiceAdapter.OnItemClick() {
            @Override
            public void onItemClick(View v, int pos) {
                getCondSelectCarInfo();
            }
        });

        rvCar.setLayoutManager(new LinearLayoutManager(activity));
        rvCar.setNestedScrollingEnabled(false);
        rvCar.setAdapter(freeChoiceAdapter);
        // Every row gets a 10 dp bottom gap except the row at itemCount - 2, the last section just
        // above the toggle, so the toggle sits flush under it; with the three collapsed rows that
        // is the country section at position 1.
        rvCar.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getAdapter().getItemCount() - 2 == parent.getChildAdapterPosition(view))
                    outRect.bottom = 0;
                else
                    outRect.bottom = DeviceUtils.dp2px(10);
            }
        });
    }

    @OnClick({R.id.fl_search, R.id.tb_back, R.id.ll_reset, R.id.tv_result})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_back:
                finish();
                break;
            case R.id.fl_search:
                // Opens the search screen and tags where it was opened from.
                startActivity(new Intent(activity, SearchActivity.class).putExtra("from", "buycar"));
                break;
            // Reset sets the count text to 0 directly instead of requesting it, clears the
            // selected flag in the size list and every option group, and redraws both lists.
            case R.id.ll_reset:
                tvResult.setText("共0款车符合您的要求");
                for (int i = 0; i < sizeOptions.size(); i++) {
                    sizeOptions.get(i).setSelected(false);
                }
                // The grid is redrawn right after its flags are cleared; the sections follow after
                // the loops below.
                sizeAdapter.notifyDataSetChanged();
                for (int i = 0; i < priceOptions.size(); i++) {
                    priceOptions.get(i).setSelected(false);
                }
                for (int i = 0; i < countryOptions.size(); i++) {
                    countryOptions.get(i).setSelected(false);
                }
                for (int i = 0; i < gearboxOptions.size(); i++) {
                    gearboxOptions.get(i).setSelected(false);
                }
                for (int i = 0; i < seatOptions.size(); i++) {
                    seatOptions.get(i).setSelected(false);
                }
                for (int i = 0; i < displacementOptions.size(); i++) {
                    displacementOptions.get(i).setSelected(false);
                }
                for (int i = 0; i < structureOptions.size(); i++) {
                    structureOptions.get(i).setSelected(false);
                }
                for (int i = 0; i < energyOptions.size(); i++) {
                    energyOptions.get(i).setSelected(false);
                }
                for (int i = 0; i < intakeOptions.size(); i++) {
                    intakeOptions.get(i).setSelected(false);
                }
                for (int i = 0; i < driveOptions.size(); i++) {
                    driveOptions.get(i).setSelected(false);
                }
                for (int i = 0; i < configOptions.size(); i++) {
                    configOptions.get(i).setSelected(false);
                }
                // One refresh redraws every section currently in rvCar after all groups are
                // cleared.
                freeChoiceAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_result:
                // Opens the result screen with the info endpoint URL, built now from the current
                // selections with the same parameters the count request uses.
                startActivity(new Intent(activity, BuyCarSelectedResultActivity.class)
                        .putExtra("title", "符合条件的车型")
                        .putExtra("url", getUrl("http://api.auto.ifeng.com/api/third/condSelectCarInfo.do"))
                        .putExtra("what", "自由选车")
                );
                break;
        }
    }

    /**
     * Marks a request as in flight and shows the waiting dialog. Every outcome of the latest request
     * except onComplete clears both again.
     */
    private void getCondSelectCarInfo() {
        // Captures this request's number; each callback compares it with requestSeq so that only
        // the newest request updates the dialog, isSearch and the count text.
        final int seq = ++requestSeq;
        isSearch = true;
        customDialog.showWaitingDialog("筛选中...");
        // The URL is built at send time, so it reflects every selection made up to this call.
        String url = getUrl("http://api.auto.ifeng.com/api/third/condSelectCarCount.do");
        RetrofitFactory.create(ApiService.class).getCondSelectCarInfo(url)
                .compose(RxSchedulers.compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult result) {
                        // A superseded reply is ignored and leaves the dialog and flag to the
                        // newer request.
                        if (seq != requestSeq)
                            return;
                        // With data, parsing moves to a new thread and the count returns through
                        // mHandler; with null data the dialog and flag are cleared here, because
                        // no message will follow.
                        if (result.getData() != null) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Gson gson = new Gson();
                                    // Round-trips the data through JSON so that whatever form Gson
                                    // first gave it is rebuilt as a CarCount.
                                    String mobileList = gson.toJson(result.getData());
                                    CarCount carCount = new Gson().fromJson(mobileList,
                                        new TypeToken<CarCount>() {
                                        }.getType());

                                    Message message = mHandler.obtainMessage();
                                    message.what = 1;
                                    // arg1 carries this request's number so the Handler can drop
                                    // the message if a newer request has started meanwhile.
                                    message.arg1 = seq;
                                    // carnum goes through Double and is cut to an int, so a value
                                    // such as 12.0 becomes 12.
                                    message.obj = Double.valueOf(carCount.getCarnum()).intValue();
                                    mHandler.sendMessage(message);
                                }
                            }).start();
                        } else {
                            customDialog.hideWaitingDialog();
                            isSearch = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A superseded failure is ignored, so it cannot hide the dialog of the
                        // newer request.
                        if (seq != requestSeq)
                            return;
                        customDialog.hideWaitingDialog();
                        isSearch = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Adds the app key, then one parameter per group that has at least one selected option, its
     * value being the selected titles in list order joined by commas; groups with nothing selected
     * are left out. Example: with only MPV and SUV selected the result ends in &level=MPV,SUV.
     */
    private String getUrl(String url) {
        // The key comes first, so every later parameter can start with an ampersand.
        StringBuffer urls = new StringBuffer(url + "?appkey=YOUR_APP_KEY");

        // True until the first selected option of the current group, so the parameter name is
        // written once and commas fall only between values; it is set back to true before each
        // group.
        boolean isPre = true;
        for (int i = 0; i < sizeOptions.size(); i++) {
            if (sizeOptions.get(i).isSelected()) {
                if (isPre) {
                    isPre = false;
                    urls.append("&level=");
                } else
                    urls.append(",");
                urls.append(sizeOptions.get(i).getTitle());
            }
        }
        isPre = true;
        // Price brackets use the same labels that sub produces.
        for (int i = 0; i < priceOptions.size(); i++) {
            if (priceOptions.get(i).isSelected()) {
                if (isPre) {
                    isPre = false;
                    urls.append("&guideprice=");
                } else
                    urls.append(",");
                urls.append(priceOptions.get(i).getTitle());
            }
        }
        isPre = true;
        for (int i = 0; i < countryOptions.size(); i++) {
            if (countryOptions.get(i).isSelected()) {
                if (isPre) {
                    isPre = false;
                    urls.append("&country=");
                } else
                    urls.append(",");
                urls.append(countryOptions.get(i).getTitle());
            }
        }
        isPre = true;
        for (int i = 0; i < gearboxOptions.size(); i++) {
            if (gearboxOptions.get(i).isSelected()) {
                if (isPre) {
                    isPre = false;
                    urls.append("&biansu=");
                } else
                    urls.append(",");
                urls.append(gearboxOptions.get(i).getTitle());
            }
        }
        isPre = true;
        for (int i = 0; i < seatOptions.size(); i++) {
            if (seatOptions.get(i).isSelected()) {
                if (isPre) {
                    isPre = false;
                    urls.append("&zuowei=");
                } else
                    urls.append(",");
                urls.append(seatOptions.get(i).getTitle());
            }
        }
        isPre = true;
        // Structure is written before displacement, unlike the order of the sections on screen.
        for (int i = 0; i < structureOptions.size(); i++) {
            if (structureOptions.get(i).isSelected()) {
                if (isPre) {
                    isPre = false;
                    urls.append("&structure=");
                } else
                    urls.append(",");
                urls.append(structureOptions.get(i).getTitle());
            }
        }
        isPre = true;
        for (int i = 0; i < displacementOptions.size(); i++) {
            if (displacementOptions.get(i).isSelected()) {
                if (isPre) {
                    isPre = false;
                    urls.append("&exhaust_volume=");
                } else
                    urls.append(",");
                urls.append(displacementOptions.get(i).getTitle());
            }
        }
        isPre = true;
        for (int i = 0; i < energyOptions.size(); i++) {
            if (energyOptions.get(i).isSelected()) {
                if (isPre) {
                    isPre = false;
                    urls.append("&energy=");
                } else
                    urls.append(",");
                urls.append(energyOptions.get(i).getTitle());
            }
        }
        isPre = true;
        for (int i = 0; i < intakeOptions.size(); i++) {
            if (intakeOptions.get(i).isSelected()) {
                if (isPre) {
                    isPre = false;
                    urls.append("&jinqi=");
                } else
                    urls.append(",");
                urls.append(intakeOptions.get(i).getTitle());
            }
        }
        isPre = true;
        for (int i = 0; i < driveOptions.size(); i++) {
            if (driveOptions.get(i).isSelected()) {
                if (isPre) {
                    isPre = false;
                    urls.append("&qudong=");
                } else
                    urls.append(",");
                urls.append(driveOptions.get(i).getTitle());
            }
        }
        isPre = true;
        for (int i = 0; i < configOptions.size(); i++) {
            if (configOptions.get(i).isSelected()) {
                if (isPre) {
                    isPre = false;
                    urls.append("&config=");
                } else
                    urls.append(",");
                urls.append(configOptions.get(i).getTitle());
            }
        }
        // Returns the base URL with only the app key when nothing at all is selected.
        return urls.toString();
    }
}
