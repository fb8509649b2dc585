/*
 * Draws a fixed scale for one day: a midline across the full width, with a short tick and an hour
 * label at each even hour from 0 to 24, spaced in proportion to the width. The view asks for a
 * height of 40 dp, and one paint set up in the constructor gives the color and text size for both
 * lines and labels.
 */
package com.quaralia.app.hikvision;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The time bar under the playback window: a day from 0 to 24 h with a tick and label every
 * 2 hours.
 */
public class TimeBarView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TimeBarView(Context context) {
        this(context, null);
    }

    public TimeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff666666);
        paint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        canvas.drawLine(0, h / 2, w, h / 2, paint);
        for (int hour = 0; hour <= 24; hour += 2) {
            // Hour 12 on a 480 px view lands at x = 240, and hour 24 at x = w.
            float x = w * hour / 24f;
            canvas.drawLine(x, h / 2 - h / 6, x, h / 2 + h / 6, paint);
            // The label x is clamped to w minus the width of "24", so the last label is shifted
            // left and stays inside the view; the baseline sits 2 px above the bottom edge.
            canvas.drawText(String.valueOf(hour), Math.min(x, w - paint.measureText("24")), h - 2, paint);
        }
    }
}
