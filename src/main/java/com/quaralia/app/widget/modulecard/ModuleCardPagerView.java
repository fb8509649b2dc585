/*
 * Wraps a grid RecyclerView in a centred RelativeLayout so it can serve as one pager view. The
 * constructor builds the views, and initAdapter must run before getAdapter returns anything but
 * null.
 */
package com.quaralia.app.widget.modulecard;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaralia.app.bean.ModuleBean;
import com.quaralia.ui.widget.recyclerview.RvItemClick;
import com.quaralia.ui.widget.viewpager.ViewPagerAdapter;

import java.util.List;

/**
 * 为ViewPager提供显示的View
 */

public class ModuleCardPagerView implements ViewPagerAdapter.IPagerView {
    private Context context;
    private RelativeLayout rootView;
    private RecyclerView rv;
    private ModuleCardAdapter adapter;

    /**
     * itemCount becomes the grid's column count, not the number of items shown.
     */
    public ModuleCardPagerView(Context context, int itemCount) {
        this.context = context;
        rootView = new RelativeLayout(context);
        rootView.setGravity(Gravity.CENTER);
        rv = new RecyclerView(context);
        rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv.setHasFixedSize(true);
        // With nested scrolling off, the grid leaves scrolling to whatever parent holds it.
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new GridLayoutManager(context, itemCount));
        rv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView.addView(rv);
    }


    public void initAdapter(List<ModuleBean> dataList, RvItemClick.OnRvItemClickListener moduleCard) {
        // Each call replaces the previous adapter and click listener.
        adapter = new ModuleCardAdapter(context, dataList);
        adapter.setItemclickListener(moduleCard);
        rv.setAdapter(adapter);
    }


    /**
     * Get the ModuleCardAdapter
     *
     * @return ModuleCardAdapter
     */
    public ModuleCardAdapter getAdapter() {
        return adapter;
    }

    /**
     * Get the RecycleView
     *
     * @return RecyclerView
     */
    public RecyclerView getRecycleView() {
        return rv;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * Replaces the CENTER gravity set in the constructor.
     */
    public void setRootViewGravity(int gravity) {
        rootView.setGravity(gravity);
    }
}
