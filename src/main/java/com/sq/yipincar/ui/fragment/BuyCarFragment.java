/*
 * Builds the car-buying screen: a fragment that wires a banner, a tab grid, a price slider and
 * several lists in onCreateView, then refills them from the network each time it becomes visible.
 * Each init method creates an empty backing list and an adapter bound to that same list instance,
 * and each request method later clears and refills the list in place before notifying the adapter,
 * so the init calls must run before onVisible fires any request. Tapping a hot brand or a listed
 * brand opens the right-hand drawer and loads that brand's series into the drawer list. The
 * alphabetical index bar and the brand list keep each other in step through a scroll listener and
 * an index listener. An EventBus subscription lets other screens ask the app bar to expand.
 */
package com.sq.yipincar.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sq.yipincar.R;
import com.sq.yipincar.base.BaseFragment2;
import com.sq.yipincar.bean.BuyCarAllSee;
import com.sq.yipincar.bean.BuyCarSelected;
import com.sq.yipincar.bean.BuyCarTab;
import com.sq.yipincar.bean.CarBrand;
import com.sq.yipincar.bean.CarBrandSearchResult;
import com.sq.yipincar.bean.CarBrandSystem;
import com.sq.yipincar.bean.StartPage;
import com.sq.yipincar.bean.StickyEvent;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.ui.activity.ArticleDetailActivity;
import com.sq.yipincar.ui.activity.BuyCarCompareActivity;
import com.sq.yipincar.ui.activity.BuyCarFreeChoiceActivity;
import com.sq.yipincar.ui.activity.BuyCarPriceReductionRankActivity;
import com.sq.yipincar.ui.activity.BuyCarSelectedResultActivity;
import com.sq.yipincar.ui.activity.BuyCarSeriesActivity;
import com.sq.yipincar.ui.activity.SearchActivity;
import com.sq.yipincar.ui.activity.VideoDetailActivity;
import com.sq.yipincar.utils.DeviceUtils;
import com.sq.yipincar.utils.UserHelper;
import com.sq.yipincar.widget.RoundShadowLayout;
import com.sq.yipincar.widget.indexrecyclerview.DividerItemDecoration;
import com.sq.yipincar.widget.indexrecyclerview.IndexView;
import com.sq.yipincar.widget.indexrecyclerview.suspension.SuspensionDecoration;
import com.sq.yipincar.widget.meapointview.MeaPointView;
import com.umeng.analytics.MobclickAgent;
import com.wudengwei.bannerview.BannerView;
import com.wudengwei.bannerview.BaseAdapter;
import com.wudengwei.bannerview.BaseViewHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*买车*/
public class BuyCarFragment extends BaseFragment2 {
    @BindView(R.id.fl_search_buy_car)
    FrameLayout flSearchBuyCar;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, and
     * ButterKnife then sets the bound view fields back to null.
     */
    Unbinder unbinder;

