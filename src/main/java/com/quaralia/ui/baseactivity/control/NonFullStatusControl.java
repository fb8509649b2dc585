/*
 * Makes the status page cover only one region: showing a status makes parent visible and hides
 * listView, and hiding the status brings listView back. listView may be null, in which case only
 * parent changes.
 */
package com.quaralia.ui.baseactivity.control;

import android.view.View;
import android.widget.FrameLayout;

/**
 * 局部状态页：显示状态时隐藏列表，隐藏状态时显示列表。调用方把 getRootView() 加入 parent
 */
public class NonFullStatusControl extends StatusControl {
    private final FrameLayout parent;
    private final View listView;

    public NonFullStatusControl(IPageControl pageControl, FrameLayout parent, View listView) {
        super(pageControl);
        this.parent = parent;
        this.listView = listView;
    }

    @Override
    protected void show(int imgResId, String text, boolean reload) {
        // Base behaviour runs first, then the region is shown.
        super.show(imgResId, text, reload);
        parent.setVisibility(View.VISIBLE);
        if (listView != null) {
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideStatus() {
        // Only listView changes here; parent keeps its visibility.
        super.hideStatus();
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
        }
    }
}
