/*
 * Lists files in a RecyclerView and supports an edit mode in which taps toggle files in and out of
 * selectedList. The click listeners are set once per holder and find the current row through a
 * position tag written on each bind. In normal mode, taps and long presses go to the listeners the
 * caller set. Every change to the selection is reported through the Handler as a message with what
 * = 0 and arg1 set to the change in count, either +1, -1, 0 or a bulk delta. isSelectAll tracks
 * whether every file is selected; setIsEdit and setAllSelected reset it or set it.
 */
package com.quaralia.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.core.util.common.DateUtil;
import com.quaralia.core.util.io.FileUtil;
import com.quaralia.ui.widget.recyclerview.RvItemClick;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileManageAdapter extends RecyclerView.Adapter<FileManageAdapter.MsgViewHolder> {
    private Context context;
    private List<File> dataList;
    /**
     * Holds File objects taken from dataList. contains and remove rely on File.equals, which
     * compares pathnames.
     */
    private List<File> selectedList = new ArrayList<>();
    private Handler handler;
    private RvItemClick.OnRvItemClickListener listener;
    private RvItemClick.OnRvItemLongClickListener longClickListener;
    private boolean isEdit = false;
    private boolean isSelectAll = false;

    public FileManageAdapter(Context context, Handler handler, List<File> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.handler = handler;
    }

    @Override
    public MsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.wpl_filemanage_adapter, parent, false);
        final MsgViewHolder holder = new MsgViewHolder(convertView);
        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the adapter position written in onBindViewHolder, so this stays right
                // after the holder is recycled for another row.
                final int pos = (int) view.getTag();
                if (isEdit) {
                    if (selectedList.contains(dataList.get(pos))) {
                        holder.ivCheck.setImageResource(R.mipmap.img_unchecked_btn);
                        selectedList.remove(dataList.get(pos));
                        // Deselecting any file clears isSelectAll. Selecting the last unselected
                        // file sets it back to true.
                        isSelectAll = false;
                        showSelectCount(-1);
                    } else {
                        holder.ivCheck.setImageResource(R.mipmap.img_checked_btn);
                        selectedList.add(dataList.get(pos));
                        // For example, with 3 files and 2 already selected, adding the third makes
                        // the size 3, which equals getItemCount, so isSelectAll becomes true.
                        isSelectAll = selectedList.size() == getItemCount();
                        showSelectCount(1);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onItemClick(FileManageAdapter.this, view, pos);
                }
            }
        });
        holder.rlRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false in edit mode lets the long press fall through unhandled, so edit
                // mode never starts a long-click action.
                if (isEdit) {
                    return false;
                }
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(FileManageAdapter.this, view, (int) view.getTag());
                    return true;
                } else {
                    return false;
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MsgViewHolder holder, int position) {
        // This must run on every bind so the shared click listeners read the current position.
        holder.rlRoot.setTag(position);
        File fileBean = dataList.get(position);
        holder.tvTitle.setText(fileBean.getName());
        String strDate = DateUtil.convertDate(new Date(fileBean.lastModified()), DateUtil.DateFormat_24);
        // The subtitle reads like "<date> | <size>", using the 24-hour date format and the file
        // length formatted by FileUtil.
        holder.tvContent.setText(strDate + " | " + FileUtil.formetFileSize(fileBean.length()));
        int imgId = FileUtil.getImgByFileName(context, fileBean.getName());
        // An id of 0 means FileUtil found no icon for the name, so the generic default image is
        // used.
        if (imgId == 0) {
            imgId = R.drawable.img_default;
        }
        holder.ivHead.setImageResource(imgId);
        if (position == getItemCount() - 1) {
            holder.line.setVisibility(View.GONE);
            holder.lastline.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
            holder.lastline.setVisibility(View.GONE);
        }
        // The check mark is redrawn from selectedList on each bind, so a recycled row never keeps
        // a stale checked state.
        if (isEdit) {
            holder.ivCheck.setVisibility(View.VISIBLE);
            if (selectedList.contains(fileBean)) {
                holder.ivCheck.setImageResource(R.mipmap.img_checked_btn);
            } else {
                holder.ivCheck.setImageResource(R.mipmap.img_unchecked_btn);
            }
        } else {
            holder.ivCheck.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MsgViewHolder extends RecyclerView.ViewHolder {
        LinearLayout line;
        LinearLayout lastline;
        RelativeLayout rlRoot;
        ImageView ivHead;
        ImageView ivCheck;
        TextView tvTitle;
        TextView tvContent;

        MsgViewHolder(View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.ll_line);
            lastline = itemView.findViewById(R.id.ll_lastline);
            rlRoot = itemView.findViewById(R.id.rl_root);
            ivHead = itemView.findViewById(R.id.iv_head);
            ivCheck = itemView.findViewById(R.id.iv_check);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    public void setItemclickListener(RvItemClick.OnRvItemClickListener listener) {
        this.listener = listener;
    }

    public void setItemLongclickListener(RvItemClick.OnRvItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;

    }

    /**
     * Entering or leaving edit mode always starts with an empty selection and reports a change of
     * 0 so the receiver can refresh its count display.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        isSelectAll = false;
        selectedList.clear();
        notifyDataSetChanged();
        showSelectCount(0);
    }

    public boolean getIsEdit() {
        return isEdit;
    }

    public boolean getIsSelectAll() {
        return isSelectAll;
    }

    /**
     * Adds the file at pos and refreshes every row. The change reported is 0, not +1, and
     * isSelectAll is left as it was.
     */
    public void setSelected(int pos) {
        File bean = dataList.get(pos);
        selectedList.add(bean);
        notifyDataSetChanged();
        showSelectCount(0);
    }

    public void setAllSelected(boolean isSelect) {
        // A request that matches the current flag is ignored entirely, even if selectedList and
        // the flag disagree.
        if (isSelectAll == isSelect) {
            return;
        }
        isSelectAll = isSelect;
        // Outside edit mode only the flag is stored and the selection is emptied, with no redraw
        // and no message.
        if (!isEdit) {
            selectedList.clear();
            return;
        }
        if (isSelect && selectedList.size() == getItemCount()) {
            return;
        }
        if (!isSelect && selectedList.size() == 0) {
            return;
        }
        int oldSize = selectedList.size();
        selectedList.clear();
        if (isSelect) {
            selectedList.addAll(dataList);
        }
        notifyDataSetChanged();
        // The delta is the new size minus the old one. For example, with 5 files and 2 selected,
        // select-all gives 5 - 2 = +3, and clearing all 5 gives -5.
        int changeSize = selectedList.size() - oldSize;
        showSelectCount(changeSize);
    }

    /**
     * Returns the live list, so changes the caller makes to it alter the adapter's selection
     * directly.
     */
    public List<File> getSelectedList() {
        return selectedList;
    }

    /**
     * 刷新选中的个数
     *
     * @param changeSize 选中个数的变化量
     */
    private void showSelectCount(int changeSize) {
        if (handler != null) {//选中框变化
            Message msg = handler.obtainMessage();
            msg.what = 0;
            msg.arg1 = changeSize;
            handler.sendMessage(msg);
        }
    }
}
