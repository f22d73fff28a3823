/*
 * Shows every car brand in an alphabetically sorted list with sticky letter headers and a side
 * letter index, and lets the user open a right-hand drawer that lists the series of a chosen
 * brand. onCreate binds the views and builds the brand list and the drawer list, then requests all
 * brands. getCarAllBrand sorts the reply by first letter and refills the brand list. Tapping a
 * brand opens the drawer and calls getBrandChooseCar, which refills the series list, and tapping a
 * series starts BuyCarSeriesActivity. The scroll listener and the index listener keep the list
 * position and the highlighted index letter in step.
 */
package com.sq.yipincar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.sq.customdialog.CustomDialog;
import com.sq.yipincar.R;
import com.sq.yipincar.base.BaseActivity;
import com.sq.yipincar.bean.CarBrand;
import com.sq.yipincar.bean.CarBrandSearchResult;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.utils.UserHelper;
import com.sq.yipincar.widget.RoundShadowLayout;
import com.sq.yipincar.widget.indexrecyclerview.DividerItemDecoration;
import com.sq.yipincar.widget.indexrecyclerview.IndexView;
import com.sq.yipincar.widget.indexrecyclerview.suspension.SuspensionDecoration;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 品牌选车-全品牌
public class BuyCarBrandAllActivity extends BaseActivity {

