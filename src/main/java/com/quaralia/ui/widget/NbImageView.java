/*
 * An ImageView that shows itself at half opacity while pressed and returns to full opacity on
 * release.
 */
package com.quaralia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 导航栏图片按钮，按下时变淡
 */
public class NbImageView extends ImageView {

    public NbImageView(Context context) {
        super(context);
    }

    public NbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Alpha follows the pressed state, so any change in pressed state, not only a tap, updates
        // the fade.
        setAlpha(pressed ? 0.5f : 1f);
    }
}
