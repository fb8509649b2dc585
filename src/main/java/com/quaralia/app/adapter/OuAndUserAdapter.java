/*
 * Shows a mixed list of departments and users in a RecyclerView, where each row is a string map
 * and the presence of a "userguid" key selects the user layout. onCreateViewHolder inflates one of
 * two layouts and attaches click and long-click listeners that report the holder's layout
 * position. onBindViewHolder reads the map fields and fills in either the department name and
 * count or the user's name, subtitle, divider and head image. The keyword set through setKeyword
 * changes binding: a non-empty keyword highlights its first match in the name, and any non-null
 * keyword switches the subtitle to the department path.
 */
package com.quaralia.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.core.application.AppUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.io.ImageUtil;
import com.quaralia.ui.widget.recyclerview.RvItemClick.OnRvItemClickListener;
import com.quaralia.ui.widget.recyclerview.RvItemClick.OnRvItemLongClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;
import java.util.Map;

/**
 * 组织和用户列表
 *
 */
public class OuAndUserAdapter extends Adapter<ViewHolder> {
    /**
     * 部门标识
     */
    public static final int ITEM_TYPE_DEPT = 0;
    /**
     * 用户标识
     */
    public static final int ITEM_TYPE_USER = 1;
    private Context context;
    private List<Map<String, String>> dataList;
    private OnRvItemClickListener clickListener;
    private OnRvItemLongClickListener longClickListener;
    /**
     * Search text; null means normal browsing, while an empty string still turns on the
     * department-path subtitle but highlights nothing.
     */
    private String keyword;

    /**
     * Builds the adapter with no click listener, so clicks are ignored until setItemClickListener
     * supplies one.
     */
    public OuAndUserAdapter(Context context, List<Map<String, String>> dataList) {
        this(context, dataList, null);
    }

    public OuAndUserAdapter(Context context, List<Map<String, String>> dataList,
            OnRvItemClickListener clickListener) {
        this.context = context;
        this.dataList = dataList;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A row counts as a user only when its map has the "userguid" key, whatever its value;
        // every other row, including an empty map, is a department.
        return dataList.get(position).containsKey("userguid") ? ITEM_TYPE_USER : ITEM_TYPE_DEPT;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        View view;
        if (viewType == ITEM_TYPE_DEPT) {
            // The view type decides the holder class here, and onBindViewHolder casts to the same
            // class by asking getItemViewType again, so the two must stay in step.
            view = LayoutInflater.from(context).inflate(R.layout.wpl_text_simple_adapter, parent, false);
            holder = new OuViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.wpl_text_photo_adapter, parent, false);
            holder = new UserViewHolder(view);
        }

