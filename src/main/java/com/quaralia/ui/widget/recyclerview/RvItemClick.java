/*
 * Holds two callback interfaces for RecyclerView rows, each given the adapter, the row's view and
 * a position.
 */
package com.quaralia.ui.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目点击、长按回调
 */
public class RvItemClick {

    public interface OnRvItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, View view, int position);
    }

    public interface OnRvItemLongClickListener {
        void onItemLongClick(RecyclerView.Adapter adapter, View view, int position);
    }
}
