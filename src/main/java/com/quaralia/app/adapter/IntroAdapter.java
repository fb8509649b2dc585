/*
 * Each page is an ImageView built on demand, loaded from urls[position] and returned as the page
 * key. isViewFromObject therefore compares by identity, and destroyItem removes that same view.
 * Taps go to the PageClick set at that time, if any.
 */
package com.quaralia.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Intro pages: one full-screen image per url. A tap on a page is passed to PageClick with the page
 * index.
 */
public class IntroAdapter extends PagerAdapter {
    private Context context;
    private String[] urls;
    private PageClick pageClick;

    public IntroAdapter(Context context, String[] urls) {
        this.context = context;
        this.urls = urls;
    }

    public void setPageClick(PageClick pageClick) {
        this.pageClick = pageClick;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(urls[position], iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageClick != null) {
                    // position is captured when the page is built, so every tap on that page
                    // reports the same index.
                    pageClick.onPageClickListener(v, position);
                }
            }
        });
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface PageClick {
        void onPageClickListener(View view, int position);
    }
}
