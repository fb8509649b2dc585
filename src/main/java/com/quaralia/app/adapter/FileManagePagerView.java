/*
 * Builds one ViewPager page for file lists: a RelativeLayout holding a FrameLayout for the status
 * control and a vertical RecyclerView added after it, so the list is drawn on top. The page is
 * built in the constructor, but the list stays empty until initAdapter creates a FileManageAdapter
 * and attaches it. getAdapter returns null before that call. The status control is given both the
 * content frame and the RecyclerView, so it can switch what the page shows.
 */
package com.quaralia.app.adapter;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.quaralia.ui.baseactivity.control.IPageControl;
import com.quaralia.ui.baseactivity.control.NonFullStatusControl;
import com.quaralia.ui.widget.recyclerview.RvItemClick;
import com.quaralia.ui.widget.viewpager.ViewPagerAdapter;

import java.io.File;
import java.util.List;

public class FileManagePagerView implements ViewPagerAdapter.IPagerView {
    private IPageControl control;
    private RelativeLayout rootView;
    private RecyclerView rv;
    private NonFullStatusControl statusControl;
    private FileManageAdapter adapter;

    public FileManagePagerView(IPageControl control) {
        this.control = control;
        // Every view is created from the control's context, so the page belongs to whatever screen
        // owns that control.
        rootView = new RelativeLayout(control.getContext());
        FrameLayout content = new FrameLayout(control.getContext());
        rv = new RecyclerView(control.getContext());
        rv.setLayoutManager(new LinearLayoutManager(control.getContext()));
        statusControl = new NonFullStatusControl(control, content, rv);
        content.addView(statusControl.getRootView());
        rootView.addView(content);
        rootView.addView(rv);
    }

    public void initAdapter(Handler handler, List<File> list, RvItemClick.OnRvItemClickListener listener, RvItemClick.OnRvItemLongClickListener longClickListener) {
        // Each call builds a new adapter, so any selection state held by a previous adapter is
        // lost.
        adapter = new FileManageAdapter(control.getContext(), handler, list);
        adapter.setItemclickListener(listener);
        adapter.setItemLongclickListener(longClickListener);
        rv.setAdapter(adapter);
    }

    public FileManageAdapter getAdapter() {
        return adapter;
    }

    public NonFullStatusControl getStatusControl() {
        return statusControl;
    }

    @Override
    public RelativeLayout getRootView() {
        return rootView;
    }


}
