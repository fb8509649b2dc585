/*
 * Builds, in the constructor, a drop-down menu with one white text row per title on a dark
 * vertical list inside a PopupWindow. show() opens it under the anchor, lined up with the anchor's
 * end edge. Tapping a row closes the popup and passes the row's index to the listener. The popup
 * is built once, so titles and icons cannot change after construction.
 */
package com.quaralia.ui.widget.popmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.quaralia.ui.widget.DrawableText;

/**
 * 导航栏右上角弹出菜单：每项文字配左侧图标（图标为 Integer 资源 id）
 */
public class FrmPopMenu {
    private final PopupWindow popupWindow;
    private final View anchor;

    public FrmPopMenu(Context context, RelativeLayout anchor, String[] titles, Object[] icons, final PopClickListener listener) {
        this.anchor = anchor;
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.parseColor("#333333"));
        // The fourth argument makes the popup focusable; with the background and outside touch set
        // below, a tap outside or back closes it.
        popupWindow = new PopupWindow(ll, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        for (int i = 0; i < titles.length; i++) {
            final int which = i;
            DrawableText tv = new DrawableText(context, titles[i]);
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding((int) (16 * d), (int) (12 * d), (int) (24 * d), (int) (12 * d));
            tv.setCompoundDrawablePadding((int) (10 * d));
            // icons may be null or shorter than titles, and entries that are not Integer are
            // skipped, so such rows show text only.
            if (icons != null && i < icons.length && icons[i] instanceof Integer) {
                // Gives the row its icon resource together with a 20 dp size converted to pixels.
                tv.setDrawable((Integer) icons[i], 0, (int) (20 * d), (int) (20 * d));
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the popup before calling the listener with the row index; the
                    // listener must not be null, or the tap throws.
                    popupWindow.dismiss();
                    listener.onClick(which);
                }
            });
            ll.addView(tv);
        }
    }

    public void show() {
        // Opens below the anchor with no offset, the gravity END lining it up with the anchor's
        // end edge.
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
    }
}
