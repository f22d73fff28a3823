/*
 * Shows one tab of a home feed, and the "title" argument picks its header and request: "推荐" adds a
 * banner, "一品汇" adds a row of followable users plus one featured item, and other titles load a
 * plain category list. Pull-to-refresh, started from onLazyLoad, calls loadData. A successful
 * reply is turned back into JSON, cached under the title and parsed on a fresh background thread,
 * then copied into the adapter-backed lists on the UI thread. Visibility hooks pair analytics page
 * events, run or stop the banner loop and pause or release video. Arguments are read in onCreate
 * before onCreateView because the init methods branch on title.
 */
package com.sq.yipincar.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.sq.yipincar.R;
import com.sq.yipincar.adapter.recyclerview.CarAdapter;
import com.sq.yipincar.adapter.recyclerview.MyFollowAdapter;
import com.sq.yipincar.base.BaseFragment2;
import com.sq.yipincar.bean.StickyEvent;
import com.sq.yipincar.bean.TypeDetail;
import com.sq.yipincar.bean.TypeRecommend;
import com.sq.yipincar.bean.TypeYipin;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.ui.activity.ArticleDetailActivity;
import com.sq.yipincar.ui.activity.BuyCarSeriesActivity;
import com.sq.yipincar.ui.activity.LoginActivity;
import com.sq.yipincar.ui.activity.MediaAllActivity;
import com.sq.yipincar.ui.activity.MediaArticleListActivity;
import com.sq.yipincar.ui.activity.SubjectActivity;
import com.sq.yipincar.ui.activity.VideoDetailActivity;
import com.sq.yipincar.utils.DeviceUtils;
import com.sq.yipincar.utils.SharedPreferenceUtils;
import com.sq.yipincar.utils.StringUtils;
import com.sq.yipincar.utils.UserHelper;
import com.sq.yipincar.widget.RatioImageView;
import com.sq.yipincar.widget.RoundShadowLayout;
import com.umeng.analytics.MobclickAgent;
import com.wudengwei.bannerview.BannerView;
import com.wudengwei.bannerview.BaseAdapter;
import com.wudengwei.bannerview.BaseViewHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Needs arguments holding "title" and "id"; onCreate calls getArguments() without a null check, so
 * creating it without a Bundle throws there.
 */
