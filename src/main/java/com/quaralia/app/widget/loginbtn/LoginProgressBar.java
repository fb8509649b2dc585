/*
 * A custom view that draws a white 270-degree arc and spins it with a ValueAnimator. startAngle is
 * the only state shared between the animator and onDraw. The animation runs from
 * animateIndeterminate until stopAnimateIndeterminate or until the view is detached.
 */
package com.quaralia.app.widget.loginbtn;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The spinner of LoginButton: a white arc that turns while animateIndeterminate runs.
 */
public class LoginProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF oval = new RectF();

    /**
     * In degrees, 0 to 360. The animator writes it and onDraw reads it.
     */
    private float startAngle = 0;

    /**
     * Null whenever the arc is not spinning.
     */
    private ValueAnimator animator;

    public LoginProgressBar(Context context) {
        this(context, null);
    }

    public LoginProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xffffffff);
        // The stroke is 3dp, for example 6px at density 2.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    /** Starts turning the arc, one turn a second, until stopAnimateIndeterminate. */
    public void animateIndeterminate() {
        // Any running animator is cancelled first so repeated calls do not stack up animators.
        stopAnimateIndeterminate();
        // 0 to 360 over 1000 ms with a linear interpolator, repeated forever. At 250 ms the arc
        // starts at 90 degrees.
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (float) animation.getAnimatedValue();
                // Each frame triggers a redraw through onDraw.
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnimateIndeterminate() {
        if (animator != null) {
            // Cancelling stops the updates; startAngle keeps its last value.
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animation so it no longer invalidates a view that has left the window.
        stopAnimateIndeterminate();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by the stroke width so the stroke is not clipped at the edges. A 100px
        // view with a 6px stroke gets an oval from 6 to 94.
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // A 270-degree sweep leaves a 90-degree gap, which makes the rotation visible.
        canvas.drawArc(oval, startAngle, 270, false, paint);
    }
}