    @BindView(R.id.tb_back)
    ImageView tbBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.fl_search)
    RoundShadowLayout flSearch;
    @BindView(R.id.fl_search_buy_car)
    FrameLayout flSearchBuyCar;
    @BindView(R.id.indexview)
    IndexView indexview;
    @BindView(R.id.rv_pp)
    RecyclerView rvPp;
    @BindView(R.id.index_title)
    TextView indexTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    BaseQuickAdapter brandAdapter;  //品牌
    BaseQuickAdapter systemAdapter;
    private CustomDialog customDialog;
    /**
     * Backing list of the brand adapter and the sticky-header decoration. Only getCarAllBrand
     * fills it, and it clears and refills this same object rather than assigning a new list.
     */
    List<CarBrand> brands;
    /**
     * Backing list of the drawer's series adapter. getBrandChooseCar refills it in place and
     * empties it when a request fails.
     */
    List<CarBrandSearchResult.SystemBean> systemBeans;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_brand_all);
        ButterKnife.bind(this);
        customDialog = new CustomDialog(this);

        // Both adapters and their lists must exist before the request below, because the response
        // callbacks write into brands and systemBeans.
        initAllBrand();
        initRight();
        Map<String, Object> map = new HashMap<>();
        // When the stored token equals the empty string, a fixed literal token is sent instead, so
        // the request always carries an api_token value.
        map.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
        getCarAllBrand(map);
    }


    private void initAllBrand() {

        brands = new ArrayList<>();

        // Each row shows the brand name, or empty text when the name is null, and its logo, with a
        // placeholder image while loading and on load failure.
        brandAdapter = new BaseQuickAdapter<CarBrand, BaseViewHolder>(R.layout.recycler_item_buy_car_selected_item, brands) {
            @Override
            protected void convert(BaseViewHolder helper, CarBrand item) {
                { //品牌适配器
                    TextView title = helper.getView(R.id.tv_title);
                    title.setText(item.getName() == null ? "" : item.getName());
                    title.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                    ImageView iv_icon = helper.getView(R.id.iv_icon);
                    RequestOptions options = new RequestOptions() ;
                    options.placeholder(R.drawable.ic_defualt_4);
                    options.error(R.drawable.ic_defualt_4);
                    Glide.with(mContext)
                            .load(item.getLogo())
                            .apply(options)
                            .into(iv_icon);

                }
            }
        };
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The drawer is opened only when it is closed, so repeated taps just refresh its
                // header and contents.
                if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
                RequestOptions options = new RequestOptions() ;
                options.placeholder(R.drawable.ic_defualt_4);
                options.error(R.drawable.ic_defualt_4);
                // The header shows the tapped brand's logo and name at once, while the series list
                // below keeps the previous rows until the request answers.
                Glide.with((Activity) context).load(brands.get(position).getLogo()).apply(options).into(ivIcon);
                tvTitle.setText(brands.get(position).getName());
                Map<String, Object> map = new HashMap<>();
                map.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
                // The brand id selects which series the server returns.
                map.put("id", brands.get(position).getId());
                getBrandChooseCar(map);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvPp.setLayoutManager(layoutManager);
        rvPp.setNestedScrollingEnabled(false);
        rvPp.setAdapter(brandAdapter);
        // Sticky group titles are drawn from the same brands list; the 35dp height and the 16sp
        // font size are converted to pixels for the current screen density.
        rvPp.addItemDecoration(new SuspensionDecoration(context, brands)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                .setColorTitleBg(Color.WHITE)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setColorTitleFont(context.getResources().getColor(android.R.color.black)));
        rvPp.addItemDecoration(new DividerItemDecoration(context, 1));

        rvPp.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops, the index becomes touchable again and the letter of the
                // first visible brand is highlighted. For example, a top row whose first is "b" is
                // upper-cased to "B", and the first index word that "B" starts with is chosen.
                // While the list moves, the index is set non-touchable.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    indexview.setTouchable(true);
                    int position = layoutManager.findFirstVisibleItemPosition();
                    String firstWord = brands.get(position).getFirst().toUpperCase();
                    // Takes the first matching word in index order and stops; if no word matches,
                    // the highlighted index stays as it was.
                    for (int i = 0; i < indexview.getWordList().length; i++) {
                        if (firstWord.startsWith(indexview.getWordList()[i])) {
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
            public void onIndexChange(String word) {
                indexTitle.setVisibility(View.VISIBLE);
                indexTitle.setText(word);
                // Finds the first brand whose first letter starts with the tapped word, ignoring
                // case, and scrolls it to the very top with offset 0. Because brands is sorted,
                // this row is the start of that letter's group. If no brand matches, the list does
                // not move, but the letter overlay still shows.
                for (int i = 0; i < brands.size(); i++) {
                    if (brands.get(i).getFirst().toLowerCase().startsWith(word.toLowerCase())) {
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }

            @Override
            public void onCancel() {
                // The letter overlay is hidden when the index gesture ends.
                indexTitle.setVisibility(View.GONE);
            }
        });
    }

    private void initRight() {
        systemBeans = new ArrayList<>();

        // Each series row shows the name, the lead price, the model count followed by a fixed
        // suffix, and the series image, using the same placeholder and error image as the brand
        // rows.
        systemAdapter = new BaseQuickAdapter<CarBrandSearchResult.SystemBean, BaseViewHolder>(R.layout.recycler_item_buy_car_brand_system, systemBeans) {
            @Override
            protected void convert(BaseViewHolder helper, CarBrandSearchResult.SystemBean item) {
                {
                    TextView title = helper.getView(R.id.tv_title);
                    title.setText(item.getSystem_name());
                    TextView tv_price = helper.getView(R.id.tv_price);
                    tv_price.setText(item.getLead_price());
                    TextView tv_count = helper.getView(R.id.tv_count);
                    tv_count.setText(item.getCount() + "款车型");
                    title.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                    ImageView iv_icon = helper.getView(R.id.iv_icon);
                    RequestOptions options = new RequestOptions() ;
                    options.placeholder(R.drawable.ic_defualt_4);
                    options.error(R.drawable.ic_defualt_4);
                    Glide.with(mContext)
                            .load(item.getImg())
                            .apply(options)
                            .into(iv_icon);

                }
            }
        };
        systemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An "add" extra equal to "add" on this activity's intent is passed on to
                // BuyCarSeriesActivity; otherwise only the title and the series id are sent.
                if (getIntent().getStringExtra("add") != null && getIntent().getStringExtra("add").equals("add")) {
                    startActivity(new Intent(context, BuyCarSeriesActivity.class)
                            .putExtra("add","add")
                            .putExtra("title", systemBeans.get(position).getSystem_name())
                            .putExtra("car_system_id", systemBeans.get(position).getSystem_id()+""));
                } else {
                    // The system id is turned into a String by concatenation, so the extra is
                    // stored as a String, not a number.
                    startActivity(new Intent(context, BuyCarSeriesActivity.class)
                            .putExtra("title", systemBeans.get(position).getSystem_name())
                            .putExtra("car_system_id", systemBeans.get(position).getSystem_id()+""));
                }

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvRight.setLayoutManager(manager);
        rvRight.setNestedScrollingEnabled(false);
        rvRight.setAdapter(systemAdapter);
        rvRight.addItemDecoration(new DividerItemDecoration(context, 1));
    }

    @OnClick({R.id.tb_back, R.id.fl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_back:
                finish();
                break;
            case R.id.fl_search:
                // Opens SearchActivity tagged with from=buycar.
                startActivity(new Intent(context, SearchActivity.class).putExtra("from", "buycar"));
                break;
        }
    }
    private void getBrandChooseCar(Map<String, Object> map) {

        // Requests the series of one brand; the map must hold api_token and id.
        RetrofitFactory.create(ApiService.class).getBrandChooseCar(map)
                .compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 1) {


                            // The untyped data is serialized back to JSON and then parsed with a
                            // TypeToken, so Gson can build a typed List of CarBrandSearchResult.
                            String s2 = new Gson().toJson(httpResult.getData());
                            //解析网络请求结果数据-2
                            List<CarBrandSearchResult> brandResult = new Gson().fromJson(s2, new TypeToken<List<CarBrandSearchResult>>() {
                            }.getType());
                            //数据处理
                            systemBeans.clear();
                            // systemBeans is cleared before this check, so a missing or null first
                            // entry or a null series list leaves the drawer empty rather than
                            // showing the previous brand. Only the first result element is used.
                            if(brandResult!=null&&!brandResult.isEmpty()&&brandResult.get(0)!=null&&brandResult.get(0).getSystem()!=null){
                                systemBeans.addAll(brandResult.get(0).getSystem());
                            }

                            systemAdapter.notifyDataSetChanged();

                        } else {
                            // On a non-success code the previous series rows stay in place and
                            // only a message is shown.
                            showToast(httpResult.getMsg());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request empties the drawer, so it does not show another brand's
                        // series under the new header.
                        systemBeans.clear();
                        systemAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                    }

                });

    }
    private void getCarAllBrand(Map<String, Object> map) {

        // Loads every brand once, from onCreate. A failure is ignored, which leaves brands as it
        // was, empty on first load.
        RetrofitFactory.create(ApiService.class).getCarAllBrand(map)
                .compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        // Code 1 is treated as success; any other code only shows the server
                        // message.
                        if (httpResult.getCode() == 1) {


                            String s2 = new Gson().toJson(httpResult.getData());
                            //解析网络请求结果数据-2
                            List<CarBrand> brandList = new Gson().fromJson(s2, new TypeToken<List<CarBrand>>() {
                            }.getType());
                            //数据处理
                            sort(brandList);
                            // Sorting happens before the copy, so the adapter, the decoration and
                            // both index listeners see brands already in first-letter order.
                            // onIndexChange relies on that order to jump to the start of a group.
                            brands.clear();
                            brands.addAll(brandList);

                            brandAdapter.notifyDataSetChanged();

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

    // Bubble sort by first letter; each pass stops at the last swap position
    private void sort(List<CarBrand> brandList) {
        // len records the index of the last swap in a pass and becomes the next pass's bound k. It
        // is not reset between passes, but a pass with no swaps ends the loop. Trace with firsts
        // C, A, B: pass one (k=2) gives A, C, B (len 0), then A, B, C (len 1). Pass two (k=1)
        // compares A and B, finds no swap and stops.
        int len = 0;
        {
            int n = 0;
            int k = brandList.size() - n - 1;
            // An empty or one-element list skips the loop, since n < size - 1 fails at once; n
            // only caps the number of passes at size - 1.
            while (n < brandList.size() - 1) {
                boolean sorted = true;
                for (int j = 0; j < k; j++) {
                    // Comparison uses String.compareTo, so it is case-sensitive and orders by
                    // character code. Equal firsts are never swapped, so they keep their server
                    // order.
                    if (brandList.get(j).getFirst().compareTo(brandList.get(j + 1).getFirst()) > 0) {
                        Collections.swap(brandList, j, (j + 1));
                        sorted = false;
                        len = j;
                    }
                }
                if (sorted) {
                    break;
                }
                n++;
                k = len;
            }
        }
    }

}
