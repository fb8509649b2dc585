/*
 * A ScrollView that reports scroll and over-scroll events to optional listeners and adds two touch
 * controls. setTouch(false) turns off intercepting and scrolling until the current gesture ends,
 * and dispatchTouchEvent then sets it back to true. When an outer ScrollView is set, a press on
 * this view, if it can scroll either way, stops the outer one from taking the gesture.
 */
package com.quaralia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可监听滚动与越界滚动的 ScrollView。setTouch(false) 使本次触摸不滚动（抬起后恢复）；
 * 设置外层 ScrollView 后，自身能滚动时按下即阻止外层拦截
 */
public class ObservableScrollView extends ScrollView {
    private ScrollChangedListener scrollViewListener;
    private OverScrolledListener overScrolledListener;
    private ScrollView parentScrollView;
    /**
     * True by default; dispatchTouchEvent sets it back to true at the end of each gesture.
     */
    private boolean touch = true;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollChangedListener listener) {
        scrollViewListener = listener;
    }

    public void setOverScrolledListener(OverScrolledListener listener) {
        overScrolledListener = listener;
    }

    public void setParentScrollView(ScrollView parent) {
        parentScrollView = parent;
    }

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on press; if this view cannot scroll at all, the outer view keeps the
        // gesture as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && parentScrollView != null
                && (canScrollVertically(1) || canScrollVertically(-1))) {
            parentScrollView.requestDisallowInterceptTouchEvent(true);
        }
        boolean result = super.dispatchTouchEvent(ev);
        // Reset after super has handled the event, so the disabled state covers the whole gesture,
        // including the final up event.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            touch = true;
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled it never intercepts, so the touch reaches children unchanged.
        return touch && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed while disabled, so it passes back up to the
        // parent.
        return touch ? super.onTouchEvent(ev) : false;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (overScrolledListener != null) {
            overScrolledListener.onOverScrolled(this, scrollX, scrollY, clampedX, clampedY);
        }
    }

    public interface ScrollChangedListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public interface OverScrolledListener {
        void onOverScrolled(ObservableScrollView scrollView, int scrollX, int scrollY, boolean clampedX, boolean clampedY);
    }
}
