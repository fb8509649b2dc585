/*
 * Shows a breadcrumb of parent departments, one string map per entry, where the last entry is the
 * current level. Binding stores each entry's adapter position in the name view's tag, and the
 * click listener reads that tag back and reports clicks only for entries before the last. Earlier
 * entries are blue and followed by an arrow, the last is grey, and only the first shows the
 * leading icon.
 */
package com.quaralia.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.ui.widget.recyclerview.RvItemClick.OnRvItemClickListener;

import java.util.List;
import java.util.Map;

public class ParentOuAdapter extends Adapter<ParentOuAdapter.ParentOuViewHolder> {

    private Context context;
    private List<Map<String, String>> dataList;

    private OnRvItemClickListener listener;

    public ParentOuAdapter(Context context, List<Map<String, String>> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ParentOuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wpl_parent_ou_adapter, parent, false);
        ParentOuViewHolder holder = new ParentOuViewHolder(view);
        holder.tvOuname.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position comes from the tag set in onBindViewHolder, so a click maps to
                    // the entry the view was last bound to; clicking the last entry, the current
                    // level, is ignored.
                    int tagPosition = (int) view.getTag();
                    if (tagPosition != getItemCount() - 1) {
                        listener.onItemClick(ParentOuAdapter.this, view, tagPosition);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ParentOuViewHolder holder, int position) {
        // Uses the holder's adapter position instead of the position argument, and this one value
        // drives the tag and every check below.
        int tagPosition = holder.getAdapterPosition();

        holder.tvOuname.setTag(tagPosition);

        Map<String, String> contactMaps = getItem(tagPosition);

        // A missing or null "ouname" leaves the text empty.
        String text = "";
        if (contactMaps.get("ouname") != null) {
            text = contactMaps.get("ouname");
        }

        if (tagPosition == 0) {
            holder.ivLeft.setVisibility(View.VISIBLE);
        } else {
            holder.ivLeft.setVisibility(View.GONE);
        }

        if (tagPosition == getItemCount() - 1) {
            holder.tvOuname.setTextColor(context.getResources().getColor(R.color.text_grey));
        } else {
            holder.tvOuname.setTextColor(context.getResources().getColor(R.color.text_blue));
        }

        // Example: with three entries, positions 0 and 1 get " ＞" appended and position 2 does
        // not; a single entry never gets an arrow.
        if (tagPosition < getItemCount() - 1 && getItemCount() > 1) {
            text += " ＞";
        }

        // Only the last entry can still be empty here, since earlier ones carry the arrow; an
        // empty one is hidden.
        if (!TextUtils.equals(text, "")) {
            holder.tvOuname.setVisibility(View.VISIBLE);
            holder.tvOuname.setText(text);
        } else {
            holder.tvOuname.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Map<String, String> getItem(int position) {
        if (dataList != null) {
            return dataList.get(position);
        } else {
            return null;
        }
    }

    public void setItemclickListener(OnRvItemClickListener listener) {
        this.listener = listener;
    }

    class ParentOuViewHolder extends ViewHolder {

        TextView tvOuname;
        ImageView ivLeft;

        ParentOuViewHolder(View itemView) {
            super(itemView);
            tvOuname = itemView.findViewById(R.id.tv_text);
            ivLeft = itemView.findViewById(R.id.iv_left);
        }
    }
}
