/*
 * Binds one map per row, with the key set deciding which kind of row it is. A typename key marks a
 * message-centre row and supplies the title. Otherwise title is used, and chatid looks up a cached
 * avatar. Missing or null values show as empty text. Numeric flags go through
 * StringUtil.parse2int. Click and long-click go to the listeners set at the time of the touch,
 * along with the row's current position.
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
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.StringUtil;
import com.quaralia.core.util.io.ImageUtil;
import com.quaralia.ui.widget.recyclerview.RvItemClick;

import java.util.List;
import java.util.Map;

/**
 * 消息列表：消息中心（typeid, typename, istop, isenable, tips, sendtime[, content]）
 * 或IM会话（chatid, chattype, title, istop, isenable, tips, sendtime[, content]），头像按chatid取缓存
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Map<String, Object>> list;
    private RvItemClick.OnRvItemClickListener clickListener;
    private RvItemClick.OnRvItemLongClickListener longClickListener;

    public MessageAdapter(Context context, List<Map<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * A missing key and a null value both give ""; anything else uses toString, so Integer 3 gives
     * "3".
     */
    private static String getString(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? "" : value.toString();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MsgHolder(LayoutInflater.from(context).inflate(R.layout.wpl_message_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        MsgHolder h = (MsgHolder) holder;
        Map<String, Object> msg = list.get(position);
        // containsKey decides the row kind, so a typename key with a null value still wins and
        // gives an empty title.
        String title = msg.containsKey("typename") ? getString(msg, "typename") : getString(msg, "title");
        h.tvTitle.setText(title);
        h.tvContent.setText(getString(msg, "content"));
        h.tvDatetime.setText(getString(msg, "sendtime"));
        String headUrl = null;
        // Only IM rows look up an avatar, keyed by chatid. Message-centre rows, and chats not in
        // the cache, pass a null url, and showUserHead gets the title as well.
        if (msg.containsKey("chatid")) {
            headUrl = CommonInfo.getInstance().getPhotoUrlCache().get(getString(msg, "chatid"));
        }
        ImageUtil.showUserHead(h.ivHead, h.tvHead, title, headUrl);
        // The pin icon appears only when istop parses to exactly 1.
        h.ivOverhead.setVisibility(StringUtil.parse2int(msg.get("istop")) == 1 ? View.VISIBLE : View.GONE);
        // The key must be present before its value is tested, so rows without isenable never show
        // the do-not-disturb icon.
        boolean noDisturb = msg.containsKey("isenable") && StringUtil.parse2int(msg.get("isenable")) == 0;
        h.ivNodisturb.setVisibility(noDisturb ? View.VISIBLE : View.GONE);
        // The badge is capped: 5 shows "5", 150 shows "99+", and zero or negative hides it.
        int tips = StringUtil.parse2int(msg.get("tips"));
        if (tips > 0) {
            h.tvTips.setText(tips > 99 ? "99+" : String.valueOf(tips));
            h.tvTips.setVisibility(View.VISIBLE);
        } else {
            h.tvTips.setVisibility(View.GONE);
        }
        // The last row swaps the inner separator for the full-width bottom line.
        boolean last = position == list.size() - 1;
        h.llLine.setVisibility(last ? View.GONE : View.VISIBLE);
        h.llLastline.setVisibility(last ? View.VISIBLE : View.GONE);
        h.layRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(MessageAdapter.this, v, holder.getAdapterPosition());
                }
            }
        });
        h.layRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(MessageAdapter.this, v, holder.getAdapterPosition());
                }
                // Returning true consumes the long press even with no listener, so a long press
                // never also fires the click.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setItemclickListener(RvItemClick.OnRvItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setItemLongclickListener(RvItemClick.OnRvItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    private static class MsgHolder extends RecyclerView.ViewHolder {
        View layRoot, llLine, llLastline;
        ImageView ivHead, ivNodisturb, ivOverhead;
        TextView tvHead, tvTitle, tvContent, tvDatetime, tvTips;

        MsgHolder(View v) {
            super(v);
            layRoot = v.findViewById(R.id.lay_root);
            llLine = v.findViewById(R.id.ll_line);
            llLastline = v.findViewById(R.id.ll_lastline);
            ivHead = (ImageView) v.findViewById(R.id.iv_head);
            ivNodisturb = (ImageView) v.findViewById(R.id.iv_nodisturb);
            ivOverhead = (ImageView) v.findViewById(R.id.iv_overhead);
            tvHead = (TextView) v.findViewById(R.id.tv_head);
            tvTitle = (TextView) v.findViewById(R.id.tv_title);
            tvContent = (TextView) v.findViewById(R.id.tv_content);
            tvDatetime = (TextView) v.findViewById(R.id.tv_datetime);
            tvTips = (TextView) v.findViewById(R.id.tv_tips);
        }
    }
}
