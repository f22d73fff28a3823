/*
 * Builds a buy-car screen from a cached root view that holds two lists: a sectioned list composed
 * with vlayout and a plain list of selected cars. onCreateView inflates and binds once, then
 * initRecyclerView and initSelectedCarRecyclerView set up the lists. The sectioned list shows its
 * parts in the order its sub-adapters are added, and its tab and brand data are filled locally
 * after the adapters are attached. Tapping a top tab opens a screen chosen by matching the tab's
 * title text, and tapping a selected car shows a toast with its position. onDestroy releases the
 * ButterKnife binding.
 */
package com.sq.yipincar.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sq.yipincar.R;
import com.sq.yipincar.adapter.recyclerview.BuyCarAllSeeAdapter;
import com.sq.yipincar.adapter.recyclerview.BuyCarHotCarAdapter;
import com.sq.yipincar.adapter.recyclerview.BuyCarTitleAdapter;
import com.sq.yipincar.adapter.recyclerview.BuyCarTopAdapter;
import com.sq.yipincar.base.BaseFragment;
import com.sq.yipincar.bean.BuyCarAllSee;
import com.sq.yipincar.bean.BuyCarSelected;
import com.sq.yipincar.bean.BuyCarTab;
import com.sq.yipincar.bean.BuyCarTitle;
import com.sq.yipincar.ui.activity.BuyCarCompareActivity;
import com.sq.yipincar.ui.activity.BuyCarFreeChoiceActivity;
import com.sq.yipincar.ui.activity.BuyCarPriceReductionRankActivity;
import com.sq.yipincar.ui.activity.BuyCarSelectedResultActivity;
import com.sq.yipincar.utils.DeviceUtils;
import com.sq.yipincar.widget.RoundShadowLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BuyCarFragment_ord extends BaseFragment {
    Unbinder binder;

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.fl_search)
    RoundShadowLayout flSearch;
    @BindView(R.id.rv_buy_car)
    RecyclerView rvBuyCar;
    @BindView(R.id.rv_selected_car)
    RecyclerView rvSelectedCar;

    DelegateAdapter delegateAdapter;
    List<DelegateAdapter.Adapter> adapters;

    List<BuyCarTab> topTabs;
    BuyCarTopAdapter topAdapter;
    List<BuyCarAllSee> allSeeList;
    BuyCarAllSeeAdapter allSeeAdapter;

    List<BuyCarTab> hotBrands;
    BuyCarHotCarAdapter hotCarAdapter;

    List<BuyCarSelected> selectedList;
    BaseQuickAdapter selectedAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // When rootView already exists, the existing tree is returned without inflating, rebinding
        // or rebuilding the lists. This matters because the binding's unbind throws on a second
        // call, so binding must happen only once.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_buy_bar_ord, container, false);
        // Binding must come before the init methods, because they read rvBuyCar and rvSelectedCar.
        binder = ButterKnife.bind(this, rootView);

        initRecyclerView();
        initSelectedCarRecyclerView();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // binder is still null if onCreateView never ran, so this check avoids a
        // NullPointerException when the fragment is destroyed without a view.
        if (binder != null) {
            binder.unbind();
        }
    }

    @OnClick({R.id.iv_search, R.id.tv_search, R.id.fl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                break;
            case R.id.tv_search:
                break;
            case R.id.fl_search:
                break;
        }
    }

    private void initRecyclerView() {
        // VirtualLayoutManager lays out each sub-adapter's items with that adapter's LayoutHelper,
        // which lets one RecyclerView mix grids and single rows.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(hostActivity);
        rvBuyCar.setLayoutManager(layoutManager);
        // The list gets its own pool with room for up to 20 recycled views of view type 0, more
        // than the default of 5. Scrolling past many cells of that type then reuses views instead
        // of creating new ones.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvBuyCar.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);

        // The true flag tells DelegateAdapter that sub-adapters share one consistent item-type
        // space, so their view types are used as they are instead of being remapped per adapter.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        rvBuyCar.setAdapter(delegateAdapter);

        // Sections appear from top to bottom in the order adapters are added here: tabs, a title,
        // the all-see grid, two titles, then the brand grid.
        adapters = new LinkedList<>();

        topTabs = new ArrayList<>();
        // The grid has four columns, so the four tabs added below fill exactly one row. With
        // auto-expand off, a short last row keeps its cell width instead of stretching.
        GridLayoutHelper topLayoutHelper = new GridLayoutHelper(4);
        topLayoutHelper.setAutoExpand(false);
        topLayoutHelper.setBgColor(Color.WHITE);
        topLayoutHelper.setPadding(0, DeviceUtils.dp2px(10), 0, 0);
        topLayoutHelper.setVGap(DeviceUtils.dp2px(10));
        topAdapter = new BuyCarTopAdapter(topTabs, topLayoutHelper);
        topAdapter.setOnItemClickListener(new BuyCarTopAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The destination is chosen by comparing the tab title with the same literals used
                // when topTabs is filled below. Renaming a tab in one place but not the other
                // leaves that tab with no target, and a title that matches none of the four starts
                // nothing.
                if (topTabs.get(position).getTitle().equals("新能源车")){
                    // Each started screen receives the tab title under the extra key "title".
                    startActivity(new Intent(hostActivity, BuyCarSelectedResultActivity.class)
                            .putExtra("title", topTabs.get(position).getTitle()));
                }
                else if (topTabs.get(position).getTitle().equals("车型对比")){
                    startActivity(new Intent(hostActivity, BuyCarCompareActivity.class)
                        .putExtra("title", topTabs.get(position).getTitle()));
                }
                else if (topTabs.get(position).getTitle().equals("降价榜")){
                    startActivity(new Intent(hostActivity, BuyCarPriceReductionRankActivity.class)
                            .putExtra("title", topTabs.get(position).getTitle()));
                }
                else if (topTabs.get(position).getTitle().equals("自由刷选")){

                    startActivity(new Intent(hostActivity, BuyCarFreeChoiceActivity.class)
                            .putExtra("title", topTabs.get(position).getTitle()));
                }
            }
        });
        adapters.add(topAdapter);

        SingleLayoutHelper allSeeTitleHelper = new SingleLayoutHelper();
        allSeeTitleHelper.setBgColor(Color.WHITE);
        allSeeTitleHelper.setPadding(0, DeviceUtils.dp2px(10), 0, 0);
        adapters.add(new BuyCarTitleAdapter(new BuyCarTitle("大家都在看"), allSeeTitleHelper));

        // The all-see grid has 4 columns, 15 dp side padding and 15 dp between columns. Each cell
        // is therefore (width - 30 dp - 3 x 15 dp) / 4 wide, so on a 360 dp screen it is 71.25 dp.
        GridLayoutHelper allSeeHelper = new GridLayoutHelper(4);
        allSeeHelper.setAutoExpand(false);
        allSeeHelper.setBgColor(Color.WHITE);
        allSeeHelper.setPadding(DeviceUtils.dp2px(15), 0, DeviceUtils.dp2px(15), DeviceUtils.dp2px(20));
        allSeeHelper.setVGap(DeviceUtils.dp2px(12));
        allSeeHelper.setHGap(DeviceUtils.dp2px(15));
        allSeeList = new ArrayList<>();
        allSeeAdapter = new BuyCarAllSeeAdapter(allSeeList, allSeeHelper);
        adapters.add(allSeeAdapter);

        SingleLayoutHelper meaTitleHelper = new SingleLayoutHelper();
        meaTitleHelper.setBgColor(Color.WHITE);
        meaTitleHelper.setMargin(0, DeviceUtils.dp2px(10), 0, 0);
        adapters.add(new BuyCarTitleAdapter(new BuyCarTitle("按预算选车"), meaTitleHelper));
        SingleLayoutHelper meaPointHelper = new SingleLayoutHelper();
        meaPointHelper.setBgColor(Color.WHITE);
        meaPointHelper.setMargin(0, DeviceUtils.dp2px(10), 0, 0);
        adapters.add(new BuyCarTitleAdapter(new BuyCarTitle("热门品牌"), meaPointHelper));

        hotBrands = new ArrayList<>();
        // The grid has five columns, so the ten brands below form two full rows, with 10 dp
        // between the rows and 20 dp of bottom padding.
        GridLayoutHelper hotCarHelper = new GridLayoutHelper(5);
        hotCarHelper.setAutoExpand(false);
        hotCarHelper.setBgColor(Color.WHITE);
        hotCarHelper.setPadding(0, 0, 0, DeviceUtils.dp2px(20));
        hotCarHelper.setMargin(0, 0, 0, DeviceUtils.dp2px(10));
        hotCarHelper.setVGap(DeviceUtils.dp2px(10));
        hotCarAdapter = new BuyCarHotCarAdapter(hotBrands, hotCarHelper);
        adapters.add(hotCarAdapter);

        // Adapters are attached before any data is added, so each list is filled afterwards and
        // its adapter is notified to show the new items.
        delegateAdapter.setAdapters(adapters);


        // These titles must match the literals checked in the tab click listener above.
        topTabs.add(new BuyCarTab("车型对比", "", R.drawable.ic_buy_car_model_compare));
        topTabs.add(new BuyCarTab("新能源车", "", R.drawable.ic_buy_car_new_energy));
        topTabs.add(new BuyCarTab("降价榜", "", R.drawable.ic_buy_car_price_list));
        topTabs.add(new BuyCarTab("自由刷选", "", R.drawable.ic_buy_car_free_choose));
        topAdapter.notifyDataSetChanged();
        allSeeAdapter.notifyDataSetChanged();


        hotBrands.add(new BuyCarTab("大众", "", R.drawable.ic_buy_car_volkswagen));
        hotBrands.add(new BuyCarTab("本田", "", R.drawable.ic_buy_car_honda));
        hotBrands.add(new BuyCarTab("丰田", "", R.drawable.ic_buy_car_toyota));
        hotBrands.add(new BuyCarTab("奥迪", "", R.drawable.ic_buy_car_audi));
        hotBrands.add(new BuyCarTab("日产", "", R.drawable.ic_buy_car_nissan));
        hotBrands.add(new BuyCarTab("宝马", "", R.drawable.ic_buy_car_bmw));
        hotBrands.add(new BuyCarTab("吉利汽车", "", R.drawable.ic_buy_car_auspicious));
        hotBrands.add(new BuyCarTab("现代", "", R.drawable.ic_buy_car_modern));
        hotBrands.add(new BuyCarTab("哈弗", "", R.drawable.ic_buy_car_haver));
        hotBrands.add(new BuyCarTab("别克", "", R.drawable.ic_buy_car_buick));
        hotCarAdapter.notifyDataSetChanged();
    }

    private void initSelectedCarRecyclerView() {
        selectedList = new ArrayList<>();

        // With nested scrolling off, this list does not take part in nested scrolling with an
        // enclosing scrolling container.
        rvSelectedCar.setLayoutManager(new LinearLayoutManager(hostActivity));
        rvSelectedCar.setNestedScrollingEnabled(false);
        rvSelectedCar.setAdapter(
                selectedAdapter = new BaseQuickAdapter<BuyCarSelected, BaseViewHolder>(R.layout.recycler_item_buy_car_selected_item, selectedList) {
            @Override
            protected void convert(BaseViewHolder helper, BuyCarSelected item) {
                bindSelectedItem(helper, item);
            }

            // A null item leaves the row's views unchanged. A null name shows empty text, and
            // Glide loads the logo into the icon using the adapter's mContext.
            protected void bindSelectedItem(BaseViewHolder helper, BuyCarSelected bean) {
                ImageView imageView = helper.getView(R.id.iv_icon);
                TextView textView = helper.getView(R.id.tv_title);

                if (bean != null) {
                    textView.setText(bean.getName() == null ? "" : bean.getName());
                    Glide.with(mContext).load(bean.getLogo()).into(imageView);
                }
            }
        });

        selectedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is the adapter position, which starts at 0 for the first row.
                Toast.makeText(hostActivity, "点击" + position, Toast.LENGTH_SHORT).show(); //点击的位置
            }
        });

        // selectedList is still empty here, so the list starts with no rows until items are added
        // and the adapter is notified again.
        selectedAdapter.notifyDataSetChanged();
    }
}
