/*
 * AppCompatTextView subclass that overrides onTouchEvent only to pass each event straight to the
 * superclass, so it behaves like the base text view.
 */
package com.quaralia.gxfgy.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class GXTextView extends AppCompatTextView {
    public GXTextView(Context context) {
        super(context);
    }

    public GXTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GXTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
