/*
 * Shows a sheet at the bottom of the screen, built anew from the stored settings on each show():
 * an optional grey prompt, one black row per item, then a cancel row. Rows are plain TextViews in
 * a white vertical LinearLayout inside a Dialog with no title bar, pinned to the bottom at full
 * width. The cancel field records whether the sheet closed without an item tap, and the dismiss
 * listener receives it. Items and listeners must be set before show(), since they are read while
 * the rows are built.
 */
package com.quaralia.ui.widget.popmenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.ui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 底部弹出的操作列表：提示语、条目、取消
 */
public class ActionSheet {
    private final Activity activity;
    private final List<String> items = new ArrayList<>();
    private String prompt;
    private ItemClickListener itemClickListener;
    private DismissListener dismissListener;
    /**
     * True until an item row is tapped; the dismiss listener reads it.
     */
    private boolean cancel;

    public ActionSheet(Activity activity) {
        this.activity = activity;
    }

    public void addItems(String... texts) {
        // Replaces rather than appends: each call drops the items from earlier calls.
        items.clear();
        Collections.addAll(items, texts);
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout ll = new LinearLayout(activity);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.WHITE);
        // A null or empty prompt adds no prompt row.
        if (prompt != null && prompt.length() > 0) {
            TextView tv = item(prompt);
            tv.setTextColor(Color.GRAY);
            ll.addView(tv);
        }
        // Reset on each show so an item tap from an earlier sheet does not carry over; back, an
        // outside touch or the cancel row all leave it true.
        cancel = true;
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView tv = item(items.get(i));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cleared before dismiss so the dismiss listener reports false for an item
                    // tap.
                    cancel = false;
                    dialog.dismiss();
                    if (itemClickListener != null) {
                        // position is the index into items; the prompt row is not counted.
                        itemClickListener.onItemClick(position, v);
                    }
                }
            });
            ll.addView(tv);
        }
        TextView tvCancel = item(activity.getString(R.string.frm_cancel));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel row only closes the sheet, so the dismiss listener gets true.
                dialog.dismiss();
            }
        });
        ll.addView(tvCancel);
        dialog.setContentView(ll);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(cancel);
                }
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Width matches the screen and height wraps the rows.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView item(String text) {
        TextView tv = new TextView(activity);
        // 14 dp of padding on every side in pixels; at density 3 that is 42 px.
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        // Size is in sp, the default unit of setTextSize.
        tv.setTextSize(16);
        tv.setTextColor(Color.BLACK);
        tv.setText(text);
        return tv;
    }

    public interface ItemClickListener {
        void onItemClick(int position, View itemView);
    }

    public interface DismissListener {
        /**
         * @param isCancel 未点任何条目而关闭时为 true
         */
        void onDismiss(boolean isCancel);
    }
}
