/*
 * Supplies the grid cells for one module list in the manage screen. Each cell shows the module's
 * icon and name, plus an add or delete button whose tag carries the adapter's isFav flag. A tap on
 * that button is passed to the listener with the holder's current adapter position. The favourites
 * adapter adds one extra trailing cell, drawn as a dotted placeholder. The list is the caller's
 * own object, so changes the caller makes show after notifyDataSetChanged.
 */
package com.quaralia.app.widget.modulecard;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.bean.ModuleBean;
import com.quaralia.core.application.AppUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.ui.widget.recyclerview.RvItemClick;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ModuleCardManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ModuleBean> list;
    private Context context;
    private RvItemClick.OnRvItemClickListener clickListener;
    private boolean isFav;
    private ImageLoader imageLoader;

    public ModuleCardManageAdapter(Context context, List<ModuleBean> list, boolean isFav) {
        this.list = list;
        this.context = context;
        this.isFav = isFav;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.wpl_module_adapter, parent, false);
        return new ModuleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ModuleViewHolder holders = (ModuleViewHolder) holder;
        // The type comes from the holder's current adapter position rather than the bound position
        // argument.
        int viewType = getItemViewType(holder.getAdapterPosition());
        if (viewType == 0) {
            // Holders are reused, so views the placeholder branch hid must be made visible again
            // here.
            holders.ivIcon.setVisibility(View.VISIBLE);
            holders.tvTitle.setVisibility(View.VISIBLE);
            holders.ivBtn.setTag(isFav);
            if (isFav) {
                holders.ivBtn.setImageResource(R.mipmap.img_delect_apply_btn);
                // The count includes the placeholder, so 2 or fewer means at most one favourite
                // module. The delete button is hidden then, so the last favourite cannot be
                // removed.
                if (getItemCount() <= 2) {
                    holders.ivBtn.setVisibility(View.GONE);
                } else {
                    holders.ivBtn.setVisibility(View.VISIBLE);
                }
            } else {
                holders.ivBtn.setImageResource(R.mipmap.img_add_apply_btn);
            }
            holders.ivBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // Reads the position at click time, since it can differ from the one at
                        // bind time after items move. It may be -1 while a change is being laid
                        // out.
                        clickListener.onItemClick(ModuleCardManageAdapter.this, view, holder.getAdapterPosition());
                    }
                }
            });
            ModuleBean itemInfo = this.list.get(holder.getAdapterPosition());
            holders.tvTitle.setText(itemInfo.modulename);
            holders.rlRoot.setTag(itemInfo.moduleguid);
            // Resets the background a recycled placeholder holder may have set to the dotted
            // image.
            holders.rlRoot.setBackgroundColor(Color.parseColor("#FAFAFA"));
            String imageUrl = CommonInfo.getInstance().getEMPImageUrl(itemInfo.logo);
            // The logo is turned into a full image URL by CommonInfo before loading, with the
            // fallback image set through AppUtil's options.
            imageLoader.displayImage(imageUrl, holders.ivIcon, AppUtil.getImageLoaderOptions(0, R.mipmap.img_apply_normal, true, true));
        } else {
            holders.rlRoot.setBackgroundResource(R.mipmap.img_dotted_apply_bg);
            holders.ivBtn.setVisibility(View.GONE);
            holders.ivIcon.setVisibility(View.GONE);
            holders.tvTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (isFav) {
            // The favourites grid gets one extra cell for the placeholder. For example, 3 modules
            // give a count of 4.
            count = list.size() + 1;
        } else {
            count = list.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last cell of the favourites grid is type 1. With 3 modules that is position 3,
        // and the other grid never returns 1.
        if (isFav && position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    private class ModuleViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlContainer;
        public ImageView ivIcon;
        public TextView tvTitle;
        public RelativeLayout rlRoot;
        public ImageView ivBtn;

        private ModuleViewHolder(View view) {
            super(view);

            rlContainer = view.findViewById(R.id.rl_container);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvTitle = view.findViewById(R.id.tv_title);
            rlRoot = view.findViewById(R.id.rl_root);
            ivBtn = view.findViewById(R.id.iv_btn);
            ivBtn.setVisibility(View.VISIBLE);

            // The tip badge in the shared cell layout is never shown on this screen.
            view.findViewById(R.id.tv_tips).setVisibility(View.GONE);
        }

    }

    public void setItemclickListener(RvItemClick.OnRvItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
