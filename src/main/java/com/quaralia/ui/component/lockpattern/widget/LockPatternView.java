/*
 * Draws a 3×3 dot grid sized to the view width and turns a finger drag into the ordered list of
 * dots it touched. Each touch sequence starts from a cleared grid, adds any dot whose hit circle
 * the finger lands in, and on release reports the indices as a digit string to the listener. The
 * drawn pattern stays on screen after release until setError colours it or clearPattern or the
 * next touch resets it.
 */
package com.quaralia.ui.component.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3×3 手势点阵：手指划过的点依次连线，抬起时回调点序号串（0-8，如 "0124"）
 */
public class LockPatternView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> selected = new ArrayList<>();
    /**
     * touchX of -1 means no finger is down, which stops the trailing line from being drawn.
     */
    private float touchX = -1, touchY;
    private boolean error;
    private OnPatternListener listener;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /**
     * 标红当前手势（如输入错误）
     */
    public void setError() {
        error = true;
        invalidate();
    }

    public void clearPattern() {
        selected.clear();
        error = false;
        touchX = -1;
        invalidate();
    }

    private float cell() {
        // Side of one grid cell; a 900-pixel-wide view gives 300.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float cx(int i) {
        // Dot i sits in column i % 3 and row i / 3; with 300-pixel cells, dot 5 is at (750, 450).
        return cell() * (i % 3) + cell() / 2;
    }

    private float cy(int i) {
        return cell() * (i / 3) + cell() / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // Height is forced to equal width so the grid is square.
        setMeasuredDimension(w, w);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Falls through into ACTION_MOVE, so the first touch can already select a dot.
                clearPattern();
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                for (int i = 0; i < 9; i++) {
                    // The hit radius is a third of a cell, 100 pixels for 300-pixel cells; a dot
                    // passed over between two move events without landing in that circle is not
                    // added.
                    if (!selected.contains(i) && Math.hypot(touchX - cx(i), touchY - cy(i)) < cell() / 3) {
                        selected.add(i);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                touchX = -1;
                invalidate();
                // A tap that hits no dot reports nothing.
                if (listener != null && !selected.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    for (int i : selected) {
                        sb.append(i);
                    }
                    listener.onPatternComplete(sb.toString());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = error ? Color.parseColor("#F44336") : Color.parseColor("#1A86F3");
        float r = cell() / 8;
        for (int i = 0; i < 9; i++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(selected.contains(i) ? color : Color.parseColor("#CCCCCC"));
            canvas.drawCircle(cx(i), cy(i), r, paint);
        }
        paint.setColor(color);
        for (int i = 1; i < selected.size(); i++) {
            canvas.drawLine(cx(selected.get(i - 1)), cy(selected.get(i - 1)), cx(selected.get(i)), cy(selected.get(i)), paint);
        }
        if (touchX >= 0 && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(cx(last), cy(last), touchX, touchY, paint);
        }
    }

    public interface OnPatternListener {
        void onPatternComplete(String pattern);
    }
}
