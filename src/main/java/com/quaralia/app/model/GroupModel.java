/*
 * Loads and edits contact groups through the contact plugin's serverOperation route. Loading first
 * asks for the group list, then fetches members one group at a time in a callback chain. Only
 * after the last member list arrives are both cached lists replaced, and the get methods return
 * those same cached lists. Each create, edit, delete and addGroupMember call reloads my groups
 * before reporting back, so success reaches the caller with fresh data. addGroupMember depends on
 * setAddMemberGroup having been called first.
 */
package com.quaralia.app.model;

import android.content.Context;

import com.quaralia.app.impl.IGroup;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.plugin.router.PluginRouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录分组数据：经contact插件服务端接口读写。分组列表取回后逐个分组取成员；
 * 我的分组每组成员末尾加一个objectguid为"add"的占位，修改类操作成功后重新加载我的分组
 */
public class GroupModel implements IGroup.IModel {
    private static final String TYPE_PUBLIC = "public";
    private Context context;
    private Gson gson = new Gson();
    private List<Map<String, String>> myGroupList = new ArrayList<>();
    private List<Map<String, String>> publicGroupList = new ArrayList<>();
    private List<List<Map<String, String>>> myGroupMemberList = new ArrayList<>();
    private List<List<Map<String, String>>> publicGroupMemberList = new ArrayList<>();
    /**
     * Set only by setAddMemberGroup and read only by addGroupMember.
     */
    private String addMemberGroup;

    public GroupModel(Context context) {
        this.context = context;
    }

    @Override
    public void requestMyGroupList(SimpleCallBack callBack) {
        // My groups are requested with an empty type and public groups with "public"; the type
        // also decides whether the add placeholder is appended.
        requestGroupList("", myGroupList, myGroupMemberList, callBack);
    }

    @Override
    public void requestPublicGroupList(SimpleCallBack callBack) {
        requestGroupList(TYPE_PUBLIC, publicGroupList, publicGroupMemberList, callBack);
    }

