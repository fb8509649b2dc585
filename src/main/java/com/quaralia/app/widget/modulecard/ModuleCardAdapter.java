/*
 * A grid of module tiles built from a list of ModuleBean. Each tile shows the module name, an icon
 * loaded with ImageLoader from a URL built by CommonInfo, and a count badge. Taps go to an
 * optional listener, which receives the adapter, the view and the tile's layout position.
 */
package com.quaralia.app.widget.modulecard;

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
 * 模块宫格：图标、名称、角标
 */
public class ModuleCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so the caller's changes show after a notify. A null list gives zero
     * items.
     */
    private List<ModuleBean> dataList;
    private Context context;
    /**
     * May be null; until setItemclickListener is called, taps do nothing.
     */
    private RvItemClick.OnRvItemClickListener clickListener;

    public ModuleCardAdapter(Context context, List<ModuleBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ModuleViewHolder(LayoutInflater.from(context).inflate(R.layout.wpl_module_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ModuleViewHolder myHolder = (ModuleViewHolder) holder;
        ModuleBean bean = dataList.get(position);
        myHolder.tvTitle.setText(bean.modulename);
        // The logo value is turned into a full image URL, and the loader options come from AppUtil
        // with argument 0.
        ImageLoader.getInstance().displayImage(CommonInfo.getInstance().getEMPImageUrl(bean.logo), myHolder.ivIcon,
                AppUtil.getImageLoaderOptions(0));
        // 角标：大于99显示99+
        if (bean.tips > 0) {
            // For example, 5 shows "5" and 150 shows "99+".
            myHolder.tvTips.setText(bean.tips > 99 ? "99+" : String.valueOf(bean.tips));
            myHolder.tvTips.setVisibility(View.VISIBLE);
        } else {
            // A count of zero or less hides the badge.
            myHolder.tvTips.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind and looks up the position when tapped, so it
        // follows rows that have moved.
        myHolder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(ModuleCardAdapter.this, view, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    public void setItemclickListener(RvItemClick.OnRvItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Looks up the tile's four views once per holder so binding does not search the view tree
     * again.
     */
    private static class ModuleViewHolder extends RecyclerView.ViewHolder {
        View rlRoot;
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvTips;

        ModuleViewHolder(View itemView) {
            super(itemView);
            rlRoot = itemView.findViewById(R.id.rl_root);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTips = (TextView) itemView.findViewById(R.id.tv_tips);
        }
    }
}
