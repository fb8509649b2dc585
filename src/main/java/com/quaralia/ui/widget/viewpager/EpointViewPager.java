/*
 * Adds a switch to the support ViewPager. When the switch is off, both touch handling and touch
 * interception return false without calling the parent, so swipes no longer turn pages and touches
 * go on to child views.
 */
package com.quaralia.ui.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义ViewPager 支持设置能否拖动
 */
public class EpointViewPager extends ViewPager {

    public EpointViewPager(Context context) {
        super(context);
    }

    public EpointViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Defaults to true, so the pager acts like a plain ViewPager until setCanSlide(false) is
     * called.
     */
    private boolean canSlide = true;

    public void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return canSlide && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return canSlide && super.onInterceptTouchEvent(event);
    }

}
