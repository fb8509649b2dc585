/*
 * Shows chat groups and rooms in an expandable list for picking, backed by a presenter and the
 * shared ChooseUtil selection. The presenter loads data and calls showGroupAndRoom; checkbox
 * changes from the adapter go through the bottom bar into ChooseUtil, and event bus messages tell
 * the presenter about deleted, created or updated groups. The result is returned by the bottom
 * bar's confirm action.
 */
package com.quaralia.app.widget.chooseperson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.quaralia.app.R;
import com.quaralia.app.impl.IChatGroup;
import com.quaralia.app.presenter.ChatGroupPresenter;
import com.quaralia.core.receiver.MessageEvent;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.baseactivity.control.NonFullStatusControl;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseChatGroupActvity extends FrmBaseActivity implements IChatGroup.IView,
        ChooseBottomActionBar.ISelectAll, ChooseChatGroupAdapter.CheckBoxChangeListener {


    private IChatGroup.IPresenter presenter;
    private ChooseChatGroupAdapter groupAdapter;

    /**
     * Filled by ChooseChatGroupActvity_ViewBinding and read by initView and showGroupAndRoom.
     */
    ExpandableListView elv;
    FrameLayout flStatus;

    private ChooseBottomActionBar bottomActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_choose_chatgroup_activity);
        pageControl.setStatusBarFontIconDark(false);
        setTitle(R.string.choose_person_tab_group);
        // Registered before the presenter starts so group events during loading reach
        // onReceiveMsg; initView runs first because presenter callbacks use elv and
        // bottomActionBar.
        EventBus.getDefault().register(this);
        initView();
        presenter = new ChatGroupPresenter(pageControl, this);
        presenter.start();
    }

    @Override
    public void initView() {
        pageControl.showWaterMark();
        NonFullStatusControl nonFullStatusControl = new NonFullStatusControl(pageControl, flStatus, elv);
        flStatus.addView(nonFullStatusControl.getRootView());
        pageControl.setStatusPage(nonFullStatusControl);

        bottomActionBar = new ChooseBottomActionBar(pageControl, findViewById(R.id.bottom_action_bar), this);
        // With checkboxes hidden the bar is hidden too, and onCheckedChanged confirms at once
        // instead.
        if (ChooseUtil.getInstance().isHideCheckBox) {
            bottomActionBar.rootView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The selection can change on other screens while this one is paused, so both the rows and
        // the count are refreshed.
        if (groupAdapter != null) {
            groupAdapter.notifyDataSetChanged();
        }
        bottomActionBar.resetSelectCount();
    }


    @Override
    public void showGroupAndRoom(List<Map<String, String>> groupList, List<List<Map<String, String>>> chatList) {
        // Only the first call hands lists to the adapter; later calls keep its lists, attach it
        // again if the list view holds another adapter, and refresh.
        if (groupAdapter == null) {
            groupAdapter = new ChooseChatGroupAdapter(getContext(), groupList, chatList);
            groupAdapter.setCheckEnable(true);
            groupAdapter.setChangeListener(this);
            if (elv != null) {
                elv.setAdapter(groupAdapter);
            }
        } else {

            ExpandableListAdapter mainOuAdapter = elv.getExpandableListAdapter();
            if (mainOuAdapter != groupAdapter) {
                elv.setAdapter(groupAdapter);
            }
            groupAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void stopRefreshing() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event) {
        // The id entry must be present or toString fails; a missing type is passed on as an empty
        // string.
        if (8194 == event.type || 8195 == event.type) {
            String id = event.data.get("id").toString();
            String type = event.data.containsKey("type") ? event.data.get("type").toString() : "";
            presenter.onDelete(id, type);
        } else if (8197 == event.type || 8198 == event.type) {
            // The info payload is used only when it is a Map.
            if (event.data.get("info") instanceof Map) {
                presenter.onCreateSuccess((Map<String, String>) event.data.get("info"));
            }
        } else if (8196 == event.type) {
            if (event.data.get("info") instanceof Map) {
                presenter.onUpdate((Map<String, String>) event.data.get("info"));
            }
        } else if (8448 == event.type && "com.qim.im.getAllGroupsDone"
                .equals(event.data.get("action") != null ? event.data.get("action").toString() : "")) {
            presenter.onGetAllGroupsDone();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered so the bus stops delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
    }


    public static void go(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ChooseChatGroupActvity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClickSelectAll(boolean isChecked) {
        if (isChecked) {
            if (groupAdapter != null) {
                ChooseUtil.getInstance().addChatGroups(groupAdapter.getChatGroupList());
            }
        } else {
            // Unchecking clears every selected room and group in ChooseUtil, not only the rows
            // shown here.
            ChooseUtil.getInstance().selectedRoomList.clear();
            ChooseUtil.getInstance().selectedGroupList.clear();
        }
        bottomActionBar.resetSelectCount();
        if (groupAdapter != null) {
            groupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCheckedChanged(int groupPosition, int childPosition, boolean isChecked) {
        Map<String, String> item = groupAdapter.getChild(groupPosition, childPosition);
        bottomActionBar.selectChatGroup(item, isChecked);
        if (ChooseUtil.getInstance().isHideCheckBox) {
            // Reuses the confirm click so one tap both picks and returns.
            bottomActionBar.onClick(bottomActionBar.tvConfirm);
        }
    }
}
