package com.sq.yipincar.adapter.viewpager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sq.yipincar.bean.Type;
import com.sq.yipincar.ui.fragment.HomeChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One HomeChildFragment per channel in types. The caller's childFragments list is kept in the same
 * order as types (rebuilt by notifyDataSetChanged), so childFragments.get(i) is the page at i.
 * Pages are keyed by channel id: after the channels are reordered, each keeps its fragment.
 */
public class MenuInfoPageAdapter extends FragmentPagerAdapter {

    private final List<Type> types;
    private final List<HomeChildFragment> childFragments;

    public MenuInfoPageAdapter(FragmentManager fm, List<Type> types, List<HomeChildFragment> childFragments) {
        super(fm);
        this.types = types;
        this.childFragments = childFragments;
        syncFragments();
    }

    @Override
    public void notifyDataSetChanged() {
        syncFragments();
        super.notifyDataSetChanged();
    }

    /**
     * Rebuilds childFragments in types order, reusing the fragment a channel already has.
     */
    private void syncFragments() {
        List<HomeChildFragment> old = new ArrayList<>(childFragments);
        childFragments.clear();
        for (Type type : types) {
            HomeChildFragment fragment = null;
            for (HomeChildFragment f : old) {
                if (f.getArguments().getInt("id") == type.getId()) {
                    fragment = f;
                    break;
                }
            }
            if (fragment == null) {
                fragment = new HomeChildFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", type.getName());
                bundle.putInt("id", type.getId());
                fragment.setArguments(bundle);
            }
            childFragments.add(fragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return childFragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return types.get(position).getId();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int position = childFragments.indexOf(object);
        return position >= 0 ? position : POSITION_NONE;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return types.get(position).getName();
    }

    /**
     * Stops and releases the video of every channel page.
     */
    public void releaseVideo() {
        for (HomeChildFragment fragment : childFragments) {
            fragment.releaseVideo();
        }
    }
}
