/*
 * A centered horizontal row with a spinner and a loading label, used at the bottom of a list.
 */
package com.quaralia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaralia.ui.R;

/**
 * 列表底部“加载中”视图
 */
public class ListFootLoadView extends LinearLayout {

    public ListFootLoadView(Context context) {
        this(context, null);
    }

    public ListFootLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 10dp in pixels, used for the padding and the spinner size; at density 3 that is 30px
        // padding and a 60px spinner.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        ProgressBar pb = new ProgressBar(context);
        addView(pb, new LayoutParams(pad * 2, pad * 2));
        TextView tv = new TextView(context);
        tv.setText(R.string.frm_loading);
        tv.setPadding(pad, 0, 0, 0);
        addView(tv);
    }
}