public class HomeChildFragment extends BaseFragment2 {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv_car)
    RecyclerView rvCar;
    /**
     * Set by ButterKnife in onCreateView and released in onDestroyView; after that the bound views
     * are cleared, which is why later callbacks null-check refresh and rvCar.
     */
    Unbinder unbinder;
    /**
     * Selects the header, the request and the video mode, and is also the SharedPreferences key
     * for the cached JSON and part of pageName.
     */
    private String title; // 标题
    /**
     * Umeng page name; onVisible opens it with onPageStart and onInvisible closes it with
     * onPageEnd, so the two calls stay paired.
     */
    String pageName;

    LinearLayoutManager layoutManager;
    /**
     * Backing list of carAdapter; it is only replaced inside runOnUiThread blocks and is followed
     * by notifyDataSetChanged, so the adapter never sees a half-filled list. Rows of rvCar sit
     * after any header view.
     */
    List<TypeDetail> detailList;
    CarAdapter carAdapter;

    // 轮播图
    BannerView bannerView;//首页banner
    /**
     * Created only for the "推荐" tab together with bannerView and bannerList; other tabs leave all
     * three null.
     */
    BaseAdapter bannerAdapter;
    /**
     * Same instance handed to the banner adapter, so recommendData clears and refills it in place
     * instead of replacing it.
     */
    List<TypeRecommend.BannerlistBean> bannerList; // 轮播图数据

    // 一品汇
    LinearLayout topLayout;
    RoundShadowLayout previewLayout;
    RatioImageView previewImage; // 预览图片
    TextView timeText; // 视频时间
    ImageView playIcon; // 播放图标
    TextView titleText; // 图片标题
    RoundShadowLayout carSignLayout;
    TextView carSignText; // 车型标记
    TextView carFromText; // 车型来源
    TextView carSeeText;
    ImageView carSeeIcon;
    TextView carTypeText; // 车型
    TextView postTimeText;

    /**
     * Filled from the "一品汇" reply; follow taps index into it by the row position of the horizontal
     * list.
     */
    List<TypeYipin.UserBean> userList; // 关注用户列表
    TextView seeAllText;
    RecyclerView topRecycler;
    MyFollowAdapter followAdapter;

    /**
     * Shows only element 0 of the "一品汇" list, while rvCar shows elements 1 and up.
     */
    RecyclerView firstRecycler; // 头布局第一条数据
    List<TypeDetail> firstDetails;
    CarAdapter firstAdapter;

    /**
     * Item opened when the header preview image is tapped; null before the first "一品汇" load and
     * after a load with no items, so the tap then does nothing.
     */
    TypeDetail headerDetail;
    /**
     * Category id sent as c_id; it is -1 when the argument is absent.
     */
    private int id;
    /**
     * Each successful reply starts a new HandlerThread for its parse task and quits the previous
     * one first. onInvisible removes the pending task and quits the thread, so a hidden tab does
     * not apply late data.
     */
    HandlerThread handlerThread;
    Handler handler;
    Runnable dataTask;
    /**
     * Holds the subscription of whichever list request was made most recently; each load
     * overwrites it.
     */
    Disposable disposable;
    /**
     * Starts true and gates the background processing of a successful reply; when it is false, a
     * code-1 reply is dropped and the refresh spinner is not finished here.
     */
    private boolean isShow = true;
    /**
     * Lifecycle marker: 0 after the view is destroyed, 1 once the tab becomes visible, 2 once it
     * becomes invisible.
     */
    public int onResumeOver = 0;

    public String getTitle() {
        return title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing title becomes "", which matches none of the special titles, so the tab behaves
        // as a plain category list.
        title = getArguments().getString("title", "");
        id = getArguments().getInt("id", -1);
        // For example, title "视频" gives "资讯-视频页面".
        pageName = "资讯-" + title + "页面";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        view = inflater.inflate(R.layout.fragment_home_child, container, false);
        // Binding has to come before the init calls, because initCarRecycler uses rvCar and
        // initRefresh uses refresh.
        unbinder = ButterKnife.bind(this, view);

        // Registered once per view creation; onDestroyView unregisters, so a recreated view does
        // not register twice.
        EventBus.getDefault().register(this);

        // initCarRecycler creates carAdapter and detailList, and initOther adds headers to that
        // adapter, so this order must be kept.
        initCarRecycler();
        initRefresh();
        initOther();
        return view;
    }

    /**
     * Does nothing when the list is null or empty. Otherwise it pauses the player, clears every
     * item's play flag so rows rebind without an active player, releases all players and redraws.
     */
    public void releaseVideo() {
        if (detailList != null && detailList.size() > 0) {
            GSYVideoManager.onPause();
            for (int i = 0; i < detailList.size(); i++) {
                detailList.get(i).setPlayVideo(false);
            }
            GSYVideoManager.releaseAllVideos();
            carAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Reset to 0 so the marker shows no live view until the next onVisible.
        onResumeOver = 0;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Released for every tab, not just "视频", because GSYVideoManager players are shared.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // autoRefresh fires the OnRefreshListener set in initRefresh, so the first network load
        // happens here rather than in onCreateView; the null check covers a call with no view.
        if (refresh != null)
            refresh.autoRefresh();
    }

    @Override
    protected void onVisible(int num) {
        super.onVisible(num);
        Log.e("可见", "" + pageName);
        onResumeOver = 1;
        MobclickAgent.onPageStart(pageName); //统计页面
        // Players are resumed only on the video tab, which is also the only tab that releases them
        // in onInvisible.
        if (title.equals("视频")) {
            GSYVideoManager.onResume();
        }
        // Only the "推荐" tab has a bannerView. The loop starts only when the user-visible hint is
        // set, matching the check in recommendData.
        if (bannerView != null && getUserVisibleHint()) {
            bannerView.startLoop();
        }
    }

    @Override
    protected void onInvisible(int num) {
        super.onInvisible(num);
        Log.e("不可见", "" + pageName);
        onResumeOver = 2;
        MobclickAgent.onPageEnd(pageName);
        // Removing the queued parse task and quitting the looper means a reply that arrives while
        // the tab is hidden is not parsed or applied; a task already running still finishes.
        if (handler != null && dataTask != null) {
            handler.removeCallbacks(dataTask);
        }
        if (handlerThread != null) {
            handlerThread.quit();
        }

        if (refresh != null) {
            // Ends any spinner still turning with a failure result, so coming back does not show a
            // stuck refresh.
            refresh.finishRefresh(false);
        }

        if (title.equals("视频")) {
            releaseVideo();
        }

        if (bannerView != null) {
            bannerView.stopLoop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The second CarAdapter argument is true only for the "视频" tab.
     */
    private void initCarRecycler() {
        detailList = new ArrayList<>();
        if (title.equals("视频")) {
            carAdapter = new CarAdapter(detailList, true);
        } else {
            carAdapter = new CarAdapter(detailList, false);
        }
        carAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 2 opens the video detail screen; every other type opens the article screen.
                // The item's id is passed as "id".
                if (detailList.get(position).getType() == 2) {
                    startActivity(new Intent(activity, VideoDetailActivity.class).putExtra("id", detailList.get(position).getId()));
                } else {
                    startActivity(new Intent(activity, ArticleDetailActivity.class).putExtra("id", detailList.get(position).getId()));
                }
            }
        });

        carAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Car-series and tag taps forward the series or tag name as "title" and its
                // numeric id as a string extra.
                if (view.getId() == R.id.tv_car_type) { //汽车系列
                    startActivity(new Intent(activity, BuyCarSeriesActivity.class)
                            .putExtra("title", detailList.get(position).getRelation())
                            .putExtra("car_system_id", detailList.get(position).getSystem_id() + ""));
                } else if (view.getId() == R.id.tv_car_sign) { // 汽车标签
                    startActivity(new Intent(activity, SubjectActivity.class)
                            .putExtra("title", detailList.get(position).getT_name())
                            .putExtra("id", detailList.get(position).getT_id() + ""));
                } else if (view.getId() == R.id.iv_play) { // 播放视频
                    // Exactly one item, the tapped one, keeps the play flag. releaseAllVideos
                    // stops the current player before the full rebind, so at most one row plays at
                    // a time.
                    for (int i = 0; i < detailList.size(); i++) {
                        if (i == position) {
                            detailList.get(i).setPlayVideo(true);
                        } else {
                            detailList.get(i).setPlayVideo(false);
                        }
                    }
                    GSYVideoManager.releaseAllVideos();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        layoutManager = new LinearLayoutManager(activity);
        rvCar.setLayoutManager(layoutManager);
        rvCar.setNestedScrollingEnabled(false);
        rvCar.setAdapter(carAdapter);
        rvCar.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adapter position includes header views, so on "推荐" and "一品汇" position 0 is the
                // header and gets the 1dp top gap; on other tabs the first item gets it.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {//为0时代表是第一个item
                    outRect.top = DeviceUtils.dp2px(1);
                } else {
                    // The header count maps adapter positions to list indices. Every row but the
                    // last gets a 1dp bottom gap, and the last gets 15dp. With a header and 3
                    // items, positions 1 and 2 get 1dp and position 3 gets 15dp.
                    if (position - carAdapter.getHeaderLayoutCount() + 1 < detailList.size()) {
                        if (detailList.get(position - 1).getType() != 2 && detailList.get(position - 1).getType() == detailList.get(position - 1 + 1).getType() &&
                                detailList.get(position - 1).getImg_type() == detailList.get(position - 1 + 1).getImg_type()) {
                            outRect.bottom = DeviceUtils.dp2px(1);
                        } else {
                            outRect.bottom = DeviceUtils.dp2px(1);
                        }
                    } else {
                        outRect.bottom = DeviceUtils.dp2px(15);
                    }
                }
            }
        });

        // Glide requests pause while the list is dragged or flinging and resume once it is idle,
        // so images are not fetched for rows that scroll past; activity must be an Activity for
        // the cast.
        rvCar.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with((Activity) activity).resumeRequests();
                } else {
                    Glide.with((Activity) activity).pauseRequests();
                }
            }
        });
    }

    private void initRefresh() {
        // Pull-to-refresh is the only path into loadData; each successful load replaces the lists
        // entirely.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });

        // Load-more has no handler; each successful load calls finishLoadMoreWithNoMoreData, so
        // paging stays off.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
    }

    /**
     * Only "推荐" and "一品汇" get a header view; for other titles every header field stays null, which
     * the null checks in onVisible and onInvisible allow for.
     */
    private void initOther() {
        if (title.equals("推荐")) {
            View brandView = LayoutInflater.from(activity).inflate(R.layout.recycler_item_header_brand, null);
            bannerView = brandView.findViewById(R.id.banner_view); // banner
            bannerList = new ArrayList<>();
            bannerView.setAdapter(bannerAdapter = new BaseAdapter<TypeRecommend.BannerlistBean>(R.layout.recycler_item_banner_image, bannerList) {
                @Override
                protected void a(BaseViewHolder holder, final TypeRecommend.BannerlistBean banner, int position) {
                    ImageView iv = (ImageView) holder.getViewById(R.id.iv_preview);
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_defualt_4)
                            .error(R.drawable.ic_defualt_4).priority(Priority.HIGH);
                    // Skips the image load when the host activity is finishing, so no Glide
                    // request is tied to an activity that is going away.
                    if (!activity.isFinishing()) {
                        Glide.with((Activity) activity).load(banner.getImg()).apply(options).into(iv);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (banner.getTypes() == 2) { // 视频
                                startActivity(new Intent(activity, VideoDetailActivity.class).putExtra("id", banner.getId()));
                            } else {
                                startActivity(new Intent(activity, ArticleDetailActivity.class).putExtra("id", banner.getId()));
                            }
                        }
                    });
                }
            });

            // Once added, the banner is adapter position 0 of rvCar and every feed row shifts down
            // by one.
            carAdapter.addHeaderView(brandView);
        } else if (title.equals("一品汇")) {
            // 一品汇
            View yipinView = LayoutInflater.from(activity).inflate(R.layout.recycler_item_header_yipin_top, null);
            topLayout = yipinView.findViewById(R.id.fl_yipin_top);
            topRecycler = yipinView.findViewById(R.id.rv_yipin_top);
            titleText = yipinView.findViewById(R.id.tv_title);

            RoundShadowLayout topTimeLayout = yipinView.findViewById(R.id.fl_time);
            // The time badge in this header is always hidden.
            topTimeLayout.setVisibility(View.GONE);
            previewLayout = yipinView.findViewById(R.id.fl_preview);
            previewImage = yipinView.findViewById(R.id.iv_preview);
            timeText = yipinView.findViewById(R.id.tv_time);
            playIcon = yipinView.findViewById(R.id.iv_play);
            carSignLayout = yipinView.findViewById(R.id.fl_car_sign);
            carSignText = yipinView.findViewById(R.id.tv_car_sign);
            carFromText = yipinView.findViewById(R.id.tv_car_from);
            carSeeText = yipinView.findViewById(R.id.tv_car_see);
            carSeeIcon = yipinView.findViewById(R.id.iv_car_see_icon);
            carTypeText = yipinView.findViewById(R.id.tv_car_type);
            postTimeText = yipinView.findViewById(R.id.tv_video_post_time);
            seeAllText = yipinView.findViewById(R.id.tv_see_all_yipin);
            firstRecycler = yipinView.findViewById(R.id.rv_frist);

            seeAllText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(activity, MediaAllActivity.class));
                }
            });

            // The header is attached before its lists are bound; getHomeTypeYipin sets topLayout
            // visible on each successful reply.
            carAdapter.addHeaderView(yipinView);

            previewImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Always opens the article screen with the featured item's id.
                    if (headerDetail != null) {
                        startActivity(new Intent(activity, ArticleDetailActivity.class).putExtra("id", headerDetail.getId()));
                    }
                }
            });

            userList = new ArrayList<>();
            followAdapter = new MyFollowAdapter(userList);
            followAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.fl_is_follow) {
                        // With no stored token the tap goes to login. Otherwise the request map
                        // carries the token, the target user id and type 1, and is_focuse 0
                        // chooses follow while any other value chooses unfollow.
                        if (UserHelper.getToken().equals("")) {
                            startActivity(new Intent(activity, LoginActivity.class));
                        } else {
                            Map<String, Object> orderMap = new HashMap<>();
                            orderMap.clear();
                            orderMap.put("api_token", UserHelper.getToken());
                            orderMap.put("user_id", userList.get(position).getId());
                            orderMap.put("type", 1);
                            if (userList.get(position).getIs_focuse() == 0) {
                                addFocuse(orderMap, position);
                            } else {
                                delFocuse(orderMap, position);
                            }
                        }
                    }
                }
            });

            followAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the tapped user's article list with type 2.
                    startActivity(new Intent(activity, MediaArticleListActivity.class)
                            .putExtra("id", userList.get(position).getId())
                            .putExtra("type", 2));
                }
            });

            topRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            topRecycler.setNestedScrollingEnabled(false);
            topRecycler.setAdapter(followAdapter);

            firstDetails = new ArrayList<>();
            // Holds at most one element, since yipinData only ever adds index 0.
            firstAdapter = new CarAdapter(firstDetails);
            firstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (firstDetails.get(position).getType() == 2) {
                        startActivity(new Intent(activity, VideoDetailActivity.class).putExtra("id", firstDetails.get(position).getId()));
                    } else {
                        startActivity(new Intent(activity, ArticleDetailActivity.class).putExtra("id", firstDetails.get(position).getId()));
                    }
                }
            });

            firstAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.tv_car_type) { //汽车系列
                        startActivity(new Intent(activity, BuyCarSeriesActivity.class)
                                .putExtra("title", firstDetails.get(position).getRelation())
                                .putExtra("car_system_id", firstDetails.get(position).getSystem_id() + ""));
                    } else if (view.getId() == R.id.tv_car_sign) { // 汽车标签
                        startActivity(new Intent(activity, SubjectActivity.class)
                                .putExtra("title", firstDetails.get(position).getT_name())
                                .putExtra("id", firstDetails.get(position).getT_id() + ""));
                    }
                }
            });

            firstRecycler.setLayoutManager(new LinearLayoutManager(activity));
            firstRecycler.setNestedScrollingEnabled(false);
            firstRecycler.setAdapter(firstAdapter);
            // This list has no header, so position equals the index in firstDetails. With its
            // single item, position 0 gets the 10dp top gap and the other branches are not
            // reached.
            firstRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    if (position == 0) {//为0时代表是第一个item
                        outRect.top = DeviceUtils.dp2px(10);
                    } else {
                        if (position - 1 + 1 < firstDetails.size()) {
                            if (firstDetails.get(position - 1).getType() != 2 && firstDetails.get(position - 1).getType() == firstDetails.get(position - 1 + 1).getType() &&
                                    firstDetails.get(position - 1).getImg_type() == firstDetails.get(position - 1 + 1).getImg_type()) {
                                outRect.bottom = DeviceUtils.dp2px(1);
                            } else {
                                outRect.bottom = DeviceUtils.dp2px(1);
                            }
                        } else {
                            outRect.bottom = DeviceUtils.dp2px(15);
                        }
                    }
                }
            });


        }
    }

    /**
     * Picks the request by title and sends a fixed api_token when no user token is stored. Only
     * non-"推荐" tabs add c_id; for example, a plain tab with id 7 sends api_token and c_id 7 to
     * getHomeTypeDetail.
     */
    private void loadData() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
        if (title.equals("推荐")) {
            getHomeTypeRecommend(paramsMap);
        } else if (title.equals("一品汇")) {
            paramsMap.put("c_id", id);
            getHomeTypeYipin(paramsMap);
        } else {
            paramsMap.put("c_id", id);
            getHomeTypeDetail(paramsMap);
        }
    }

    //首页分类文章列表
    private void getHomeTypeDetail(Map<String, Object> paramsMap) {
        // Plain category list: a code-1 reply is handed to a background thread, and any other code
        // or an error ends the spinner with a failure result.
        RetrofitFactory.create(ApiService.class)
                .getHomeTypeDetail(paramsMap)
                .compose(RxSchedulers.<HttpResult>compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(final HttpResult result) {
                        // Logs only the length of the data's string form, not the data itself.
                        Log.e("分类文章列表 结果", "" + new Gson().toJson(result.getData().toString().length()));
                        if (result.getCode() == 1) {
                            if (isShow) {
                                // The task turns the reply data back into JSON, caches it under
                                // the tab title, overwriting the previous copy, and parses it with
                                // typeData off the main thread.
                                dataTask = new Runnable() {
                                    @Override
                                    public void run() {
                                        String json = new Gson().toJson(result.getData());
                                        SharedPreferenceUtils.putString(title, json);
                                        typeData(json);
                                    }
                                };

                                // Quitting the previous thread drops any parse task it had not
                                // started yet, so an older reply cannot overwrite a newer one once
                                // the new thread takes over.
                                if (handlerThread != null) {
                                    handlerThread.quit();
                                }
                                handlerThread = new HandlerThread("MyHandlerThread");
                                handlerThread.start();
                                handler = new Handler(handlerThread.getLooper());
                                handler.post(dataTask);
                            }
                        } else {
                            showToast(result.getMsg());
                            if (refresh != null)
                                refresh.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refresh != null)
                            refresh.finishRefresh(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs on the HandlerThread: Gson parsing happens there, while the list swap, adapter notify
     * and spinner end are posted to the UI thread because detailList backs a RecyclerView adapter.
     */
    private void typeData(String json) {
        final List<TypeDetail> list = new Gson().fromJson(json, new TypeToken<List<TypeDetail>>() {
        }.getType());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                detailList.clear();
                detailList.addAll(list);
                carAdapter.notifyDataSetChanged();
                if (refresh != null) {
                    refresh.finishRefresh(true);
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    //首页推荐
    private void getHomeTypeRecommend(Map<String, Object> orderMap) {
        // Same request flow as getHomeTypeDetail, but the parse task calls recommendData.
        RetrofitFactory.create(ApiService.class)
                .getHomeTypeRecommend(orderMap)
                .compose(RxSchedulers.<HttpResult>compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(final HttpResult result) {
                        Log.e("首页推荐 结果", "" + new Gson().toJson(result.getData().toString().length()));
                        if (result.getCode() == 1) {
                            if (isShow) {
                                dataTask = new Runnable() {
                                    @Override
                                    public void run() {
                                        String json = new Gson().toJson(result.getData());
                                        SharedPreferenceUtils.putString(title, json);

                                        recommendData(json);
                                    }
                                };

                                if (handlerThread != null) {
                                    handlerThread.quit();
                                }
                                handlerThread = new HandlerThread("MyHandlerThread");
                                handlerThread.start();
                                handler = new Handler(handlerThread.getLooper());
                                handler.post(dataTask);
                            }
                        } else {
                            showToast(result.getMsg());
                            if (refresh != null)
                                refresh.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refresh != null)
                            refresh.finishRefresh(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called only from the "推荐" flow, which is the only tab where bannerList and bannerView exist.
     * Both lists are cleared and refilled in place, and every feed item is flagged as a
     * recommended item before the redraw.
     */
    private void recommendData(String json) {
        final TypeRecommend recommend = new Gson().fromJson(json, new TypeToken<TypeRecommend>() {
        }.getType());

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerList.clear();
                bannerList.addAll(recommend.getBannerlist());
                detailList.clear();
                detailList.addAll(recommend.getTypeDetailList());

                for (int i = 0; i < detailList.size(); i++) {
                    detailList.get(i).setRecommend(true);
                }
                bannerView.notifyDataSetChanged();
                // Restarts the banner loop after new data only while the tab is visible to the
                // user; onVisible covers the case where it becomes visible later.
                if (getUserVisibleHint()) {
                    bannerView.startLoop();
                }
                carAdapter.notifyDataSetChanged();
                if (refresh != null) {
                    refresh.finishRefresh(true);
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    //一品汇二级页
    private void getHomeTypeYipin(Map<String, Object> paramsMap) {
        // Same request flow, but on success topLayout is shown on the main thread right away,
        // before the background parse calls yipinData.
        RetrofitFactory.create(ApiService.class)
                .getHomeTypeYipin(paramsMap)
                .compose(RxSchedulers.<HttpResult>compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(final HttpResult result) {
                        Log.e("一品汇二级页 结果", "" + new Gson().toJson(result.getData().toString().length()));

                        if (result.getCode() == 1) {
                            if (isShow) {
                                topLayout.setVisibility(View.VISIBLE);
                                dataTask = new Runnable() {
                                    @Override
                                    public void run() {
                                        String json = new Gson().toJson(result.getData());
                                        SharedPreferenceUtils.putString(title, json);
                                        yipinData(json);
                                    }
                                };

                                if (handlerThread != null) {
                                    handlerThread.quit();
                                }
                                handlerThread = new HandlerThread("MyHandlerThread");
                                handlerThread.start();
                                handler = new Handler(handlerThread.getLooper());
                                handler.post(dataTask);
                            }
                        } else {
                            showToast(result.getMsg());
                            if (refresh != null)
                                refresh.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refresh != null)
                            refresh.finishRefresh(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Splits the typeDetailList: element 0 fills the header, and elements from 1 up fill
     * detailList. For example, 4 items give one header item and 3 rvCar rows, and 1 item leaves
     * rvCar empty.
     */
    private void yipinData(String json){
        final TypeYipin yipin = new Gson().fromJson(json, new TypeToken<TypeYipin>() {
        }.getType());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                userList.clear();
                userList.addAll(yipin.getUser());

                detailList.clear();
                if (yipin.getTypeDetailList().size() > 1) {
                    for (int i = 1; i < yipin.getTypeDetailList().size(); i++) {
                        detailList.add(yipin.getTypeDetailList().get(i));
                    }
                }
                followAdapter.notifyDataSetChanged();
                // With an empty typeDetailList the header's item and texts are cleared as well, so
                // nothing from the previous load stays.
                if (yipin.getTypeDetailList().size() > 0) {
                    firstDetails.clear();
                    firstDetails.add(yipin.getTypeDetailList().get(0));
                    firstAdapter.notifyDataSetChanged();
                    // The same element is kept in headerDetail, so the preview-image tap opens it.
                    headerDetail = yipin.getTypeDetailList().get(0);

                    TypeDetail detail = yipin.getTypeDetailList().get(0);

                    RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_defualt_4)
                            .error(R.drawable.ic_defualt_4).priority(Priority.HIGH);
                    // The preview image is loaded only when the activity is not finishing, as for
                    // the banner.
                    if (!activity.isFinishing()) {
                        Glide.with((Activity) activity).load(detail.getImg()).apply(options).into(previewImage);
                    }
                    // Null text fields become empty strings, and a non-null relation is shown
                    // prefixed with "#".
                    titleText.setText(detail.getTitle() == null ? "" : detail.getTitle());
                    carSignText.setText(detail.getT_name() == null ? "" : detail.getT_name());
                    carSeeText.setText(detail.getSee_num() + "");
                    carFromText.setText(detail.getU_name() == null ? "" : detail.getU_name());
                    carTypeText.setText(detail.getRelation() == null ? "" : "#" + detail.getRelation());
                    postTimeText.setText(StringUtils.dateStringToMMDD(detail.getAdd_time()));
                } else {
                    firstDetails.clear();
                    firstAdapter.notifyDataSetChanged();
                    headerDetail = null;
                    previewImage.setImageDrawable(null);
                    titleText.setText("");
                    carSignText.setText("");
                    carSeeText.setText("");
                    carFromText.setText("");
                    carTypeText.setText("");
                    postTimeText.setText("");
                }

                // Redraws rvCar after both branches, so removed rows disappear even when the list
                // came back empty.
                carAdapter.notifyDataSetChanged();

                if (refresh != null) {
                    refresh.finishRefresh(true);
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }


    /**
     * position is the row index captured at tap time, and the reply updates whichever user is at
     * that index when it arrives. On success only that row is redrawn with is_focuse 1; a network
     * error leaves the row unchanged and shows no message.
     */
    private void addFocuse(Map<String, Object> orderMap, final int position) {
        RetrofitFactory.create(ApiService.class)
                .addFocuse(orderMap)
                .compose(RxSchedulers.<HttpResult>compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(HttpResult result) {
                        if (result.getCode() == 1) {
                            showToast("关注成功");
                            userList.get(position).setIs_focuse(1);
                            followAdapter.notifyItemChanged(position);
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
     * Mirrors addFocuse: a code-1 reply sets is_focuse back to 0 and redraws only that row, and
     * any other code shows the server message.
     */
    private void delFocuse(Map<String, Object> orderMap, final int position) {
        RetrofitFactory.create(ApiService.class)
                .delFocuse(orderMap)
                .compose(RxSchedulers.<HttpResult>compose(activity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(HttpResult result) {
                        if (result.getCode() == 1) {
                            showToast("取消关注成功");
                            userList.get(position).setIs_focuse(0);
                            followAdapter.notifyItemChanged(position);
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
     * Scrolls rvCar to adapter position 0, which is the header on tabs that have one; the rvCar
     * check skips the call once the view is unbound.
     */
    public void toTop() {
        if (rvCar != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    // 回到顶部
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StickyEvent event) {
        // Delivered on the main thread to every instance registered with EventBus; only events
        // that ask for a scroll to the top are acted on.
        if (event.isToTop()) {
            toTop();
        }
    }
}