    /**
     * groups and members are the cached lists to fill; if any request fails they are left
     * untouched, so a failed reload keeps the previous data.
     */
    private void requestGroupList(final String type, final List<Map<String, String>> groups,
                                  final List<List<Map<String, String>>> members, final SimpleCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("method", "getGroupList");
        map.put("type", type);
        PluginRouter.getInstance().route(context, "contact.provider.serverOperation", map, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject o) {
                List<Map<String, String>> list = null;
                // A missing or non-array grouplist counts as zero groups, which makes
                // requestMembers clear both caches and report success.
                if (o.get("grouplist") instanceof JsonArray) {
                    list = gson.fromJson(o.getAsJsonArray("grouplist"), new TypeToken<List<Map<String, String>>>() {
                    }.getType());
                }
                List<List<Map<String, String>>> memberLists = new ArrayList<>();
                requestMembers(type, list == null ? new ArrayList<Map<String, String>>() : list, memberLists, groups, members, callBack);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                if (callBack != null) {
                    callBack.onFailure(errorCode, errorMsg, errorData);
                }
            }
        });
    }

    /**
     * 按顺序取各分组成员，全部取完后一次替换分组和成员列表
     */
    private void requestMembers(final String type, final List<Map<String, String>> newGroups,
                                final List<List<Map<String, String>>> newMembers,
                                final List<Map<String, String>> groups, final List<List<Map<String, String>>> members,
                                final SimpleCallBack callBack) {
        // newMembers.size() is the index of the next group to fetch, so the chain ends once each
        // group has a member list; with two groups it fetches index 0, then 1, then stops at size
        // 2.
        if (newMembers.size() >= newGroups.size()) {
            groups.clear();
            groups.addAll(newGroups);
            members.clear();
            members.addAll(newMembers);
            if (callBack != null) {
                // Success carries no data; callers read the refreshed lists through the get
                // methods.
                callBack.onResponse(null);
            }
            return;
        }
        final String groupguid = newGroups.get(newMembers.size()).get("groupguid");
        Map<String, String> map = new HashMap<>();
        map.put("method", "getGroupMemberList");
        map.put("type", type);
        map.put("groupguid", groupguid);
        PluginRouter.getInstance().route(context, "contact.provider.serverOperation", map, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject o) {
                List<Map<String, String>> list = null;
                if (o.get("userlist") instanceof JsonArray) {
                    list = gson.fromJson(o.getAsJsonArray("userlist"), new TypeToken<List<Map<String, String>>>() {
                    }.getType());
                }
                if (list == null) {
                    list = new ArrayList<>();
                }
                for (Map<String, String> member : list) {
                    // Each member row is tagged with its group's guid, so one row is enough for
                    // calls such as deleteGroupMember.
                    member.put("groupguid", groupguid);
                }
                // Only my groups get the trailing placeholder row, with objectguid "add" and an
                // empty name.
                if (!TYPE_PUBLIC.equals(type)) {
                    Map<String, String> add = new HashMap<>();
                    add.put("objectguid", "add");
                    add.put("objectname", "");
                    add.put("groupguid", groupguid);
                    list.add(add);
                }
                newMembers.add(list);
                // Recursing from the callback keeps the requests in group order and one at a time,
                // so member list i belongs to group i.
                requestMembers(type, newGroups, newMembers, groups, members, callBack);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                // A failure ends the chain; members fetched so far are thrown away and the caches
                // keep their old contents.
                if (callBack != null) {
                    callBack.onFailure(errorCode, errorMsg, errorData);
                }
            }
        });
    }

    /**
     * 修改类操作：成功后重新加载我的分组再回调
     */
    private void operate(Map<String, String> map, final SimpleCallBack callBack) {
        PluginRouter.getInstance().route(context, "contact.provider.serverOperation", map, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject o) {
                // The caller's callback is handed on, so it fires only after the reload has
                // finished, or with the reload's failure.
                requestMyGroupList(callBack);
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
    public void createGroup(String groupname, SimpleCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("method", "createGroup");
        map.put("groupname", groupname);
        operate(map, callBack);
    }

    @Override
    public void editGroup(String groupguid, String groupname, SimpleCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("method", "editGroup");
        map.put("groupguid", groupguid);
        map.put("groupname", groupname);
        operate(map, callBack);
    }

    @Override
    public void deleteGroup(String groupguid, SimpleCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("method", "deleteGroup");
        map.put("groupguid", groupguid);
        operate(map, callBack);
    }

    @Override
    public void deleteGroupMember(String groupguid, String userguid, SimpleCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("method", "deleteGroupMember");
        map.put("groupguid", groupguid);
        map.put("userguid", userguid);
        operate(map, callBack);
    }

    @Override
    public void addGroupMember(String useridlist, SimpleCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("method", "addGroupMember");
        // The target group comes from setAddMemberGroup; if that was never called, the request
        // goes out with a null groupguid.
        map.put("groupguid", addMemberGroup);
        // useridlist goes out as userguid unchanged, in its "g1;g2;" form.
        map.put("userguid", useridlist);
        operate(map, callBack);
    }

    @Override
    public void setAddMemberGroup(String groupguid) {
        this.addMemberGroup = groupguid;
    }

    @Override
    public List<Map<String, String>> getMyGroupList() {
        // Returns the live cache, which is cleared and refilled in place on each completed reload,
        // so anyone holding this reference sees the new data.
        return myGroupList;
    }

    @Override
    public List<Map<String, String>> getPublicGroupList() {
        return publicGroupList;
    }

    @Override
    public List<List<Map<String, String>>> getMyGroupMemberList() {
        return myGroupMemberList;
    }

    @Override
    public List<List<Map<String, String>>> getPublicGroupMemberList() {
        return publicGroupMemberList;
    }
}
