/*
 * Shows one of the two credibility pages, chosen by the "title" argument. The first pager title
 * gets a header with a three-column expert grid above an article list, and any other title gets a
 * text header above an article list. onCreate reads the arguments, onCreateView binds the views
 * and builds the adapters and header through initCarRecycler, and lazyLoad then calls getBigShot
 * or getYipin, which clear and refill the lists the adapters hold. Visibility callbacks set
 * onResumeOver and send page start and end to MobclickAgent. onDestroyView disposes the tracked
 * request and unbinds the views.
 */
package com.sq.yipincar.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sq.yipincar.R;
import com.sq.yipincar.adapter.recyclerview.BigCoffeeAdapter;
import com.sq.yipincar.adapter.recyclerview.CarAdapter;
import com.sq.yipincar.base.BaseFragment2;
import com.sq.yipincar.bean.BigCoffee;
import com.sq.yipincar.bean.TypeDetail;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.ui.activity.ArticleDetailActivity;
import com.sq.yipincar.ui.activity.BigCoffeeDetailActivity;
import com.sq.yipincar.ui.activity.VideoDetailActivity;
import com.sq.yipincar.utils.DeviceUtils;
import com.sq.yipincar.utils.UserHelper;
import com.sq.yipincar.widget.RoundShadowLayout;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CredibilityChildFragment extends BaseFragment2 {

    @BindView(R.id.rv_car)
    RecyclerView rvCar;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Every branch in this class compares it with the first tab's title, so any other value,
     * including the empty default, gives the article-only page.
     */
    private String title;
    private int id;
    // 0: view destroyed, 1: visible, 2: hidden
    public int onResumeOver = 0;
    private boolean isFirstYipin = true;
    private boolean isFirstBigCoffe = false;

    /**
     * These header views are assigned only in the expert-page branch of initCarRecycler, so they
     * stay null on the other page.
     */
    LinearLayout bigCoffeeLayout;
    RoundShadowLayout seeMoreLayout;
    TextView tvBigCoffeeTitle;
    TextView tvBigCoffeeDes;
    RecyclerView bigCoffeeRecycler;

    /**
     * This is the same list object the adapter renders. Callbacks change it in place and then
     * notify, so it must not be swapped for a new list once the adapter exists.
     */
    List<BigCoffee.BigBean> bigCoffees;
    BigCoffeeAdapter bigCoffeeAdapter;

    /**
     * Shared with carAdapter, the click listener and the item decoration, which all index into it
     * by data position.
     */
    List<TypeDetail> typeDetails;
    CarAdapter carAdapter;
    Unbinder unbinder;
    /**
     * Holds the getBigShot subscription so onDestroyView can dispose it before the views that its
     * callback writes to are unbound.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is used without a null check, so a Bundle must be set before onCreate, as
        // MainPagerAdapter.getItem does. Missing keys give an empty title and -1.
        title = getArguments().getString("title", "");
        id = getArguments().getInt("id", -1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credibility_child, container, false);
        // Binding has to come before initCarRecycler, which configures rvCar; the Unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initCarRecycler();

        return view;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        Map<String, Object> params = new HashMap<>();
        // fallback token when the user is not logged in
        params.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
        // The expert page gets both the grid and its articles from one call, while the other page
        // fetches only an article list.
        if (title.equals("大咖谈")) {
            getBigShot(params);
        } else {
            getYipin(params);
        }
    }

    @Override
    protected void onVisible(int flag) {
        super.onVisible(flag);

        // Start and end events are matched by page name, so the names here and in onInvisible must
        // stay identical for each page.
        onResumeOver = 1;
        if (title.equals("大咖谈")) {
            MobclickAgent.onPageStart("公信力-大咖谈页面");
        } else {
            MobclickAgent.onPageStart("公信力-一品说页面");
        }
    }

    @Override
    protected void onInvisible(int flag) {
        super.onInvisible(flag);
        onResumeOver = 2;
        if (title.equals("大咖谈")) {
            MobclickAgent.onPageEnd("公信力-大咖谈页面");
        } else {
            MobclickAgent.onPageEnd("公信力-一品说页面");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing first stops the getBigShot callback from touching refresh or the adapters
        // after they are unbound.
        disposables.clear();
        unbinder.unbind();
        onResumeOver = 0;
    }

    private void initBigCoffeeRecycler() {
        // Runs only from initCarRecycler after bigCoffeeRecycler has been found in the header, and
        // it needs that view to be set.
        bigCoffees = new ArrayList<>();
        bigCoffeeAdapter = new BigCoffeeAdapter(bigCoffees);
        bigCoffeeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(context, BigCoffeeDetailActivity.class)
                        .putExtra("id", bigCoffees.get(position).getId()));
            }
        });
        // Nested scrolling is off so the grid, which sits inside the outer list's header, moves
        // with the outer list instead of scrolling on its own.
        bigCoffeeRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        bigCoffeeRecycler.setNestedScrollingEnabled(false);
        bigCoffeeRecycler.setAdapter(bigCoffeeAdapter);
        // Adds 7dp on every side of each cell. Two neighbouring cells therefore end up 14dp apart,
        // while the grid's outer edge gets 7dp.
        bigCoffeeRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = DeviceUtils.dp2px(7);
                outRect.left = DeviceUtils.dp2px(7);
                outRect.right = DeviceUtils.dp2px(7);
                outRect.bottom = DeviceUtils.dp2px(7);
            }
        });
    }

    private void initCarRecycler() {
        typeDetails = new ArrayList<>();
        carAdapter = new CarAdapter(typeDetails);
        // Type 2 opens VideoDetailActivity and every other type opens ArticleDetailActivity; both
        // receive the item's id.
        carAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (typeDetails.get(position).getType() == 2) {
                    startActivity(new Intent(context, VideoDetailActivity.class)
                            .putExtra("id", typeDetails.get(position).getId()));
                } else {
                    startActivity(new Intent(context, ArticleDetailActivity.class)
                            .putExtra("id", typeDetails.get(position).getId()));
                }
            }
        });
        if (title.equals("大咖谈")) {
            // The header is inflated with a null parent, so the layout params on its XML root are
            // not applied.
            View headerView = LayoutInflater.from(context).inflate(R.layout.recycler_item_big_coffee_header, null);
            bigCoffeeLayout = headerView.findViewById(R.id.fl_big_coffee);
            tvBigCoffeeTitle = headerView.findViewById(R.id.tv_big_coffee_title);
            tvBigCoffeeDes = headerView.findViewById(R.id.tv_big_coffee_des);
            bigCoffeeRecycler = headerView.findViewById(R.id.rv_big_coffee);
            seeMoreLayout = headerView.findViewById(R.id.fl_big_see_more);
            // "See more" replaces the first page of experts with the full list from
            // getAllBigpeople, which then hides this button.
            seeMoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
                    getAllBigpeople(params);
                }
            });
            TextView textView = headerView.findViewById(R.id.tv_big_coffee_p);
            textView.setText("示例智库是由“示例出行APP”携手中国汽车行业专家以及知名媒体精英人士创立的智囊团体，为中国汽车行业、汽车企业和汽车用户提供更具价值性和公信力的观点、策略、方法和战略支持，从而推动行业及企业实现持续、平稳和健康发展。");
            // Must follow the bigCoffeeRecycler lookup above, because it configures that view.
            initBigCoffeeRecycler();
            // Adding a header shifts every adapter position by getHeaderLayoutCount(), which the
            // decoration below subtracts again.
            carAdapter.addHeaderView(headerView);
        } else {
            View headerView = LayoutInflater.from(context).inflate(R.layout.recycler_item_yipin_header, null);
            TextView textView = headerView.findViewById(R.id.tv_yipin_p);
            textView.setText("“示例说”栏目，由示例出行APP与腾讯汽车联合重磅推出，旨在用最具公信力的解读方式，为您呈现更理性的表达、更深入的分析、更独到的判断和更精确的预测。");
            carAdapter.addHeaderView(headerView);
        }
        rvCar.setLayoutManager(new LinearLayoutManager(context));
        rvCar.setNestedScrollingEnabled(false);
        rvCar.setAdapter(carAdapter);
        rvCar.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // the last item gets a larger bottom gap
                int i = parent.getChildAdapterPosition(view) - carAdapter.getHeaderLayoutCount();
                // A negative i is the header, which gets no offset. Example: with one header and
                // three items, adapter positions 1, 2 and 3 give i = 0, 1 and 2.
                if (i < 0) {
                    return;
                }
                // Continuing the example, i = 0 and 1 have a following item and get 10dp. For i =
                // 2, i + 1 = 3 is not below size 3, so it gets 15dp.
                if (i + 1 < typeDetails.size()) {
                    TypeDetail t1 = typeDetails.get(i);
                    TypeDetail t2 = typeDetails.get(i + 1);
                    if (t1.equals(t2)) {
                        outRect.bottom = DeviceUtils.dp2px(10);
                    } else {
                        outRect.bottom = DeviceUtils.dp2px(10);
                    }
                } else {
                    outRect.bottom = DeviceUtils.dp2px(15);
                }
            }
        });
    }

    private void setTitleColor(int color, int color2) {

    }

    private void setScrollViewListener() {

    }

    /**
     * The response's data is turned back into JSON and parsed with the BigCoffee type token so
     * that Gson builds typed beans. Each list is replaced only when the response carries a
     * non-empty one, so an empty section keeps what was shown before.
     */
    private void getBigShot(Map<String, Object> params) {
        RetrofitFactory.create(ApiService.class).getBigShot(params)
                .compose(RxSchedulers.compose(context)).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(HttpResult value) {
                if (value.getCode() == 1) {
                    String js = new Gson().toJson(value.getData());
                    BigCoffee bigCoffee = new Gson().fromJson(js, new TypeToken<BigCoffee>(){}.getType());
                    if (null != bigCoffee && bigCoffee.getBig().size() > 0) {
                        bigCoffees.clear();
                        bigCoffees.addAll(bigCoffee.getBig());
                        bigCoffeeAdapter.notifyDataSetChanged();
                    }
                    if (null != bigCoffee && null != bigCoffee.getArticle() && bigCoffee.getArticle().size() > 0) {
                        typeDetails.clear();
                        typeDetails.addAll(bigCoffee.getArticle());
                        carAdapter.notifyDataSetChanged();
                    }
                    // Any successful response marks load-more as finished with no more data, so
                    // the refresh layout offers no further page.
                    refresh.finishLoadMoreWithNoMoreData();
                } else {
                    // A code other than 1 shows the server's message. onError does nothing, so a
                    // failed request leaves both lists as they were.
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

    /**
     * Unlike getBigShot, a successful response always replaces the list, even with an empty one,
     * and the refresh layout's load-more state is not touched. This subscription is not added to
     * disposables.
     */
    private void getYipin(Map<String, Object> params) {
        RetrofitFactory.create(ApiService.class).getYipin(params).compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult value) {
                        if (value.getCode() == 1) {
                            String js = new Gson().toJson(value.getData());
                            typeDetails.clear();
                            typeDetails.addAll((List<TypeDetail>) new Gson().fromJson(js, new TypeToken<List<TypeDetail>>(){}.getType()));
                            carAdapter.notifyDataSetChanged();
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

    /**
     * Reached only from the see-more button, which exists only on the expert page. On success it
     * replaces the grid contents and hides the button so it cannot be pressed again.
     */
    private void getAllBigpeople(Map<String, Object> params) {
        RetrofitFactory.create(ApiService.class).getAllBigpeople(params).compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult value) {
                        if (value.getCode() == 1) {
                            String js = new Gson().toJson(value.getData());
                            bigCoffees.clear();
                            bigCoffees.addAll((List<BigCoffee.BigBean>) new Gson().fromJson(js, new TypeToken<List<BigCoffee.BigBean>>(){}.getType()));
                            bigCoffeeAdapter.notifyDataSetChanged();
                            seeMoreLayout.setVisibility(View.GONE);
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

    /**
     * Called through CredibilityFragment.toTop for the page currently shown. Position 0 is the
     * header, so this scrolls to the very top.
     */
    public void toTop() {
        // rvCar is null after unbind.
        if (rvCar != null) {
            rvCar.scrollToPosition(0);
        }
    }
}