        // The listeners read the holder's layout position at click time, so one listener per
        // created view stays correct after the holder is rebound to other rows.
        final ViewHolder finalHolder = holder;
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(OuAndUserAdapter.this, v, finalHolder.getLayoutPosition());
                }
            }
        });

        view.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(OuAndUserAdapter.this, v, finalHolder.getLayoutPosition());
                    return true;
                }
                // With no long-click listener, returning false leaves the long press unconsumed, so
                // the ordinary click listener can still fire when the finger lifts.
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Map<String, String> contactMaps = dataList.get(position);

        // Missing keys default to empty strings; a key that is present with a null value still
        // yields null.
        String text = "";
        if (contactMaps.containsKey("ouname")) {
            text = contactMaps.get("ouname");
        }

        String tips = "";
        if (contactMaps.containsKey("usercount")) {
            tips = contactMaps.get("usercount");
        }

        String displayname = "";
        if (contactMaps.containsKey("displayname")) {
            displayname = contactMaps.get("displayname");
        }

        String baseouname = "";
        if (contactMaps.containsKey("baseouname")) {
            baseouname = contactMaps.get("baseouname");
        }

        String title = "";
        if (contactMaps.containsKey("title")) {
            title = contactMaps.get("title");
        }

        String photourl = "";
        if (contactMaps.containsKey("photourl")) {
            photourl = contactMaps.get("photourl");
        }

        if (getItemViewType(position) == ITEM_TYPE_DEPT) {
            OuViewHolder ouViewHolder = (OuViewHolder) holder;
            ouViewHolder.tvOuname.setText(text);
            ouViewHolder.tvCount.setText(tips);
        } else {
            // The tag records which URL this holder is currently bound to, so the asynchronous
            // load callback below can tell whether the view has since been reused for another row.
            final String headUrl = CommonInfo.getInstance().getHeadUrl(photourl);

            final UserViewHolder userViewHolder = (UserViewHolder) holder;
            userViewHolder.ivHead.setTag(headUrl);
            // String.indexOf is case-sensitive, so for example displayname "abcde" with keyword
            // "bc" becomes "a<font color='red'>bc</font>de", rendered as HTML, while keyword "BC"
            // leaves it plain.
            if (!TextUtils.isEmpty(keyword)) {
                userViewHolder.tvTitle.setText(Html.fromHtml(replaceFirst(displayname, keyword)));
            } else {
                userViewHolder.tvTitle.setText(displayname);
            }
            // With any non-null keyword the subtitle becomes the department path: baseouname
            // "Office" and ouname "Team" give "Office-Team", one empty gives the other alone, and
            // both empty keep the original title.
            if (keyword != null) {
                if (!TextUtils.isEmpty(baseouname) && !TextUtils.isEmpty(text)) {
                    baseouname = baseouname + "-" + text;
                } else {
                    baseouname = baseouname + text;
                }
                if (!TextUtils.isEmpty(baseouname)) {
                    title = baseouname;
                }
                userViewHolder.tvContent.setText(title);
            } else {
                userViewHolder.tvContent.setText(title);
            }
            // When the subtitle is empty it is hidden and the title is centred vertically with
            // bias 0.5; otherwise the title sits at the top with bias 0 above the subtitle.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) userViewHolder.tvTitle.getLayoutParams();
            if (TextUtils.isEmpty(userViewHolder.tvContent.getText())) {
                userViewHolder.tvContent.setVisibility(View.GONE);
                params.verticalBias = 0.5f;
            } else {
                userViewHolder.tvContent.setVisibility(View.VISIBLE);
                params.verticalBias = 0f;
            }
            userViewHolder.tvTitle.setLayoutParams(params);

            // Only the final list entry shows the alternate bottom divider in place of the normal
            // one; because holders are reused, both branches set both views.
            if (position == getItemCount() - 1) {
                userViewHolder.line.setVisibility(View.GONE);
                userViewHolder.lastline.setVisibility(View.VISIBLE);
            } else {
                userViewHolder.line.setVisibility(View.VISIBLE);
                userViewHolder.lastline.setVisibility(View.GONE);
            }

            final String finalDisplayname = displayname;
            // The start and failure callbacks both draw a placeholder head from the display name,
            // so a row shows it while loading and keeps it if the image can't be fetched.
            ImageLoader.getInstance().displayImage(headUrl, userViewHolder.ivHead,
                    AppUtil.getImageLoaderOptions(0), new SimpleImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            ImageUtil.showUserHead(userViewHolder.ivHead, userViewHolder.tvHead, finalDisplayname, "");
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            ImageUtil.showUserHead(userViewHolder.ivHead, userViewHolder.tvHead, finalDisplayname, "");
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Hides the placeholder only if the holder still carries this row's
                            // URL; a holder that was reused for another row keeps that row's
                            // state.
                            if (headUrl.equals(userViewHolder.ivHead.getTag())) {
                                userViewHolder.tvHead.setVisibility(View.GONE);
                            }
                            // An empty head URL falls back to the placeholder even after loading
                            // completes.
                            if (TextUtils.equals(headUrl, "")) {
                                ImageUtil.showUserHead(userViewHolder.ivHead, userViewHolder.tvHead, finalDisplayname,
                                        "");
                            }
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        // Counts every map, departments and users alike, so the last-row divider check applies to
        // the final list entry of either kind.
        return dataList.size();
    }

    /**
     * Returns null for a null list or an index at or beyond the size; a negative index is not
     * checked here and goes straight to List.get.
     */
    public Map<String, String> getItem(int position) {
        if (dataList != null && dataList.size() > position) {
            return dataList.get(position);
        } else {
            return null;
        }
    }

    /**
     * 设置关键字
     *
     * @param keyword
     */
    public void setKeyword(String keyword) {
        // Only stores the keyword; nothing here triggers a rebind, so visible rows change only
        // when they are next bound.
        if (!TextUtils.equals(this.keyword, keyword)) {
            this.keyword = keyword;
        }
    }

    public void setItemClickListener(OnRvItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setItemLongClickListener(OnRvItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * Wraps the first occurrence of keyword in a red font tag for Html.fromHtml and leaves the
     * rest unchanged; returns str as it is when keyword doesn't occur.
     */
    private String replaceFirst(String str, String keyword) {
        int index = str.indexOf(keyword);
        if (index == -1) {
            return str;
        }
        return str.substring(0, index) + "<font color='red'>" + keyword + "</font>"
                + str.substring(index + keyword.length());
    }

    /**
     * Holds the department row's name and count views from the simple text layout.
     */
    private class OuViewHolder extends ViewHolder {
        TextView tvOuname;
        TextView tvCount;

        OuViewHolder(View itemView) {
            super(itemView);
            tvOuname = itemView.findViewById(R.id.tv_text);
            tvCount = itemView.findViewById(R.id.tv_tips);
        }
    }

    private class UserViewHolder extends ViewHolder {
        ConstraintLayout cl;
        RoundedImageView ivHead;
        TextView tvHead;
        ImageView ivOverhead;
        TextView tvTitle;
        TextView tvContent;
        TextView tvDatetime;
        LinearLayout line;
        LinearLayout lastline;

        /**
         * The date and tips views of the photo layout are hidden once here, and binding never
         * makes them visible again.
         */
        UserViewHolder(View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.ll_line);
            lastline = itemView.findViewById(R.id.ll_lastline);
            cl = itemView.findViewById(R.id.lay_root);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvHead = itemView.findViewById(R.id.tv_head);
            ivOverhead = itemView.findViewById(R.id.iv_overhead);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvDatetime = itemView.findViewById(R.id.tv_datetime);
            tvDatetime.setVisibility(View.GONE);
            itemView.findViewById(R.id.tv_tips).setVisibility(View.GONE);
        }
    }
}
