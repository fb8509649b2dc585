/*
 * Lets the user pick contacts through contact groups. It first shows the groups returned by the
 * contact.provider.serverOperation route. Tapping a group replaces the same list with that group's
 * members. dataList backs the single ChoosePersonAdapter and holds either the group entries or the
 * member entries; isGroupMemberShow records which. The selection itself is kept in ChooseUtil, and
 * ChooseBottomActionBar shows counts and confirms. Back presses first return from members to
 * groups. Server field names are copied into the keys the shared adapter reads.
 */
package com.quaralia.app.widget.chooseperson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.quaralia.app.R;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.baseactivity.control.NonFullStatusControl;
import com.quaralia.ui.widget.recyclerview.PauseRvScrollListListener;
import com.quaralia.ui.widget.recyclerview.RvItemClick;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseGroupActivity extends FrmBaseActivity implements RvItemClick.OnRvItemClickListener, ChoosePersonAdapter.CheckBoxChangeListener, ChooseBottomActionBar.ISelectAll {

    RecyclerView rv;

    private ChooseBottomActionBar bottomActionBar;
    private Gson gson;
    private ChoosePersonAdapter adapter;

    /**
     * This is read from the intent extra. The value 1 sends "public" as the request type, and any
     * other value sends an empty string.
     */
    private int type = 0;

    //分组列表
    private List<Map<String, String>> groupList = new ArrayList<>();
    //分组成员列表
    private List<Map<String, String>> groupMemberList = new ArrayList<>();
    /**
     * The adapter is built on this very list, so its contents are always replaced with clear and
     * addAll and then notified. It is never reassigned.
     */
    private List<Map<String, String>> dataList = new ArrayList<>();

    //是否是列出群的成员
    private boolean isGroupMemberShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_choose_group_activity);
        pageControl.setStatusBarFontIconDark(false);
        setTitle(getString(R.string.choose_person_title));
        initView();
        initData();
    }

    public void initView() {
        type = getIntent().getIntExtra("type", 0);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addOnScrollListener(new PauseRvScrollListListener());
        FrameLayout flRv = (FrameLayout) findViewById(R.id.fl_status);
        NonFullStatusControl statusControl = new NonFullStatusControl(pageControl, flRv, rv);
        flRv.addView(statusControl.getRootView());
        pageControl.setStatusPage(statusControl);
        // onResume uses bottomActionBar without a null check, so this must run during onCreate.
        bottomActionBar = new ChooseBottomActionBar(pageControl, findViewById(R.id.bottom_action_bar), this);
        if (ChooseUtil.getInstance().isHideCheckBox) {
            bottomActionBar.rootView.setVisibility(View.GONE);
        }
        pageControl.showWaterMark();
    }

    public void initData() {
        gson = new Gson();
        // requestGroupList runs 200 ms later on this thread's looper. Until its response arrives,
        // adapter stays null, which is why onResume and goBack check it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestGroupList();
            }
        }, 200);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The selection in ChooseUtil can change while another screen is in front, so the visible
        // rows are rebound on return.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        bottomActionBar.resetBottomActionBar(isGroupMemberShow);
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        // 类型0为分组条目
        if (adapter.getItemViewType(position) == 0) {
            // State 0 swaps the list to this group's members. Member rows have another view type,
            // so tapping them does nothing here.
            requestGroupMemberList(position, 0);
        }
    }

    @Override
    public void onCheckedChanged(int position, boolean isChecked, int dept_id) {
        if (adapter.getItemViewType(position) == 0) {
            // Ticking a group row fetches its members and adds them all (1) or removes them all
            // (2) from the selection, without leaving the group list.
            requestGroupMemberList(position, isChecked ? 1 : 2);
        } else {
            // position indexes dataList directly, which is valid because the adapter was built on
            // that same list.
            bottomActionBar.selectPerson(dataList.get(position), isChecked);
            // With checkboxes hidden, one pick confirms at once through the bar's confirm button.
            if (ChooseUtil.getInstance().isHideCheckBox) {
                bottomActionBar.onClick(bottomActionBar.tvConfirm);
            }
        }
    }

    @Override
    public void onNbBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (!goBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClickSelectAll(boolean isSelectedAll) {
        if (isSelectedAll) {
            // This adds or removes every entry currently in dataList, then refreshes the count and
            // the rows.
            ChooseUtil.getInstance().addOusAndUsers(dataList);
        } else {
            ChooseUtil.getInstance().deleteOusAndUsers(dataList);
        }
        bottomActionBar.resetSelectCount();
        adapter.notifyDataSetChanged();
    }

    /**
     * if the group members are shown, it goes back to the group list
     *
     * @return true if it went back to the group list
     */
    public boolean goBack() {
        if (isGroupMemberShow && adapter != null) {
            // The cached groupList restores the group rows without a new request. hideStatus
            // clears any "no members" page shown for the group just left.
            dataList.clear();
            dataList.addAll(groupList);
            adapter.notifyDataSetChanged();
            isGroupMemberShow = false;
            pageControl.getStatusPage().hideStatus();
            bottomActionBar.setCanSelectAll(isGroupMemberShow);
            bottomActionBar.showCheckboxAll();
            return true;
        } else {
            return false;
        }
    }

    //请求分组列表
    private void requestGroupList() {
        showLoading();
        Map<String, String> param = new HashMap<>();
        param.put("method", "getGroupList");
        // The contact route runs asynchronously. Both callbacks first call hideLoading to dismiss
        // the spinner shown above.
        param.put("type", type == 1 ? "public" : "");
        PluginRouter.getInstance().route(getContext(), "contact.provider.serverOperation", param, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject o) {
                hideLoading();
                // A missing, JSON-null or non-array grouplist leaves null, which is handled below
                // as an empty list.
                List<Map<String, String>> tempGroupList = null;
                if (o.get("grouplist") instanceof JsonArray) {
                    tempGroupList = gson.fromJson(o.getAsJsonArray("grouplist"), new TypeToken<List<Map<String, String>>>() {
                    }.getType());
                }
                if (tempGroupList != null) {
                    // Group fields are copied to org-unit keys so the adapter's "{ouname}"
                    // template and ou fields work, and the originals are kept. Example:
                    // {groupname: A, objectguid: g1, addresscount: 3} gains ouname A, ouguid g1
                    // and usercount 3.
                    for (Map<String, String> temp : tempGroupList) {
                        if (temp.containsKey("groupname")) {
                            temp.put("ouname", temp.get("groupname"));
                        }
                        if (temp.containsKey("objectguid")) {
                            temp.put("ouguid", temp.get("objectguid"));
                        }
                        if (temp.containsKey("addresscount")) {
                            temp.put("usercount", temp.get("addresscount"));
                        }
                    }
                } else {
                    tempGroupList = new ArrayList<>();
                }
                // groupList keeps a separate copy so goBack can rebuild dataList after the member
                // view has overwritten it.
                groupList.clear();
                groupList.addAll(tempGroupList);
                dataList.clear();
                dataList.addAll(tempGroupList);
                if (groupList.isEmpty()) {
                    pageControl.getStatusPage().showStatus(R.mipmap.img_person_none_bg, "暂无分组");
                } else {
                    // The adapter is created lazily on the first non-empty response. Later
                    // responses only notify it.
                    if (adapter == null) {
                        adapter = new ChoosePersonAdapter(getContext(), dataList, "{ouname}");
                        adapter.setCanOuSelected(false);
                        adapter.setItemclickListener(ChooseGroupActivity.this);
                        adapter.setChangeListener(ChooseGroupActivity.this);
                        rv.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject o) {
                hideLoading();
                pageControl.getStatusPage().showStatus(1);
                // A failure leaves the current list contents as they were.
                toast(errorMsg);
            }
        });
    }

    // state 0,点击显示  1,全选 2全部取消
    private void requestGroupMemberList(final int groupPosition, final int state) {
        showLoading();
        Map<String, String> param = new HashMap<>();
        param.put("method", "getGroupMemberList");
        if (type == 1) {
            param.put("type", "public");
        } else {
            param.put("type", "");
        }
        // The position comes from a group row, and group rows only appear while dataList mirrors
        // groupList, so the same index is valid in groupList.
        param.put("groupguid", groupList.get(groupPosition).get("groupguid"));
        PluginRouter.getInstance().route(getContext(), "contact.provider.serverOperation", param, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject o) {
                hideLoading();
                List<Map<String, String>> tempGroupList;
                if (o.get("userlist") instanceof JsonArray) {
                    tempGroupList = gson.fromJson(o.getAsJsonArray("userlist"), new TypeToken<List<Map<String, String>>>() {
                    }.getType());
                } else {
                    tempGroupList = new ArrayList<>();
                }
                // Member fields are copied to the user keys the adapter reads. Example:
                // {objectname: B, objectguid: u7} gains displayname B and userguid u7.
                for (Map<String, String> temp : tempGroupList) {
                    if (temp.containsKey("objectname")) {
                        temp.put("displayname", temp.get("objectname"));
                    }
                    if (temp.containsKey("objectguid")) {
                        temp.put("userguid", temp.get("objectguid"));
                    }
                }
                // Only state 0 changes what is listed. States 1 and 2 change the ChooseUtil
                // selection and the bar but leave the group list on screen. Any other state does
                // nothing after the remapping.
                if (state == 0) {
                    isGroupMemberShow = true;
                    groupMemberList.clear();
                    groupMemberList.addAll(tempGroupList);
                    dataList.clear();
                    dataList.addAll(tempGroupList);
                    adapter.notifyDataSetChanged();
                    if (groupMemberList.isEmpty()) {
                        pageControl.getStatusPage().showStatus(R.mipmap.img_person_none_bg, getString(R.string.org_member_empty));
                    } else {
                        pageControl.getStatusPage().hideStatus();
                    }
                    bottomActionBar.setCanSelectAll(isGroupMemberShow);
                    bottomActionBar.showCheckboxAll();
                } else if (state == 1) {
                    ChooseUtil.getInstance().addUsers(tempGroupList);
                    bottomActionBar.resetSelectCount();
                } else if (state == 2) {
                    ChooseUtil.getInstance().deleteUsers(tempGroupList);
                    bottomActionBar.resetBottomActionBar();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject o) {
                hideLoading();
                // On failure the list and the selection are left unchanged.
                toast(errorMsg);
            }
        });
    }

    /**
     * 选择分组
     */
    public static void go(Activity context, int type, int requestCode) {
        // The list is opened for a result under requestCode. The type extra chooses between the
        // "public" and the empty request type.
        Intent intent = new Intent(context, ChooseGroupActivity.class);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, requestCode);
    }
}
