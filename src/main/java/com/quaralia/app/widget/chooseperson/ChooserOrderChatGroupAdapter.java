/*
 * Shows the selected chat groups or rooms in a RecyclerView, each row with a delete button.
 * Deleting removes the row from the list given at construction and redraws. When the ChooseUtil
 * list for the current mode (groups by default, rooms after setGroup(false)) is then empty, it
 * calls resetView on the context, which must be a ChooseOrderActivity. Each row shows the name, an
 * optional introduction, and a photo or a default image that depends on whether the "ccim" plugin
 * is enabled.
 */
package com.quaralia.app.widget.chooseperson;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.core.application.AppUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

public class ChooserOrderChatGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Map<String, String>> dataList;
    private Context context;
    /**
     * Decides which ChooseUtil list the delete handler checks for emptiness; the rows themselves
     * come only from dataList.
     */
    private boolean isGroup = true;
    /**
     * Read once in the constructor and used to pick the default head image.
     */
    private boolean isCcim=false;

    public ChooserOrderChatGroupAdapter(Context context, List<Map<String, String>> dataList) {
        this.dataList = dataList;
        this.context = context;
        isCcim = CommonInfo.getInstance().pluginEnable("ccim");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wpl_choose_order_adapter, parent, false);
        final OrderHolder holder = new OrderHolder(view);
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition gives the row's position at click time, not the one it was
                // bound with. The emptiness check reads ChooseUtil, so it reflects this removal
                // only when dataList is that same list.
                dataList.remove(holder.getLayoutPosition());
                notifyDataSetChanged();
                if (isGroup && ChooseUtil.getInstance().selectedGroupList.size() <= 0 || !isGroup && ChooseUtil.getInstance().selectedRoomList.size() <= 0) {
                    ((ChooseOrderActivity) context).resetView();
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Map<String, String> vObj = dataList.get(position);
        OrderHolder viewHolder = (OrderHolder) holder;
        viewHolder.ivMenu.setVisibility(View.GONE);
        // Prefers a non-empty "groupname", then "roomname", and otherwise shows an empty name.
        String name = vObj.containsKey("groupname") && !TextUtils.isEmpty(vObj.get("groupname")) ? vObj.get("groupname") :
                vObj.containsKey("roomname") && !TextUtils.isEmpty(vObj.get("roomname")) ? vObj.get("roomname") : "";
        viewHolder.nameTv.setText(name);
        String title = vObj.get("introduction") != null ? vObj.get("introduction") : "";
        if (!TextUtils.isEmpty(title)){
            viewHolder.titleTv.setText(title);
            viewHolder.titleTv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.titleTv.setVisibility(View.GONE);
        }
        // Only the last row shows lastline in place of the normal divider; both views are set in
        // each branch because holders are recycled.
        if (position==getItemCount()-1){
            viewHolder.line.setVisibility(View.GONE);
            viewHolder.lastline.setVisibility(View.VISIBLE);
        }else {
            viewHolder.line.setVisibility(View.VISIBLE);
            viewHolder.lastline.setVisibility(View.GONE);
        }

        String headPhotoUrl = vObj.get("photourl");
        // Shown directly when photourl is empty, and otherwise passed to the loader options.
        int imgResId=isCcim?R.mipmap.img_flock_head_bg:R.mipmap.img_group_head_bg;
        if (TextUtils.isEmpty(headPhotoUrl)) {
            viewHolder.headIv.setImageResource(imgResId);
        } else {
            ImageLoader.getInstance().displayImage(headPhotoUrl, viewHolder.headIv, AppUtil.getImageLoaderOptions(imgResId));
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Looks up the row views once for each inflated layout.
     */
    private class OrderHolder extends RecyclerView.ViewHolder {
        public TextView nameTv;
        public TextView titleTv;
        public TextView headTv;
        public RoundedImageView headIv;
        public Button deleteBtn;
        public View line;
        public View lastline;
        public ImageView ivMenu;

        private OrderHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.choose_person_name_tv);
            titleTv = (TextView) itemView.findViewById(R.id.choose_person_title_tv);
            headTv = (TextView) itemView.findViewById(R.id.choose_head_tv);
            headIv = (RoundedImageView) itemView.findViewById(R.id.choose_head_iv);
            deleteBtn = (Button) itemView.findViewById(R.id.choose_person_delete_btn);
            line = itemView.findViewById(R.id.choose_person_line);
            lastline=itemView.findViewById(R.id.choose_person_lastline);
            ivMenu = (ImageView) itemView.findViewById(R.id.iv_menu);

        }
    }

    /**
     * Pass false when dataList holds rooms, so that deletions check selectedRoomList.
     */
    public void setGroup(boolean group) {
        isGroup = group;
    }
}
