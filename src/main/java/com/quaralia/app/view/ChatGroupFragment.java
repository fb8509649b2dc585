/*
 * Shows chat groups and rooms in a pull-to-refresh expandable list, with data loading handled by
 * ChatGroupPresenter. The presenter is created and started after initView and the EventBus
 * registration, and its results come back through showGroupAndRoom and stopRefreshing. Main-thread
 * EventBus messages are turned into presenter calls for delete, create, update and load-done. The
 * scroll listener enables pull-to-refresh only at the top of the list, and child clicks are
 * ignored while a refresh is running.
 */
package com.quaralia.app.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.quaralia.app.R;
import com.quaralia.app.adapter.ChatGroupExpandableAdapter;
import com.quaralia.app.impl.IChatGroup;
import com.quaralia.app.presenter.ChatGroupPresenter;
import com.quaralia.core.receiver.MessageEvent;
import com.quaralia.ui.baseactivity.FrmBaseFragment;
import com.quaralia.ui.baseactivity.control.NonFullStatusControl;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatGroupFragment extends FrmBaseFragment implements IChatGroup.IView,
        SwipeRefreshLayout.OnRefreshListener, ExpandableListView.OnChildClickListener, AbsListView.OnScrollListener {

    SwipeRefreshLayout swipeRefreshLayout;

    ExpandableListView elv;
    FrameLayout flStatus;
    private ChatGroupExpandableAdapter groupAdapter;
    private IChatGroup.IPresenter presenter;

    public static ChatGroupFragment newInstance() {
        ChatGroupFragment groupFragment = new ChatGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageStyle", -1);
        groupFragment.setArguments(bundle);
        return groupFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setLayout(R.layout.wpl_chatgroup_fragment);

        pageControl.setStatusBarFontIconDark(false);
        // Registration happens here and is undone in onDestroyView, so events are received only
        // while the view exists.
        EventBus.getDefault().register(this);
        initView();

        // The refresh spinner starts on before the first load and stays on until the presenter
        // calls stopRefreshing.
        swipeRefreshLayout.setRefreshing(true);
        presenter = new ChatGroupPresenter(pageControl, this);
        presenter.start();
    }

    @Override
    public void initView() {
        pageControl.showWaterMark();
        elv.setOnChildClickListener(this);
        elv.setOnScrollListener(this);

        swipeRefreshLayout.setOnRefreshListener(this);
        // Empty and error status pages are shown inside flStatus over elv, and pageControl routes
        // its status calls to this control.
        NonFullStatusControl nonFullStatusControl = new NonFullStatusControl(pageControl, flStatus, elv);
        flStatus.addView(nonFullStatusControl.getRootView());
        pageControl.setStatusPage(nonFullStatusControl);
    }

    @Override
    public void onRefresh() {
        presenter.updateData();
    }

    @Override
    public void showGroupAndRoom(List<Map<String, String>> groupList, List<List<Map<String, String>>> dataList) {
        // The adapter is built only from the lists passed on the first call. Later calls pass no
        // lists to it and only call notifyDataSetChanged, so refreshed content depends on the
        // adapter's existing lists. If elv was null on the first call, the adapter is attached on
        // a later call by the check below.
        if (groupAdapter == null) {
            groupAdapter = new ChatGroupExpandableAdapter(getContext(), groupList, dataList);
            if (elv != null) {
                elv.setAdapter(groupAdapter);
            }
        } else {
            if (elv.getExpandableListAdapter() != groupAdapter) {
                elv.setAdapter(groupAdapter);
            }
            groupAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event) {
        // Event types are matched by number: 8194 and 8195 delete by "id" with an optional "type",
        // 8197 and 8198 add, 8196 updates, and 8448 signals that loading all groups is done. Add
        // and update are passed on only when "info" is a Map.
        if (8194 == event.type || 8195 == event.type) {
            String groupId = event.data.get("id").toString();
            String type = event.data.containsKey("type") ? event.data.get("type").toString() : "";
            presenter.onDelete(groupId, type);
        } else if (8197 == event.type || 8198 == event.type) {
            if (event.data.get("info") instanceof Map) {
                presenter.onCreateSuccess((Map<String, String>) event.data.get("info"));
            }
        } else if (8196 == event.type) {
            if (event.data.get("info") instanceof Map) {
                presenter.onUpdate((Map<String, String>) event.data.get("info"));
            }
        } else if (8448 == event.type) {
            String action = event.data.get("action") != null ? event.data.get("action").toString() : "";
            if ("com.qim.im.getAllGroupsDone".equals(action)) {
                presenter.onGetAllGroupsDone();
            }
        }

    }

    @Override
    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pageControl != null) {
            pageControl = null;
        }
        // pageControl is cleared first, then the presenter is told to release its resources.
        presenter.onDestroy();
    }


    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Clicks during a refresh are dropped, which keeps presenter.clickItem from indexing into
        // data that is being reloaded; returning false leaves the click unhandled for the list.
        if (!swipeRefreshLayout.isRefreshing()) {
            presenter.clickItem(groupPosition, childPosition);
        }
        return false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View firstVisView = view.getChildAt(firstVisibleItem);

        // Pull-to-refresh is enabled only when item 0 is visible and sits at the top edge, or has
        // no view yet. For example, with firstVisibleItem 0 and a top of -12 it is disabled, so
        // scrolling up moves the list instead of starting a refresh.
        if (firstVisibleItem == 0 && (firstVisView == null || firstVisView.getTop() == 0)) {
            swipeRefreshLayout.setEnabled(true);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
