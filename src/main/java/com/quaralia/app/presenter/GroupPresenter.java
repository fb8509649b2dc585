/*
 * Drives a two-tab group screen: tab 0 shows the user's own groups and tab 1 the public groups,
 * each as group rows with member rows beneath. Group and member data live in the model as lists of
 * string maps; the presenter asks the model to fetch them and hands the model's lists to the view.
 * The presenter is itself the callback for list loads and for adding members, so its onResponse is
 * the one place that hides loading, toggles the empty-status page, re-renders and stops
 * refreshing. Create, rename, delete-group and delete-member go through dialogs whose own
 * callbacks toast and re-render the own-group list. Adding members takes two steps: clickItem
 * stores the target group in the model and opens the person picker, and intentResult later sends
 * the chosen users.
 */
package com.quaralia.app.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import com.quaralia.app.R;
import com.quaralia.app.impl.IGroup;
import com.quaralia.app.model.GroupModel;
import com.quaralia.app.view.ContactDetailActivity;
import com.quaralia.app.widget.chooseperson.ChoosePersonActivity;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.quaralia.ui.widget.dialog.DialogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class GroupPresenter implements IGroup.IPresenter, SimpleCallBack {

    private IGroup.IView view;
    /**
     * Holds every group and member list; the presenter always reads from these lists, never from a
     * response object.
     */
    private IGroup.IModel model;
    private IPageControl pageControl;

    /**
     * Selects which tab's lists are requested and shown: 0 for own groups, 1 for public groups;
     * starting at 0 means start() loads own groups first.
     */
    private int pageIndex = 0;// 当前页面

    public GroupPresenter(IPageControl pageControl, IGroup.IView view) {
        this.pageControl = pageControl;
        this.view = view;
        this.model = new GroupModel(pageControl.getContext());
    }

    @Override
    public void start() {
        updateData();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void changeTab(int pageIndex, boolean update) {
        // Re-selecting the current tab returns here, so there is no animation and no reload.
        int oldPageIndex = GroupPresenter.this.pageIndex;
        if (oldPageIndex == pageIndex) {
            return;
        }

        // Called before the field changes, so the view still gets the old index to animate from.
        view.changeTabAnim(oldPageIndex, pageIndex);

        // 切换pageIndex
        GroupPresenter.this.pageIndex = pageIndex;

        // 加载数据 并 检查列表是否为空
        if (update) {
            // Clears any empty-status left from the previous tab while the request runs;
            // onResponse decides the status again when data arrives.
            pageControl.getStatusPage().hideStatus();
            updateData();
        } else {
            // Without a reload, the empty-status is decided from the lists the model already
            // holds.
            checkNotEmpty();
        }

        // 回显
        switch (GroupPresenter.this.pageIndex) {
            case 0:
                view.showMyGroup(model.getMyGroupList(), model.getMyGroupMemberList());
                break;
            case 1:
                view.showPublicGroup(model.getPublicGroupList(), model.getPublicGroupMemberList());
                break;
            default:
                break;
        }
    }

    @Override
    public void updateData() {
        // Indices other than 0 and 1 send no request.
        switch (pageIndex) {
            case 0:
                model.requestMyGroupList(this);
                break;
            case 1:
                model.requestPublicGroupList(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void createGroup() {
        final EditText et = new EditText(pageControl.getContext());
        et.setHint("请输入分组名称");
        // At most 50 characters can be typed.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});// 限制长度
        DialogUtil.showCustomeDialog(pageControl.getContext(), "新建分组", true, et,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed, so a name of only spaces is rejected as empty.
                        String name = et.getText().toString().trim();
                        if (TextUtils.isEmpty(name)) {
                            pageControl.toast("名称不能为空");
                        } else {
                            pageControl.showLoading();
                            model.createGroup(name, new SimpleCallBack() {
                                @Override
                                public void onResponse(Object response) {
                                    pageControl.toast("新建成功");
                                    // Renders the own-group list whichever tab is showing.
                                    view.showMyGroup(model.getMyGroupList(), model.getMyGroupMemberList());
                                    pageControl.hideLoading();
                                }

                                @Override
                                public void onFailure(int errorCode, String errorMsg, JsonObject object) {
                                    // The server's message is shown when present, otherwise a
                                    // fixed failure text.
                                    if (TextUtils.isEmpty(errorMsg)) {
                                        errorMsg = "新建失败";
                                    }
                                    pageControl.toast(errorMsg);
                                    pageControl.hideLoading();
                                }
                            });
                        }
                    }
                }, null);
    }

    @Override
    public void clickItem(int groupPosition, int memberPosition) {
        // Tab 0 reads own-group members; any other index reads the public member lists.
        String objectguid = "";
        switch (pageIndex) {
            case 0:
                objectguid = model.getMyGroupMemberList().get(groupPosition).get(memberPosition).get("objectguid");
                break;
            default:
                objectguid = model.getPublicGroupMemberList().get(groupPosition).get(memberPosition).get("objectguid");
                break;
        }
        // A member whose objectguid is "add" is the placeholder cell for adding members, not a
        // real person.
        if (TextUtils.equals(objectguid, "add")) {
            // 添加成员
            List<Map<String, String>> maps = model.getMyGroupMemberList().get(groupPosition);
            // Collects the current member ids, minus the placeholder, for the picker; members A, B
            // and the placeholder give ["A","B"].
            JsonArray jsonArray = new JsonArray();
            for (Map<String, String> map : maps) {
                if (!"add".equals(map.get("objectguid"))) {
                    jsonArray.add(map.get("objectguid"));
                }
            }
            // intentResult passes only user ids to addGroupMember, so the target group id is
            // stored in the model here, before the picker opens.
            model.setAddMemberGroup(model.getMyGroupList().get(groupPosition).get("groupguid"));
            ChoosePersonActivity.go(pageControl.getFragment(), false, null, jsonArray.toString(), 0);
        } else {
            // 查看详情
            ContactDetailActivity.go(pageControl.getContext(), objectguid);
        }
    }

    @Override
    public void longClickItem(int groupPosition, int memberPosition) {
        // A negative member position means the group header itself was long-pressed.
        if (memberPosition < 0) {
            // 修改分组
            Map<String, String> group = model.getMyGroupList().get(groupPosition);
            final String groupname = group.get("groupname");
            final String groupguid = group.get("groupguid");
            DialogUtil.showMenuDialog(pageControl.getContext(), groupname, true,
                    new String[]{"修改名称", "删除分组"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Menu index 0 is rename and 1 is delete, matching the order of the
                            // two labels.
                            if (which == 0) {
                                editGroup(groupguid, groupname);
                            } else if (which == 1) {
                                deleteGroup(groupguid, groupname);
                            }
                        }
                    });
        } else {
            // 删除分组成员
            Map<String, String> map = model.getMyGroupMemberList().get(groupPosition).get(memberPosition);
            final String userguid = map.get("objectguid");
            final String groupguid = map.get("groupguid");
            final String username = map.get("objectname");
            // The add placeholder cannot be deleted, so its long-press is ignored.
            if ("add".equals(userguid)) {
                return;
            }
            DialogUtil.showConfirmDialog(pageControl.getContext(), "删除成员", "确认是否删除" + username + "?", true,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            pageControl.showLoading();
                            model.deleteGroupMember(groupguid, userguid, new SimpleCallBack() {
                                @Override
                                public void onResponse(Object response) {
                                    pageControl.toast("删除成功");
                                    view.showMyGroup(model.getMyGroupList(), model.getMyGroupMemberList());
                                    pageControl.hideLoading();
                                }

                                @Override
                                public void onFailure(int errorCode, String errorMsg, JsonObject object) {
                                    if (TextUtils.isEmpty(errorMsg)) {
                                        errorMsg = "删除失败";
                                    }
                                    pageControl.toast(errorMsg);
                                    pageControl.hideLoading();
                                }
                            });
                        }
                    }, null);
        }
    }

    @Override
    public void intentResult(int resultCode, Intent data) {
        // Only result code 0 is handled; any other code does nothing.
        switch (resultCode) {
            case 0:
                if (data != null) {
                    // The picker returns its chosen people as a JSON array of string maps.
                    String resultData = data.getStringExtra("resultData");
                    if (!TextUtils.isEmpty(resultData)) {
                        // Loading is hidden later by this presenter's onResponse or onFailure,
                        // once addGroupMember completes.
                        pageControl.showLoading();
                        // 获取选择的成员map列表
                        List<Map<String, String>> list = new Gson().fromJson(resultData,
                                new TypeToken<List<Map<String, String>>>() {
                                }.getType());
                        if (list != null) {
                            // 获取userguid并以;拼接
                            String useridlist = "";
                            // Each id gets a trailing semicolon: users u1 and u2 give "u1;u2;".
                            for (Map<String, String> map : list) {
                                String userguid = map.get("userguid");
                                useridlist += userguid + ";";
                            }

                            // Passing this presenter sends the result through the same path as a
                            // list reload.
                            model.addGroupMember(useridlist, GroupPresenter.this);
                        }

                    }
                }
                break;
        }
    }

    @Override
    public void onResponse(Object response) {
        // Serves list loads and addGroupMember alike; the response argument is ignored and the
        // view is drawn from the model's lists.
        pageControl.hideLoading();
        // When the current tab's group list is empty, the status page is shown instead and nothing
        // is rendered.
        if (checkNotEmpty()) {
            switch (pageIndex) {
                case 0:
                    view.showMyGroup(model.getMyGroupList(), model.getMyGroupMemberList());
                    break;
                case 1:
                    view.showPublicGroup(model.getPublicGroupList(), model.getPublicGroupMemberList());
                    break;
                default:
                    break;
            }
        }
        // Runs on success and, through onFailure, on failure too, so pull-to-refresh always ends.
        view.stopRefreshing();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, JsonObject object) {
        pageControl.toast(errorMsg);
        // Reuses onResponse to hide loading, re-check the empty state against whatever the model
        // still holds, and stop refreshing.
        onResponse(null);
    }

    private void editGroup(final String groupguid, String groupname) {
        final EditText et = new EditText(pageControl.getContext());
        // Pre-fills the current name and puts the cursor after it.
        et.setText(groupname);
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});// 限制长度
        et.setSelection(groupname.length());
        DialogUtil.showCustomeDialog(pageControl.getContext(), "修改名称", true, et,
                new DialogInterface.OnClickListener() {// 点击确定按钮修改名称
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = et.getText().toString().trim();
                        if (TextUtils.isEmpty(name)) {
                            pageControl.toast("名称不能为空");
                        } else {
                            pageControl.showLoading();
                            model.editGroup(groupguid, name, new SimpleCallBack() {
                                @Override
                                public void onResponse(Object response) {
                                    pageControl.toast("修改成功");
                                    view.showMyGroup(model.getMyGroupList(), model.getMyGroupMemberList());
                                    pageControl.hideLoading();
                                }

                                @Override
                                public void onFailure(int errorCode, String errorMsg, JsonObject object) {
                                    if (TextUtils.isEmpty(errorMsg)) {
                                        errorMsg = "修改失败";
                                    }
                                    pageControl.toast(errorMsg);
                                    pageControl.hideLoading();
                                }
                            });
                        }
                    }
                }, null);
    }

    private void deleteGroup(final String groupid, String groupname) {
        // Shows the group name in the confirmation; deletion starts only when the positive button
        // is pressed.
        DialogUtil.showConfirmDialog(pageControl.getContext(), "删除分组", "确认是否删除" + groupname + "?", true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pageControl.showLoading();
                        model.deleteGroup(groupid, new SimpleCallBack() {
                            @Override
                            public void onResponse(Object response) {
                                pageControl.toast("删除成功");
                                view.showMyGroup(model.getMyGroupList(), model.getMyGroupMemberList());
                                pageControl.hideLoading();
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMsg, JsonObject object) {
                                if (TextUtils.isEmpty(errorMsg)) {
                                    errorMsg = "删除失败";
                                }
                                pageControl.toast(errorMsg);
                                pageControl.hideLoading();
                            }
                        });
                    }
                }, null);
    }

    /**
     * 判断列表是否为空
     */
    private boolean checkNotEmpty() {
        // Only the group list is checked, so a tab with groups but no members counts as not empty;
        // indices other than 0 and 1 always count as not empty.
        if ((pageIndex == 0 && model.getMyGroupList().isEmpty())
                || (pageIndex == 1 && model.getPublicGroupList().isEmpty())) {
            pageControl.getStatusPage().showStatus(R.mipmap.img_person_none_bg, "无分组人员");
            return false;
        } else {
            pageControl.getStatusPage().hideStatus();
            return true;
        }
    }
}
