/*
 * Shows one tab of a home feed, chosen by the "title" and "id" fragment arguments: a
 * pull-to-refresh list of TypeDetail items in rvCar, plus a header that depends on the title. The
 * 推荐 tab adds a banner header and loads a recommend endpoint. The 一品汇 tab adds a header with a
 * horizontal author row and a single lead item, and loads its own endpoint. Any other title loads
 * a plain category list. Control runs from onCreate (arguments), through onCreateView (views and
 * adapters built once), onFirstVisible (delayed auto-refresh) and the refresh listener into
 * loadData, whose requests refill the shared lists in place and notify their adapters. Inline
 * video playback is tracked by each item's playVideo flag together with GSYVideoManager, and is
 * released when the tab is hidden or loses visibility.
 */
package com.sq.yipincar.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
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
 * 首页推荐，一品汇页面
 */
public class HomeChildFragment_ord extends BaseFragment {
    /**
     * Tab title from the arguments, defaulting to "" in onCreate. It is compared with fixed
     * strings to choose the adapter mode, the header, the request and the video handling, so it
     * must be set before onCreateView runs.
     */
    private String title;
    /**
     * Category id sent as c_id for every tab except 推荐; it is -1 when the arguments carry no "id".
     */
    private int id;
    /**
     * Backing list of the banner adapter. It is created only in the 推荐 branch of initOther, so it
     * stays null in other tabs; getHomeTypeRecommend depends on that branch having run.
     */
    List<TypeRecommend.BannerlistBean> bannerList;
    /**
     * Shared backing list of carAdapter. Loads clear and refill it in place instead of replacing
     * it, because the adapter, the click listeners and the item decoration all read this same
     * reference.
     */
    List<TypeDetail> carList;
    /**
     * The banner or 一品汇 header is added to this adapter, so RecyclerView adapter positions are
     * offset by its header count.
     */
    CarAdapter carAdapter;
    LinearLayoutManager carLayoutManager;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv_car)
    RecyclerView rvCar;
    BannerView bannerView;
    Unbinder unbinder;
    /**
     * Subscription of the most recent feed request; each of the three load methods overwrites it
     * in onSubscribe.
     */
    Disposable disposable;
    /**
     * Used both as the log message in onPause/onResume and as the analytics page name in
     * onVisibilityChanged.
     */
    String pageTag;
    //------------一品汇----------------
    List<TypeDetail> firstList;
    CarAdapter firstAdapter;
    /**
     * Same item as firstList's only element, read by the preview image click. It is null before
     * the first load and after an empty response, and then the click does nothing.
     */
    TypeDetail topDetail;

    /**
     * The header views from here on are looked up only in the 一品汇 branch of initOther, and
     * getHomeTypeYipin writes to them without null checks.
     */
    LinearLayout yipinTopLayout;
    TextView titleText, carSignText, carFromText, seeCountText, carTypeText, postTimeText, timeText, seeAllText;
    RoundShadowLayout previewLayout, carSignLayout;
    RatioImageView previewImage;
    ImageView playIcon, seeIcon;
    RecyclerView yipinTopRecycler, firstCarRecycler;
    /**
     * Backing list of followAdapter. It is refilled in place on each 一品汇 load, and its positions
     * are the ones passed to addFocuse and delFocuse.
     */
    List<TypeYipin.UserBean> followUsers;
    MyFollowAdapter followAdapter;


    /**
     * Exposes the tab title taken from the arguments.
     */
    public String getTitle() {
        return title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here, so the fragment has to be created with an
        // arguments bundle.
        title = getArguments().getString("title", "");
        id = getArguments().getInt("id", -1);
        // For example, a title of 视频 gives the tag 资讯-视频页面.
        pageTag = "资讯-" + title + "页面";
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //避免重新加载
        if (rootView != null) return rootView;
        // From here on, the code runs only the first time the view is requested. Binding, EventBus
        // registration and adapter setup therefore happen once per fragment instance, and
        // onDestroy rather than onDestroyView undoes them.
        rootView = inflater.inflate(R.layout.fragment_home_child, container, false);
        // Binding must happen before the init calls below, because they use refresh and rvCar.
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);

        // Order matters: initCarRecycler creates carList and carAdapter, which initOther needs for
        // addHeaderView. initRefresh only wires listeners that later call loadData.
        initCarRecycler();
        initRefresh();
        initOther();

        return rootView;

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("onPause", "" + pageTag);
    }

    /**
     * Pauses GSY playback, clears every item's playVideo flag, releases all players and rebinds
     * the list so no row keeps an active player view. It does nothing while carList is still null
     * (before onCreateView) or empty.
     */
    public void releaseVideo() {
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires on show/hide transactions. Only hiding releases video; showing again does not
        // restart it.
        if (hidden) {
            releaseVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "" + pageTag);
        // Only the 视频 tab resumes the shared GSY playback on resume; other tabs leave the manager
        // as it is.
        if (title.equals("视频")) {
            GSYVideoManager.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // Undoes what onCreateView set up once: the ButterKnife binding and the EventBus
        // registration. It also releases every GSY player.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onFirstVisible() {
        //延迟自动刷新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refresh != null) {
                    refresh.autoRefresh();
                }
            }
        }, 500);

    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        // Analytics page start and end are paired on pageTag and are sent only once the view
        // exists. On becoming invisible, the 视频 tab also releases its players.
        if (visible) {
            if (rootView != null) {
                MobclickAgent.onPageStart(pageTag);
            }
        } else {
            if (rootView != null) {
                MobclickAgent.onPageEnd(pageTag);
                if (title.equals("视频")) {
                    releaseVideo();
                }
            }
            // Stops banner auto-scrolling while the tab is not visible. Within this class,
            // startLoop is called only after a successful recommend load.
            if (bannerView != null) {
                bannerView.stopLoop();
            }
        }
    }

    /**
     * Builds carList and carAdapter, wires item and child clicks, then sets up the layout manager,
     * spacing and scroll-time image pausing for rvCar.
     */
    private void initCarRecycler() {
        carList = new ArrayList<>();
        //视频为true
        if (title.equals("视频")) {
            // Only the 视频 tab passes true as the adapter's second argument; every other tab passes
            // false.
            carAdapter = new CarAdapter(carList, true);
        } else {
            carAdapter = new CarAdapter(carList, false);
        }
        carAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Items with type 2 open the video detail screen; any other type opens the article
            // detail screen. Both receive the item's id.
            if (carList.get(position).getType() == 2) {
                startActivity(new Intent(hostActivity, VideoDetailActivity.class).putExtra("id", carList.get(position).getId()));
            } else {
                startActivity(new Intent(hostActivity, ArticleDetailActivity.class).putExtra("id", carList.get(position).getId()));
            }
        });
        carAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Tapping the car-type tag opens the car series screen with the item's relation as
            // title and its system_id as a string. Tapping the sign tag opens the subject screen
            // with t_name and t_id.
            if (view.getId() == R.id.tv_car_type) {
                startActivity(new Intent(hostActivity, BuyCarSeriesActivity.class)
                        .putExtra("title", carList.get(position).getRelation())
                        .putExtra("car_system_id", carList.get(position).getSystem_id() + ""));
            } else if (view.getId() == R.id.tv_car_sign) {
                startActivity(new Intent(hostActivity, SubjectActivity.class)
                        .putExtra("title", carList.get(position).getT_name())
                        .putExtra("id", carList.get(position).getT_id() + "")
                );
            } else if (view.getId() == R.id.iv_play) {
                // Marks only the tapped row as playing and clears all others. For example, tapping
                // play on index 2 of 5 leaves only index 2 true. Players are then released and the
                // whole list rebound, so the views follow the flags.
                for (int i = 0; i < carList.size(); i++) {
                    if (i == position) {
                        carList.get(i).setPlayVideo(true);
                    } else {
                        carList.get(i).setPlayVideo(false);
                    }
                }
                GSYVideoManager.releaseAllVideos();
                adapter.notifyDataSetChanged();
            }
        });
        carLayoutManager = new LinearLayoutManager(hostActivity);
        rvCar.setLayoutManager(carLayoutManager);
        // Nested scrolling is turned off for the main list, as it is for both header recyclers.
        rvCar.setNestedScrollingEnabled(false);
        rvCar.setAdapter(carAdapter);
        // Spacing rule: header rows get 1dp on top; each carList item that has a following item
        // gets 1dp at the bottom, and the last item gets 15dp. For example, with 5 items, indices
        // 0 to 3 get 1dp and index 4 gets 15dp.
        rvCar.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The adapter position counts the header view, so adapter position 0 is the header
                // when a header exists. Subtracting the header count turns an adapter position into a carList
                // index. For example, adapter position 3 is carList index 2.
                int position = parent.getChildAdapterPosition(view);
                if (position < carAdapter.getHeaderLayoutCount()) {
                    outRect.top = DeviceUtils.dp2px(1);
                } else {
                    position -= carAdapter.getHeaderLayoutCount();
                    // After the header offset is removed, this checks whether another carList item
                    // follows the current one.
                    if (position + 1 < carList.size()) {
                        if (carList.get(position).getType() != 2 && carList.get(position).getType() == carList.get(position + 1).getType() && carList.get(position).getImg_type() == carList.get(position + 1).getImg_type()) {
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
        // Pauses Glide loads while the list is dragged or flinging and resumes them once it stops.
        // This relies on hostActivity being an Activity, because of the cast.
        rvCar.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //滑动状态 0-滑动已经停止  1-被拖动 2- 由于惯性在继续滑动
                if (newState == 0) {
                    // Loads queued during the scroll start only here, when the state returns to
                    // idle.
                    Glide.with((Activity) hostActivity).resumeRequests();
                } else {
                    Glide.with((Activity) hostActivity).pauseRequests();//滚动时暂停图片加载
                }
            }
        });
    }

    /**
     * A pull-down always reloads the full list for the tab. Every successful load ends with
     * finishLoadMoreWithNoMoreData, so paging is not used.
     */
    private void initRefresh() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more is closed at once without a request.
                refreshLayout.finishLoadMore();
            }
        });

    }

    /**
     * Adds a header to carAdapter according to the title: a banner for 推荐, an author row plus a
     * lead item for 一品汇, and no header for any other title.
     */
    private void initOther() {
        if (title.equals("推荐")) {
            View headerView = LayoutInflater.from(hostActivity).inflate(R.layout.recycler_item_header_brand, null);
            bannerView = headerView.findViewById(R.id.banner_view);
            bannerList = new ArrayList<>();
            // The banner adapter is bound to bannerList, which getHomeTypeRecommend refills in
            // place. The overridden a loads each item's image and sets its click target.
            bannerView.setAdapter(new BaseAdapter<TypeRecommend.BannerlistBean>(R.layout.recycler_item_banner_image, bannerList) {
                @Override
                protected void a(BaseViewHolder holder, TypeRecommend.BannerlistBean item, int position) {
                    ImageView imageView = (ImageView) holder.getViewById(R.id.iv_preview);
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.ic_defualt_4)
                            .error(R.drawable.ic_defualt_4)
                            .priority(Priority.HIGH);
                    // No Glide load is started once the host activity is finishing.
                    if (!hostActivity.isFinishing()) {
                        Glide.with((Activity) hostActivity).load(item.getImg())
                                .apply(options)
                                .into(imageView);
                    }

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Banner items with types 2 open the video detail screen; other values
                            // open the article detail screen.
                            if (item.getTypes() == 2) {
                                startActivity(new Intent(hostActivity, VideoDetailActivity.class).putExtra("id", item.getId()));
                            } else {
                                startActivity(new Intent(hostActivity, ArticleDetailActivity.class).putExtra("id", item.getId()));
                            }
                        }
                    });
                }
            });
            carAdapter.addHeaderView(headerView);
        } else if (title.equals("一品汇")) {
            View headerView = LayoutInflater.from(hostActivity).inflate(R.layout.recycler_item_header_yipin_top, null);
            yipinTopLayout = headerView.findViewById(R.id.fl_yipin_top);
            yipinTopRecycler = headerView.findViewById(R.id.rv_yipin_top);
            titleText = headerView.findViewById(R.id.tv_title);
            RoundShadowLayout timeLayout = headerView.findViewById(R.id.fl_time);
            // The time badge in this header is always hidden.
            timeLayout.setVisibility(View.GONE);
            previewLayout = headerView.findViewById(R.id.fl_preview);
            previewImage = headerView.findViewById(R.id.iv_preview);
            timeText = headerView.findViewById(R.id.tv_time);
            playIcon = headerView.findViewById(R.id.iv_play);
            carSignLayout = headerView.findViewById(R.id.fl_car_sign);
            carSignText = headerView.findViewById(R.id.tv_car_sign);
            carFromText = headerView.findViewById(R.id.tv_car_from);
            seeCountText = headerView.findViewById(R.id.tv_car_see);
            seeIcon = headerView.findViewById(R.id.iv_car_see_icon);
            carTypeText = headerView.findViewById(R.id.tv_car_type);
            postTimeText = headerView.findViewById(R.id.tv_video_post_time);
            seeAllText = headerView.findViewById(R.id.tv_see_all_yipin);
            firstCarRecycler = headerView.findViewById(R.id.rv_frist);
            seeAllText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(hostActivity, MediaAllActivity.class));
                }
            });
            // The header is added before data arrives. yipinTopLayout is set visible only in
            // getHomeTypeYipin after a successful response.
            carAdapter.addHeaderView(headerView);
            // The lead item's image always opens the article detail screen for topDetail, whatever
            // its type. It does nothing until a load has set topDetail.
            previewImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (topDetail != null) {
                        startActivity(new Intent(hostActivity, ArticleDetailActivity.class).putExtra("id", topDetail.getId()));
                    }
                }
            });

            //------------加载全员信息----------------
            followUsers = new ArrayList<>();
            followAdapter = new MyFollowAdapter(followUsers);
            followAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Follow toggling: with an empty stored token it opens login. Otherwise it
                    // sends api_token, user_id and type 1, and calls addFocuse when is_focuse is 0
                    // or delFocuse for any other value.
                    if (view.getId() == R.id.fl_is_follow) {
                        if (UserHelper.getToken().equals("")) {
                            startActivity(new Intent(hostActivity, LoginActivity.class));
                        } else {
                            HashMap<String, Object> map = new HashMap<>();
                            map.clear();
                            map.put("api_token", UserHelper.getToken());
                            map.put("user_id", followUsers.get(position).getId());
                            map.put("type", 1);
                            if (followUsers.get(position).getIs_focuse() == 0) {
                                //未关注-去关注
                                addFocuse(map, position);
                            } else {
                                //已关注，去取消关注
                                delFocuse(map, position);
                            }
                        }
                    }

                }
            });
            // Tapping an author opens that author's article list with type 2.
            followAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //进入作者文章列表
                    startActivity(new Intent(hostActivity, MediaArticleListActivity.class)
                            .putExtra("id", followUsers.get(position).getId())
                            .putExtra("type", 2));
                }
            });
            // Author row scrolls horizontally.
            yipinTopRecycler.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
            yipinTopRecycler.setNestedScrollingEnabled(false);
            yipinTopRecycler.setAdapter(followAdapter);

            //-----------------加载指定第一条
            firstList = new ArrayList<>();
            // Lead item adapter, built with the one-argument constructor, unlike carAdapter.
            firstAdapter = new CarAdapter(firstList);
            firstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (firstList.get(position).getType() == 2) {
                        startActivity(new Intent(hostActivity, VideoDetailActivity.class).putExtra("id", firstList.get(position).getId()));
                    } else {
                        startActivity(new Intent(hostActivity, ArticleDetailActivity.class).putExtra("id", firstList.get(position).getId()));
                    }
                }
            });

            // Handles only the car-type and sign tags; the lead item has no inline play handling
            // here.
            firstAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.tv_car_type) {
                        startActivity(new Intent(hostActivity, BuyCarSeriesActivity.class)
                                .putExtra("title", firstList.get(position).getRelation())
                                .putExtra("car_system_id", firstList.get(position).getSystem_id() + ""));
                    } else if (view.getId() == R.id.tv_car_sign) {
                        startActivity(new Intent(hostActivity, SubjectActivity.class)
                                .putExtra("title", firstList.get(position).getT_name())
                                .putExtra("id", firstList.get(position).getT_id() + "")
                        );
                    }
                }
            });
            firstCarRecycler.setLayoutManager(new LinearLayoutManager(hostActivity));
            firstCarRecycler.setNestedScrollingEnabled(false);
            firstCarRecycler.setAdapter(firstAdapter);
            // firstAdapter has no header, so position 0 is the first item and gets 10dp on top.
            // Later positions are shifted down by one and then use the same following-item rule as
            // the main list.
            firstCarRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    if (position == 0) {
                        outRect.top = DeviceUtils.dp2px(10);
                    } else {
                        position--;
                        if (position + 1 < firstList.size()) {
                            if (firstList.get(position).getType() != 2 && firstList.get(position).getType() == firstList.get(position + 1).getType() && firstList.get(position).getImg_type() == firstList.get(position + 1).getImg_type()) {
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
     * Builds the request map and sends it to one of three endpoints according to the title. The
     * refresh indicator is finished by whichever request runs.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        // api_token is always present: the stored token, or a fixed literal when the stored token
        // is the empty string.
        map.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
        if (title.equals("推荐")) {
            //首页推荐加载
            getHomeTypeRecommend(map);
        } else if (title.equals("一品汇")) {
            // c_id is sent for 一品汇 and plain category tabs, but not for 推荐.
            map.put("c_id", id);
            getHomeTypeYipin(map);
        } else {
            map.put("c_id", id);
            //具体分类资讯加载
            getHomeTypeDetail(map);
        }

    }


    /**
     * Loads a plain category list and replaces carList with it. The refresh is marked successful
     * for any response, even when code is not 1; in that case only the message is toasted and the
     * old list stays.
     */
    private void getHomeTypeDetail(Map<String, Object> map) {
        RetrofitFactory.create(ApiService.class)
                .getHomeTypeDetail(map)
                .compose(RxSchedulers.<HttpResult>compose(hostActivity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        if (refresh != null) {
                            refresh.finishRefresh(true);
                        }
                        Log.e("分类文章列表 结果", "" + new Gson().toJson(result));
                        if (result.getCode() == 1) {
                            // The data field is written back to JSON and parsed with a TypeToken
                            // to get a typed List<TypeDetail>.
                            String json = new Gson().toJson(result.getData());
                            carList.clear();
                            carList.addAll(new Gson().fromJson(json, new TypeToken<List<TypeDetail>>() {
                            }.getType()));
                            carAdapter.notifyDataSetChanged();
                            if (refresh != null) {
                                refresh.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parsing error, the refresh is marked failed and the
                        // lists are left unchanged.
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
     * Loads the recommend tab: the banner list and the feed list. It needs bannerList and
     * bannerView from the 推荐 branch of initOther, and loadData calls it only for that title.
     */
    private void getHomeTypeRecommend(Map<String, Object> map) {
        long startTime = System.currentTimeMillis();
        RetrofitFactory.create(ApiService.class)
                .getHomeTypeRecommend(map)
                .compose(RxSchedulers.<HttpResult>compose(hostActivity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        if (refresh != null) {
                            refresh.finishRefresh(true);
                        }
                        Log.e("首页推荐 结果", "" + new Gson().toJson(result));
                        if (result.getCode() == 1) {
                            long time_json = System.currentTimeMillis();
                            String json = new Gson().toJson(result.getData());
                            long time_to_json = System.currentTimeMillis();
                            TypeRecommend typeRecommend = new Gson().fromJson(json, new TypeToken<TypeRecommend>() {
                            }.getType());
                            long time_resloved_json = System.currentTimeMillis();
                            // The banner list is refilled in place and the loop restarted. This
                            // restart resumes auto-scrolling after onVisibilityChanged has stopped
                            // it.
                            bannerList.clear();
                            bannerList.addAll(typeRecommend.getBannerlist());
                            bannerView.notifyDataSetChanged();
                            bannerView.startLoop();
                            carList.clear();
                            carList.addAll(typeRecommend.getTypeDetailList());
                            // Every item from this endpoint is flagged as a recommend item before
                            // the adapter rebinds.
                            for (int i = 0; i < carList.size(); i++) {
                                carList.get(i).setRecommend(true);
                            }
                            carAdapter.notifyDataSetChanged();
                            if (refresh != null) {
                                refresh.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            showToast(result.getMsg());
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
     * Loads the 一品汇 tab: the author row, one lead item in the header, and the rest of the list
     * below. For example, with 4 items, index 0 goes to the header and indices 1 to 3 go to
     * carList. With one item, only the header is filled; with none, the header is cleared and
     * carList ends up empty.
     */
    private void getHomeTypeYipin(Map<String, Object> map) {
        RetrofitFactory.create(ApiService.class)
                .getHomeTypeYipin(map)
                .compose(RxSchedulers.<HttpResult>compose(hostActivity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        if (refresh != null) {
                            refresh.finishRefresh(true);
                        }
                        Log.e("一品汇二级页 结果", "" + new Gson().toJson(result));
                        if (result.getCode() == 1) {
                            // The header's top block becomes visible only after the first
                            // successful response.
                            yipinTopLayout.setVisibility(View.VISIBLE);
                            String json = new Gson().toJson(result.getData());
                            TypeYipin typeYipin = new Gson().fromJson(json, new TypeToken<TypeYipin>() {
                            }.getType());
                            followUsers.clear();
                            followUsers.addAll(typeYipin.getUser());
                            followAdapter.notifyDataSetChanged();
                            //加载第一条
                            if (typeYipin.getTypeDetailList().size() > 0) {
                                firstList.clear();
                                firstList.add(typeYipin.getTypeDetailList().get(0));
                                firstAdapter.notifyDataSetChanged();
                                // topDetail and firstList both take element 0, so the preview
                                // click and the lead item recycler refer to the same item.
                                topDetail = typeYipin.getTypeDetailList().get(0);
                                TypeDetail item = typeYipin.getTypeDetailList().get(0);
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.drawable.ic_defualt_4)
                                        .error(R.drawable.ic_defualt_4)
                                        .priority(Priority.HIGH);
                                if (!hostActivity.isFinishing()) {
                                    Glide.with((Activity) hostActivity).load(item.getImg())
                                            .apply(options)
                                            .into(previewImage);
                                }
                                titleText.setText(item.getTitle() == null ? "" : item.getTitle());
                                carSignText.setText(item.getT_name() == null ? "" : item.getT_name());
                                seeCountText.setText(String.valueOf(item.getSee_num()));
                                carFromText.setText(item.getU_name() == null ? "" : item.getU_name());
                                // The relation is shown with a leading # prefix; a null relation
                                // gives an empty label with no prefix.
                                carTypeText.setText(item.getRelation() == null ? "" : "#" + item.getRelation());
                                postTimeText.setText(StringUtils.dateStringToMMDD(item.getAdd_time()));
                            } else {
                                // With an empty response list, every lead item field is cleared so
                                // a previous item's title, image or counts do not remain on
                                // screen.
                                firstList.clear();
                                firstAdapter.notifyDataSetChanged();
                                topDetail = null;
                                previewImage.setImageDrawable(null);
                                titleText.setText("");
                                carSignText.setText("");
                                seeCountText.setText("");
                                carFromText.setText("");
                                carTypeText.setText("");
                                postTimeText.setText("");
                            }
                            //加载下面的
                            carList.clear();
                            // Copying starts at index 1 because index 0 is already shown in the
                            // header.
                            if (typeYipin.getTypeDetailList().size() > 1) {
                                for (int i = 1; i < typeYipin.getTypeDetailList().size(); i++) {
                                    carList.add(typeYipin.getTypeDetailList().get(i));
                                }
                            }
                            carAdapter.notifyDataSetChanged();
                            if (refresh != null) {
                                refresh.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            showToast(result.getMsg());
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
     * 添加关注
     */
    private void addFocuse(Map<String, Object> map, int position) {
        // On code 1, marks the author at position as followed and rebinds only that row. On any
        // other code, the server message is toasted and the flag is unchanged. Errors are ignored
        // and the subscription is not kept.
        RetrofitFactory.create(ApiService.class)
                .addFocuse(map)
                .compose(RxSchedulers.<HttpResult>compose(hostActivity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult result) {
                        if (result.getCode() == 1) {
                            showToast("关注成功");
                            followUsers.get(position).setIs_focuse(1);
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
    private void delFocuse(Map<String, Object> map, int position) {
        // Mirror of addFocuse. On code 1 it sets is_focuse back to 0 for that position and rebinds
        // the row; on any other code the server message is toasted.
        RetrofitFactory.create(ApiService.class)
                .delFocuse(map)
                .compose(RxSchedulers.<HttpResult>compose(hostActivity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult result) {
                        if (result.getCode() == 1) {
                            showToast("取消关注成功");
                            followUsers.get(position).setIs_focuse(0);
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


    //回到顶部
    public void toTop() {
        // The check is on rvCar, but the scroll goes through carLayoutManager; initCarRecycler
        // sets both during the first onCreateView.
        if (rvCar != null) {
            carLayoutManager.scrollToPosition(0);
        }
    }

    //接收置顶事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StickyEvent event) {
        // Delivered on the main thread while the fragment is registered (from the first
        // onCreateView until onDestroy). The subscription is not declared sticky, so events posted
        // outside that window are not received.
        if (event.isToTop()) {
            //置顶
            toTop();
        }

    }

}
