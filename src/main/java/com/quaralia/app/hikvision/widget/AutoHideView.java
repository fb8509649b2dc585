/*
 * Lays a layout (view_auto_hide) over its children and hides its switchScreenView three seconds
 * after creation. Each touch-down anywhere in the frame shows it again and restarts the countdown,
 * even when a child goes on to consume the touch. The constructor, the touch path and detach all
 * share the one hide runnable, so removing it before posting again leaves only one pending timer.
 */
package com.quaralia.app.hikvision.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.quaralia.app.databinding.ViewAutoHideBinding;

/**
 * The controls laid over a play window (view_auto_hide): they show when the window is touched and
 * hide again after a few seconds.
 */
public class AutoHideView extends FrameLayout {

    private static final long HIDE_DELAY = 3000;

    /**
     * Only switchScreenView is hidden; the rest of the inflated layout stays as it is.
     */
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            binding.switchScreenView.setVisibility(INVISIBLE);
        }
    };

    private final ViewAutoHideBinding binding;

    public AutoHideView(Context context) {
        this(context, null);
    }

    public AutoHideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewAutoHideBinding.inflate(LayoutInflater.from(context), this);
        postDelayed(hide, HIDE_DELAY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            binding.switchScreenView.setVisibility(VISIBLE);
            removeCallbacks(hide);
            postDelayed(hide, HIDE_DELAY);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for ACTION_DOWN when no child took it keeps the rest of the gesture
        // coming here; other actions go to FrameLayout.
        return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops any pending hide so the runnable does not run after the view has left the window.
        removeCallbacks(hide);
        super.onDetachedFromWindow();
    }
}
