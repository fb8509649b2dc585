/*
 * Backs one of two card lists on the edit page, chosen by isFav. The flag decides the button icon
 * and whether the drag handle is shown. It is also stored as the button's tag, so one click
 * listener can tell which list a click came from. Click handling is delegated to the listener set
 * by setItemclickListener, which receives the adapter, the button view and the row's current
 * position.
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
import com.quaralia.app.bean.CardBean;
import com.quaralia.core.application.AppUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.ui.widget.recyclerview.RvItemClick;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 卡片编辑列表：isFav为true时是显示中的卡片（移除按钮、可拖动），否则为隐藏的卡片（添加按钮）。
 * 按钮的tag为isFav，页面据此判断点击属于哪个列表
 */
public class EditCardManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CardBean> list;
    private boolean isFav;
    private RvItemClick.OnRvItemClickListener clickListener;

    /**
     * The list is kept by reference, so the caller's later changes show up only after it notifies
     * this adapter.
     */
    public EditCardManagerAdapter(Context context, List<CardBean> list, boolean isFav) {
        this.context = context;
        this.list = list;
        this.isFav = isFav;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(context).inflate(R.layout.wpl_edit_card_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        CardViewHolder h = (CardViewHolder) holder;
        CardBean bean = list.get(position);
        h.tvTitle.setText(bean.title);
        ImageLoader.getInstance().displayImage(CommonInfo.getInstance().getEMPImageUrl(bean.iconurl), h.ivIcon,
                AppUtil.getImageLoaderOptions(0));
        // The favourite list shows a remove icon and the drag handle; the other list shows an add
        // icon and hides the handle.
        h.ivBtn.setImageResource(isFav ? R.mipmap.img_delect_apply_btn : R.mipmap.img_add_apply_btn);
        h.llDrag.setVisibility(isFav ? View.VISIBLE : View.GONE);
        // Only the last row swaps the inner separator for the full-width last line. With three
        // cards, rows 0 and 1 show llLine and row 2 shows llLastline.
        boolean last = position == list.size() - 1;
        h.llLine.setVisibility(last ? View.GONE : View.VISIBLE);
        h.llLastline.setVisibility(last ? View.VISIBLE : View.GONE);
        h.llBtn.setTag(isFav);
        // The position is read when the click happens, not when the row is bound, so after a drag
        // or removal the listener gets the row's current index. This can be -1 if the row has just
        // been removed.
        h.llBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(EditCardManagerAdapter.this, v, holder.getAdapterPosition());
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

    private static class CardViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivIcon, ivBtn;
        View llBtn, llDrag, llLine, llLastline;

        CardViewHolder(View v) {
            super(v);
            tvTitle = (TextView) v.findViewById(R.id.tv_title);
            ivIcon = (ImageView) v.findViewById(R.id.iv_icon);
            ivBtn = (ImageView) v.findViewById(R.id.iv_btn);
            llBtn = v.findViewById(R.id.ll_btn);
            llDrag = v.findViewById(R.id.ll_drag);
            llLine = v.findViewById(R.id.ll_line);
            llLastline = v.findViewById(R.id.ll_lastline);
        }
    }
}
