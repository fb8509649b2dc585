/*
 * Clips the image to a rectangle with 12 px rounded corners, using the width and height recorded
 * in onLayout for each draw.
 */
package com.quaralia.gxfgy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class RoundImageView extends AppCompatImageView {
    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Before API 18, clipPath is not supported on hardware-accelerated canvases, so a software
        // layer is used there.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Cached in onLayout so that onDraw can build the path without asking for the size again.
     */
    float width, height;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Views of 12 px or less in either dimension are drawn without clipping.
        if (width > 12 && height > 12) {
            Path path = new Path();
            //圆角矩形裁剪路径
            path.moveTo(12, 0);
            path.lineTo(width - 12, 0);
            // Each quadTo uses the corner as its control point, curving from 12 px before the
            // corner to 12 px past it.
            path.quadTo(width, 0, width, 12);
            path.lineTo(width, height - 12);
            path.quadTo(width, height, width - 12, height);
            path.lineTo(12, height);
            path.quadTo(0, height, 0, height - 12);
            path.lineTo(0, 12);
            path.quadTo(0, 0, 12, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
