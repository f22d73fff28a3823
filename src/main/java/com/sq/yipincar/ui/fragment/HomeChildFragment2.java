/*
 * Shows one home-screen news tab as a pull-to-refresh list of articles and videos, picking its
 * content by the "title" argument: "推荐" adds a looping banner header, "一品汇" adds a header with a
 * row of followable authors plus a featured first article, and any other title shows a plain list.
 * Becoming visible triggers the refresh layout, whose listener calls loadData, which chooses one
 * of three network loaders. A successful result is handed to a fresh HandlerThread that serializes
 * it to JSON, saves it in shared preferences under the title, and parses it in typeData,
 * recommendData or yipinData. Those parsers swap the shared lists and notify the adapters on the
 * UI thread. Hiding the tab cancels pending parsing, ends the refresh and stops video and banner
 * playback.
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
import com.sq.yipincar.base.BaseFragment;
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
 * Fragment for one tab; it relies on BaseFragment for rootView, hostActivity, showToast and the
 * onVisibilityChanged callback.
 */
public class HomeChildFragment2 extends BaseFragment {


    @BindView(R.id.rv_car)
    RecyclerView rvCar;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Adapter for rvCar; it also hosts the header view built in initOther for the recommend and
     * yipin tabs.
     */
    CarAdapter carAdapter;
    /**
     * Backing list of carAdapter, created once in initCarRecycler and only cleared and refilled
     * afterwards, so the adapter keeps the same list instance.
     */
    List<TypeDetail> carList;
    /**
     * Banner data for the recommend tab only; it stays null on the other tabs.
     */
    List<TypeRecommend.BannerlistBean> bannerList;
    //首页banner
    BannerView bannerView;


    /**
     * Holds the subscription of the most recent loader call; each loader overwrites it in
     * onSubscribe.
     */
    Disposable disposable;
    HandlerThread handlerThread;
    /**
     * Pending parse job and the handler that runs it on handlerThread; onVisibilityChanged removes
     * the job when the tab is hidden.
     */
    Runnable dataRunnable;
    Handler handler;
    /**
     * Set by onVisibilityChanged; a network result is parsed and shown only while this is true.
     */
    private boolean isShow;
    private String title;
    private int id;
    /**
     * First entry of the yipin list, kept so the header preview image can open that article.
     */
    TypeDetail topDetail;
    //一品汇来自哪些人
    LinearLayout topLayout;
    RecyclerView topRecycler;
    MyFollowAdapter followAdapter;
    /**
     * Backing list of followAdapter; its entries carry the follow flag that addFocuse and
     * delFocuse flip.
     */
    List<TypeYipin.UserBean> userList;
    //一品汇最新汇谈
    TextView titleView;
    RatioImageView previewImage;
    RoundShadowLayout previewLayout;
    TextView timeView;
    ImageView playIcon;
    RoundShadowLayout carSignLayout;
    TextView carSignView;
    TextView carFromView;
    TextView carSeeView;
    ImageView carSeeIcon;
    TextView carTypeView;
    TextView postTimeView;
    //查看所有汇谈
    TextView seeAllView;
    //列表
    RecyclerView firstRecycler;
    CarAdapter firstAdapter;
    /**
     * Holds at most one item, the first entry of the yipin result, shown by firstAdapter inside
     * the header.
     */
    List<TypeDetail> firstList;

    /**
     * Page name reported to analytics when the tab starts and stops being visible, built from the
     * title in onCreate.
     */
    String pageName;

    Unbinder unbinder;
    LinearLayoutManager carLayoutManager;

    /**
     * Returns the tab title read from the arguments in onCreate.
     */
    public String getTitle() {
        return title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Reads the tab identity from the arguments; an arguments bundle must be set before this
        // runs, and a missing id falls back to -1.
        super.onCreate(savedInstanceState);
        title = getArguments().getString("title", "");
        id = getArguments().getInt("id", -1);
        pageName = "资讯-" + title + "页面";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view kept from an earlier call is returned as-is, which skips binding, EventBus
        // registration and the list setup so they are not done twice on the same instance.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_home_child, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Registers for StickyEvent so the main-thread onEvent handler can scroll this list to the
        // top.
        EventBus.getDefault().register(this);
        // The order matters: initCarRecycler creates carAdapter and carList, initRefresh wires
        // loading, and initOther then adds header views to that adapter.
        initCarRecycler();
        initRefresh();
        initOther();
        return rootView;
    }

