/*
 * Binds a list of ModuleBean items to grid cells that show each module's name. Taps and long
 * presses are reported with the cell's current layout position. The list passed in is kept by
 * reference, so getDataList returns that same object, and changes to it need a notify call to
 * appear. Each cell's size is derived from the phone width so four cells fit across a row.
 */
package com.quaralia.gxfgy.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.bean.ModuleBean;
import com.quaralia.core.util.device.DensityUtil;
import com.quaralia.core.util.device.DeviceUtil;
import com.quaralia.ui.widget.recyclerview.RvItemClick;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GXModuleCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ModuleBean> dataList;
    private Context context;
    private ImageLoader imageLoader;//异步加载图片
    /**
     * Read at click time, so setting it after binding still takes effect.
     */
    private RvItemClick.OnRvItemClickListener clickListener;//普通点击事件
    /**
     * Read at bind time, so only holders bound after the setter is called get a long-click
     * handler.
     */
    private RvItemClick.OnRvItemLongClickListener longClickListener;//长按点击事件

    public GXModuleCardAdapter(Context context, List<ModuleBean> dataList) {
        this.dataList = dataList;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gx_module_adapter, parent, false);
        ModuleViewHolder holder = new ModuleViewHolder(view);
        View parentContent = view.findViewById(R.id.gx_module_parent_content);
        ViewGroup.LayoutParams layoutParams = parentContent.getLayoutParams();
        // Cell width is a quarter of the phone width minus 10 dp, and height is two fifths of that
        // width, with the integer division done first. With a 1080 px width and dip2px returning
        // 30: width = 1050 / 4 = 262, and height = 262 / 5 * 2 = 52 * 2 = 104.
        int dip2px=DensityUtil.dip2px(context,10);
        layoutParams.width =(DeviceUtil.getPhoneWidth(context)-dip2px)/4;
        layoutParams.height = layoutParams.width/5*2;
        // The resized params object read from gx_module_parent_content is also applied to the
        // inflated item view.
        view.setLayoutParams(layoutParams);


        return holder;
    }

    private class ModuleViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public ViewGroup rlRoot;


        private ModuleViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.gx_tv_module_name);
            rlRoot = (ViewGroup) itemView.findViewById(R.id.gx_module_parent_content);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ModuleViewHolder) {
            ModuleViewHolder myHolder = (ModuleViewHolder) holder;
            // The listener is replaced on every bind. It reads getLayoutPosition at click time
            // instead of capturing position, so the reported index follows the holder's current
            // place in the layout.
            myHolder.rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClick(GXModuleCardAdapter.this, view, holder.getLayoutPosition());
                    }
                }
            });

            // The long-click handler returns true, consuming the press, so no ordinary click fires
            // when the finger lifts.
            if (longClickListener != null) {
                myHolder.rlRoot.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        longClickListener.onItemLongClick(GXModuleCardAdapter.this, view, holder.getLayoutPosition());
                        return true;
                    }
                });
            }

            // position must lie within dataList. The cell shows only the bean's modulename.
            ModuleBean bean = dataList.get(position);
            myHolder.tvTitle.setText(bean.modulename);


        }


    }

    @Override
    public int getItemCount() {
        // Counts the shared list at call time, so adding to it without notifying leaves the grid
        // out of step.
        return dataList.size();
    }


    /**
     * 获取数据列表
     */
    public List<ModuleBean> getDataList() {
        return dataList;
    }

    /**
     * 设置常规点击事件监听器
     *
     * @param clickListener
     */
    public void setItemclickListener(RvItemClick.OnRvItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 设置长按事件监听器
     *
     * @param longClickListener
     */
    public void setItemLongclickListener(RvItemClick.OnRvItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

}
