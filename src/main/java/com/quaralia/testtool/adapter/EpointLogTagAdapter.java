/*
 * Shows a fixed list of six filter tags as plain text rows in a RecyclerView and forwards row taps
 * to one optional click listener. Rows are built in code rather than from a layout, each a centred
 * TextView 40 dp tall and as wide as the list. The listener receives the adapter, the tapped view
 * and the row position, and that position follows the order of TAGS.
 */
package com.quaralia.testtool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralia.ui.widget.recyclerview.RvItemClick;

/**
 * 快捷过滤标签，顺序与日志页的 filters 一致
 */
public class EpointLogTagAdapter extends RecyclerView.Adapter<EpointLogTagAdapter.ViewHolder> {
    /**
     * Positions map one-to-one to this array, so reordering it changes which tag a given position
     * means to the click listener.
     */
    private static final String[] TAGS = {"OkHttp", "H5Log", "AppLog", "System.out", "MQTT", "IM MQTT"};

    private Context context;
    private RvItemClick.OnRvItemClickListener itemclickListener;

    public EpointLogTagAdapter(Context context) {
        this.context = context;
    }

    public void setItemclickListener(RvItemClick.OnRvItemClickListener listener) {
        this.itemclickListener = listener;
    }

    @Override
    public int getItemCount() {
        return TAGS.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        // Converts 40 dp to pixels with the screen density, e.g. 40 px at density 1.0 and 120 px
        // at density 3.0; the cast truncates any fraction.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF333333);
        return new ViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tv.setText(TAGS[position]);
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time instead of capturing the bound position, so a
                // recycled holder reports its current row; NO_POSITION, e.g. during a layout
                // change, drops the tap.
                int pos = holder.getAdapterPosition();
                if (itemclickListener != null && pos != RecyclerView.NO_POSITION) {
                    itemclickListener.onItemClick(EpointLogTagAdapter.this, v, pos);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        ViewHolder(TextView itemView) {
            super(itemView);
            tv = itemView;
        }
    }
}
