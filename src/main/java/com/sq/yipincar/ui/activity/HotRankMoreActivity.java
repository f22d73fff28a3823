/*
 * Shows one ranking list chosen by the "title" intent extra. It fetches the ranking once on
 * create, keeps at most the first 50 rows of the matching sub-list, numbers them, and shows them
 * in a RecyclerView. The title string steers every branch: which sub-list is shown, which bean
 * type a row is cast to on tap, which screen opens, and which follow or collect request a child
 * tap sends. Follow, unfollow and collect calls change the flag on the tapped bean in place and
 * then redraw the adapter, so the list holds the beans themselves.
 */
package com.sq.yipincar.ui.activity;

import android.app.Activity;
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sq.yipincar.R;
import com.sq.yipincar.adapter.recyclerview.RankMoreAdapter;
import com.sq.yipincar.base.BaseActivity;
import com.sq.yipincar.bean.HotRank;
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

public class HotRankMoreActivity extends BaseActivity {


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

    /**
     * Read once from the intent extra "title" and compared with equals against "热车榜单", "一品汇榜单" and
     * "新闻榜单"; any other value loads no rows and makes taps do nothing.
     */
    String title;
    /**
     * The same instance is handed to RankMoreAdapter, so it is cleared and refilled in place
     * rather than replaced. It holds beans of only one of three types, picked by title.
     */
    private List<Object> hotRankList;
    private RankMoreAdapter rankMoreAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_rank_more);
        ButterKnife.bind(this);

        title = getIntent().getStringExtra("title");
        setToolbar();
        initRvTranInfo();

        // Load-more is off because the whole ranking comes back from a single request.
        refresh.setEnableLoadMore(false);

        // autoRefresh only starts the refresh animation; the request itself is sent just below,
        // and the Observer in getHotList ends the animation with finishRefresh.
        refresh.autoRefresh();
        Map<String, Object> map = new HashMap<>();
        // When UserHelper returns an empty token, the fixed literal is sent instead, so the
        // request always carries a non-empty api_token.
        map.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
        getHotList(map);
    }

    /**
     * The view binding attaches this to the back button and the two right icons. Only back does
     * real work, and setToolbar hides the two icons anyway.
     */
    @OnClick({R.id.tb_back, R.id.tb_right_icon2, R.id.tb_right_icon1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_back:
                finish();
                break;
            case R.id.tb_right_icon2:
                showToast("正在开发...五角星");
                break;
            case R.id.tb_right_icon1:
                showToast("正在开发...分享");
                break;
        }
    }

    /**
     * 设置toolbar
     */
    private void setToolbar() {
        // Only the back button and the title stay visible. The share and collect icons are given
        // images below but stay hidden.
        tbBack.setVisibility(View.VISIBLE);
        tbRightIcon2.setVisibility(View.GONE);
        tbRightIcon1.setVisibility(View.GONE);
        tbRightEdit.setVisibility(View.GONE);
        tbTitle.setVisibility(View.VISIBLE);
        tbTitle.setText(title);
        tbBack.setImageResource(R.drawable.ic_back);

        tbRightIcon1.setImageResource(R.drawable.ic_share);
        tbRightIcon2.setImageResource(R.drawable.ic_collect);
        tbLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }

    /**
     * 初始化榜单列表
     */
    private void initRvTranInfo() {
        hotRankList = new ArrayList<>();
        rankMoreAdapter = new RankMoreAdapter(hotRankList);
        // A row tap branches on title and casts the row to the bean type that getHotList put in
        // the list for that same title. The cast holds only because both places branch on the same
        // string.
        rankMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (title.equals("热车榜单")) {
                    HotRank.CarListBean bean = (HotRank.CarListBean) hotRankList.get(position);
                    // The system id is passed as a String, made with + "".
                    startActivity(new Intent(context, BuyCarSeriesActivity.class)
                            .putExtra("title", bean.getSystem_name())
                            .putExtra("car_system_id", bean.getSystem_id() + "")
                    );

                } else if (title.equals("一品汇榜单")) {
                    HotRank.UserListBean bean = (HotRank.UserListBean) hotRankList.get(position);
                    // The row's id and type go to the article list screen; for news rows the next
                    // branch passes only the id.
                    startActivity(new Intent(context, MediaArticleListActivity.class)
                            .putExtra("id", bean.getId()).putExtra("type", bean.getType())
                    );

                } else if (title.equals("新闻榜单")) {
                    HotRank.ArticleListBean bean = (HotRank.ArticleListBean) hotRankList.get(position);
                    startActivity(new Intent(context, ArticleDetailActivity.class)
                            .putExtra("id", bean.getId())
                    );
                }
            }
        });
        rankMoreAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.fl_collect:

                        // Any tap on fl_collect needs a login first. With an empty token the login
                        // screen opens and no request is sent.
                        if (UserHelper.getToken().equals("")) {
                            startActivity(new Intent(context, LoginActivity.class));
                            return;
                        }
                        Map<String, Object> map = new HashMap<>();

                        // Car rows send type 3 in the request but pass tag 1 to addCollect, while
                        // news rows send type 1 and pass tag 3. The tag only picks which bean
                        // class addCollect casts to on success.
                        if (title.equals("热车榜单")) {
                            HotRank.CarListBean bean = (HotRank.CarListBean) hotRankList.get(position);
                            map.clear();
                            map.put("api_token", UserHelper.getToken());
                            map.put("article_id", bean.getSystem_id());
                            map.put("type", 3);
                            addCollect(map, hotRankList.get(position), 1);
                        } else if (title.equals("一品汇榜单")) {
                            HotRank.UserListBean bean = (HotRank.UserListBean) hotRankList.get(position);
                            map.clear();
                            map.put("api_token", UserHelper.getToken());
                            map.put("user_id", bean.getId());
                            map.put("type", bean.getType());
                            // is_focuse 1 means the user is already followed, so the tap
                            // unfollows; any other value follows.
                            if(bean.getIs_focuse() == 1){
                                delFocuse(map,hotRankList.get(position));
                            }else {
                                addFocuse(map, hotRankList.get(position));
                            }

                        } else if (title.equals("新闻榜单")) {
                            HotRank.ArticleListBean bean = (HotRank.ArticleListBean) hotRankList.get(position);
                            map.clear();
                            map.put("api_token", UserHelper.getToken());
                            map.put("article_id", bean.getId());
                            map.put("type", 1);
                            addCollect(map, hotRankList.get(position), 3);
                        }


                        break;
                }
            }
        });
        rvHotRank.setLayoutManager(new LinearLayoutManager(context));
        rvHotRank.setNestedScrollingEnabled(false);
        rvHotRank.setAdapter(rankMoreAdapter);
        // Adds 10dp, converted to pixels by dp2px, below every row, including the last.
        rvHotRank.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = DeviceUtils.dp2px(10);
            }
        });

        // Glide loads are paused while the list is being dragged or is settling, and resumed once
        // it is idle.
        rvHotRank.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with((Activity) context).resumeRequests();
                } else {
                    Glide.with((Activity) context).pauseRequests();
                }
            }
        });
    }

    /**
     * 热门排行
     */
    private void getHotList(Map<String, Object> params) {

        // The request goes to the hot-list endpoint. onNext and onError below are the only places
        // the refresh animation started in onCreate is ended.
        RetrofitFactory.create(ApiService.class)
                .getHotList(params)
                .compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final HttpResult httpResult) {
                        // The refresh is ended as successful for every response that arrives, even
                        // when code is not 1.
                        refresh.finishRefresh(true);
                        // Code 1 marks success. The server message is toasted in both branches.
                        if (httpResult.getCode() == 1) {
                            showToast(httpResult.getMsg());
                            // Parsing runs off the main thread. The adapter's list is replaced and
                            // notified back on the UI thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The data object is turned back into JSON and parsed again as
                                    // HotRank, which gives typed beans whatever type getData
                                    // returns.
                                    String s = new Gson().toJson(httpResult.getData());
                                    HotRank hotRank = new Gson().fromJson(s, new TypeToken<HotRank>() {
                                    }.getType());
                                    // rows is built on this worker thread and handed over only at
                                    // the end, so hotRankList is changed only on the UI thread.
                                    final List<Object> rows = new ArrayList<>();

                                    // 最多显示前50条
                                    if(title.equals("热车榜单")){
                                        // The cap is 50 rows. For example, 73 cars gives maxNum 50
                                        // and ranks 1 to 50, 12 cars gives 12 rows, and an empty
                                        // list leaves the screen empty.
                                        int maxNum = hotRank.getCarList().size() > 50 ? 50 : hotRank.getCarList().size();
                                        for (int i = 0; i < maxNum; i++) {
                                            // The rank is written onto the bean as its 1-based
                                            // position in the server's order.
                                            hotRank.getCarList().get(i).setRank(i+1);
                                            rows.add(hotRank.getCarList().get(i));
                                        }
                                    }else if(title.equals("一品汇榜单")){
                                        int maxNum = hotRank.getUserList().size() > 50 ? 50 : hotRank.getUserList().size();
                                        for (int i = 0; i < maxNum; i++) {
                                            hotRank.getUserList().get(i).setRank(i+1);
                                            rows.add(hotRank.getUserList().get(i));
                                        }
                                    }else if(title.equals("新闻榜单")){
                                        int maxNum = hotRank.getArticleList().size() > 50 ? 50 : hotRank.getArticleList().size();
                                        for (int i = 0; i < maxNum; i++) {
                                            hotRank.getArticleList().get(i).setRank(i+1);
                                            rows.add(hotRank.getArticleList().get(i));
                                        }
                                    }

                                    // The adapter's list is emptied and refilled in one UI-thread
                                    // step, then redrawn.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            hotRankList.clear();
                                            hotRankList.addAll(rows);
                                            rankMoreAdapter.notifyDataSetChanged();
                                        }
                                    });

                                }
                            }).start();

                        } else {
                            showToast(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the animation is ended as failed and the current rows stay as
                        // they are.
                        refresh.finishRefresh(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 添加关注
     */
    private void addFocuse(Map<String, Object> params, final Object obj) {
        // On code 1 the tapped bean's is_focuse becomes 1 and the whole list is redrawn, so the
        // next tap on that row goes to delFocuse.
        RetrofitFactory.create(ApiService.class)
                .addFocuse(params)
                .compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 1) {
                            showToast("关注成功");
                            ((HotRank.UserListBean)obj).setIs_focuse(1);
                            rankMoreAdapter.notifyDataSetChanged();
                        } else {
                            showToast(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("关注失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * 取消关注
     */
    private void delFocuse(Map<String, Object> params, final Object obj) {
        // Mirrors addFocuse. On code 1, is_focuse goes back to 0 so the next tap follows again.
        RetrofitFactory.create(ApiService.class)
                .delFocuse(params)
                .compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 1) {
                            showToast("取消关注成功");
                            ((HotRank.UserListBean)obj).setIs_focuse(0);
                            rankMoreAdapter.notifyDataSetChanged();
                        } else {
                            showToast(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("取消关注失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 添加收藏
     */
    private void addCollect(Map<String, Object> params, final Object obj, final int type) {
        // type tells which bean class obj is: 1 for car rows and 3 for news rows. Any other value
        // still shows the success toast but changes no row.
        RetrofitFactory.create(ApiService.class)
                .addCollect(params)
                .compose(RxSchedulers.compose(context))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 1) {
                            showToast("收藏成功");
                            if (type == 1) {
                                ((HotRank.CarListBean) obj).setIs_collect(1);
                                rankMoreAdapter.notifyDataSetChanged();
                            } else if (type == 3) {
                                ((HotRank.ArticleListBean) obj).setIs_collect(1);
                                rankMoreAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showToast(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("收藏失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
