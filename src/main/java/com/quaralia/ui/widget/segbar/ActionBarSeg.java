/*
 * Makes a row of text segments that works as a single-choice control. The constructor creates one
 * TextView per title and selects the first; each tap restyles all segments through select and then
 * passes the index to the callback. select only changes the looks and never calls the callback, so
 * selecting from code raises no event.
 */
package com.quaralia.ui.widget.segbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 导航栏分段选择条：点击某段选中它并回调 segAction(序号)
 */
public class ActionBarSeg extends LinearLayout {
    private final TextView[] segs;
    private final SegActionCallBack callBack;

    public ActionBarSeg(Context context, String[] titles, SegActionCallBack callBack) {
        super(context);
        this.callBack = callBack;
        setGravity(Gravity.CENTER);
        float d = context.getResources().getDisplayMetrics().density;
        // Sized to titles; with an empty array there are no segments and select(0) does nothing.
        segs = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tv = new TextView(context);
            tv.setText(titles[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding((int) (12 * d), (int) (4 * d), (int) (12 * d), (int) (4 * d));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (ActionBarSeg.this.callBack != null) {
                        ActionBarSeg.this.callBack.segAction(index);
                    }
                }
            });
            segs[i] = tv;
            addView(tv);
        }
        // Marks the first segment without calling the callback.
        select(0);
    }

    /**
     * 选中段白底蓝字，其余透明白字
     */
    public void select(int index) {
        for (int i = 0; i < segs.length; i++) {
            // A new background is made for each segment on each call, with a 2 px white border; an
            // index out of range leaves every segment unselected.
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(2, Color.WHITE);
            bg.setColor(i == index ? Color.WHITE : Color.TRANSPARENT);
            segs[i].setBackground(bg);
            segs[i].setTextColor(i == index ? Color.parseColor("#1A86F3") : Color.WHITE);
        }
    }

    /**
     * 分段控件本身，供导航栏加入
     */
    public View create() {
        // Returns this control itself, which is already a View.
        return this;
    }

    public interface SegActionCallBack {
        void segAction(int index);
    }
}
