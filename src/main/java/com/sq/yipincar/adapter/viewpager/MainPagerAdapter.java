/*
 * Pages a list of fragments that the caller builds; the list is kept by reference, so getCount and
 * getItem see any later change to it.
 */
package com.sq.yipincar.adapter.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Shows the given fragments as pages, in list order.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount() - 1, and the list's get throws beyond that.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
