package com.quaralia.app.hikvision.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame that holds a camera's play window (its TextureView) on the preview and playback pages.
 */
public class PlayWindowContainer extends FrameLayout {

    public PlayWindowContainer(Context context) {
        super(context);
    }

    public PlayWindowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
