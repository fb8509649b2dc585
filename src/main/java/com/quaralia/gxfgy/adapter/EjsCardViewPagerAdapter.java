/*
 * Supplies a ViewPager with a fixed list of pre-built views. Each page is the list element at its
 * position: it is added to the container when instantiated and removed when destroyed. The view
 * itself serves as the page key object.
 */
package com.quaralia.gxfgy.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class EjsCardViewPagerAdapter extends PagerAdapter {

    /**
     * When this list is null, getCount reports zero pages.
     */
    private List<View> listViews;

    public EjsCardViewPagerAdapter(List<View> listViews) {
        this.listViews = listViews;
    }

    @Override
    public int getCount() {
        if(listViews !=null)
        {
            return listViews.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity test matches because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        if(listViews.get(position) != null) {
            view = listViews.get(position);
        }

        container.addView(view);
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if(listViews.get(position) != null) {
            container.removeView(listViews.get(position));
        }
    }
}
