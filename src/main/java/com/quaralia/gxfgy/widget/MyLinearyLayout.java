/*
 * A LinearLayout that, when its own height is wrap_content, replaces the measured height with the
 * sum of its children's measured heights plus their top and bottom margins. For example, children
 * of 40 and 60 px with 5 px margins above and below each give 120 px, and padding is not added.
 */
package com.quaralia.gxfgy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyLinearyLayout extends LinearLayout {
    public MyLinearyLayout(Context context) {
        super(context);
    }

    public MyLinearyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childHeight = 0;
        LinearLayout.LayoutParams params;

        // getLayoutParams must be non-null here, so the view needs layout params before it is
        // measured.
        if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            if (getOrientation() == LinearLayout.VERTICAL) {
                // 高度为所有子View高度及其上下外边距之和
                for (int i = 0; i < getChildCount(); i++) {
                    childHeight += getChildAt(i).getMeasuredHeight();
                    params = (LayoutParams) getChildAt(i)
                            .getLayoutParams();
                    childHeight += params.topMargin + params.bottomMargin;
                }
            }
            // In horizontal orientation the sum stays 0, so the measured height becomes 0.
            setMeasuredDimension(getMeasuredWidth(), childHeight);
        }
    }
}
