/*
 * A DrawableText whose XML constructor turns on the press fade; the code-only constructor leaves
 * it off.
 */
package com.quaralia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 导航栏文字按钮
 */
public class NbTextView extends DrawableText {

    public NbTextView(Context context) {
        super(context);
    }

    public NbTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickAnimation(true);
    }
}
