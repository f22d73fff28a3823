/*
 * Hosts the two credibility pages in a ViewPager, with two tab labels that select them. lazyLoad
 * highlights the first tab and builds the pager. MainPagerAdapter creates each child page with its
 * title and id and appends it to childFragments, which the visibility callbacks and toTop index
 * with the pager's current item. Tab clicks move the pager and page changes recolour the tabs
 * through setMode, so a click and a swipe end in the same state.
 */
package com.sq.yipincar.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sq.yipincar.R;
import com.sq.yipincar.base.BaseFragment2;

import java.util.ArrayList;
import java.util.List;

public class CredibilityFragment extends BaseFragment2 {
    @BindView(R.id.tv_big_shot)
    TextView tvBigShot;
    @BindView(R.id.tv_yipin)
    TextView tvYipin;
    @BindView(R.id.vp_main)
    ViewPager vpMain;
    Unbinder unbinder;

    /**
     * Filled in the order getItem is called. Readers index it with vpMain.getCurrentItem(), so
     * they rely on that order matching page positions.
     */
    List<CredibilityChildFragment> childFragments;
    MainPagerAdapter pagerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credibility, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        // setMode(1) matches the pager's starting page 0. initViewPager creates childFragments,
        // which onVisible, onInvisible and toTop read, so those need lazyLoad to have run first.
        setMode(1);
        initViewPager();
    }

    @Override
    protected void onVisible(int flag) {
        super.onUserVisible();
        // forward visibility to the child page currently shown
        if (childFragments.size() > 0 && flag != 1) {
            Log.e("可见","CredibilityFragment");
            childFragments.get(vpMain.getCurrentItem()).setUserVisibleHint(true);
        }
    }

    @Override
    protected void onInvisible(int flag) {
        super.onInvisible(flag);
        // Mirrors onVisible: unless flag is 1, the current child is told it is hidden when this
        // fragment is hidden.
        if (childFragments.size() > 0 && flag != 1) {
            Log.e("不可见","CredibilityFragment");
            childFragments.get(vpMain.getCurrentItem()).setUserVisibleHint(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Mode 1 highlights the first tab with the main colour and white text, and mode 2 does the
     * same for the second. The other tab gets background 0, which is transparent, and the normal
     * text colour. Any other mode changes nothing.
     */
    private void setMode(int mode) {
        if (mode == 1) {
            tvBigShot.setBackgroundColor(ContextCompat.getColor(context, R.color.main));
            tvYipin.setBackgroundColor(0);
            setTitleColor(R.color.white, R.color.text_main);
        } else if (mode == 2) {
            tvBigShot.setBackgroundColor(0);
            tvYipin.setBackgroundColor(ContextCompat.getColor(context, R.color.main));
            setTitleColor(R.color.text_main, R.color.white);
        }
    }

    /**
     * Takes colour resource ids rather than colour values and resolves them through ContextCompat.
     */
    private void setTitleColor(int color, int color2) {
        tvBigShot.setTextColor(ContextCompat.getColor(context, color));
        tvYipin.setTextColor(ContextCompat.getColor(context, color2));
    }

    public void toTop() {
        // Does nothing until the adapter has created at least one child page.
        if (childFragments.size() > 0) {
            childFragments.get(vpMain.getCurrentItem()).toTop();
        }
    }

    private void initViewPager() {
        childFragments = new ArrayList<>();
        // The adapter gets this same list object, so pages it creates become visible here. The
        // child fragment manager keeps the pages owned by this fragment.
        pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), childFragments);
        vpMain.setAdapter(pagerAdapter);
        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getCount returns 2, so only positions 0 and 1 occur.
                if (position == 0) {
                    setMode(1);
                } else if (position == 1) {
                    setMode(2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.tv_big_shot, R.id.tv_yipin})
    public void onViewClicked(View view) {
        // Clicks arrive through the listeners set in CredibilityFragment_ViewBinding. When the
        // page changes, setCurrentItem leads to onPageSelected, which recolours the tabs.
        switch (view.getId()) {
            case R.id.tv_big_shot:
                vpMain.setCurrentItem(0);
                break;
            case R.id.tv_yipin:
                vpMain.setCurrentItem(1);
                break;
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when it holds no fragment for that position yet, and
     * each call appends the new page to the shared list.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter {

        List<CredibilityChildFragment> fragments;

        public MainPagerAdapter(FragmentManager fm, List<CredibilityChildFragment> fragmentList) {
            super(fm);
            this.fragments = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            CredibilityChildFragment fragment = new CredibilityChildFragment();
            Bundle bundle = new Bundle();
            // Position 0 gets the expert title and id 0; every other position gets the second
            // title and id 1.
            if (position == 0) {
                bundle.putString("title", "大咖谈");
                bundle.putInt("id", 0);
            } else {
                bundle.putString("title", "一品说");
                bundle.putInt("id", 1);
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