    /**
     * 暂停并释放视频
     */
    public void releaseVideo() {
        // Only acts when the list has items; it pauses playback, clears every row's play flag,
        // releases the players and redraws so no row still shows a player.
        if (carList != null && carList.size() > 0) {
            GSYVideoManager.onPause();
            for (int i = 0; i < carList.size(); i++) {
                carList.get(i).setPlayVideo(false);
            }
            GSYVideoManager.releaseAllVideos();
            carAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        GSYVideoManager.releaseAllVideos();
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        isShow = visible;
        if (visible) {
            if (rootView != null) {
                if ("".equals("")) {
                    if (refresh != null) {
                        // Starting the refresh animation fires the OnRefreshListener set in
                        // initRefresh, which calls loadData.
                        refresh.autoRefresh();
                    }
                } else {
                    if (title.equals("推荐")) {
                        recommendData("");
                    } else if (title.equals("一品汇")) {
                        yipinData("");
                    } else {
                        typeData("");
                    }
                }
                Log.e("可见", "" + pageName);
                // Starts analytics page tracking; it is paired with onPageEnd in the hidden
                // branch.
                MobclickAgent.onPageStart(pageName);
                // Only the "视频" tab resumes the video manager when it becomes visible again.
                if (title.equals("视频")) {
                    GSYVideoManager.onResume();
                }
            }
        } else {
            if (rootView != null) {
                Log.e("不可见", "" + pageName);

                // Cancels a parse job that has not started yet and stops its thread, so a result
                // that arrives late is not applied to a hidden tab.
                if (handler != null && dataRunnable != null) {
                    handler.removeCallbacks(dataRunnable);
                }
                if (handlerThread != null) {
                    handlerThread.quit();
                }
                // Ends any running refresh as failed so the spinner does not stay on while the tab
                // is hidden.
                if (refresh != null) {
                    refresh.finishRefresh(false);
                }

                MobclickAgent.onPageEnd(pageName);
                // Only the "视频" tab releases its players when hidden.
                if (title.equals("视频")) {
                    releaseVideo();
                }
                // The banner exists only on the recommend tab, so it is null-checked before its
                // loop is stopped.
                if (bannerView != null) {
                    bannerView.stopLoop();
                }
            }

        }
    }

    private void initCarRecycler() {
        // The "视频" tab builds its adapter with true and every other tab with false.
        carList = new ArrayList<>();
        if (title.equals("视频")) {
            carAdapter = new CarAdapter(carList, true);
        } else {
            carAdapter = new CarAdapter(carList, false);
        }


        // Tapping a row opens the video detail page when the item type is 2 and the article detail
        // page for any other type, passing the item id.
        carAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (carList.get(position).getType() == 2) {
                    //视频详情
                    startActivity(new Intent(hostActivity, VideoDetailActivity.class).putExtra("id", carList.get(position).getId()));
                } else {
                    //图文详情
                    startActivity(new Intent(hostActivity, ArticleDetailActivity.class).putExtra("id", carList.get(position).getId()));
                }
            }
        });
        // Child taps are told apart by view id: the car type label opens the car series page, the
        // sign label opens the subject page, and the play icon starts inline playback.
        carAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_car_type) {
                    //单车系列
                    startActivity(new Intent(hostActivity, BuyCarSeriesActivity.class)
                            .putExtra("title", carList.get(position).getRelation())
                            .putExtra("car_system_id", carList.get(position).getSystem_id() + ""));
                } else if (view.getId() == R.id.tv_car_sign) {
                    //专题
                    startActivity(new Intent(hostActivity, SubjectActivity.class)
                            .putExtra("title", carList.get(position).getT_name())
                            .putExtra("id", carList.get(position).getT_id() + ""));
                } else if (view.getId() == R.id.iv_play) {
                    //播放视频
                    for (int i = 0; i < carList.size(); i++) {
                        // Flags only the tapped row, so at most one row carries the play flag
                        // after the loop.
                        if (i == position) {
                            carList.get(i).setPlayVideo(true);
                        } else {
                            carList.get(i).setPlayVideo(false);
                        }
                    }
                    // Releases whatever was playing before the redraw, so the newly flagged row
                    // starts with a fresh player.
                    GSYVideoManager.releaseAllVideos();
                    //刷新列表
                    adapter.notifyDataSetChanged();
                }
            }
        });
        carLayoutManager = new LinearLayoutManager(hostActivity);
        // Nested scrolling is turned off so rvCar scrolls as one piece with its surrounding
        // layout.
        rvCar.setLayoutManager(carLayoutManager);
        rvCar.setNestedScrollingEnabled(false);
        rvCar.setAdapter(carAdapter);
        // Sets row spacing from the adapter position: position 0 gets a 1dp top gap, positions
        // below carList.size() get a 1dp bottom gap, and any position at or past carList.size()
        // gets 15dp; for example, with 4 items, positions 1 to 3 get 1dp and position 4 gets 15dp.
        rvCar.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.top = DeviceUtils.dp2px(1);
                } else {
                    int before = position - 1;
                    int after = position;
                    // before is position minus one, so it stays inside carList whenever after is
                    // below carList.size().
                    if (after < carList.size()) {
                        if (carList.get(before).getType() == 2) {
                            outRect.bottom = DeviceUtils.dp2px(1);
                        } else {
                            if (carList.get(before).getType() == carList.get(after).getType() && carList.get(before).getImg_type() == carList.get(after).getImg_type()) {
                                outRect.bottom = DeviceUtils.dp2px(1);
                            } else {
                                outRect.bottom = DeviceUtils.dp2px(1);
                            }
                        }
                    } else {
                        outRect.bottom = DeviceUtils.dp2px(15);
                    }
                }
            }
        });
        // Pauses Glide image requests while the list is moving and resumes them once scrolling
        // goes idle, so images load only when the list is still.
        rvCar.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any state other than idle, whether dragging or settling, counts as moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with((Activity) hostActivity).resumeRequests();
                } else {
                    Glide.with((Activity) hostActivity).pauseRequests();
                }
            }
        });
    }

    private void initRefresh() {
        // A pull, or the autoRefresh call in onVisibilityChanged, reloads the whole tab through
        // loadData.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // The load-more callback does nothing, and each successful load marks the list as having
        // no more data.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
    }

    /**
     * 其他
     */
    private void initOther() {
        // Only the "推荐" and "一品汇" tabs get a header; any other title leaves carAdapter without
        // one.
        if (title.equals("推荐")) {
            View headerView = LayoutInflater.from(hostActivity).inflate(R.layout.recycler_item_header_brand, null);
            bannerView = headerView.findViewById(R.id.banner_view);
            bannerList = new ArrayList<>();
            // Binds each banner page by loading its image through Glide with a placeholder and
            // error image, and opens the video or article detail page on tap depending on the item
            // type.
            bannerView.setAdapter(new BaseAdapter<TypeRecommend.BannerlistBean>(R.layout.recycler_item_banner_image, bannerList) {
                @Override
                protected void a(BaseViewHolder holder, final TypeRecommend.BannerlistBean item, int position) {
                    final ImageView bannerImage = (ImageView) holder.getViewById(R.id.iv_preview);
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.ic_defualt_4)
                            .error(R.drawable.ic_defualt_4)
                            .priority(Priority.HIGH);
                    // Skips the image load once the host activity is finishing.
                    if (!hostActivity.isFinishing()) {
                        Glide.with((Activity) hostActivity).load(item.getImg()).apply(options).into(bannerImage);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Type 2 opens video detail and any other type opens article detail,
                            // the same rule the list rows use.
                            if (item.getTypes() == 2) {
                                //视频详情
                                startActivity(new Intent(hostActivity, VideoDetailActivity.class).putExtra("id", item.getId()));
                            } else {
                                //图文详情
                                startActivity(new Intent(hostActivity, ArticleDetailActivity.class).putExtra("id", item.getId()));
                            }
                        }
                    });
                }
            });
            // The banner header is added to carAdapter, so it scrolls with the list rows.
            carAdapter.addHeaderView(headerView);
        } else if (title.equals("一品汇")) {
            // Builds the yipin header, which holds the author row, a featured preview block and
            // the firstRecycler list, and keeps its views in fields that yipinData fills in later.
            View headerView2 = LayoutInflater.from(hostActivity).inflate(R.layout.recycler_item_header_yipin_top, null);

            topLayout = headerView2.findViewById(R.id.fl_yipin_top);
            topRecycler = headerView2.findViewById(R.id.rv_yipin_top);

            titleView = headerView2.findViewById(R.id.tv_title);
            RoundShadowLayout timeLayout = headerView2.findViewById(R.id.fl_time);
            previewLayout = headerView2.findViewById(R.id.fl_preview);
            previewImage = headerView2.findViewById(R.id.iv_preview);
            timeView = headerView2.findViewById(R.id.tv_time);
            playIcon = headerView2.findViewById(R.id.iv_play);
            carSignLayout = headerView2.findViewById(R.id.fl_car_sign);
            carSignView = headerView2.findViewById(R.id.tv_car_sign);
            carFromView = headerView2.findViewById(R.id.tv_car_from);
            carSeeView = headerView2.findViewById(R.id.tv_car_see);
            carSeeIcon = headerView2.findViewById(R.id.iv_car_see_icon);
            carTypeView = headerView2.findViewById(R.id.tv_car_type);
            postTimeView = headerView2.findViewById(R.id.tv_video_post_time);
            seeAllView = headerView2.findViewById(R.id.tv_see_all_yipin);

            firstRecycler = headerView2.findViewById(R.id.rv_frist);

            // The time label block is always hidden in this header.
            timeLayout.setVisibility(View.GONE);

            seeAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看所有一品汇
                    startActivity(new Intent(hostActivity, MediaAllActivity.class));
                }
            });

            carAdapter.addHeaderView(headerView2);
            // topDetail is null until the first yipin load with at least one item, so tapping the
            // preview before then does nothing.
            previewImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (topDetail != null) {
                        startActivity(new Intent(hostActivity, ArticleDetailActivity.class).putExtra("id", topDetail.getId()));
                    }
                }
            });

            userList = new ArrayList<>();
            // followAdapter shares userList, so yipinData only has to refill that list and notify
            // the adapter.
            followAdapter = new MyFollowAdapter(userList);
            followAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Follow taps need a login: an empty token opens the login page and returns
                    // without sending a request.
                    if (view.getId() == R.id.fl_is_follow) {
                        //关注
                        if (UserHelper.getToken().equals("")) {
                            //登录
                            startActivity(new Intent(hostActivity, LoginActivity.class));
                            return;
                        }
                        // The request carries the token, the tapped user's id and type 1; the
                        // current follow flag then picks the call, where 0 follows and any other
                        // value unfollows.
                        HashMap<String, Object> map = new HashMap<>();
                        map.clear();
                        map.put("api_token", UserHelper.getToken());
                        map.put("user_id", userList.get(position).getId());
                        map.put("type", 1);
                        if (userList.get(position).getIs_focuse() == 0) {
                            //未关注时
                            addFocuse(map,position);
                        } else {
                            //关注时
                            delFocuse(map,position);
                        }
                    }
                }
            });
            // Tapping an author opens that author's article list with type 2.
            followAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //跳转人的列表详情
                    startActivity(new Intent(hostActivity, MediaArticleListActivity.class)
                            .putExtra("id", userList.get(position).getId())
                            .putExtra("type", 2));
                }
            });
            // Authors are laid out in a horizontal row inside the header.
            topRecycler.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
            topRecycler.setNestedScrollingEnabled(false);
            topRecycler.setAdapter(followAdapter);

            //一品汇详情
            firstList = new ArrayList<>();
            // Holds the featured first item and uses the same click routing as the main list,
            // without the inline play handling.
            firstAdapter = new CarAdapter(firstList);


            firstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (firstList.get(position).getType() == 2) {
                        //视频详情
                        startActivity(new Intent(hostActivity, VideoDetailActivity.class).putExtra("id", firstList.get(position).getId()));
                    } else {
                        //图文详情
                        startActivity(new Intent(hostActivity, ArticleDetailActivity.class).putExtra("id", firstList.get(position).getId()));
                    }
                }
            });
            firstAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.tv_car_type) {
                        //单车系列
                        startActivity(new Intent(hostActivity, BuyCarSeriesActivity.class)
                                .putExtra("title", firstList.get(position).getRelation())
                                .putExtra("car_system_id", firstList.get(position).getSystem_id() + ""));
                    } else if (view.getId() == R.id.tv_car_sign) {
                        //专题
                        startActivity(new Intent(hostActivity, SubjectActivity.class)
                                .putExtra("title", firstList.get(position).getT_name())
                                .putExtra("id", firstList.get(position).getT_id() + ""));
                    }
                }
            });
            firstRecycler.setLayoutManager(new LinearLayoutManager(hostActivity));
            firstRecycler.setNestedScrollingEnabled(false);
            firstRecycler.setAdapter(firstAdapter);
            // Same spacing rule as rvCar but based on firstList and with a 10dp top gap for
            // position 0; with its single item, only that top gap applies.
            firstRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    if (position == 0) {
                        outRect.top = DeviceUtils.dp2px(10);
                    } else {
                        int before = position - 1;
                        int after = position;
                        if (after < firstList.size()) {
                            if (firstList.get(before).getType() == 2) {
                                outRect.bottom = DeviceUtils.dp2px(1);
                            } else {
                                if (firstList.get(before).getType() == firstList.get(after).getType() && firstList.get(before).getImg_type() == firstList.get(after).getImg_type()) {
                                    outRect.bottom = DeviceUtils.dp2px(1);
                                } else {
                                    outRect.bottom = DeviceUtils.dp2px(1);
                                }
                            }
                        } else {
                            outRect.bottom = DeviceUtils.dp2px(15);
                        }
                    }
                }
            });
        }
    }

    private void loadData() {
        // Builds the request parameters and picks the loader by title; only the recommend request
        // omits c_id, the tab id taken from the arguments.
        Map<String, Object> params = new HashMap<>();
        String token = UserHelper.getToken();
        // An empty token is replaced by the fixed value below, so api_token is never sent empty.
        if (token.equals("")) {
            token = "111122223333";
        }
        params.put("api_token", token);
        if (title.equals("推荐")) {
            getHomeTypeRecommend(params);
        } else if (title.equals("一品汇")) {
            params.put("c_id", this.id);
            getHomeTypeYipin(params);
        } else {
            params.put("c_id", this.id);
            getHomeTypeDetail(params);
        }
    }

    /**
     * 分类文章列表
     */
    private void getHomeTypeDetail(Map<String, Object> params) {
        // Loads the plain article list for this tab's c_id.
        RetrofitFactory.create(ApiService.class).getHomeTypeDetail(params)
                .compose(RxSchedulers.compose(hostActivity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(final HttpResult result) {
                        Log.e("分类文章列表 结果", "" + new Gson().toJson(result.getData().toString().length()));
                        // A code of 1 means success; any other code shows the server message and
                        // ends the refresh as failed.
                        if (result.getCode() == 1) {
                            // A result that arrives while the tab is hidden is dropped, and the
                            // refresh it belongs to was already ended in onVisibilityChanged.
                            if (isShow) {
                                // The job runs off the UI thread: it serializes the data to JSON,
                                // stores it in shared preferences under the title, then parses it
                                // back in typeData.
                                dataRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        String toString = new Gson().toJson(result.getData());
                                        SharedPreferenceUtils.putString(title, toString);
                                        typeData(toString);
                                    }
                                };
                                // Each result gets a new HandlerThread; the previous one is quit
                                // first, so only one worker thread is kept per fragment.
                                if (handlerThread != null) {
                                    handlerThread.quit();
                                }
                                handlerThread = new HandlerThread("MyHandlerThread");
                                handlerThread.start();
                                handler = new Handler(handlerThread.getLooper());
                                // The job is kept in dataRunnable so onVisibilityChanged can
                                // remove it if the tab is hidden before it runs.
                                handler.post(dataRunnable);
                            }
                        } else {
                            showToast(result.getMsg());
                            if (refresh != null) {
                                refresh.finishRefresh(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures only end the refresh as failed, with no message shown.
                        if (refresh != null) {
                            refresh.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs on the worker thread: it parses a JSON array into TypeDetail items there and only
     * applies them on the UI thread.
     */
    private void typeData(String toString) {
        final long startTime = System.currentTimeMillis();

        final List<TypeDetail> temp = new Gson().fromJson(toString, new TypeToken<List<TypeDetail>>() {
        }.getType());

        // Clearing and refilling carList must happen on the UI thread because carAdapter reads
        // that list while drawing.
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list is replaced rather than appended, so every refresh shows exactly the
                // latest page.
                carList.clear();
                carList.addAll(temp);
                long endTime = System.currentTimeMillis();
                Log.e("carAdapter 更新", "更新时间：" + (endTime - startTime) + "毫秒");
                carAdapter.notifyDataSetChanged();
                if (refresh != null) {
                    // Marks the refresh as successful and disables load-more, since this tab never
                    // loads further pages.
                    refresh.finishRefresh(true);
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * 首页推荐
     */
    private void getHomeTypeRecommend(Map<String, Object> params) {
        final long startTime = System.currentTimeMillis();

        // Loads the recommend tab's banners and articles in one request, without c_id.
        RetrofitFactory.create(ApiService.class).getHomeTypeRecommend(params)
                .compose(RxSchedulers.compose(hostActivity))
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
                                long endTime1 = System.currentTimeMillis();

                                long startTime = System.currentTimeMillis();
                                long endTime = System.currentTimeMillis();

                                dataRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        String toString = new Gson().toJson(result.getData());
                                        SharedPreferenceUtils.putString(title, toString);
                                        recommendData(toString);
                                    }
                                };
                                if (handlerThread != null) {
                                    handlerThread.quit();
                                }
                                handlerThread = new HandlerThread("MyHandlerThread");
                                handlerThread.start();
                                handler = new Handler(handlerThread.getLooper());
                                handler.post(dataRunnable);
                            }
                        } else {
                            showToast(result.getMsg());
                            if (refresh != null) {
                                refresh.finishRefresh(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refresh != null) {
                            refresh.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Parses one object holding both the banner list and the article list; it runs on the worker
     * thread and applies the results on the UI thread.
     */
    private void recommendData(String result) {
        final TypeRecommend temp = new Gson().fromJson(result, new TypeToken<TypeRecommend>() {
        }.getType());
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerList.clear();
                // Both lists are fully replaced on each load.
                bannerList.addAll(temp.getBannerlist());
                carList.clear();
                carList.addAll(temp.getTypeDetailList());
                // Every loaded article is flagged as a recommend item before the adapter draws it.
                for (int i = 0; i < carList.size(); i++) {
                    carList.get(i).setRecommend(true);
                }
                // The banner is refreshed and its loop restarted after each load;
                // onVisibilityChanged stops the loop again when the tab is hidden.
                bannerView.notifyDataSetChanged();
                bannerView.startLoop();
                carAdapter.notifyDataSetChanged();
                if (refresh != null) {
                    refresh.finishRefresh(true);
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * 一品汇
     */
    private void getHomeTypeYipin(Map<String, Object> params) {
        // Loads the yipin tab's authors and articles for this tab's c_id.
        RetrofitFactory.create(ApiService.class).getHomeTypeYipin(params)
                .compose(RxSchedulers.compose(hostActivity))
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
                                // The author row is made visible as soon as a successful result
                                // arrives, before the parse job runs.
                                topLayout.setVisibility(View.VISIBLE);
                                dataRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        String toString = new Gson().toJson(result.getData());
                                        SharedPreferenceUtils.putString(title, toString);
                                        yipinData(toString);
                                    }
                                };
                                if (handlerThread != null) {
                                    handlerThread.quit();
                                }
                                handlerThread = new HandlerThread("MyHandlerThread");
                                handlerThread.start();
                                handler = new Handler(handlerThread.getLooper());
                                handler.post(dataRunnable);
                            }
                        } else {
                            showToast(result.getMsg());
                            if (refresh != null) {
                                refresh.finishRefresh(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refresh != null) {
                            refresh.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Splits one parsed result between the header and the list: users go to the author row, the
     * first article becomes the featured item, and the remaining articles fill carList.
     */
    private void yipinData(String toString) {
        final TypeYipin yipin = new Gson().fromJson(toString, new TypeToken<TypeYipin>() {
        }.getType());

        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                userList.clear();
                // The author list is fully replaced on each load.
                userList.addAll(yipin.getUser());

                carList.clear();
                // Copies items from index 1 onwards; for example, 5 items leave 4 in carList, and
                // 0 or 1 item leaves carList empty.
                if (yipin.getTypeDetailList().size() > 1) {
                    for (int i = 1; i < yipin.getTypeDetailList().size(); i++) {
                        carList.add(yipin.getTypeDetailList().get(i));
                    }
                }

                followAdapter.notifyDataSetChanged();
                // With an empty article list the featured block, firstList and topDetail keep
                // whatever the previous load set.
                if (yipin.getTypeDetailList().size() > 0) {
                    firstList.clear();
                    firstList.add(yipin.getTypeDetailList().get(0));
                    firstAdapter.notifyDataSetChanged();

                    // Kept so the preview image click opens this same article.
                    topDetail = yipin.getTypeDetailList().get(0);

                    TypeDetail model = yipin.getTypeDetailList().get(0);

                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.ic_defualt_4)
                            .error(R.drawable.ic_defualt_4)
                            .priority(Priority.HIGH);
                    // Skips the preview image load once the host activity is finishing.
                    if (!hostActivity.isFinishing()) {
                        Glide.with((Activity) hostActivity).load(model.getImg()).apply(options).into(previewImage);
                    }
                    // Null text fields are shown as empty strings; the car type label gets a
                    // leading "#" only when a relation is present.
                    titleView.setText(model.getTitle() == null ? "" : model.getTitle());
                    carSignView.setText(model.getT_name() == null ? "" : model.getT_name());
                    carSeeView.setText(String.valueOf(model.getSee_num()));
                    carFromView.setText(model.getU_name() == null ? "" : model.getU_name());
                    carTypeView.setText(model.getRelation() == null ? "" : "#" + model.getRelation());
                    // The post time is reformatted through StringUtils.dateStringToMMDD before
                    // display.
                    postTimeView.setText(StringUtils.dateStringToMMDD(model.getAdd_time()));
                }

                carAdapter.notifyDataSetChanged();
                if (refresh != null) {
                    refresh.finishRefresh(true);
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * 添加关注
     */
    private void addFocuse(Map<String, Object> params,final int position){
        // Sends a follow request; on success it flips the user's flag to 1 and redraws only that
        // author cell.
        RetrofitFactory.create(ApiService.class).addFocuse(params)
                .compose(RxSchedulers.compose(hostActivity)).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult result) {
                // Any code other than 1 shows the server message and leaves the flag unchanged;
                // network errors are ignored.
                if (result.getCode() == 1) {
                    showToast("关注成功");
                    // position was captured when the user tapped, so it indexes userList as it was
                    // at that moment.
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
     * 取消关注
     */
    private void delFocuse(Map<String, Object> params,final int position){
        // Sends an unfollow request; on success it sets the user's flag back to 0 and redraws that
        // author cell.
        RetrofitFactory.create(ApiService.class).delFocuse(params)
                .compose(RxSchedulers.compose(hostActivity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult result) {
                        // Any code other than 1 shows the server message and leaves the flag
                        // unchanged; network errors are ignored.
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
     * 置顶
     */
    public void toTop() {
        // Jumps straight to the first adapter position without animating; it does nothing before
        // the view is bound.
        if (rvCar != null) {
            carLayoutManager.scrollToPosition(0);
        }
    }

    /**
     * Runs on the main thread for every StickyEvent posted while this fragment is registered, but
     * scrolls only when the event asks for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StickyEvent event) {
        if (event.isToTop()) {
            this.toTop();
        }
    }
}
