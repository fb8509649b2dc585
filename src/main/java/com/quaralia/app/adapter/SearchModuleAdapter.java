/*
 * Each row shows a module's logo and name. Click handling is delegated to the listener set by
 * setItemclickListener, which receives the adapter, the row view and the row's current position.
 */
package com.quaralia.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.bean.ModuleBean;
import com.quaralia.core.application.AppUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.ui.widget.recyclerview.RvItemClick;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 可搜索模块列表：图标+模块名
 */
public class SearchModuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ModuleBean> list;
    private RvItemClick.OnRvItemClickListener clickListener;

    /**
     * The list is kept by reference, so the caller's later changes show up only after it notifies
     * this adapter.
     */
    public SearchModuleAdapter(Context context, List<ModuleBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ModuleHolder(LayoutInflater.from(context).inflate(R.layout.wpl_searchmodule_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ModuleHolder h = (ModuleHolder) holder;
        ModuleBean bean = list.get(position);
        h.tvContent.setText(bean.modulename);
        // The logo field is resolved to a full address by CommonInfo.getEMPImageUrl before
        // loading, using image loader options 0.
        ImageLoader.getInstance().displayImage(CommonInfo.getInstance().getEMPImageUrl(bean.logo), h.ivHead,
                AppUtil.getImageLoaderOptions(0));
        // The separator is hidden under the last row only; with four modules, rows 0 to 2 show it.
        h.line.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
        // The position is read when the click happens, not when the row is bound, so it matches
        // the current list even after items move. It can be -1 for a row just removed.
        h.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(SearchModuleAdapter.this, v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding is never asked for.
        return list == null ? 0 : list.size();
    }

    public void setItemclickListener(RvItemClick.OnRvItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private static class ModuleHolder extends RecyclerView.ViewHolder {
        View rl, line;
        ImageView ivHead;
        TextView tvContent;

        ModuleHolder(View v) {
            super(v);
            rl = v.findViewById(R.id.rl);
            line = v.findViewById(R.id.line);
            ivHead = (ImageView) v.findViewById(R.id.iv_head);
            tvContent = (TextView) v.findViewById(R.id.tv_content);
        }
    }
}
