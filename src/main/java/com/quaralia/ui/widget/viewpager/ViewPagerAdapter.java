/*
 * Adapts a list of IPagerView items to a ViewPager. instantiateItem adds each page's view to the
 * container and returns that same view as the page key. isViewFromObject then matches by identity,
 * so the object returned from instantiateItem must be the very view the pager holds.
 */
package com.quaralia.ui.widget.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * view的pagerAdapter
 *
 */
public class ViewPagerAdapter extends PagerAdapter {
    private List<IPagerView> listViews;

    public ViewPagerAdapter(List<IPagerView> mListViews) {
        this.listViews = mListViews;
    }

    public int getCount() {
        // A null list gives zero pages instead of throwing.
        if (null != listViews)
            return listViews.size();
        return 0;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        if (listViews.get(position) != null) {
            view = listViews.get(position).getRootView();
        } else if (listViews.get(position) instanceof View) {
            view = (View) listViews.get(position);
        }
        // The view goes in at child index 0 and is returned so the pager can match it in
        // isViewFromObject.
        container.addView(view, 0);
        return view;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // An item that is itself a View is removed as it is; any other non-null item has its root
        // view removed.
        if (listViews.get(position) instanceof View) {
            container.removeView((View) listViews.get(position));
        } else if (listViews.get(position) != null) {
            container.removeView(listViews.get(position).getRootView());
        }
    }

    public List<IPagerView> getListView() {
        return listViews;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface IPagerView {

        View getRootView();
    }
}
