/*
 * Shows the chosen people as a RecyclerView list, where each row is a map of string fields giving
 * a display name, an optional unit name and a photo URL. Rows for users that ChooseUtil marks as
 * unable to be selected hide their delete button. Every other row's delete button removes that row
 * from the backing list and redraws the whole list. After a delete, the hosting
 * ChooseOrderActivity is told to reset its view once ChooseUtil's selectedUserList is empty.
 */
package com.quaralia.app.widget.chooseperson;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.io.ImageUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Map;

public class ChooserPersonOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as passed in and not copied, so a delete here also removes the entry from the list
     * the caller holds.
     */
    private List<Map<String, String>> dataList;

    /**
     * Used for inflating rows and cast to ChooseOrderActivity when a delete empties the selection,
     * so it must be that activity whenever a delete can happen.
     */
    private Context context;

    public ChooserPersonOrderAdapter(Context context, List<Map<String, String>> dataList) {
        super();
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.wpl_choose_order_adapter, parent, false);
        final OrderHolder holder = new OrderHolder(itemView);
        // The listener is attached once per holder and reads getLayoutPosition() at click time, so
        // it removes whatever row the holder shows now, not the row it was created for.
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataList.remove(holder.getLayoutPosition());
                // Rebinding every row, not just the removed one, moves the last-row divider onto
                // the new last row.
                notifyDataSetChanged();
                // This checks ChooseUtil's selectedUserList rather than dataList, so the reset
                // depends on that shared list being empty.
                if (ChooseUtil.getInstance().selectedUserList.size() <= 0) {
                    ((ChooseOrderActivity) context).resetView();
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holde, final int position) {
        Map<String, String> map = dataList.get(position);
        OrderHolder holder = (OrderHolder) holde;
        holder.nameTv.setText(map.get("displayname"));
        // The unit line appears whenever the key exists, even if its value is empty.
        if (map.containsKey("ouname")) {
            holder.titleTv.setText(map.get("ouname"));
            holder.titleTv.setVisibility(View.VISIBLE);
        } else {
            holder.titleTv.setVisibility(View.GONE);
        }
        // The lookup uses both the user guid and the sequence id of the row.
        if (ChooseUtil.getInstance().userIsUnableSelect(map.get("userguid"),
                map.get("sequenceid"))) {
            holder.deleteBtn.setVisibility(View.GONE);
        } else {
            holder.deleteBtn.setVisibility(View.VISIBLE);
        }
        // With 3 rows, only position 2 shows lastline and every other row shows the normal
        // divider.
        if (position == getItemCount() - 1) {
            holder.line.setVisibility(View.GONE);
            holder.lastline.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
            holder.lastline.setVisibility(View.GONE);
        }
        ImageUtil.showUserHead(holder.headIv, holder.headTv, map.get("displayname"),
                CommonInfo.getInstance().getHeadUrl(map.get("photourl")));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the row's views once, so binding does no findViewById lookups.
     */
    private class OrderHolder extends RecyclerView.ViewHolder {

        public TextView nameTv;

        public TextView titleTv;

        public TextView headTv;

        public RoundedImageView headIv;

        public Button deleteBtn;

        public View line;

        public View lastline;

        private OrderHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.choose_person_name_tv);
            titleTv = (TextView) itemView.findViewById(R.id.choose_person_title_tv);
            headTv = (TextView) itemView.findViewById(R.id.choose_head_tv);
            headIv = (RoundedImageView) itemView.findViewById(R.id.choose_head_iv);
            deleteBtn = (Button) itemView.findViewById(R.id.choose_person_delete_btn);
            line = itemView.findViewById(R.id.choose_person_line);
            lastline = itemView.findViewById(R.id.choose_person_lastline);
        }
    }
}
