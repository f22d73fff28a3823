/*
 * Builds a car filter screen as one RecyclerView made of stacked vlayout sections: a level grid, a
 * country grid, a "more" row, a gearbox title and grid, and a collapse row. initRecycler has each
 * init method append its sub-adapters to the shared adapters list in display order, then hands the
 * list to DelegateAdapter once. Grid cells flip their own item's selected flag on tap and rebind
 * only that cell. The more and collapse rows expand or shrink the gearbox section by filling or
 * clearing the lists its adapters read, so their listeners use fields that later init methods
 * create and rely on initRecycler having finished.
 */
package com.sq.yipincar.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.sq.yipincar.R;
import com.sq.yipincar.adapter.MainViewHolder;
import com.sq.yipincar.adapter.recyclerview.BaseDelegateAdapter;
import com.sq.yipincar.adapter.recyclerview.BuyCarTitleAdapter;
import com.sq.yipincar.base.BaseActivity;
import com.sq.yipincar.bean.BuyCarSelectedCountry;
import com.sq.yipincar.bean.BuyCarSelectedGearbox;
import com.sq.yipincar.bean.BuyCarSelectedMoreOrLess;
import com.sq.yipincar.bean.BuyCarSelectedSize;
import com.sq.yipincar.bean.BuyCarTitle;
import com.sq.yipincar.utils.DeviceUtils;
import com.sq.yipincar.widget.RoundShadowLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BuyCarFreeChoiceActivity_ord extends BaseActivity {


    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.fl_search)
    RoundShadowLayout flSearch;
    @BindView(R.id.fl_search_buy_car)
    FrameLayout flSearchBuyCar;
    @BindView(R.id.rv_car)
    RecyclerView rvCar;
    @BindView(R.id.ll_reset)
    LinearLayout llReset;
    @BindView(R.id.tv_result)
    TextView tvResult;



    /**
     * Root adapter of rvCar; each section is a sub-adapter inside it.
     */
    DelegateAdapter delegateAdapter;
    /**
     * Sub-adapters in screen order; the index of each add decides where its section appears.
     */
    List<DelegateAdapter.Adapter> adapters;

    List<BuyCarSelectedSize> sizes;
    BaseDelegateAdapter sizeAdapter;

    List<BuyCarSelectedCountry> countries;
    BaseDelegateAdapter countryAdapter;


    /**
     * Holds zero or one item: one while collapsed (row visible), none while the gearbox section is
     * expanded.
     */
    List<BuyCarSelectedMoreOrLess> moreItems;
    BaseDelegateAdapter moreAdapter;

    List<BuyCarSelectedGearbox> gearboxItems;
    BaseDelegateAdapter gearboxAdapter;

    /**
     * Holds zero or one item; the collapse listener only acts while moreItems is empty.
     */
    List<BuyCarSelectedMoreOrLess> lessItems;
    BaseDelegateAdapter lessAdapter;

    /**
     * Backs gearboxTitleAdapter; empty while collapsed, so the gearbox title row takes no space.
     */
    List<BuyCarTitle> titles;
    BaseDelegateAdapter gearboxTitleAdapter;
    /**
     * Backs gearboxAdapter; filled with two chips on expand and cleared on collapse.
     */
    List<BuyCarSelectedGearbox> gearboxes;
    BaseDelegateAdapter spareAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_car_free_choice);
        // Must run before initRecycler, because rvCar stays null until the views are bound.
        ButterKnife.bind(this);
        initRecycler();
    }

    private void initRecycler() {
        // Lets each sub-adapter's layout helper lay out its own range of rows within the one list.
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(context);
        rvCar.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvCar.setRecycledViewPool(viewPool);
        // Keeps up to 20 recycled views of view type 0 instead of the pool's default.
        viewPool.setMaxRecycledViews(0, 20);
        // The false flag tells DelegateAdapter that sub-adapters do not share item view types.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        rvCar.setAdapter(delegateAdapter);
        adapters = new LinkedList<>();
        // This call order is the section order on screen; moving a call moves its section.
        initBuyCarSelectedSizeAdapter();
        initBuyCarSelectedCountryAdapter();
        initBuyCarSelectedMoreAdapter();
        initBuyCarSelectedGearboxAdapter();
        initBuyCarSelectedLessAdapter();
        // Called once after every section is added; later content changes go through notify calls
        // on the individual sub-adapters.
        delegateAdapter.setAdapters(adapters);
    }

    /**
     * Adds the level section: a title row, then a grid of 13 entries, each carrying an unselected
     * and a selected drawable id.
     */
    private void initBuyCarSelectedSizeAdapter() {
        sizes = new ArrayList<>();
        sizes.add(new BuyCarSelectedSize("微型车", "", R.drawable.ic_buy_car_size_1_unselected, R.drawable.ic_buy_car_size_1_selected));
        sizes.add(new BuyCarSelectedSize("小型车", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        sizes.add(new BuyCarSelectedSize("紧凑型车", "", R.drawable.ic_buy_car_size_3_unselected, R.drawable.ic_buy_car_size_3_selected));
        sizes.add(new BuyCarSelectedSize("中型车", "", R.drawable.ic_buy_car_size_4_unselected, R.drawable.ic_buy_car_size_4_selected));
        sizes.add(new BuyCarSelectedSize("中大型车", "", R.drawable.ic_buy_car_size_5_unselected, R.drawable.ic_buy_car_size_5_selected));
        sizes.add(new BuyCarSelectedSize("豪华车", "", R.drawable.ic_buy_car_size_6_unselected, R.drawable.ic_buy_car_size_6_selected));
        sizes.add(new BuyCarSelectedSize("MPV", "", R.drawable.ic_buy_car_size_7_unselected, R.drawable.ic_buy_car_size_7_selected));
        sizes.add(new BuyCarSelectedSize("SUV", "", R.drawable.ic_buy_car_size_8_unselected, R.drawable.ic_buy_car_size_8_selected));
        sizes.add(new BuyCarSelectedSize("跑车", "", R.drawable.ic_buy_car_size_9_unselected, R.drawable.ic_buy_car_size_9_selected));
        sizes.add(new BuyCarSelectedSize("皮卡", "", R.drawable.ic_buy_car_size_10_unselected, R.drawable.ic_buy_car_size_10_selected));
        sizes.add(new BuyCarSelectedSize("微面", "", R.drawable.ic_buy_car_size_11_unselected, R.drawable.ic_buy_car_size_11_selected));
        sizes.add(new BuyCarSelectedSize("轻客", "", R.drawable.ic_buy_car_size_12_unselected, R.drawable.ic_buy_car_size_12_selected));
        sizes.add(new BuyCarSelectedSize("微卡", "", R.drawable.ic_buy_car_size_13_unselected, R.drawable.ic_buy_car_size_13_selected));
        // Title row: white background with 10dp of top padding converted to pixels.
        SingleLayoutHelper titleHelper = new SingleLayoutHelper();
        titleHelper.setBgColor(Color.WHITE);
        titleHelper.setPadding(0, DeviceUtils.dp2px(10), 0, 0);
        adapters.add(new BuyCarTitleAdapter(new BuyCarTitle("选择级别"), titleHelper));
        // Three columns with auto expand off, so a short last row keeps column width: 13 items lay
        // out as rows of 3, 3, 3, 3 and 1.
        GridLayoutHelper contentHelper = new GridLayoutHelper(3);
        contentHelper.setAutoExpand(false);
        contentHelper.setBgColor(Color.WHITE);
        contentHelper.setPadding(0, DeviceUtils.dp2px(10), 0, 0);
        contentHelper.setVGap(DeviceUtils.dp2px(10));
        // Binds each cell from the item at position; the selected flag picks both the text colour
        // and which drawable id is loaded.
        sizeAdapter = new BaseDelegateAdapter<BuyCarSelectedSize>(R.layout.recycler_item_buy_car_selected_size, sizes, contentHelper) {

            @Override
            protected void bindItem(MainViewHolder holder, int position, int type) {
                ImageView ivHead = (ImageView) holder.getView(R.id.iv_head);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                BuyCarSelectedSize item = items.get(position);
                // A null title is shown as empty text.
                tvTitle.setText(item.getTitle() == null ? "" : item.getTitle());
                if (item.isSelected()) {
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.main));
                    // Glide loads the drawable resource id into the cell's icon.
                    Glide.with(context).load(item.getRidSelected()).into(ivHead);
                } else {
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.text_main));
                    Glide.with(context).load(item.getRid()).into(ivHead);
                }
            }

        };
        // position indexes sizes directly, so it must be local to this sub-adapter and not the
        // whole list.
        sizeAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                showToast(sizes.get(position).getTitle());
                // Flips only this item; other selections stay, so several levels can be selected
                // at once.
                boolean isSelected = sizes.get(position).isSelected();
                sizes.get(position).setSelected(!isSelected);
                // Rebinds this one cell, not the whole section.
                sizeAdapter.notifyItemChanged(position);
            }
        });
        adapters.add(sizeAdapter);
    }

    /**
     * Adds the country section the same way as levels, with 7 entries and text chips instead of
     * icons.
     */
    private void initBuyCarSelectedCountryAdapter() {
        countries = new ArrayList<>();
        countries.add(new BuyCarSelectedCountry("中国", "", R.drawable.ic_buy_car_size_1_unselected, R.drawable.ic_buy_car_size_1_selected));
        countries.add(new BuyCarSelectedCountry("德国", "", R.drawable.ic_buy_car_size_2_unselected, R.drawable.ic_buy_car_size_2_selected));
        countries.add(new BuyCarSelectedCountry("美国", "", R.drawable.ic_buy_car_size_3_unselected, R.drawable.ic_buy_car_size_3_selected));
        countries.add(new BuyCarSelectedCountry("日本", "", R.drawable.ic_buy_car_size_4_unselected, R.drawable.ic_buy_car_size_4_selected));
        countries.add(new BuyCarSelectedCountry("韩国", "", R.drawable.ic_buy_car_size_5_unselected, R.drawable.ic_buy_car_size_5_selected));
        countries.add(new BuyCarSelectedCountry("法国", "", R.drawable.ic_buy_car_size_6_unselected, R.drawable.ic_buy_car_size_6_selected));
        countries.add(new BuyCarSelectedCountry("其他", "", R.drawable.ic_buy_car_size_7_unselected, R.drawable.ic_buy_car_size_7_selected));
        SingleLayoutHelper titleHelper = new SingleLayoutHelper();
        titleHelper.setBgColor(Color.WHITE);
        titleHelper.setPadding(0, DeviceUtils.dp2px(10), 0, 0);
        adapters.add(new BuyCarTitleAdapter(new BuyCarTitle("选择国别"), titleHelper));
        // Five columns with no auto expand: 7 countries lay out as a row of 5 and a row of 2.
        GridLayoutHelper contentHelper = new GridLayoutHelper(5);
        contentHelper.setAutoExpand(false);
        contentHelper.setBgColor(Color.WHITE);
        contentHelper.setPadding(0, DeviceUtils.dp2px(10), 0, 0);
        contentHelper.setVGap(DeviceUtils.dp2px(10));
        // The text chip binding shows selection by stroke and text colour; the drawable ids passed
        // to the entries are not read here.
        countryAdapter = new BaseDelegateAdapter<BuyCarSelectedCountry>(R.layout.recycler_item_buy_car_selected_text, countries, contentHelper) {

            @Override
            protected void bindItem(MainViewHolder holder, int position, int type) {
                RoundShadowLayout flTitle = (RoundShadowLayout) holder.getView(R.id.fl_title);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                BuyCarSelectedCountry item = items.get(position);
                tvTitle.setText(item.getTitle() == null ? "" : item.getTitle());
                if (item.isSelected()) {
                    flTitle.setStrokeColor(ContextCompat.getColor(context, R.color.main));
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.main));
                } else {
                    flTitle.setStrokeColor(ContextCompat.getColor(context, R.color.text_deputy));
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.text_deputy));
                }
            }

        };
        // Same toggle as the level grid: flip one flag and rebind one cell.
        countryAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                showToast(countries.get(position).getTitle());
                boolean isSelected = countries.get(position).isSelected();
                countries.get(position).setSelected(!isSelected);
                countryAdapter.notifyItemChanged(position);
            }
        });
        adapters.add(countryAdapter);
    }

    /**
     * Adds the single "more" row whose tap expands the gearbox section.
     */
    private void initBuyCarSelectedMoreAdapter() {
        moreItems = new ArrayList<>();
        moreItems.add(new BuyCarSelectedMoreOrLess("更多选车条件", "", R.drawable.ic_arrow_down, R.drawable.ic_arrow_down));
        SingleLayoutHelper helper = new SingleLayoutHelper();
        helper.setBgColor(Color.WHITE);
        helper.setPadding(0, DeviceUtils.dp2px(10), 0, 0);
        moreAdapter = new BaseDelegateAdapter<BuyCarSelectedMoreOrLess>(R.layout.recycler_item_buy_car_selected_more_less, moreItems, helper) {

            @Override
            protected void bindItem(MainViewHolder holder, int position, int type) {
                ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                BuyCarSelectedMoreOrLess item = items.get(position);
                tvTitle.setText(item.getTitle() == null ? "" : item.getTitle());
                // Either branch loads getRid; for rows built here that is ic_arrow_down.
                if (item.getTitle().equals("更多选车条件")) {
                    Glide.with(context).load(item.getRid()).into(ivIcon);
                } else {
                    Glide.with(context).load(item.getRid()).into(ivIcon);
                }
            }

        };
        moreAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Acts only while the row still holds its item; once cleared the row has no cells,
                // so it cannot be tapped again until collapse restores it.
                if (moreItems.get(0).getTitle().equals("更多选车条件")) {
                    // Emptying the list removes the row from the screen.
                    moreItems.clear();
                    moreAdapter.notifyDataSetChanged();

                    // Fills the gearbox title and grid; the chips are new objects each time, so
                    // selections from an earlier expansion are not kept.
                    titles.add(new BuyCarTitle("选择变速箱"));
                    gearboxTitleAdapter.notifyDataSetChanged();
                    gearboxes.add(new BuyCarSelectedGearbox("手动", "", R.drawable.ic_buy_car_size_1_unselected, R.drawable.ic_buy_car_size_1_selected));
                    gearboxes.add(new BuyCarSelectedGearbox("自动", "", R.drawable.ic_buy_car_size_1_unselected, R.drawable.ic_buy_car_size_1_selected));
                    gearboxAdapter.notifyDataSetChanged();
                    // Adds the collapse row only when it is absent, so repeated expand and
                    // collapse never stacks two of them.
                    if (lessItems.isEmpty()) {
                        lessItems.add(new BuyCarSelectedMoreOrLess("收起", "", R.drawable.ic_arrow_down, R.drawable.ic_arrow_down));
                        lessAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        adapters.add(moreAdapter);
    }

    /**
     * Adds the gearbox title and grid with empty lists, so neither takes space until expanded.
     * Creates titles and gearboxes, which the more and collapse listeners use.
     */
    private void initBuyCarSelectedGearboxAdapter() {
        gearboxItems = new ArrayList<>();
        gearboxes = new ArrayList<>();
        titles = new ArrayList<>();

        SingleLayoutHelper helper = new SingleLayoutHelper();
        helper.setBgColor(Color.WHITE);
        helper.setPadding(0, DeviceUtils.dp2px(10), 0, 0);
        // The title uses a list-backed adapter so one title can be added or removed to show or
        // hide the row.
        gearboxTitleAdapter = new BaseDelegateAdapter<BuyCarTitle>(R.layout.recycler_item_buy_car_title, titles,helper) {

            @Override
            protected void bindItem(MainViewHolder holder, int position, int type) {
                BuyCarTitle item = items.get(position);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                tvTitle.setText(item.getTitle() == null ? "" : item.getTitle());
            }

        };
        adapters.add(gearboxTitleAdapter);

        // Five columns; the two gearbox chips fill two cells of a single row.
        GridLayoutHelper contentHelper = new GridLayoutHelper(5);
        contentHelper.setAutoExpand(false);
        contentHelper.setBgColor(Color.WHITE);
        contentHelper.setPadding(0, DeviceUtils.dp2px(10), 0, 0);
        contentHelper.setVGap(DeviceUtils.dp2px(10));
        gearboxAdapter = new BaseDelegateAdapter<BuyCarSelectedGearbox>(R.layout.recycler_item_buy_car_selected_text, gearboxes, contentHelper) {

            @Override
            protected void bindItem(MainViewHolder holder, int position, int type) {
                RoundShadowLayout flTitle = (RoundShadowLayout) holder.getView(R.id.fl_title);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                BuyCarSelectedGearbox item = items.get(position);
                tvTitle.setText(item.getTitle() == null ? "" : item.getTitle());
                if (item.isSelected()) {
                    flTitle.setStrokeColor(ContextCompat.getColor(context, R.color.main));
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.main));
                } else {
                    flTitle.setStrokeColor(ContextCompat.getColor(context, R.color.text_deputy));
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.text_deputy));
                }
            }

        };
        // Same toggle as the other grids, indexing gearboxes by the local position.
        gearboxAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                showToast(gearboxes.get(position).getTitle());
                boolean isSelected = gearboxes.get(position).isSelected();
                gearboxes.get(position).setSelected(!isSelected);
                gearboxAdapter.notifyItemChanged(position);
            }
        });
        adapters.add(gearboxAdapter);
    }


    /**
     * Adds the collapse row; it starts with one item, so it is shown at start together with the
     * more row.
     */
    private void initBuyCarSelectedLessAdapter() {
        lessItems = new ArrayList<>();
        lessItems.add(new BuyCarSelectedMoreOrLess("收起", "", R.drawable.ic_arrow_down, R.drawable.ic_arrow_down));
        SingleLayoutHelper helper = new SingleLayoutHelper();
        helper.setBgColor(Color.WHITE);
        helper.setPadding(0, DeviceUtils.dp2px(10), 0, 0);
        lessAdapter = new BaseDelegateAdapter<BuyCarSelectedMoreOrLess>(R.layout.recycler_item_buy_car_selected_more_less, lessItems, helper) {

            @Override
            protected void bindItem(MainViewHolder holder, int position, int type) {
                ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                BuyCarSelectedMoreOrLess item = items.get(position);
                tvTitle.setText(item.getTitle() == null ? "" : item.getTitle());
                if (item.getTitle().equals("更多选车条件")) {
                    Glide.with(context).load(item.getRid()).into(ivIcon);
                } else {
                    Glide.with(context).load(item.getRid()).into(ivIcon);
                }
            }

        };
        lessAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Acts only while expanded, that is while moreItems is empty.
                if (moreItems.isEmpty()) {
                    // Hides the collapse row, restores the more row, then empties the gearbox
                    // title and chips; each list change is followed by its adapter's notify so the
                    // screen matches.
                    lessItems.clear();
                    lessAdapter.notifyDataSetChanged();
                    moreItems.add(new BuyCarSelectedMoreOrLess("更多选车条件", "", R.drawable.ic_arrow_down, R.drawable.ic_arrow_down));
                    moreAdapter.notifyDataSetChanged();
                    titles.clear();
                    gearboxTitleAdapter.notifyDataSetChanged();
                    gearboxes.clear();
                    gearboxAdapter.notifyDataSetChanged();
                }
            }
        });
        adapters.add(lessAdapter);
    }


    /**
     * The three bound ids each show the same toast and change no state.
     */
    @OnClick({R.id.fl_search, R.id.ll_reset, R.id.tv_result})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_search:
                showToast("正在开发...");
                break;
            case R.id.ll_reset:
                showToast("正在开发...");
                break;
            case R.id.tv_result:
                showToast("正在开发...");
                break;
            default:
                break;
        }
    }

}
