/*
 * Lets the user drag rows of a list up or down to reorder them, moving the item in the given list
 * while the drag is in progress and telling the adapter about each move. The list must be the same
 * object the adapter displays, or the screen and the data drift apart. Swiping is turned off.
 */
package com.quaralia.app.widget.chooseperson;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 已选人员排序：长按上下拖动，实时交换列表中的位置
 */
public class ChooseMovement extends ItemTouchHelper.Callback {
    private List<Map<String, String>> list;
    private RecyclerView.Adapter adapter;

    public ChooseMovement(List<Map<String, String>> list, RecyclerView.Adapter adapter) {
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Vertical drag only; the swipe flags are 0.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // Rejects positions of -1 (no position) or past the end of the list.
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= list.size() || toPosition >= list.size()) {
            return false;
        }
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            // Adjacent swaps carry the item step by step. Moving from 3 to 1 swaps (3,2) and then
            // (2,1), so the item lands at 1 and the rows in between move down one.
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        // One move notification matches the single shift just made in the list.
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Left empty because no swipe direction is enabled.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // After the drag ends, a full redraw rebinds every row in its final order.
        super.clearView(recyclerView, viewHolder);
        // 拖动结束后刷新，使末行分隔线正确
        adapter.notifyDataSetChanged();
    }
}
