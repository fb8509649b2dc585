/*
 * A TextView with one compound image on a chosen side, plus an optional effect that fades it while
 * pressed. The image side is an index 0 to 3 in the order left, top, right, bottom, matching
 * setCompoundDrawables.
 */
package com.quaralia.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带图片的文字：图片位置 0 左、1 上、2 右、3 下；可开启按下变淡的点击效果
 */
public class DrawableText extends TextView {
    /**
     * Off by default, so touches are handled exactly as in a plain TextView until it is turned on.
     */
    private boolean clickAnimation;

    public DrawableText(Context context) {
        super(context);
    }

    public DrawableText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableText(Context context, String text) {
        super(context);
        setText(text);
    }

    public DrawableText(Context context, String text, int drawableRes, int position, int width, int height) {
        this(context, text);
        setDrawable(drawableRes, position, width, height);
    }

    /**
     * 宽高为 -1 时使用图片原始大小
     */
    public void setDrawable(int drawableRes, int position, int width, int height) {
        setDrawable(getResources().getDrawable(drawableRes), position, width, height);
    }

    public void setDrawable(Drawable drawable, int position, int width, int height) {
        if (drawable != null) {
            // Any negative size falls back to the image's own size; for example width 40 and
            // height -1 on a 24×24 image gives bounds of 40×24.
            drawable.setBounds(0, 0, width < 0 ? drawable.getIntrinsicWidth() : width,
                    height < 0 ? drawable.getIntrinsicHeight() : height);
        }
        // The other three sides are null, so each call replaces every earlier compound image.
        // Position must be 0 to 3, or the array write throws ArrayIndexOutOfBoundsException.
        Drawable[] ds = new Drawable[4];
        ds[position] = drawable;
        setCompoundDrawables(ds[0], ds[1], ds[2], ds[3]);
    }

    public void setClickAnimation(boolean clickAnimation) {
        this.clickAnimation = clickAnimation;
    }

    /**
     * 布局参数，未设置时设为横向均分的 LinearLayout 参数
     */
    public LinearLayout.LayoutParams getMyLayoutParams() {
        // Missing or non-LinearLayout params are replaced with zero width and weight 1, so several
        // such views share a horizontal row equally.
        if (!(getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        return (LinearLayout.LayoutParams) getLayoutParams();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The fade only changes alpha; the normal click handling still runs through super.
        if (clickAnimation && isEnabled()) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                setAlpha(0.5f);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                setAlpha(1f);
            }
        }
        return super.onTouchEvent(event);
    }
}
