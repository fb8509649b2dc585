/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper, reordering either the module
 * list or the card list depending on the mode value given at construction. getMovementFlags and
 * onSelectedChanged ask canDrag whether a row may move. onMove then shifts entries in the chosen
 * list step by step and tells the adapter, so the list order and the adapter's rows stay matched.
 * Swiping is never enabled, and clearView resets the row background when a drag ends.
 */
package com.quaralia.app.widget.modulecard;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.quaralia.app.bean.CardBean;
import com.quaralia.app.bean.ModuleBean;

import java.util.Collections;
import java.util.List;

public class ModuleCardMovement extends ItemTouchHelper.Callback {
    /**
     * 模块数据列表
     */
    private List<ModuleBean> list;
    /**
     * 卡片数据列表
     */
    private List<CardBean> cardBeanList;

    /**
     * Told of every move through notifyItemMoved, so its rows follow the reordered list.
     */
    private RecyclerView.Adapter adapter;
    /**
     * whitch = 1 时操作list，whitch = 2 时操作cardBeanList
     */
    private int whitch;

    public ModuleCardMovement(List<ModuleBean> list, List<CardBean> cardBeanList, RecyclerView.Adapter adapter, int whitch) {
        this.list = list;
        this.cardBeanList = cardBeanList;
        this.adapter = adapter;
        this.whitch = whitch;
    }

    /**
     * Grid layouts allow dragging in all four directions, other layouts only up and down; rows
     * that canDrag rejects get no drag flags at all.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //标识拖拽的方向 前面是上下左右的拖动，后面是侧滑
        return makeMovementFlags(canDrag(viewHolder) ? (recyclerView.getLayoutManager() instanceof GridLayoutManager ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN : ItemTouchHelper.UP | ItemTouchHelper.DOWN) : 0, 0);

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        //原始位置
        int fromPosition = viewHolder.getAdapterPosition();
        //目标位置
        int toPosition = target.getAdapterPosition();
        if (whitch == 1) {
            // The target can lie past the last data row: with 5 items and toPosition 5, the target
            // is pulled back to 4, unless the dragged item is already last (fromPosition 4), in
            // which case the move is refused.
            if (toPosition >= list.size()) {
                if (fromPosition == list.size() - 1) {
                    return false;
                } else {
                    toPosition--;
                }
            }

            //移动的过程中实时替换位置
            if (fromPosition < toPosition) {
                // Swapping one slot at a time shifts every item in between by one, e.g. moving 1
                // to 3 swaps (1,2) then (2,3), so the others keep their relative order, which a
                // single swap would not.
                for (int i = fromPosition; i < toPosition; i++)
                    Collections.swap(list, i, i + 1);
            } else {
                for (int i = fromPosition; i > toPosition; i--)
                    Collections.swap(list, i, i - 1);
            }
        } else if (whitch == 2) {
            if (toPosition >= cardBeanList.size()) {
                if (fromPosition == cardBeanList.size() - 1) {
                    return false;
                } else {
                    toPosition--;
                }
            }
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++)
                    Collections.swap(cardBeanList, i, i + 1);
            } else {
                for (int i = fromPosition; i > toPosition; i--)
                    Collections.swap(cardBeanList, i, i - 1);
            }
        }
        // Uses the adjusted toPosition, so the adapter moves the row to the same slot the list
        // entry landed in.
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }


    @Override
    public boolean isLongPressDragEnabled() {
        //可长按触发拖动
        return super.isLongPressDragEnabled();
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // The idle notification carries no row, so only active states reach canDrag and the
        // highlight.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (canDrag(viewHolder)) {
                viewHolder.itemView.setBackgroundColor(Color.parseColor("#e0e0e0"));
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores the resting background for each mode, a light grey for modules and white for
        // cards.
        if (whitch == 1) {
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#FAFAFA"));
        } else if (whitch == 2) {
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * 判断该项是否可拖动
     */
    private boolean canDrag(RecyclerView.ViewHolder viewHolder) {
        // With one item nothing can be reordered, and positions at or past the list size are not
        // data rows; every mode other than 1 checks cardBeanList.
        if (whitch == 1) {
            // 超出数据范围的项不能拖动
            return list.size() > 1 && viewHolder.getAdapterPosition() < list.size();
        } else {
            return cardBeanList.size() > 1 && viewHolder.getAdapterPosition() < cardBeanList.size();
        }
    }

}
