/*
 * Hosts a tab strip over a ViewPager whose pages come from a list of types loaded from the server
 * on first visibility, with a fixed "推荐" tab always kept first. The same types list is shared by
 * the page adapter and by a popup grid editor; dragging an item in the editor reorders the list,
 * rebuilds the pager and re-centres the selected tab. Visibility changes of this fragment are
 * forwarded to the child on the current page. Other taps open search or the hot ranking screen,
 * and toTop and releaseVideo pass requests on to an event bus and the page adapter.
 */
package com.sq.yipincar.ui.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sq.yipincar.R;
import com.sq.yipincar.adapter.recyclerview.TabAdapter;
import com.sq.yipincar.adapter.viewpager.MenuInfoPageAdapter;
import com.sq.yipincar.base.BaseFragment2;
import com.sq.yipincar.bean.StickyEvent;
import com.sq.yipincar.bean.Type;
import com.sq.yipincar.net.ApiService;
import com.sq.yipincar.net.HttpResult;
import com.sq.yipincar.net.RetrofitFactory;
import com.sq.yipincar.net.RxSchedulers;
import com.sq.yipincar.ui.activity.HotRankActivity;
import com.sq.yipincar.ui.activity.LoginActivity;
import com.sq.yipincar.ui.activity.SearchActivity;
import com.sq.yipincar.utils.DeviceUtils;
import com.sq.yipincar.utils.UserHelper;
import com.sq.yipincar.widget.RoundShadowLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment2 {
    Unbinder unbinder;
    @BindView(R.id.tl_main)TabLayout tlMain;
    @BindView(R.id.vp_main)ViewPager vpMain;
    @BindView(R.id.iv_edit)ImageView ivEdit;
    @BindView(R.id.rl_tab)RelativeLayout rlTab;
    @BindView(R.id.line)View line;
    @BindView(R.id.fl_search)RoundShadowLayout flSearch;
    @BindView(R.id.iv_search)ImageView ivSearch;
    @BindView(R.id.tv_search)TextView tvSearch;
    @BindView(R.id.tv_hot_list)
    TextView tvHotList;

    /**
     * Shared by reference with pageAdapter and, while the editor popup is open, with tabAdapter,
     * so a drag reorders the one list both of them read.
     */
    List<Type> types;
    /**
     * Handed to the page adapter together with types; onVisible and onInvisible index it by the
     * pager's current item.
     */
    List<HomeChildFragment> childFragments;
    MenuInfoPageAdapter pageAdapter;

    PopupWindow tabPopup;
    TabAdapter tabAdapter;
    RecyclerView tabRecycler;
    /**
     * Kept from onSubscribe so onDestroyView can cancel a pending type request.
     */
    Disposable homeTypeDisposable;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This view is not cached; it is inflated and bound on every view creation, paired with
        // unbind in onDestroyView.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // initViewPager must run before getHomeType, because the response writes into types and
        // notifies pageAdapter.
        initViewPager();
        Map<String, Object> tem = new HashMap<>();
        // Uses the stored token, or a fixed literal in its place when the stored token is the
        // empty string.
        tem.put("api_token", UserHelper.getToken().equals("") ? "111122223333" : UserHelper.getToken());
        getHomeType(tem);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing before unbinding stops a late response from touching views that are about to
        // be cleared.
        if (homeTypeDisposable != null) {
            homeTypeDisposable.dispose();
        }
        unbinder.unbind();
    }

    @Override
    protected void onVisible(int position) {
        super.onVisible(position);
        // The size check keeps get from running while no child exists, and nothing is forwarded
        // when the position passed in is 1. Otherwise the child on the pager's current page is
        // told it is visible.
        if (childFragments.size()>0&&position!=1){
            HomeChildFragment fragment = childFragments.get(vpMain.getCurrentItem());
            Log.e("可见","HomeFragment");
            fragment.setUserVisibleHint(true);
        }
    }

    @Override
    protected void onInvisible(int position) {
        super.onInvisible(position);
        // Same guard as onVisible; the current page's child is told it is hidden.
        if (childFragments.size()>0&&position!=1){
            HomeChildFragment fragment = childFragments.get(vpMain.getCurrentItem());
            Log.e("不可见","HomeFragment");
            fragment.setUserVisibleHint(false);
        }
    }


    @OnClick({R.id.iv_edit, R.id.fl_search, R.id.tv_hot_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit:
                showTabEditView();
                break;
            case R.id.fl_search:
                // Passes from=home as an extra to the search screen.
                startActivity(new Intent(hostActivity, SearchActivity.class).putExtra("from","home"));
                break;
            case R.id.tv_hot_list:
                startActivity(new Intent(hostActivity, HotRankActivity.class));
                break;
        }
    }

    private void initViewPager() {
        childFragments = new ArrayList<>();
        types = new ArrayList<>();
        // Both lists start empty and are handed to the adapter by reference; getHomeType later
        // fills types and notifies the adapter.
        pageAdapter = new MenuInfoPageAdapter(getChildFragmentManager(), types,childFragments);
        vpMain.setAdapter(pageAdapter);
        // The tabs take their titles from the pager adapter, so the strip follows each
        // notifyDataSetChanged on it.
        tlMain.setupWithViewPager(vpMain);
    }

    public void setCurrentTab(int p) {
        // Widths are read from laid-out tab views; a tab that has not been laid out yet reports a
        // width of zero.
        LinearLayout mTabStrip = (LinearLayout) tlMain.getTabAt(p).view;
        Display mDisplay = hostActivity.getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        mDisplay.getSize(outSize);
        int dWidth = outSize.x;
        int dHeight = outSize.y;

        // Starts at minus half the screen width left over beside tab p, then adds the widths of
        // the tabs before p. For example, with a 1080px screen, tab p 200px wide and the tabs
        // before p totalling 700px, the result is -440 + 700 = 260.
        int space = -((dWidth - mTabStrip.getWidth()) / 2);
        for (int i = 0; i < p; i++) {
            space += ((View) tlMain.getTabAt(i).view).getWidth();
        }
        // Scrolling to this x puts tab p's left edge at (screen width − tab width) / 2, which
        // centres it: in the example, 700 − 260 = 440, and 440 + 200 + 440 = 1080.
        tlMain.smoothScrollTo(space, 0);
    }

    private void showTabEditView() {
        View view = LayoutInflater.from(hostActivity).inflate(R.layout.popup_home_tab, null);
        // A new popup is inflated on each call; the fourth argument makes it focusable, so it
        // takes input while it is open.
        tabPopup = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        tabPopup.setTouchable(true);
        // A background drawable is set so that touches outside the popup can dismiss it.
        tabPopup.setBackgroundDrawable(new BitmapDrawable());
        // Alpha 1 is applied both on show and on dismiss, so the window stays fully opaque in both
        // states.
        setBackgroundAlpha((float) 1);
        tabPopup.showAsDropDown(rlTab, 0, 0);
        tabPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha((float) 1);
            }
        });

        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabPopup.dismiss();
            }
        });
        tabRecycler = view.findViewById(R.id.rv_tab);
        // The editor wraps the same types list the pager uses, and the current tab is marked as
        // selected.
        tabAdapter = new TabAdapter(types);
        tabAdapter.setSelectedIndex(tlMain.getSelectedTabPosition());
        tabAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        tabRecycler.setLayoutManager(new GridLayoutManager(hostActivity, 4));
        tabRecycler.setNestedScrollingEnabled(false);
        tabRecycler.setAdapter(tabAdapter);

        tabRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // 4dp on each side puts 8dp between neighbouring cells, with 5dp below every row.
                outRect.right = DeviceUtils.dp2px(4);
                outRect.left = DeviceUtils.dp2px(4);
                outRect.bottom = DeviceUtils.dp2px(5);
            }
        });

        // Drag handling for the grid comes from tabTouchCallback, which reorders types as items
        // move.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(tabTouchCallback);
        itemTouchHelper.attachToRecyclerView(tabRecycler);
    }

    ItemTouchHelper.Callback tabTouchCallback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Dragging is allowed in all four grid directions; the swipe flags are 0, so items
            // cannot be swiped away.
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // the first tab stays fixed
            if (viewHolder.getAdapterPosition() == 0 || target.getAdapterPosition() == 0) {
                return false;
            }

            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // The adapter is told about the move before the list is reordered; both happen on the
            // same thread before the next layout.
            tabAdapter.notifyItemMoved(fromPosition, toPosition);

            // Adjacent swaps shift the items in between by one. Moving from 1 to 3 swaps (1,2) and
            // then (2,3), so item 1 ends at 3 and the old items 2 and 3 move to 1 and 2.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(types, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(types, i, i - 1);
                }
            }

            // Rebuilds the pages and tab titles in the new order, then re-centres the selected tab
            // in the strip.
            pageAdapter.notifyDataSetChanged();
            setCurrentTab(tlMain.getSelectedTabPosition());
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            // Every drop target is accepted here; position 0 is guarded in onMove instead.
            return true;
        }
    };

    public void setBackgroundAlpha(float v) {
        //设置背景变暗
        WindowManager.LayoutParams lp = hostActivity.getWindow().getAttributes();
        // The alpha is applied to the host activity's whole window together with FLAG_DIM_BEHIND,
        // and it stays in effect until the next call.
        lp.alpha = v;
        hostActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        hostActivity.getWindow().setAttributes(lp);
    }

    private void getHomeType(Map<String, Object> paramMap) {
        RetrofitFactory.create(ApiService.class)
                .getHomeType(paramMap)
                .compose(RxSchedulers.compose(hostActivity))
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that onDestroyView can cancel the request.
                        homeTypeDisposable = d;
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        // Code 1 rebuilds the tabs, code 200 shows the message and opens the login
                        // screen, and any other code is ignored.
                        if (result.getCode() == 1) {
                            String json = new Gson().toJson(result.getData());
                            types.clear();
                            // The fixed first tab gets id -1 and is added before the server types,
                            // so it always sits at index 0.
                            types.add(new Type("推荐",-1));
                            types.addAll(new Gson().fromJson(json, new TypeToken<List<Type>>(){}.getType()));
                            // Walks backwards down to index 1, removing server entries with the
                            // same name so the fixed tab appears once; going backwards keeps the
                            // unvisited indices valid. For example, server data [推荐, A, B] gives
                            // [推荐(-1), 推荐, A, B], and index 1 is removed, leaving [推荐(-1), A, B].
                            for (int i=types.size()-1;i>=1;i--){
                                if (types.get(i).getName().equals("推荐")){
                                    types.remove(i);
                                }
                            }
                            pageAdapter.notifyDataSetChanged();
                            // The edit icon is set only after the types have loaded.
                            ivEdit.setImageResource(R.drawable.ic_home_nav);
                        } else if (result.getCode() == 200) {
                            showToast(result.getMsg());
                            startActivity(new Intent(hostActivity, LoginActivity.class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure shows a fixed message and leaves the tabs as they were.
                        showToast("加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void toTop() {
        // Posts a StickyEvent with toTop set on the default EventBus; whichever subscribers are
        // registered for it decide what scrolls.
        StickyEvent event = new StickyEvent();
        event.setToTop(true);
        EventBus.getDefault().post(event);
    }

    public void releaseVideo(){
        // Delegates to the page adapter, which must already exist, so this is valid only after
        // onFirstVisible has run initViewPager.
        pageAdapter.releaseVideo();
    }
}
