/*
 * ObservableScrollView whose touch scrolling can be switched off. canScroll starts true. While it
 * is false, onTouchEvent consumes every event without passing it to the superclass, so drags do
 * not scroll the view. Touch interception and programmatic scrolling are left as they are.
 */
package com.quaralia.gxfgy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.quaralia.ui.widget.ObservableScrollView;

public class GXScrollerView extends ObservableScrollView {

    private boolean canScroll=true;

    public GXScrollerView(Context context) {
        super(context);
    }

    public GXScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GXScrollerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(!canScroll){
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
