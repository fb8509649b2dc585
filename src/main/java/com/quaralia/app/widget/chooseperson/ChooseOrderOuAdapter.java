/*
 * Lists the departments held in ChooseUtil's shared selectedOuList, showing each name and user
 * count. The adapter keeps no list of its own: it reads that singleton every time. The delete
 * button removes an entry from the shared list and then asks the owning ChooseOrderActivity to
 * reset its view.
 */
package com.quaralia.app.widget.chooseperson;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralia.app.R;

import java.util.Map;

/**
 * 已选部门列表（ChooseUtil.selectedOuList）：部门名、人数，删除按钮移出所选。context须为ChooseOrderActivity
 */
public class ChooseOrderOuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cast to ChooseOrderActivity when a row is deleted, so it must be that activity.
     */
    private Context context;

    public ChooseOrderOuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The delete listener is attached once per holder, not per bind, and looks up the holder's
        // position when tapped.
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.wpl_choose_selected_ou_adapter, parent, false)) {
        };
        holder.itemView.findViewById(R.id.choose_ou_delete_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by layout position from the shared list. The full redraw then rebinds
                // every row, since all later positions have shifted.
                ChooseUtil.getInstance().selectedOuList.remove(holder.getLayoutPosition());
                notifyDataSetChanged();
                ((ChooseOrderActivity) context).resetView();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the entry from the singleton at the current position.
        Map<String, String> ou = ChooseUtil.getInstance().selectedOuList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.choose_ou_name_tv)).setText(ou.get("ouname"));
        // The count appears in parentheses, so "12" becomes "(12)"; a missing count leaves the
        // text empty.
        String count = ou.get("usercount");
        ((TextView) holder.itemView.findViewById(R.id.choose_tv_count)).setText(count == null ? "" : "(" + count + ")");
    }

    @Override
    public int getItemCount() {
        // Follows the shared list, so changes made elsewhere show up at the next notify.
        return ChooseUtil.getInstance().selectedOuList.size();
    }
}
