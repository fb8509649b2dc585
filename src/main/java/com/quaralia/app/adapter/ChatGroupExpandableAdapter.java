/*
 * Renders a two-level expandable list: each group row shows a title and the number of entries
 * under it, and each child row shows a named chat entry with an optional introduction and a head
 * image. Groups come from groupList and their entries from the parallel memberList, matched by
 * index, so both lists must keep the same order and length. Group index 1 is treated differently:
 * its entries read the "roomname" key instead of "groupname". They also get a different
 * placeholder head image unless the "ccim" plugin is enabled.
 */
package com.quaralia.app.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.core.application.AppUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

public class ChatGroupExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<Map<String, String>> groupList;
    /**
     * Parallel to groupList: memberList.get(i) holds the entries of group i, and each entry is a
     * map of string fields.
     */
    protected List<List<Map<String, String>>> memberList;

    /**
     * Read once in the constructor, so a change to the plugin setting after the adapter is built
     * does not affect the head images.
     */
    private boolean isCcim;

    public ChatGroupExpandableAdapter(Context context, List<Map<String, String>> groupList, List<List<Map<String, String>>> memberList) {
        this.context = context;
        this.groupList = groupList;
        this.memberList = memberList;
        isCcim = CommonInfo.getInstance().pluginEnable("ccim");
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return memberList == null ? 0 : memberList.get(groupPosition).size();
    }

    @Override
    public Map<String, String> getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Map<String, String> getChild(int groupPosition, int childPosition) {
        return memberList == null ? null : memberList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            // Inflating and hiding views happens only for a new row; recycled rows reuse the
            // holder stored in the view tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.wpl_text_simple_adapter, parent, false);
            holder = new GroupViewHolder(convertView);
            holder.ivArrow.setVisibility(View.VISIBLE);
            holder.ivRight.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The badge shows the live child count of this group, for example "3" when
        // memberList.get(groupPosition) has three maps.
        holder.tvTip.setText("" + memberList.get(groupPosition).size());
        holder.text.setText(groupList.get(groupPosition).get("title"));
        // The arrow turns 90 degrees while the group is open and sits at 0 degrees when it is
        // closed.
        ViewHelper.setRotation(holder.ivArrow, isExpanded ? 90 : 0);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MemberViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.wpl_text_photo_adapter, parent, false);
            holder = new MemberViewHolder(convertView);
            holder.tvDatetime.setVisibility(View.GONE);
            holder.tvTip.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }
        Map<String, String> map = getChild(groupPosition, childPosition);

        // For group 1 the name comes from "roomname"; for every other group it comes from
        // "groupname". A missing key falls back to an empty title.
        String name = map.get(groupPosition == 1 ? "roomname" : "groupname");
        if (name == null) {
            name = "";
        }
        String introduction = map.get("introduction");
        if (introduction == null) {
            introduction = "";
        }
        String photoUrl = map.get("photourl");

        holder.tvTitle.setText(name);
        holder.tvContent.setText(introduction);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.tvTitle.getLayoutParams();
        // With no introduction, the content line is hidden and a vertical bias of 0.5 centres the
        // title; otherwise a bias of 0 pins the title to the top above the content.
        if (TextUtils.isEmpty(introduction)) {
            holder.tvContent.setVisibility(View.GONE);
            params.verticalBias = 0.5f;
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
            params.verticalBias = 0f;
        }
        holder.tvTitle.setLayoutParams(params);
        holder.tvTitle.setTextColor(context.getResources().getColor(R.color.black));

        int headResBg = R.mipmap.img_flock_head_bg;
        // The group placeholder is used only for group 1 when ccim is off. With ccim on, or for
        // any other group, the flock placeholder stays.
        if (groupPosition != 1 || isCcim) {
            headResBg = R.mipmap.img_flock_head_bg;
        } else {
            headResBg = R.mipmap.img_group_head_bg;
        }
        if (TextUtils.isEmpty(photoUrl)) {
            holder.ivHead.setImageResource(headResBg);
        } else {
            // The placeholder is also passed as the loader option, so it shows while the URL loads
            // or if the load fails.
            ImageLoader.getInstance().displayImage(photoUrl, holder.ivHead, AppUtil.getImageLoaderOptions(headResBg));
        }

        // The last child of a group shows the closing divider (lastline) instead of the inner one.
        // For example, with 4 children, index 3 gets lastline.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.line.setVisibility(View.GONE);
            holder.lastline.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
            holder.lastline.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupViewHolder {
        TextView text;
        ImageView ivArrow;
        ImageView ivRight;
        TextView tvTip;

        GroupViewHolder(View itemView) {
            text = itemView.findViewById(R.id.tv_text);
            ivArrow = itemView.findViewById(R.id.iv_left);
            ivRight = itemView.findViewById(R.id.iv_right);
            tvTip = itemView.findViewById(R.id.tv_tips);
        }
    }

    /**
     * The public holder exposes cbGroup for contact-selection screens. This adapter looks it up
     * but never changes its state.
     */
    public class MemberViewHolder {
        LinearLayout line;
        LinearLayout lastline;
        ConstraintLayout cl;
        RoundedImageView ivHead;
        ImageView ivOverhead;
        TextView tvTitle;
        TextView tvContent;
        TextView tvDatetime;
        TextView tvTip;
        public CheckBox cbGroup; //选择联系人时

        protected MemberViewHolder(View itemView) {
            line = itemView.findViewById(R.id.ll_line);
            lastline = itemView.findViewById(R.id.ll_lastline);
            cl = itemView.findViewById(R.id.lay_root);
            ivHead = itemView.findViewById(R.id.iv_head);
            ivOverhead = itemView.findViewById(R.id.iv_overhead);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvDatetime = itemView.findViewById(R.id.tv_datetime);
            tvTip = itemView.findViewById(R.id.tv_tips);
            cbGroup = itemView.findViewById(R.id.choose_person_group_cb);
        }
    }
}
