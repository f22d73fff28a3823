/*
 * Shows a screen inside a pull-to-refresh layout: a four-column grid filled from the big list of a
 * response, and a vertical article list below it. onCreateView inflates the layout once, binds the
 * views and sets up both recyclers with empty lists. onFirstVisible then builds a token parameter
 * and calls getBigShot, whose response refills those same lists and notifies the adapters. The
 * lists are shared by reference between the fragment and its adapters, so every update clears and
 * refills them rather than replacing them. getYipin writes into the same article list, so
 * whichever response is handled last decides what the list shows.
 */
package com.sq.yipincar.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sq.yipincar.R;
import com.sq.yipincar.adapter.recyclerview.BigCoffeeAdapter;
import com.sq.yipincar.adapter.recyclerview.CarAdapter;
import com.sq.yipincar.base.BaseFragment;
import com.sq.yipincar.bean.BigCoffee;
import com.sq.yipincar.bean.TypeDetail;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.utils.DeviceUtils;
import com.sq.yipincar.utils.SpanStringUtils;
import com.sq.yipincar.utils.UserHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * rootView, hostActivity, showToast and the onFirstVisible hook are inherited, since none of them
 * is declared here.
 */
public class CredibilityFragment_ord extends BaseFragment {
    /**
     * Created once in onCreateView and released in onDestroy, because the root view is cached and
     * stays bound for the fragment's whole life.
     */
    Unbinder unbinder;
    @BindView(R.id.fl_big_coffee)
    LinearLayout flBigCoffee;
    @BindView(R.id.rv_car)
    RecyclerView rvCar;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    BigCoffeeAdapter bigCoffeeAdapter;
    CarAdapter carAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_big_coffee_title)
    TextView tvBigCoffeeTitle;
    @BindView(R.id.tv_big_coffee_des)
    TextView tvBigCoffeeDes;
    @BindView(R.id.rv_big_coffee)
    RecyclerView rvBigCoffee;
    /**
     * The same list instance is given to bigCoffeeAdapter; getBigShot clears and refills it, so
     * replacing this reference would leave the adapter showing a stale list.
     */
    List<BigCoffee.BigBean> bigCoffees;
    /**
     * Shared with carAdapter and read by the article decoration to find the last position;
     * getBigShot and getYipin both replace its contents in place.
     */
    List<TypeDetail> carList;
    private boolean isFirstYipin = true;
    private boolean isFirstBigCoffe = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the view built on an earlier call, so inflating, binding and recycler setup run
        // only once per fragment instance.
        if (rootView != null) {
            return rootView;
        }
        View view = inflater.inflate(R.layout.fragment_credibility, container, false);
        rootView = view;
        unbinder = ButterKnife.bind(this, rootView);
        // Must follow the bind call because it writes into tvTitle.
        setTitleColor(R.color.main, R.color.text_main);
        // Both recyclers get adapters over empty lists before any request is made, so the later
        // notifyDataSetChanged calls have something to refresh.
        initBigCoffeeRecycler();
        initCarRecycler();
        return rootView;
    }

    @Override
    protected void onFirstVisible() {
        Map<String, Object> tem = new HashMap<>();
        // Sends the stored token, or a fixed literal in its place when the stored token is the
        // empty string, so the request always carries an api_token.
        tem.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
        getBigShot(tem);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here rather than in onDestroyView matches the cached root view, which stays
        // bound while the fragment lives.
        unbinder.unbind();
    }

    private void setTitleColor(int maincolor, int subcolor) {
        // Builds one text from two parts, coloured with the main and sub colour resources resolved
        // against the host activity.
        tvTitle.setText(SpanStringUtils.setTextColor("大咖谈", "·一品说", ContextCompat.getColor(hostActivity, maincolor),
                ContextCompat.getColor(hostActivity, subcolor)));
    }

    /**
     * 初始化大咖谈
     */
    private void initBigCoffeeRecycler() {
        bigCoffees = new ArrayList<>();
        bigCoffeeAdapter = new BigCoffeeAdapter(bigCoffees);
        rvBigCoffee.setLayoutManager(new GridLayoutManager(hostActivity, 4));
        rvBigCoffee.setNestedScrollingEnabled(false);
        rvBigCoffee.setAdapter(bigCoffeeAdapter);
        rvBigCoffee.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The adapter position modulo 4 gives the column in this four-span grid. Every
                // column case sets 3dp on all four sides, so neighbouring cells end up 6dp apart
                // with a 3dp outer margin.
                if (parent.getChildAdapterPosition(view) % 4 == 0) {
                    outRect.top = DeviceUtils.dp2px(3);
                    outRect.right = DeviceUtils.dp2px(3);
                    outRect.left = DeviceUtils.dp2px(3);
                    outRect.bottom = DeviceUtils.dp2px(3);
                } else if (parent.getChildAdapterPosition(view) % 4 == 1 || parent.getChildAdapterPosition(view) % 4 == 2) {
                    outRect.top = DeviceUtils.dp2px(3);
                    outRect.left = DeviceUtils.dp2px(3);
                    outRect.right = DeviceUtils.dp2px(3);
                    outRect.bottom = DeviceUtils.dp2px(3);
                } else if (parent.getChildAdapterPosition(view) % 4 == 3) {
                    outRect.top = DeviceUtils.dp2px(3);
                    outRect.left = DeviceUtils.dp2px(3);
                    outRect.right = DeviceUtils.dp2px(3);
                    outRect.bottom = DeviceUtils.dp2px(3);
                }
            }
        });
    }

    /**
     * 初始化大咖谈文章
     */
    private void initCarRecycler() {
        carList = new ArrayList<>();
        carAdapter = new CarAdapter(carList);
        rvCar.setLayoutManager(new LinearLayoutManager(hostActivity));
        rvCar.setNestedScrollingEnabled(false);
        rvCar.setAdapter(carAdapter);
        rvCar.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // A view whose adapter position is unknown, such as one being removed, gets no
                // offset.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Every item that has a successor gets 10dp below it and the last gets 15dp. With
                // three articles, positions 0 and 1 get 10dp and position 2 gets 15dp.
                if (position + 1 < carList.size()) {
                    if (carList.get(position).equals(carList.get(position + 1))) {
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


    /**
     * 获取一品说
     */
    private void getYipin(Map<String, Object> paramMap) {
        // Requests the article list; on code 1 it replaces carList with the parsed data, and on
        // other codes it only shows the message. Errors are not handled and the Disposable is not
        // kept.
        RetrofitFactory.create(ApiService.class)
                .getYipin(paramMap)
                .compose(RxSchedulers.compose(hostActivity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult result) {
                        if (result.getCode() == 1) {
                            showToast(result.getMsg());
                            // The data arrives untyped, so it is serialised back to JSON and
                            // parsed with a TypeToken to recover the List<TypeDetail> type.
                            String json = new Gson().toJson(result.getData());
                            carList.clear();
                            carList.addAll(new Gson().fromJson(json, new TypeToken<List<TypeDetail>>() {
                            }.getType()));
                            carAdapter.notifyDataSetChanged();
                        } else {
                            showToast(result.getMsg());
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
     * 获取大咖谈
     */
    private void getBigShot(Map<String, Object> paramMap) {
        // Loads both parts of the screen in one request and ends the refresh layout's load-more
        // state on success or failure.
        RetrofitFactory.create(ApiService.class)
                .getBigShot(paramMap)
                .compose(RxSchedulers.compose(hostActivity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult result) {
                        // Code 1 is handled as success; any other code only shows the message,
                        // leaving the lists and refresh state unchanged.
                        if (result.getCode() == 1) {
                            showToast(result.getMsg());
                            String json = new Gson().toJson(result.getData());
                            BigCoffee bigCoffee = new Gson().fromJson(json, new TypeToken<BigCoffee>() {
                            }.getType());
                            // Each part replaces what is shown only when it is present and
                            // non-empty; a missing or empty part leaves the previous items on
                            // screen.
                            if (bigCoffee != null && bigCoffee.getBig() != null && bigCoffee.getBig().size() > 0) {
                                bigCoffees.clear();
                                bigCoffees.addAll(bigCoffee.getBig());
                                bigCoffeeAdapter.notifyDataSetChanged();
                            }
                            if (bigCoffee != null && bigCoffee.getArticle() != null && bigCoffee.getArticle().size() > 0) {
                                carList.clear();
                                carList.addAll(bigCoffee.getArticle());
                                carAdapter.notifyDataSetChanged();
                            }
                            // After a successful response the refresh layout is marked as having
                            // no more data to load, whether or not either list changed.
                            refresh.finishLoadMoreWithNoMoreData();
                        } else {
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends the load-more as failed, then shows the exception message.
                        refresh.finishLoadMore(false);
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
