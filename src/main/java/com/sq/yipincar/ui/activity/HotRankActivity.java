/*
 * Shows a ranking screen built from one network response. onCreate binds the views, sets up the
 * toolbar and the RecyclerView, and then requests the list both directly and through the
 * pull-to-refresh listener. getHotList parses the response into a HotRank on a worker thread. Back
 * on the UI thread it rebuilds hotRankList as up to three HotRankLevel1 groups, each holding at
 * most five ranked entries. Clicks reported by HotRankExpandableAdapter either open another
 * activity or call addFocuse, delFocuse or addCollect, which change a flag on the clicked bean and
 * redraw the adapter.
 */
package com.sq.yipincar.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sq.customdialog.CustomDialog;
import com.sq.yipincar.R;
import com.sq.yipincar.adapter.recyclerview.HotRankExpandableAdapter;
import com.sq.yipincar.base.BaseActivity;
import com.sq.yipincar.bean.HotRank;
import com.sq.yipincar.bean.HotRankLevel1;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.utils.DeviceUtils;
import com.sq.yipincar.utils.UserHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotRankActivity extends BaseActivity{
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
    @BindView(R.id.rv_hot_rank)
    RecyclerView rvHotRank;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    private CustomDialog customDialog;
    /**
     * The same list instance is handed to the adapter in initRvTranInfo, so getHotList edits it in
     * place rather than replacing it. It holds only group headers, whose children the adapter
     * expands into rows.
     */
    private List<MultiItemEntity> hotRankList;
    private HotRankExpandableAdapter hotRankExpandableAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come after setContentView because it looks the views up in the
        // inflated layout. setToolbar and initRvTranInfo use those bound fields, so they must
        // follow it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_rank);
        ButterKnife.bind(this);
        customDialog = new CustomDialog(this);

        setToolbar();
        initRvTranInfo();
        // The whole ranking arrives in one request, so only pull-to-refresh is offered.
        refresh.setEnableLoadMore(false);
        refresh.autoRefresh();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Map<String, Object> map = new HashMap<>();
                // An empty token from UserHelper is replaced by a fixed token string, so the
                // request carries a non-empty api_token.
                map.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
                getHotList(map);
            }
        });
        // The first load builds the same map as the refresh listener and requests it directly.
        Map<String, Object> map = new HashMap<>();
        map.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
        getHotList(map);
    }

    /**
     * The two right-hand icons only show a toast. setToolbar hides them, so the back arrow is the
     * only one of the three that is visible.
     */
    @OnClick({R.id.tb_back, R.id.tb_right_icon2, R.id.tb_right_icon1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_back:
                finish();
                break;
            case R.id.tb_right_icon1:
                showToast("正在开发...分享");
                break;
            case R.id.tb_right_icon2:
                showToast("正在开发...五角星");
                break;
        }
    }

    /**
     * Only the back arrow and the title stay visible. The icons of the hidden views are still set.
     */
    private void setToolbar() {
        tbBack.setVisibility(View.VISIBLE);
        tbRightIcon2.setVisibility(View.GONE);
        tbRightIcon1.setVisibility(View.GONE);
        tbRightEdit.setVisibility(View.GONE);
        tbTitle.setVisibility(View.VISIBLE);
        tbTitle.setText("热榜");
        tbBack.setImageResource(R.drawable.ic_back);
        tbRightIcon1.setImageResource(R.drawable.ic_share);
        tbRightIcon2.setImageResource(R.drawable.ic_collect);
        tbLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }

    /**
     * Click type codes 1, 2 and 3 match the item view types that getHotList sets: car, user and
     * article. Each cast below depends on that pairing, and any other code is ignored.
     */
    private void initRvTranInfo() {
        hotRankList = new ArrayList<>();
        hotRankExpandableAdapter = new HotRankExpandableAdapter(hotRankList);
        hotRankExpandableAdapter.setmOnClick(new HotRankExpandableAdapter.OnClick() {
            @Override
            public void onClick(int type, Object object) {
                if (type == 1) {
                    HotRank.CarListBean carList = (HotRank.CarListBean) object;
                    // The system id is concatenated with an empty string, so it is sent as a
                    // String extra.
                    startActivity(new Intent(context, BuyCarSeriesActivity.class)
                            .putExtra("title", carList.getSystem_name())
                            .putExtra("car_system_id", carList.getSystem_id()+""));

                } else if (type == 2) {
                    HotRank.UserListBean userList = (HotRank.UserListBean) object;
                    startActivity(new Intent(context, MediaArticleListActivity.class)
                            .putExtra("id", userList.getId()).putExtra("type", userList.getType()));

                } else if (type == 3) {
                    HotRank.ArticleListBean newsList = (HotRank.ArticleListBean) object;
                    startActivity(new Intent(context, ArticleDetailActivity.class)
                            .putExtra("id", newsList.getId()));
                }
            }
        });

        // The child callback handles the inline follow and collect actions. The plain row callback
        // above only navigates.
        hotRankExpandableAdapter.setmChildOnClick(new HotRankExpandableAdapter.OnChildClick() {
            @Override
            public void onClick(int type, Object object) {
                if (type == 1) {
                    HotRank.CarListBean carList = (HotRank.CarListBean) object;
                    HashMap<String, Object> map = new HashMap<>();
                    map.clear();
                    map.put("api_token", UserHelper.getToken());
                    // A car is collected with its system id under article_id and type 3, while an
                    // article below uses its own id and type 1. The last argument of addCollect (1
                    // or 3) tells its callback which bean class to update.
                    map.put("article_id", carList.getSystem_id());
                    map.put("type", 3);
                    addCollect(map, object, 1);
                } else if (type == 2) {
                    HotRank.UserListBean userList = (HotRank.UserListBean) object;
                    HashMap<String, Object> map = new HashMap<>();
                    map.clear();
                    map.put("api_token", UserHelper.getToken());
                    map.put("user_id", userList.getId());
                    map.put("type", userList.getType());
                    if (userList.getIs_focuse() == 1) {//取消关注
                        delFocuse(map, object);
                    } else {//关注
                        addFocuse(map, object);
                    }
                } else if (type == 3) {
                    HotRank.ArticleListBean newsList = (HotRank.ArticleListBean) object;
                    HashMap<String, Object> map = new HashMap<>();
                    map.clear();
                    map.put("api_token", UserHelper.getToken());
                    map.put("article_id", newsList.getId());
                    map.put("type", 1);
                    addCollect(map, object, 3);
                }
            }
        });
        rvHotRank.setLayoutManager(new LinearLayoutManager(context));
        // The list uses a vertical LinearLayoutManager with nested scrolling turned off.
        rvHotRank.setNestedScrollingEnabled(false);
        rvHotRank.setAdapter(hotRankExpandableAdapter);
        rvHotRank.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                // Every row gets a 10dp bottom gap, group headers as well as children.
                outRect.bottom = DeviceUtils.dp2px(10);
            }
        });
    }

    /**
     * Any response code other than 1, or a network error, leaves hotRankList as it was and only
     * ends the refresh as failed.
     */
    private void getHotList(Map<String, Object> map) {
        RetrofitFactory.create(ApiService.class)
                .getHotList(map)
                .compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final HttpResult result) {
                        if (result.getCode() == 1) {
                            // Parse the response off the main thread, then refresh the list on the UI thread
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The data is written back out to JSON and read in again with
                                    // a TypeToken, which turns it into a typed HotRank. Both steps
                                    // run off the main thread.
                                    String string = new Gson().toJson(result.getData());
                                    HotRank hotRank = new Gson().fromJson(string, new TypeToken<HotRank>() {
                                    }.getType());
                                    // The list the adapter shows changes on the main thread only.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                    // Clearing first makes a refresh replace the groups instead of
                                    // appending to them.
                                    hotRankList.clear();
                                    // A null or empty car list leaves out the whole car group. The
                                    // groups are added in a fixed order: car, user, then article.
                                    if (hotRank.getCarList() != null && hotRank.getCarList().size() > 0) {
                                        HotRankLevel1 carList = new HotRankLevel1("热车榜单");
                                        // The group is capped at five entries. With 8 cars only
                                        // the first 5 are added, ranked 1 to 5. With 3 cars,
                                        // length drops to 3.
                                        int length = 5;
                                        if (hotRank.getCarList().size() <= 5)
                                            length = hotRank.getCarList().size();
                                        for (int i = 0; i < length; i++) {
                                            HotRank.CarListBean car = hotRank.getCarList().get(i);
                                            // View type 1 marks the bean as a car for both click
                                            // callbacks. Its rank is its position plus one.
                                            car.setItemViewType(1);
                                            car.setRank(i + 1);
                                            carList.addSubItem(car);
                                        }
                                        hotRankList.add(carList);
                                    }

                                    // The user group follows the same rules as the car group, with
                                    // view type 2.
                                    if (hotRank.getUserList() != null && hotRank.getUserList().size() > 0) {
                                        HotRankLevel1 userList = new HotRankLevel1("一品汇榜单");
                                        int length = 5;
                                        if (hotRank.getUserList().size() <= 5)
                                            length = hotRank.getUserList().size();
                                        for (int i = 0; i < length; i++) {
                                            HotRank.UserListBean user = hotRank.getUserList().get(i);
                                            user.setItemViewType(2);
                                            user.setRank(i + 1);
                                            userList.addSubItem(user);
                                        }
                                        hotRankList.add(userList);
                                    }

                                    // The article group uses view type 3, the code that both click
                                    // callbacks treat as an article.
                                    if (hotRank.getArticleList() != null && hotRank.getArticleList().size() > 0) {
                                        HotRankLevel1 articleList = new HotRankLevel1("新闻榜单");
                                        int length = 5;
                                        if (hotRank.getArticleList().size() <= 5)
                                            length = hotRank.getArticleList().size();
                                        for (int i = 0; i < length; i++) {
                                            HotRank.ArticleListBean article = hotRank.getArticleList().get(i);
                                            article.setItemViewType(3);
                                            article.setRank(i + 1);
                                            articleList.addSubItem(article);
                                        }
                                        hotRankList.add(articleList);
                                    }

                                            // The adapter is notified before expandAll, so the
                                            // rebuilt headers exist when their children are
                                            // expanded into visible rows.
                                            hotRankExpandableAdapter.notifyDataSetChanged();
                                            hotRankExpandableAdapter.expandAll();
                                            tvTip.setVisibility(View.VISIBLE);
                                            refresh.finishRefresh(true);
                                            // Load-more is disabled anyway, and this also marks
                                            // the footer as having no more data.
                                            refresh.finishLoadMoreWithNoMoreData();
                                        }
                                    });
                                }
                            }).start();
                        } else {
                            // A response with a non-success code stops the refresh as failed and
                            // shows the server's message.
                            refresh.finishRefresh(false);
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure only stops the refresh indicator, with no message
                        // shown.
                        refresh.finishRefresh(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * On success the clicked UserListBean is marked as followed (is_focuse 1), so the next click
     * on it goes to delFocuse.
     */
    private void addFocuse(Map<String, Object> map, final Object object) {
        RetrofitFactory.create(ApiService.class)
                .addFocuse(map)
                .compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult result) {
                        if (result.getCode() == 1) {
                            showToast("关注成功");
                            ((HotRank.UserListBean) object).setIs_focuse(1);
                            hotRankExpandableAdapter.notifyDataSetChanged();
                        } else {
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * This mirrors addFocuse: success sets is_focuse back to 0, so the next click follows again.
     */
    private void delFocuse(Map<String, Object> map, final Object object) {
        RetrofitFactory.create(ApiService.class)
                .delFocuse(map)
                .compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult result) {
                        if (result.getCode() == 1) {
                            showToast("取消关注成功");
                            ((HotRank.UserListBean) object).setIs_focuse(0);
                            hotRankExpandableAdapter.notifyDataSetChanged();
                        } else {
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    /**
     * type picks the bean class for the cast: 1 for a car, 3 for an article. For any other value a
     * success only shows the toast.
     */
    private void addCollect(Map<String, Object> map, final Object object, final int type) {
        RetrofitFactory.create(ApiService.class)
                .addCollect(map)
                .compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult result) {
                        if (result.getCode() == 1) {
                            showToast("收藏成功");
                            if (type == 1) {
                                ((HotRank.CarListBean) object).setIs_collect(1);
                                hotRankExpandableAdapter.notifyDataSetChanged();
                            } else if (type == 3) {
                                ((HotRank.ArticleListBean) object).setIs_collect(1);
                                hotRankExpandableAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }
}
