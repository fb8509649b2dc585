/*
 * Fills the whole drawing area with the white colour resource before LinearLayout draws its own
 * content, so the white covers any background drawn earlier.
 */
package com.quaralia.gxfgy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quaralia.app.R;

public class BackGroundLineLayout extends LinearLayout {
    public BackGroundLineLayout( Context context ) {
        super( context );
    }

    public BackGroundLineLayout( Context context,
                                 AttributeSet attrs ) {
        super( context, attrs );
    }

    public BackGroundLineLayout( Context context,
                                 AttributeSet attrs,
                                 int defStyleAttr ) {
        super( context, attrs, defStyleAttr );
    }

    @Override
    protected void onDraw( Canvas canvas ) {
        // Painted first so that anything LinearLayout's own onDraw adds, such as dividers, lands
        // on top of the white.
        canvas.drawColor( getResources().getColor( R.color.white ) );
        super.onDraw( canvas );
    }
}
