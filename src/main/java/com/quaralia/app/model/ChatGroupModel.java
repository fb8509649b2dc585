/*
 * Holds the group and discussion-room lists shown in a two-section grouped list, and loads them
 * through whichever chat plugin is enabled. The constructor fixes the plugin and the section
 * titles. requestGroupList fetches one list from the plugin's server or local provider and refills
 * the matching list in place, and requestGroupAndRoomList chains the two fetches. parentList gives
 * the section headers and memberList the matching children, with index 0 for groups and index 1
 * for rooms. Callbacks report success with a null payload, so callers read the results through the
 * getters.
 */
package com.quaralia.app.model;

import android.content.Context;
import android.text.TextUtils;

import com.quaralia.app.R;
import com.quaralia.app.impl.IChatGroup;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.plugin.router.PluginRouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 群组Model
 */
public class ChatGroupModel implements IChatGroup.IModel {
    private Context context;
    /**
     * 当前使用的群组插件名称
     */
    private String pluginName;

    /**
     * 小组列表和讨论组列表
     */
    private List<List<Map<String, String>>> memberList;
    /**
     * roomlist 讨论组列表 (当ccim插件启用时，该列表为我加入的群）
     */
    private List<Map<String, String>> roomList;
    /**
     * groouplist 小组列表 (当ccim插件启用时，该列表为我管理的群）
     */
    private List<Map<String, String>> groupList;
    /**
     * 我的群组、讨论组的父节点 列表
     */
    private List<Map<String, String>> parentList;

    private Gson gson;

    public ChatGroupModel(Context context) {
        this.context = context;
        gson = new Gson();

        parentList = new ArrayList<>();
        memberList = new ArrayList<>();
        groupList = new ArrayList<>();
        roomList = new ArrayList<>();

        // memberList holds the same list objects as groupList and roomList. Every refresh must
        // therefore clear and refill them in place, not assign new lists, or memberList would keep
        // showing stale data.
        memberList.add(groupList);
        memberList.add(roomList);
        Map<String, String> groupParentMap = new HashMap<>();
        groupParentMap.put("title", context.getString(R.string.org_im_group));
        parentList.add(groupParentMap);

        Map<String, String> roomParentMap = new HashMap<>();
        roomParentMap.put("title", context.getString(R.string.org_im_room));
        parentList.add(roomParentMap);

        // Plugin priority is fastmsg, then qim, then ccim, and with none enabled pluginName stays
        // null. Only ccim replaces the two section titles, because under ccim groupList holds the
        // groups the user manages and roomList the groups the user has joined.
        if (com.quaralia.core.util.common.CommonInfo.getInstance().pluginEnable("fastmsg")) {//判断使用什么插件
            pluginName = "fastmsg";
        } else if (com.quaralia.core.util.common.CommonInfo.getInstance().pluginEnable("qim")) {
            pluginName = "qim";
        } else if (com.quaralia.core.util.common.CommonInfo.getInstance().pluginEnable("ccim")) {
            pluginName = "ccim";
            parentList.clear();
            Map<String, String> managedGroupParentMap = new HashMap<>();
            managedGroupParentMap.put("title", "我管理的群");
            parentList.add(managedGroupParentMap);

            Map<String, String> joinedGroupParentMap = new HashMap<>();
            joinedGroupParentMap.put("title", "我加入的群");
            parentList.add(joinedGroupParentMap);

        }
    }

    @Override
    public List<Map<String, String>> getGroupList() {
        return groupList;
    }

    @Override
    public void requestGroupList(boolean isGroup, boolean isServer, final SimpleCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        if (isGroup) {
            map.put("method", "getGroupList");
        } else {
            map.put("method", "getRoomList");
        }
        String target;
        if (isServer) {
            target = "serverOperation";
        } else {
            target = "localOperation";
        }

        PluginRouter.getInstance().route(context, pluginName, "provider", target, map, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject element) {
                // A missing "infolist" key gives a null array, which Gson turns into a null
                // result, so the list is then just emptied.
                List<Map<String, String>> result = gson.fromJson(element.getAsJsonArray("infolist"), new TypeToken<List<Map<String, String>>>() {
                }.getType());
                if (isGroup) {
                    groupList.clear();
                    if (result != null) {
                        groupList.addAll(result);
                    }
                } else {
                    roomList.clear();
                    if (result != null) {
                        roomList.addAll(result);
                    }
                }

                // Success is signalled with a null payload, and the new data is read through
                // getGroupList or getRoomList.
                if (callBack != null) {
                    callBack.onResponse(null);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                // A server failure retries the same list once from local storage. The retry passes
                // isServer false, so a second failure goes to the caller instead of looping.
                if (isServer) {
                    requestGroupList(isGroup, false, callBack);
                } else {
                    if (callBack != null) {
                        callBack.onFailure(errorCode, errorMsg, errorData);
                    }
                }
            }
        });
    }

    /**
     * 请求群组列表和讨论组列表
     *
     * @param isServer
     * @param callBack
     */
    @Override
    public void requestGroupAndRoomList(boolean isServer, final SimpleCallBack callBack) {
        // The group list is always fetched first. A failure there is forwarded to the caller, and
        // the room list is then never requested.
        requestGroupList(true, isServer, new SimpleCallBack() {
            @Override
            public void onResponse(Object element) {
                // Under ccim there is no separate room request, so the fetched groups are split
                // instead. Groups the user owns (ownerid equals the user's sequenceid) or manages
                // (ismanager "1") stay in groupList, and the rest move to roomList. For example,
                // three groups, one owned, one with ismanager "1" and one with neither, leave two
                // in groupList and one in roomList.
                if (TextUtils.equals(pluginName, "ccim")) {
                    roomList.clear();
                    Iterator<Map<String, String>> iterator = groupList.iterator();
                    String sequenceid = com.quaralia.core.util.common.CommonInfo.getInstance().getUserInfo().optString("sequenceid");
                    while (iterator.hasNext()) {
                        Map<String, String> map = iterator.next();
                        if (TextUtils.equals(map.get("ownerid"), sequenceid) || TextUtils.equals(map.get("ismanager"), "1")) {
                            continue;//我管理的群
                        } else {//我加入的群 转成讨论组
                            // Moved entries get roomname and roomid copied from groupname and
                            // groupid, so the room section can read them with the same keys as
                            // real rooms. The map is changed in place, not copied.
                            map.put("roomname", map.get("groupname"));
                            map.put("roomid", map.get("groupid"));
                            roomList.add(map);
                            // Removing through the iterator is what allows deleting from groupList
                            // while walking it without a ConcurrentModificationException.
                            iterator.remove();
                        }
                    }
                    if (callBack != null) {
                        callBack.onResponse(null);
                    }
                } else {
                    // Other plugins fetch the room list with the same isServer flag. That request
                    // has its own server-to-local fallback, and the caller is told only after both
                    // lists have loaded.
                    requestGroupList(false, isServer, new SimpleCallBack() {
                        @Override
                        public void onResponse(Object element) {
                            if (callBack != null) {
                                callBack.onResponse(null);
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                            if (callBack != null) {
                                callBack.onFailure(errorCode, errorMsg, errorData);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                if (callBack != null) {
                    callBack.onFailure(errorCode, errorMsg, errorData);
                }
            }
        });
    }

    @Override
    public List<Map<String, String>> getRoomList() {
        return roomList;
    }

    @Override
    public List<Map<String, String>> getParentList() {
        return parentList;
    }

    @Override
    public List<List<Map<String, String>>> getMemberList() {
        return memberList;
    }


    @Override
    public String getPluginName() {
        return pluginName;
    }
}
