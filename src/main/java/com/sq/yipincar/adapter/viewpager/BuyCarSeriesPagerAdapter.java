/*
 * Feeds a two-page ViewPager from a fixed array of series fragments, each carrying a title and an
 * id in its arguments. instantiateItem writes back whatever fragment the FragmentManager hands
 * out, so getFragment and the pager agree even when a saved fragment is restored in place of the
 * array's own.
 */
package com.sq.yipincar.adapter.viewpager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.sq.yipincar.ui.fragment.BuyCarSeriesFragment;

/**
 * Two pages made up front: 0 the models on sale, 1 the discontinued ones. getFragment hands out
 * the same instances the pager shows.
 */
public class BuyCarSeriesPagerAdapter extends FragmentPagerAdapter {

    private final BuyCarSeriesFragment[] fragments = {newPage("在售", 0), newPage("停售", 1)};

    public BuyCarSeriesPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    private static BuyCarSeriesFragment newPage(String title, int id) {
        BuyCarSeriesFragment fragment = new BuyCarSeriesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    public BuyCarSeriesFragment getFragment(int position) {
        return fragments[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After a restore, super returns the fragment the FragmentManager re-created instead of
        // calling getItem, so storing it here keeps getFragment pointed at the page on screen.
        BuyCarSeriesFragment fragment = (BuyCarSeriesFragment) super.instantiateItem(container, position);
        fragments[position] = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments[position].getArguments().getString("title");
    }
}
