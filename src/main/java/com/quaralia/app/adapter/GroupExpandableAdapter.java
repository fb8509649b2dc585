/*
 * Renders an expandable contact list: group rows show a group name and a count string, and child
 * rows show a person's name, a title line and a head image. Groups and their members come from two
 * parallel lists matched by index. Every row records its group and child position in view tags,
 * with -1 as the child position on group rows. That lets code outside the adapter tell which row a
 * view belongs to. When isPublic is false, the last child of each group is drawn as an add-person
 * entry instead of an ordinary member.
 */
package com.quaralia.app.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.io.ImageUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;
import java.util.Map;

public class GroupExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<Map<String, String>> groupList;
    private List<List<Map<String, String>>> memberList;
    /**
     * False marks a list whose last child in each group is the add-person entry; true draws every
     * child as a member.
     */
    private boolean isPublic;

    public GroupExpandableAdapter(Context context, List<Map<String, String>> groupList, List<List<Map<String, String>>> memberList, boolean isPublic) {
        this.context = context;
        this.groupList = groupList;
        this.memberList = memberList;
        this.isPublic = isPublic;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.wpl_text_simple_adapter, parent, false);
            holder = new GroupViewHolder(convertView);
            holder.ivArrow.setVisibility(View.VISIBLE);
            holder.ivRight.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Tags are rewritten on every bind, because a recycled view may have shown another group
        // before.
        convertView.setTag(R.id.tag1, groupPosition);
        convertView.setTag(R.id.tag2, -1); // childPosition
        // The count comes straight from the group's "addresscount" string, not from the size of
        // memberList.
        holder.tvTip.setText(groupList.get(groupPosition).get("addresscount"));
        holder.text.setText(groupList.get(groupPosition).get("groupname"));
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
        convertView.setTag(R.id.tag1, groupPosition);
        // Child rows store their real child index in tag2, which separates them from group rows
        // tagged -1.
        convertView.setTag(R.id.tag2, childPosition);
        Map<String, String> map = getChild(groupPosition, childPosition);
        holder.tvTitle.setText(map.get("objectname"));
        // A missing "title" becomes an empty string, which hides the content line in the check
        // below.
        holder.tvContent.setText(map.get("title") == null ? "" : map.get("title"));

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.tvTitle.getLayoutParams();
        // The check reads the text just set. When it is empty, a bias of 0.5 centres the name;
        // otherwise a bias of 0 lifts the name above the title line.
        if (TextUtils.isEmpty(holder.tvContent.getText())) {
            holder.tvContent.setVisibility(View.GONE);
            params.verticalBias = 0.5f;
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
            params.verticalBias = 0f;
        }
        holder.tvTitle.setLayoutParams(params);

        // With isPublic false and, for example, 5 children, child 4 is drawn with blue text, the
        // add-person image and no text head. Its name and title still come from its map above.
        if (isLastChild && !isPublic) {
            holder.line.setVisibility(View.GONE);
            holder.lastline.setVisibility(View.VISIBLE);
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.text_blue));
            holder.ivHead.setImageResource(R.mipmap.img_im_addperson_bg);
            holder.tvHead.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
            holder.lastline.setVisibility(View.GONE);
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.black));
            // The stored photo value is turned into a full URL first. ImageUtil then shows either
            // the image or a text head built from the name.
            String photourl = CommonInfo.getInstance().getHeadUrl(map.get("photourl"));
            ImageUtil.showUserHead(holder.ivHead, holder.tvHead, map.get("objectname"), photourl);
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

    class MemberViewHolder {
        LinearLayout line;
        LinearLayout lastline;
        ConstraintLayout cl;
        RoundedImageView ivHead;
        ImageView ivOverhead;
        TextView tvTitle;
        TextView tvContent;
        TextView tvDatetime;
        TextView tvHead;
        TextView tvTip;

        MemberViewHolder(View itemView) {
            line = itemView.findViewById(R.id.ll_line);
            lastline = itemView.findViewById(R.id.ll_lastline);
            cl = itemView.findViewById(R.id.lay_root);
            ivHead = itemView.findViewById(R.id.iv_head);
            ivOverhead = itemView.findViewById(R.id.iv_overhead);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvDatetime = itemView.findViewById(R.id.tv_datetime);
            // tvHead exists only in this holder. It carries the text head for members and is
            // hidden on the add-person row.
            tvHead = itemView.findViewById(R.id.tv_head);
            tvTip = itemView.findViewById(R.id.tv_tips);
        }
    }
}