    @BindView(R.id.banner_ad)
    BannerView bannerAd;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    /**
     * Four fixed entries built in initTab; the click handler picks a target screen by comparing
     * these titles as strings.
     */
    List<BuyCarTab> tabList;
    BaseQuickAdapter tabAdapter;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_budget_title)
    TextView tvBudgetTitle;
    @BindView(R.id.mea_point_view)
    MeaPointView meaPointView;
    @BindView(R.id.fl_price_result)
    RoundShadowLayout flPriceResult;
    @BindView(R.id.fl_search)
    RoundShadowLayout flSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.tv_all_see_title)
    TextView tvAllSeeTitle;
    @BindView(R.id.rv_all_see)
    RecyclerView rvAllSee;
    /**
     * Backing list for allSeeAdapter; getCarLook clears and refills it on every visible pass.
     */
    List<BuyCarAllSee> allSeeList;
    BaseQuickAdapter allSeeAdapter;

    @BindView(R.id.tv_hot_title)
    TextView tvHotTitle;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    /**
     * Backing list for hotAdapter; getHotBrand replaces its contents, and a tap on row N reads
     * this list at index N.
     */
    List<BuyCarSelected> hotList;
    BaseQuickAdapter hotAdapter;

    @BindView(R.id.tv_pp_title)
    TextView tvPpTitle;
    @BindView(R.id.rv_pp)
    RecyclerView rvPp;
    /**
     * Backing list for brandAdapter, kept sorted by initial letter by getCarAllBrand. The scroll
     * listener, the index listener and the sticky-header decoration all read this same instance,
     * so its order drives header grouping and index jumps.
     */
    List<CarBrand> brandList;
    BaseQuickAdapter brandAdapter;

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.indexview)
    IndexView indexview;
    @BindView(R.id.index_title)
    TextView indexTitle;

    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    /**
     * Drawer contents: the series of the brand last tapped, flattened from getBrandChooseCar
     * results and emptied on a failed request.
     */
    List<CarBrandSearchResult.SystemBean> systemList;
    BaseQuickAdapter systemAdapter;
    /**
     * Banner items; the banner adapter holds this instance and appStartPage refills it in place.
     */
    List<StartPage> bannerList;
    /**
     * Budget range last reported by the slider. It starts at 0 to 100 and is sent unchanged on the
     * budget search if the user never moves the slider.
     */
    int priceMin = 0;
    int priceMax = 100;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_bar, container, false);
        // Binding must come before the init calls below, because every one of them touches a bound
        // view.
        unbinder = ButterKnife.bind(this, view);
        // Registration is paired with the guarded unregister in onDestroyView; without it onEvent
        // would never receive StickyEvent.
        EventBus.getDefault().register(this);

        initTab();
        initAllSee();
        // The slider callback only records the range; nothing is searched until the budget button
        // is tapped, and a cancelled drag leaves the previous range in place.
        meaPointView.setOnValueChangedListener(new MeaPointView.OnValueChangedListener() {
            @Override
            public void onValueChanged(int minValue, int maxValue) {
                priceMin = minValue;
                priceMax = maxValue;
            }

            @Override
            public void onCancel(int minValue, int maxValue) {

            }
        });
        initHot();
        initAllBrand();
        initRight();
        initBanner();
        return view;
    }

    private void initBanner() {
        bannerList = new ArrayList<>();
        // The adapter keeps a reference to bannerList, so appStartPage only has to mutate the list
        // and call notifyDataSetChanged. The overridden method loads each item's image and
        // attaches its click action.
        bannerAd.setAdapter(new BaseAdapter<StartPage>(R.layout.recycler_item_banner_image2, bannerList) {
            @Override
            protected void a(BaseViewHolder helper, final StartPage item, int position) {
                ImageView imageView = (ImageView) helper.getViewById(R.id.iv_preview);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_defualt_4)
                        .error(R.drawable.ic_defualt_4)
                        .priority(Priority.HIGH);
                // Glide is skipped while the host activity is finishing, which avoids starting a
                // load against an activity that is being torn down.
                if (!activity.isFinishing())
                    Glide.with((Activity) activity)
                            .load(item.getImg())
                            .apply(options)
                            .into(imageView);

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item type selects the action: 2 opens the item's URL with an
                        // ACTION_VIEW intent, 3 opens the article screen and 4 opens the video
                        // screen, each passing the item id. Any other type makes the banner tap do
                        // nothing.
                        if (item.getType() == 2) {
                            Uri uri = Uri.parse(item.getUrl());          // url为你要链接的地址
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } else if (item.getType() == 3) {
                            Intent intent = new Intent(activity, ArticleDetailActivity.class)
                                    .putExtra("id", item.getId());
                            startActivity(intent);
                        } else if (item.getType() == 4) {
                            Intent intent = new Intent(activity, VideoDetailActivity.class)
                                    .putExtra("id", item.getId());
                            startActivity(intent);
                        }
                    }
                });
            }
        });

    }

    private void appStartPage(Map<String, Object> options) {
        RetrofitFactory.create(ApiService.class)
                .maicheAdvertisement(options)
                .compose(RxSchedulers.compose(activity))
                .subscribe(new Observer<HttpResult<List<StartPage>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<List<StartPage>> result) {
                        // Only code 1 counts as success; any other code, and any error, hides the
                        // whole ad block.
                        if (result.getCode() == 1) {
                            // An empty successful result leaves llAd at whatever visibility it
                            // already had, while the list is still cleared and the loop restarted.
                            if (result.getData().size() > 0) {
                                llAd.setVisibility(View.VISIBLE);
                            }
                            bannerList.clear();
                            bannerList.addAll(result.getData());
                            bannerAd.notifyDataSetChanged();
                            // The loop is restarted after every refresh, since onVisible both
                            // starts the loop and triggers this request.
                            bannerAd.startLoop();
                        } else {
                            llAd.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        llAd.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onVisible() {
        // Runs each time the fragment becomes visible, not only once, so all four requests below
        // are re-sent on every return to this tab.
        super.onVisible();
        //友盟自定义事件统计
        Log.e("可见", "买车页面");
        MobclickAgent.onPageStart("买车页面");
        // bannerAd is a bound view and is null-checked before its loop is started.
        if (bannerAd != null)
            bannerAd.startLoop();
        Map<String, Object> map = new HashMap<>();
        // The banner request sends the user token as returned, even when it is empty.
        map.put("api_token", UserHelper.getToken());
        map.put("type", "maiche");
        appStartPage(map);

        Map<String, Object> map3 = new HashMap<>();
        // The list requests substitute a fixed token when the user token is the empty string. The
        // same substitution is repeated in the brand tap handlers.
        map3.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());

        // The three requests run independently, and each one replaces only its own list. Their
        // order of arrival does not matter.
        getCarLook(map3);
        getHotBrand(map3);
        getCarAllBrand(map3);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        //友盟自定义事件统计
        Log.e("不可见", "买车页面");
        // Ends the analytics page started in onVisible and stops the banner loop, so the banner
        // does not keep cycling while hidden.
        MobclickAgent.onPageEnd("买车页面");
        if (bannerAd != null)
            bannerAd.stopLoop();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    /**
     * Sets up the drawer list of brand series. It is filled only by getBrandChooseCar after a
     * brand is tapped.
     */
    private void initRight() {
        systemList = new ArrayList<>();
        // 抽屉中的品牌车系
        systemAdapter = new BaseQuickAdapter(R.layout.recycler_item_buy_car_brand_system, systemList) {

            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object item) {
                bindItem(helper, (CarBrandSearchResult.SystemBean) item);
            }

            protected void bindItem(com.chad.library.adapter.base.BaseViewHolder helper, CarBrandSearchResult.SystemBean item) {
                TextView tvName = helper.getView(R.id.tv_title);
                tvName.setText(item.getSystem_name());
                TextView tvPrice = helper.getView(R.id.tv_price);
                // A lead price that is empty or any spelled-out zero form is shown as "未上市" (not
                // yet on the market). For example "0.0万" matches and is replaced, while "12.5万" is
                // shown as is.
                if (item.getLead_price().equals("") || item.getLead_price().equals("0.0") || item.getLead_price().equals("0")
                        || item.getLead_price().equals("0.0万") || item.getLead_price().equals("0万")
                        || item.getLead_price().equals("0.0万元") || item.getLead_price().equals("0万元")) {
                    tvPrice.setText("未上市");
                } else {
                    tvPrice.setText(item.getLead_price());
                }
                TextView xxx = helper.getView(R.id.tv_count);
                // The count is shown with a fixed suffix, e.g. a count of 8 becomes "8款车型".
                xxx.setText(item.getCount() + "款车型");
                tvName.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_defualt_4)
                        .error(R.drawable.ic_defualt_4);
                Glide.with(mContext)
                        .load(item.getImg())
                        .apply(options)
                        .into(ivIcon);
            }
        };

        systemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The series screen receives the series name as its title and the series id
                // converted to a String, so the receiving screen must read it as a String extra.
                Intent intent = new Intent(activity, BuyCarSeriesActivity.class)
                        .putExtra("title", systemList.get(position).getSystem_name())
                        .putExtra("car_system_id", systemList.get(position).getSystem_id() + "");
                startActivity(intent);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rvRight.setLayoutManager(layoutManager);
        rvRight.setNestedScrollingEnabled(false);
        rvRight.setAdapter(systemAdapter);

        // The orientation argument 1 gives a divider between vertically stacked rows.
        rvRight.addItemDecoration(new DividerItemDecoration(activity, 1));
    }

    /*=================================================车型对比===后的四个=====================================================*/
    private void initTab() {
        tabList = new ArrayList<>();
        // The titles here are also the dispatch keys in the click handler below; renaming one
        // without changing the matching branch makes that tab do nothing.
        tabList.add(new BuyCarTab("车型对比", "", R.drawable.ic_buy_car_model_compare));
        tabList.add(new BuyCarTab("新能源车", "", R.drawable.ic_buy_car_new_energy));
        tabList.add(new BuyCarTab("降价榜", "", R.drawable.ic_buy_car_price_list));
        tabList.add(new BuyCarTab("自由筛选", "", R.drawable.ic_buy_car_free_choose));

        tabAdapter = new BaseQuickAdapter(R.layout.recycler_item_buy_car_tab, tabList) {
            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object item) {
                bindItem(helper, (BuyCarTab) item);
            }

            protected void bindItem(com.chad.library.adapter.base.BaseViewHolder helper, BuyCarTab item) {
                TextView tvName = helper.getView(R.id.tv_title);
                tvName.setText(item.getTitle() == null ? "" : item.getTitle());
                tvName.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                ImageView ivHead = helper.getView(R.id.iv_head);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_defualt_4)
                        .error(R.drawable.ic_defualt_4);
                // The tab icon is a drawable resource id from the BuyCarTab, loaded through Glide
                // like the remote images of the other lists.
                Glide.with(mContext)
                        .load(item.getRid())
                        .apply(options)
                        .into(ivHead);
            }
        };
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The tap is routed by title. Each target screen receives the same title as its
                // "title" extra.
                if (tabList.get(position).getTitle().equals("新能源车")) {
                    startActivity(new Intent(activity, BuyCarSelectedResultActivity.class)
                            .putExtra("title", tabList.get(position).getTitle()));
                } else if (tabList.get(position).getTitle().equals("车型对比")) {
                    startActivity(new Intent(activity, BuyCarCompareActivity.class)
                            .putExtra("title", tabList.get(position).getTitle()));
                } else if (tabList.get(position).getTitle().equals("降价榜")) {
                    startActivity(new Intent(activity, BuyCarPriceReductionRankActivity.class)
                            .putExtra("title", tabList.get(position).getTitle()));
                } else if (tabList.get(position).getTitle().equals("自由筛选")) {
                    startActivity(new Intent(activity, BuyCarFreeChoiceActivity.class)
                            .putExtra("title", tabList.get(position).getTitle()));
                }
            }
        });

        // Four columns for four tabs gives a single row.
        rvTab.setLayoutManager(new GridLayoutManager(activity, 4));
        rvTab.setAdapter(tabAdapter);
        rvTab.setNestedScrollingEnabled(false);
    }

    /*=================================================大家都在看=======================================================*/
    private void initAllSee() {
        allSeeList = new ArrayList<>();

        allSeeAdapter = new BaseQuickAdapter(R.layout.recycler_item_buy_car_all_see, allSeeList) {

            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object item) {
                bindItem(helper, (BuyCarAllSee) item);
            }

            protected void bindItem(com.chad.library.adapter.base.BaseViewHolder helper, BuyCarAllSee item) {
                TextView tvName = helper.getView(R.id.tv_title);
                // The cell text is the price string followed directly by the level name, with no
                // separator.
                tvName.setText(item.getPrice() + item.getLevel_name());
            }
        };

        allSeeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

                // Builds a query URL whose guideprice parameter is this item's level name. The
                // result screen receives the URL together with the "自由选车" mode tag.
                StringBuffer url = new StringBuffer("http://api.auto.ifeng.com/api/third/condSelectCarInfo.do?appkey=YOUR_APP_KEY")
                        .append("&guideprice=")
                        .append(allSeeList.get(position).getLevel_name());

                startActivity(new Intent(activity, BuyCarSelectedResultActivity.class)
                        .putExtra("title", "符合条件的车型")
                        .putExtra("url", url.toString())
                        .putExtra("what", "自由选车"));
            }
        });

        rvAllSee.setLayoutManager(new GridLayoutManager(activity, 4));
        rvAllSee.setAdapter(allSeeAdapter);
        rvAllSee.setNestedScrollingEnabled(false);

        rvAllSee.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each cell gets 7dp horizontal padding and 10dp top spacing. The check below
                // removes the top spacing for the first row.
                outRect.left = DeviceUtils.dp2px(7);
                outRect.right = DeviceUtils.dp2px(7);
                outRect.top = DeviceUtils.dp2px(10);
                // With four columns, adapter positions 0 to 3 form the first row and get no top
                // gap. Position 5, in the second row, keeps its 10dp.
                if (parent.getChildAdapterPosition(view) < 4)
                    outRect.top = 0;
            }
        });

    }

    /*=================================================热门品牌===后边的一些选项=====================================================*/
    private void initHot() {
        hotList = new ArrayList<>();

        hotAdapter = new BaseQuickAdapter(R.layout.recycler_item_buy_car_hot_car, hotList) {

            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object item) {
                bindItem(helper, (BuyCarSelected) item);
            }

            protected void bindItem(com.chad.library.adapter.base.BaseViewHolder helper, BuyCarSelected item) {
                TextView tvName = helper.getView(R.id.tv_title);
                tvName.setText(item.getName() == null ? "" : item.getName());
                tvName.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                ImageView ivHead = helper.getView(R.id.iv_head);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_defualt_4)
                        .error(R.drawable.ic_defualt_4);
                Glide.with(mContext)
                        .load(item.getLogo())
                        .apply(options)
                        .into(ivHead);
            }
        };

        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The drawer is opened only if it is not already open. The header and the drawer
                // list are refreshed in either case.
                if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_defualt_4)
                        .error(R.drawable.ic_defualt_4);
                // The drawer header shows the tapped brand's logo and name right away, before the
                // series request returns.
                Glide.with((Activity) activity)
                        .load(hotList.get(position).getLogo())
                        .apply(options)
                        .into(ivIcon);
                tvTitle.setText(hotList.get(position).getName());

                Map<String, Object> map = new HashMap<>();
                map.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
                // The brand id selects whose series getBrandChooseCar fetches; the response
                // replaces whatever the drawer showed before.
                map.put("id", hotList.get(position).getId());

                getBrandChooseCar(map);
            }
        });

        // Five columns; the decoration below zeroes the top gap for positions 0 to 4, i.e. the
        // first row only.
        rvHot.setLayoutManager(new GridLayoutManager(activity, 5));
        rvHot.setAdapter(hotAdapter);
        rvHot.setNestedScrollingEnabled(false);

        rvHot.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = DeviceUtils.dp2px(10);
                if (parent.getChildAdapterPosition(view) < 5)
                    outRect.top = 0;
            }
        });

    }

    /*=================================================所有品牌=======================================================*/
    private LinearLayoutManager layoutManager;

    private void initAllBrand() {
        brandList = new ArrayList<>();
        brandAdapter = new BaseQuickAdapter(R.layout.recycler_item_buy_car_selected_item, brandList) {

            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object item) {
                bindItem(helper, (CarBrand) item);
            }

            protected void bindItem(com.chad.library.adapter.base.BaseViewHolder helper, CarBrand item) {
                TextView tvName = helper.getView(R.id.tv_title);
                tvName.setText(item.getName() == null ? "" : item.getName());
                tvName.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                ImageView ivHead = helper.getView(R.id.iv_icon);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_defualt_4)
                        .error(R.drawable.ic_defualt_4);
                Glide.with(mContext)
                        .load(item.getLogo())
                        .apply(options)
                        .into(ivHead);
            }
        };

        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_defualt_4)
                        .error(R.drawable.ic_defualt_4);
                Glide.with((Activity) activity)
                        .load(brandList.get(position).getLogo())
                        .apply(options)
                        .into(ivIcon);
                tvTitle.setText(brandList.get(position).getName());

                Map<String, Object> map = new HashMap<>();
                map.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
                map.put("id", brandList.get(position).getId());
                getBrandChooseCar(map);
            }
        });

        // Kept as a field because the scroll listener and the index listener both need it: one
        // reads the first visible position, the other scrolls to a computed position.
        layoutManager = new LinearLayoutManager(activity);
        rvPp.setLayoutManager(layoutManager);
        rvPp.setAdapter(brandAdapter);

        // The decoration is handed the same brandList instance that getCarAllBrand refills in
        // place. The header height and the title font size are converted here from 35dp and 16sp
        // to pixels for the current display.
        rvPp.addItemDecoration(new SuspensionDecoration(activity, brandList)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xFFFFFFFF)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setColorTitleFont(activity.getResources().getColor(android.R.color.black)));

        // Adds dividers between brand rows on top of the group headers.
        rvPp.addItemDecoration(new DividerItemDecoration(activity, 1));

        rvPp.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Index touches are disabled while the list is dragging or settling and re-enabled
                // only once scrolling stops. The highlighted letter is synced at the same moment.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    indexview.setTouchable(true);
                    String mCurrentHeaderTag = null;
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // The first visible row decides which letter the index bar highlights.
                    CarBrand itemTag = brandList.get(firstVisibleItemPosition);

                    // The initial is upper-cased and then matched by prefix against the index
                    // words. For example an initial of "b" becomes "B" and highlights the index
                    // entry equal to "B". If no entry matches, the highlight is left unchanged.
                    mCurrentHeaderTag = itemTag.getFirst().toUpperCase();

                    for (int i = 0; i < indexview.getWordList().length; i++) {
                        if (mCurrentHeaderTag.startsWith(indexview.getWordList()[i])) {
                            indexview.changeCurrentIndex(i);
                            break;
                        }
                    }
                } else {
                    indexview.setTouchable(false);
                }
            }
        });

        indexview.addOnIndexChangeListener(new IndexView.OnIndexChangeListener() {
            @Override
            public void onIndexChange(String clickContent) {
                // While the user touches the index, the chosen letter is shown in an overlay title
                // until onCancel hides it.
                indexTitle.setVisibility(View.VISIBLE);
                indexTitle.setText(clickContent);

                // Linear scan for the first brand whose initial starts with the chosen letter,
                // ignoring case. Because getCarAllBrand sorts the list, this first match is the
                // start of that letter's group. If no brand matches, the list does not move.
                for (int i = 0; i < brandList.size(); i++) {
                    String itemTag = brandList.get(i).getFirst();
                    //如果是索引条分类的开始坐标，通过LinearLayoutManager直接滚动到这个位置
                    if (itemTag.toLowerCase().startsWith(clickContent.toLowerCase())) {
                        // An offset of 0 places the matched row at the very top of the list
                        // instead of merely bringing it into view.
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }

            @Override
            public void onCancel() {
                indexTitle.setVisibility(View.GONE);
            }

        });
    }

    /*获取大家都在看*/
    private void getCarLook(Map<String, Object> params) {
        RetrofitFactory.create(ApiService.class)
                .getCarLook(params)
                .compose(RxSchedulers.compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult result) {
                        if (result.getCode() == 1) {
                            // The untyped response data is written back to JSON and parsed again
                            // with a TypeToken. This turns Gson's generic maps into typed
                            // BuyCarAllSee objects; the two methods below use the same round trip.
                            String data = new Gson().toJson(result.getData());
                            List<BuyCarAllSee> newsList = new Gson().fromJson(data, new TypeToken<List<BuyCarAllSee>>() {
                            }.getType());
                            allSeeList.clear();
                            allSeeList.addAll(newsList);
                            allSeeAdapter.notifyDataSetChanged();
                        } else {
                            // A non-success code shows the server message and leaves the current
                            // list as it was; network errors are ignored silently.
                            showMessage(result.getMsg());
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

    /*获取首页热门品牌*/
    private void getHotBrand(Map<String, Object> params) {
        RetrofitFactory.create(ApiService.class)
                .getHotBrand(params)
                .compose(RxSchedulers.compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult result) {
                        if (result.getCode() == 1) {
                            String data = new Gson().toJson(result.getData());
                            List<BuyCarSelected> newsList = new Gson().fromJson(data, new TypeToken<List<BuyCarSelected>>() {
                            }.getType());
                            hotList.clear();
                            hotList.addAll(newsList);
                            hotAdapter.notifyDataSetChanged();
                        } else {
                            showMessage(result.getMsg());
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

    /*获取所有品牌*/
    private void getCarAllBrand(Map<String, Object> params) {
        RetrofitFactory.create(ApiService.class)
                .getCarAllBrand(params)
                .compose(RxSchedulers.compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult result) {
                        if (result.getCode() == 1) {
                            String data = new Gson().toJson(result.getData());
                            List<CarBrand> newsList = new Gson().fromJson(data, new TypeToken<List<CarBrand>>() {
                            }.getType());
                            // The list is sorted before it is published, because the index scan
                            // and the sticky headers both expect brands grouped by initial.
                            sort(newsList);
                            brandList.clear();
                            brandList.addAll(newsList);
                            brandAdapter.notifyDataSetChanged();
                        } else {
                            showMessage(result.getMsg());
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

    /*车型搜索*/
    private void carSearch(Map<String, Object> params) {
        RetrofitFactory.create(ApiService.class)
                .carSearch(params)
                .compose(RxSchedulers.compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult result) {
                        if (result.getCode() == 1) {
                            String data = new Gson().toJson(result.getData());
                            CarBrandSystem bean = new Gson().fromJson(data, new TypeToken<CarBrandSystem>() {
                            }.getType());
                            systemList.clear();

                            systemAdapter.notifyDataSetChanged();
                        } else {
                            showMessage(result.getMsg());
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


    /*获取抽屉搜索品牌内容列表*/
    private void getBrandChooseCar(Map<String, Object> params) {
        // Fetches the series of one brand for the drawer. It is called from both brand tap
        // handlers with the api_token and the brand id.
        RetrofitFactory.create(ApiService.class)
                .getBrandChooseCar(params)
                .compose(RxSchedulers.compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult result) {
                        if (result.getCode() == 1) {
                            String data = new Gson().toJson(result.getData());
                            List<CarBrandSearchResult> newsList = new Gson().fromJson(data, new TypeToken<List<CarBrandSearchResult>>() {
                            }.getType());

                            // Each result entry contributes its whole series list, and the entries
                            // are concatenated in order. For example two entries with 3 and 2
                            // series give 5 drawer rows.
                            systemList.clear();
                            if (newsList != null && newsList.size() > 0) {
                                for (int i = 0; i < newsList.size(); i++) {
                                    systemList.addAll(newsList.get(i).getSystem());
                                }
                            }
                            systemAdapter.notifyDataSetChanged();

                        } else {
                            showMessage(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request the drawer is emptied, so it does not keep showing
                        // the previous brand's series under the new header.
                        systemList.clear();
                        systemAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /*
     * 根据首字母冒泡排序，每轮只比较到上一轮最后一次交换的位置
     * */
    private void sort(List<CarBrand> list) {
        int i, j, flag = 1;
        // The first pass compares every adjacent pair, up to index size-2. For an empty list this
        // is -1, so the loop below never runs, and a single item ends the same way.
        int longs = list.size() - 0 - 1;
        // The loop stops as soon as a pass makes no swap, because flag then stays 0.
        for (i = 0; i < list.size() - 1 && flag != 0; i++) {
            flag = 0;
            int leng = 0;
            for (j = 0; j < longs; j++) {
                // getFirst values are compared as Java Strings, which is case-sensitive: uppercase
                // letters sort before lowercase, so "Z" comes before "a".
                if (list.get(j).getFirst().compareTo(list.get(j + 1).getFirst()) > 0) {
                    Collections.swap(list, j, j + 1);
                    flag = 1;
                    leng = j;
                }
            }
            // Trace for initials C, A, B: pass 1 swaps at j=0 and j=1 giving A, B, C with leng=1.
            // Pass 2 checks only j=0, makes no swap and exits.
            longs = leng;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding first nulls the view fields; later callbacks that touch views, such as toTop,
        // rely on their null checks.
        unbinder.unbind();
        // The isRegistered check keeps unregistering from being attempted for a fragment that is
        // no longer registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.fl_price_result, R.id.fl_search, R.id.fl_search_buy_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_price_result:
                HashMap<String, Object> map = new HashMap<>();
                map.put("min", priceMin);
                map.put("max", priceMax);
                // Sends the last slider range as minValue and maxValue, with the "按预算选车" mode tag
                // telling the result screen how to search.
                startActivity(new Intent(activity, BuyCarSelectedResultActivity.class)
                        .putExtra("title", "符合条件的车型")
                        .putExtra("maxValue", priceMax)
                        .putExtra("minValue", priceMin)
                        .putExtra("what", "按预算选车"));
                break;
            case R.id.fl_search:
            // Both search entry points open the same search screen, tagged with from=buycar.
            case R.id.fl_search_buy_car:
                startActivity(new Intent(activity, SearchActivity.class)
                        .putExtra("from", "buycar"));
                break;

        }
    }

    /**
     * Delivered on the main thread, since the handler changes the app bar directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StickyEvent event) {
        if (event.isToTop())
            toTop();
    }

    public void toTop() {
        // The app bar is a bound view and is null-checked before it is expanded; if it is null the
        // event has no effect.
        if (appBarLayout != null)
            appBarLayout.setExpanded(true);
    }
}
