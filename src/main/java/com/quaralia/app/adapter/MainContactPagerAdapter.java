/*
 * Serves a fixed list of fragments to a ViewPager by index. The list must be non-null because
 * getCount reads its size directly. FragmentPagerAdapter normally calls getItem only the first
 * time a position is shown.
 */
package com.quaralia.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 通讯录各标签页
 */
public class MainContactPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MainContactPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
