/*
 * RecyclerView adapter that shows log entries as single TextViews coloured by level. The list is
 * edited through addAll, removeFirstItems and clear, each of which sends the matching notify call.
 * A long press goes to an outside listener, which may switch on selection mode via setSelectState.
 * While that mode is on, a tap toggles the entry's selected flag and rebinds it with a highlight.
 */
package com.quaralia.testtool.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralia.testtool.logcat.Log;
import com.quaralia.ui.widget.recyclerview.RvItemClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志列表：按级别着色；长按进入选择状态后点击切换选中
 */
public class EpointLogAdapter extends RecyclerView.Adapter<EpointLogAdapter.ViewHolder> {
    private List<Log> mLogList = new ArrayList<>();
    private boolean canSelect;
    private RvItemClick.OnRvItemLongClickListener itemLongclickListener;

    /**
     * Returns the live list; changes made through it bypass the adapter's notify calls.
     */
    public List<Log> getmLogList() {
        return mLogList;
    }

    public void addAll(int position, List<Log> logs) {
        mLogList.addAll(position, logs);
        notifyItemRangeInserted(position, logs.size());
    }

    /**
     * count must not exceed the list size. For example, with 10 entries removeFirstItems(3) moves
     * the former entries 3–9 to positions 0–6.
     */
    public void removeFirstItems(int count) {
        mLogList.subList(0, count).clear();
        notifyItemRangeRemoved(0, count);
    }

    public void clear() {
        mLogList.clear();
        notifyDataSetChanged();
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    /**
     * No rebind is needed, because canSelect is read at the moment of each tap.
     */
    public void setSelectState(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public void setItemLongclickListener(RvItemClick.OnRvItemLongClickListener listener) {
        this.itemLongclickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mLogList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Converts 4 dp to pixels; at density 2.0 this gives 8 px vertical and 16 px horizontal
        // padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, parent.getResources().getDisplayMetrics());
        tv.setPadding(padding * 2, padding, padding * 2, padding);
        return new ViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Log log = mLogList.get(position);
        holder.tv.setText(log.getMessage());
        holder.tv.setTextColor(levelColor(log.getLevel()));
        holder.tv.setBackgroundColor(log.isSelected() ? 0xFFCCE0FF : Color.TRANSPARENT);
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, because
                // inserts and removals shift entries after binding.
                int pos = holder.getAdapterPosition();
                if (canSelect && pos != RecyclerView.NO_POSITION) {
                    mLogList.get(pos).setSelected(!mLogList.get(pos).isSelected());
                    notifyItemChanged(pos);
                }
            }
        });
        holder.tv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                if (itemLongclickListener != null && pos != RecyclerView.NO_POSITION) {
                    itemLongclickListener.onItemLongClick(EpointLogAdapter.this, v, pos);
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
    }

    private int levelColor(String level) {
        switch (level) {
            case "E":
            case "F":
                return 0xFFD32F2F;
            case "W":
                return 0xFFF57C00;
            case "I":
                return 0xFF388E3C;
            case "D":
                return 0xFF1976D2;
            default:
                return 0xFF333333;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        ViewHolder(TextView itemView) {
            super(itemView);
            tv = itemView;
        }
    }
}
