/*
 * Inflates a search entry strip and inserts it into the page's root layout just before the body,
 * under the navigation bar. The strip and its clear icon share one click listener, so the listener
 * must compare the clicked view to tell them apart.
 */
package com.quaralia.ui.baseactivity.control;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quaralia.ui.R;

/**
 * 页面顶部（导航栏下方）的搜索入口条（布局 frm_search_bar），点击后由页面打开搜索
 */
public class FrmSearchBar {
    public View rootView;
    public View ivClear;

    public FrmSearchBar(IPageControl pageControl) {
        // When the page has no root_layout this is null; the strip is still created but never
        // added to the page.
        LinearLayout rootLayout = (LinearLayout) pageControl.findViewById(R.id.root_layout);
        rootView = LayoutInflater.from(pageControl.getContext()).inflate(R.layout.frm_search_bar, rootLayout, false);
        ivClear = rootView.findViewById(R.id.iv_clear);
        if (rootLayout != null) {
            // indexOfChild gives the body's position, so inserting there moves the body down one
            // place.
            rootLayout.addView(rootView, rootLayout.indexOfChild(rootLayout.findViewById(R.id.frm_body)));
        }
    }

    public void showSearch() {
        rootView.setVisibility(View.VISIBLE);
    }

    public void hideSearch() {
        rootView.setVisibility(View.GONE);
    }

    public void setOnClick(View.OnClickListener listener) {
        rootView.setOnClickListener(listener);
        ivClear.setOnClickListener(listener);
    }
}
