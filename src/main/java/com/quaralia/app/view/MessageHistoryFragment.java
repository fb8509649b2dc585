/*
 * Shows one message type's history as a list, with a MessageHistoryPresenter doing the loading and
 * sending each page back through refreshListData. Pull-to-refresh, reaching the end of the list,
 * tapping or long-pressing a row and the right-hand nav-bar button all call the presenter. The
 * fragment itself keeps only the rows on screen (dataList) and whether another page exists
 * (hasMore). onActivityCreated sets the layout, then runs initView before initData. This order
 * means the adapter, refresh listener and status page exist before the presenter starts and can
 * report data. A result from the settings screen with request code 1 reloads the list from its
 * first page.
 */
package com.quaralia.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.impl.IMessageHistory;
import com.quaralia.app.presenter.MessageHistoryPresenter;
import com.quaralia.core.util.common.StringUtil;
import com.quaralia.ui.baseactivity.FrmBaseFragment;
import com.quaralia.ui.baseactivity.control.NonFullStatusControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 某消息类型的历史消息：下拉刷新、滑到底加载下一页、点击打开、长按删除，右上角进入消息设置。
 * 参数 typeid, typename, type（-1全部，0已读，1未读）
 */
public class MessageHistoryFragment extends FrmBaseFragment implements IMessageHistory.IView,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in initData and null until then, so onResume and onDestroy check it before use.
     */
    protected IMessageHistory.IPresenter presenter;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected RecyclerView rv;
    /**
     * The adapter reads this list directly. refreshListData changes its contents but never
     * replaces the reference, so the adapter always sees the current rows.
     */
    private final List<Map<String, Object>> dataList = new ArrayList<>();
    private HistoryAdapter adapter;
    /**
     * Set on each refreshListData call; the scroll listener asks for the next page only while it
     * is true.
     */
    private boolean hasMore;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout must be set before the findViewById calls below, and those views must exist
        // before initView wires them up.
        setLayout(R.layout.wpl_messagehistory_activity);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        rv = (RecyclerView) findViewById(R.id.rv);
        initView();
        initData();
    }

    @Override
    public void initView() {
        pageControl.setStatusBarFontIconDark(false);
        // The first right-hand nav-bar text becomes the settings entry; taps on it arrive in
        // onNbRight.
        getNbViewHolder().nbRightTvs[0].setText(getString(R.string.set_title));
        getNbViewHolder().nbRightTvs[0].setVisibility(View.VISIBLE);
        FrameLayout flStatus = (FrameLayout) findViewById(R.id.fl_status);
        // The status overlay goes into fl_status alongside rv and is registered as the page's
        // status page, which refreshListData uses to show or hide the empty state.
        NonFullStatusControl statusControl = new NonFullStatusControl(pageControl, flStatus, rv);
        flStatus.addView(statusControl.getRootView());
        pageControl.setStatusPage(statusControl);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Declared final so the scroll listener can ask it for the last visible position.
        final LinearLayoutManager lm = new LinearLayoutManager(getContext());
        rv.setLayoutManager(lm);
        adapter = new HistoryAdapter();
        rv.setAdapter(adapter);
        // 滑到最后一条且还有下一页时加载
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads only when scrolling has stopped, more pages remain, no pull refresh is
                // running and the last row is in view. For example, with 20 rows and position 19
                // visible, 19 >= 19 triggers a load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && hasMore && !swipeRefreshLayout.isRefreshing()
                        && lm.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    presenter.getMoreMsgList();
                }
            }
        });
    }

    public void initData() {
        // The spinner shows during the first load; refreshListData turns it off.
        swipeRefreshLayout.setRefreshing(true);
        presenter = new MessageHistoryPresenter(pageControl, this);
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Refreshes the data each time the fragment comes back into view, for example after a
            // message was opened.
            presenter.updateMessage();
        }
    }

    @Override
    public void onRefresh() {
        presenter.swipeRefresh();
    }

    @Override
    public void onNbRight(View view, int index) {
        presenter.onClickNbRight();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 设置页清空(RESULT_OK)或全部忽略(2)后重新加载
        if (requestCode == 1 && (resultCode == Activity.RESULT_OK || resultCode == 2)) {
            // The page index is reset before updateList so the reload starts at page 1 rather than
            // after the last page already loaded.
            presenter.setPageIndex(1);
            presenter.updateList();
        }
    }

    @Override
    public void refreshListData(boolean isLoadedSuccess, boolean hasMore, List<Map<String, Object>> list, int dataType) {
        swipeRefreshLayout.setRefreshing(false);
        this.hasMore = hasMore;
        // If the presenter passes back this same list object, clearing it first would also empty
        // the source before addAll. The identity check skips the copy in that case. A null list
        // leaves dataList empty.
        if (list != dataList) {
            dataList.clear();
            if (list != null) {
                dataList.addAll(list);
            }
        }
        adapter.notifyDataSetChanged();
        // An empty result shows the no-message image and text in the status page; any rows hide
        // it.
        if (dataList.isEmpty()) {
            pageControl.getStatusPage().showStatus(R.mipmap.img_msg_none_bg, getString(R.string.msg_empty));
        } else {
            pageControl.getStatusPage().hideStatus();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class tears the fragment down.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * A missing key or null value gives "" rather than "null"; any other value is shown through
     * toString.
     */
    private static String getString(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? "" : value.toString();
    }

    /**
     * Binds rows straight from dataList, so its count and contents change only when
     * refreshListData replaces the list contents and notifies it.
     */
    private class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.wpl_messagehistory_adapter, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            View v = holder.itemView;
            // The send time is written to two text views below.
            Map<String, Object> msg = dataList.get(position);
            ((TextView) v.findViewById(R.id.tv_title)).setText(MessageHistoryFragment.getString(msg, "title"));
            ((TextView) v.findViewById(R.id.tv_content)).setText(MessageHistoryFragment.getString(msg, "content"));
            ((TextView) v.findViewById(R.id.tv_sendtime)).setText(MessageHistoryFragment.getString(msg, "sendtime"));
            ((TextView) v.findViewById(R.id.tv_fromuser)).setText(MessageHistoryFragment.getString(msg, "fromusername"));
            ((TextView) v.findViewById(R.id.tv_fromtime)).setText(MessageHistoryFragment.getString(msg, "sendtime"));
            // 未读（status不为1）显示红点
            v.findViewById(R.id.iv_tips).setVisibility(StringUtil.parse2int(msg.get("status")) == 1 ? View.GONE : View.VISIBLE);
            // The placeholder view is visible only on the first row.
            v.findViewById(R.id.placeholder).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            View llContent = v.findViewById(R.id.ll_content);
            // Listeners are set again on each bind and read holder.getAdapterPosition() at tap
            // time, not the bound position, so they follow rows that have moved. During a removal
            // that value can be -1.
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.onMsgItemClick(holder.getAdapterPosition());
                }
            });
            llContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    presenter.onMsgItemLongClick(holder.getAdapterPosition());
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count is simply the size of dataList.
            return dataList.size();
        }
    }
}
