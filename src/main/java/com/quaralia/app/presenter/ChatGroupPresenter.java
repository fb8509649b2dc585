/*
 * Keeps the chat-group screen's list of groups and discussion rooms in step with the model and the
 * view. Loading goes through the model with this presenter as its callback: start and updateData
 * request with true, onGetAllGroupsDone requests again with false, and every response ends in
 * onResponse or onFailure. Create, update and delete events edit the model's group and room lists
 * in place and then redraw the view. checkNotEmpty switches the status page between an empty-state
 * image and the list. After onDestroy clears view and control, later callbacks skip their UI
 * steps.
 */
package com.quaralia.app.presenter;

import android.text.TextUtils;

import com.quaralia.app.R;
import com.quaralia.app.impl.IChatGroup;
import com.quaralia.app.model.ChatGroupModel;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class ChatGroupPresenter implements IChatGroup.IPresenter, SimpleCallBack {

    /**
     * The model owns the group and room lists, and also the parent and member lists the view
     * draws.
     */
    private IChatGroup.IModel model;
    private IPageControl control;
    private IChatGroup.IView view;

    public ChatGroupPresenter(IPageControl control, IChatGroup.IView view) {
        this.control = control;
        this.view = view;
        model = new ChatGroupModel(control.getContext().getApplicationContext());
    }

    @Override
    public void start() {
        updateData();
    }

    /**
     * Clearing these references lets late network callbacks find null and skip UI work instead of
     * touching a finished page.
     */
    @Override
    public void onDestroy() {
        if (view != null) {
            view = null;
        }
        if (control != null) {
            control = null;
        }
    }

    @Override
    public void updateData() {
        model.requestGroupAndRoomList(true, this);
    }

    @Override
    public void onGetAllGroupsDone() {
        // Asks for the list a second time with false after the first pass reports all groups done.
        model.requestGroupAndRoomList(false, this);
    }

    @Override
    public void onCreateSuccess(Map<String, String> data) {
        if (data == null) {
            return;
        }
        if (control != null) {
            control.getStatusPage().hideStatus();
        }
        // In create events, type "2" means a group and type "3" a room; any other type is ignored,
        // though the status page has already been hidden.
        if (TextUtils.equals("2", data.get("type"))) {
            model.getGroupList().add(data);
            if (view != null) {
                view.showGroupAndRoom(model.getParentList(), model.getMemberList());
            }
        } else if (TextUtils.equals("3", data.get("type"))) {
            model.getRoomList().add(data);
            if (view != null) {
                view.showGroupAndRoom(model.getParentList(), model.getMemberList());
            }
        }
    }

    @Override
    public void onUpdate(Map<String, String> data) {
        if (data == null) {
            return;
        }
        String type = data.get("type");
        // Matches the existing entry by groupid and overwrites only the fields the event carries,
        // so a null name keeps the old name.
        if (TextUtils.equals("2", type)) {
            // 更新群聊
            String id = data.get("groupid");
            String name = data.get("groupname");
            String content = data.get("introduction");
            for (Map<String, String> map : model.getGroupList()) {
                if (TextUtils.equals(map.get("groupid"), id)) {
                    if (name != null) {
                        map.put("groupname", name);
                    }
                    if (content != null) {
                        map.put("introduction", content);
                    }
                    // Returns after the first match, so only one entry is changed even if ids
                    // repeat.
                    notifyGroup();
                    return;
                }
            }
        } else if (TextUtils.equals("3", type)) {
            // 更新讨论组
            String id = data.get("roomid");
            String name = data.get("roomname");
            String content = data.get("introduction");
            for (Map<String, String> map : model.getRoomList()) {
                if (TextUtils.equals(map.get("roomid"), id)) {
                    if (name != null) {
                        map.put("roomname", name);
                    }
                    if (content != null) {
                        map.put("introduction", content);
                    }
                    notifyGroup();
                    return;
                }
            }
        }
    }

    @Override
    public void onDelete(String id, String type) {
        // Delete events use different codes from create and update: "1" means group and "2" means
        // room. A null or empty type searches groups first and then rooms.
        if ("1".equals(type) || TextUtils.isEmpty(type)) {
            for (Map<String, String> group : model.getGroupList()) {
                if (TextUtils.equals(group.get("groupid"), id)) {
                    // Removing inside the for-each is followed at once by return, so the iterator
                    // is never advanced after the change.
                    model.getGroupList().remove(group);
                    notifyGroup();
                    return;
                }
            }
        }
        if ("2".equals(type) || TextUtils.isEmpty(type)) {
            for (Map<String, String> room : model.getRoomList()) {
                if (TextUtils.equals(room.get("roomid"), id)) {
                    model.getRoomList().remove(room);
                    notifyGroup();
                    return;
                }
            }

        }
    }

    @Override
    public void clickItem(int section, int row) {
        Map<String, String> map = new HashMap<>();
        // 群
        if (section == 0) {
            // Section 0 of the member list holds groups and section 1 holds rooms; any other
            // section sends a map with no method entry.
            Map<String, String> item = model.getMemberList().get(section).get(row);
            map.put("method", "goChatting");
            map.put("sequenceid", item.get("groupid"));
            map.put("name", item.get("groupname"));
            map.put("usertype", "2");
        }
        // 讨论组
        else if (section == 1) {
            Map<String, String> item = model.getMemberList().get(section).get(row);
            map.put("method", "goChatting");
            map.put("sequenceid", item.get("roomid"));
            map.put("name", item.get("roomname"));
            // Rooms open with user type "2" when the model's plugin is "ccim", and with "3" for
            // every other plugin.
            if (TextUtils.equals(model.getPluginName(), "ccim")) {
                map.put("usertype", "2");
            } else {
                map.put("usertype", "3");
            }
        }

        // Routes to the chosen plugin's openNewPage; success needs no action here, and failures
        // are shown as a toast while the page is alive.
        PluginRouter.getInstance().route(control.getContext(), model.getPluginName(), "provider", "openNewPage", map, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject result) { }
            @Override
            public void onFailure(int errorCode, String msg, JsonObject result) {
                if(control!=null){
                    control.toast(msg);
                }
            }
        });

    }


    /*-----------------------------------  SimpleCallBack  --------------------------------------------*/
    @Override
    public void onResponse(Object result) {
        if (control != null) {
            control.hideLoading();
        }

        // Lists are redrawn only when something exists; otherwise checkNotEmpty has already shown
        // the empty state.
        if (checkNotEmpty()) {
            if (view != null) {
                view.showGroupAndRoom(model.getParentList(), model.getMemberList());
            }
        }

        if (view != null) {
            view.stopRefreshing();
        }

    }

    @Override
    public void onFailure(int errorCode, String msg, JsonObject result) {
        if (control != null && view != null) {
            control.hideLoading();
            view.stopRefreshing();
            // A blank server message is replaced by the local "get groups failed" string before
            // the toast.
            if (TextUtils.isEmpty(msg)) {
                msg = control.getContext().getString(com.quaralia.app.R.string.org_im_getgroupsfail);
            }
            control.toast(msg);
        }
        // Runs even after destroy so an empty model still updates the status page when control
        // remains.
        checkNotEmpty();
    }

    /*-----------------------------------  内部方法  --------------------------------------------*/
    // 通知群聊和讨论组的变动
    private void notifyGroup() {
        checkNotEmpty();
        if (view != null) {
            view.showGroupAndRoom(model.getParentList(), model.getMemberList());
        }
    }

    // 没有群聊和讨论组
    private boolean checkNotEmpty() {
        // When both lists are empty but control is already null, this falls through and returns
        // true, because no page is left to show the empty state.
        if (model.getGroupList().isEmpty() && model.getRoomList().isEmpty()) {
            if (control != null) {
                control.getStatusPage().showStatus(R.mipmap.img_person_none_bg, control.getContext().getString(R.string.org_im_nogroups));
                return false;
            }
        }

        if (control != null) {
            control.getStatusPage().hideStatus();
        }

        return true;
    }
}
