/*
 * Keeps the department breadcrumb and the current list of departments and users for the contacts
 * screen, both filled through the contact plugin. requestOUAndUserList loads one department's
 * children into ouAndUserList, then updates parentOUList so it ends at that department.
 * requestParentOUList replaces the breadcrumb with a department's ancestors from the server.
 * ouAndUserList is also reused for recent contacts, so whichever request answers last decides its
 * contents. Callbacks report success with a null payload, and the lists are read through the
 * getters.
 */
package com.quaralia.app.model;

import android.content.Context;

import com.quaralia.app.R;
import com.quaralia.app.impl.IContact;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.plugin.router.PluginRouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录 model
 */
public class ContactModel implements IContact.IModel {
    private Context context;
    private Gson gson;
    /**
     * Breadcrumb of department maps, compared by map content when a department is revisited.
     */
    private List<Map<String, String>> parentOUList;
    private List<Map<String, String>> ouAndUserList;


    public ContactModel(Context context) {
        this.context = context;
        parentOUList = new ArrayList<>();
        ouAndUserList = new ArrayList<>();
        gson = new Gson();
    }

    @Override
    public List<Map<String, String>> getParentOUList() {
        return parentOUList;
    }

    @Override
    public List<Map<String, String>> getOUAndUserList() {
        return ouAndUserList;
    }


    /**
     * position indexes ouAndUserList as it is at call time and must be in range. The list must not
     * change before the response, because that same index is removed only after the local delete
     * succeeds.
     */
    @Override
    public void deleteRecentContact(final int positon, final SimpleCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("method", "deleteRecentContacts");
        map.put("userguid", ouAndUserList.get(positon).get("userguid"));

        PluginRouter.getInstance().route(context, "contact.provider.localOperation", map, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject element) {
                ouAndUserList.remove(positon);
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

    /**
     * 请求指定部门的所有父级列表
     */
    @Override
    public void requestParentOUList(String ouguid, final SimpleCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("method", "getParentOUList");
        map.put("ouguid", ouguid);
        PluginRouter.getInstance().route(context, "contact.provider.serverOperation", map, new SimpleCallBack<JsonObject>() {

            @Override
            public void onResponse(JsonObject element) {
                List<Map<String, String>> infolist = gson.fromJson(element.getAsJsonArray("infolist"), new TypeToken<List<Map<String, String>>>() {
                }.getType());
                // The breadcrumb is replaced whole, not merged, and then stored in the reverse of
                // the server's order.
                parentOUList.clear();
                parentOUList.addAll(infolist);
                Collections.reverse(parentOUList);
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


    @Override
    public void requestRecentContact(final SimpleCallBack callBack) {

        Map<String, String> map = new HashMap<>();
        map.put("method", "getRecentContacts");
        PluginRouter.getInstance().route(context, "contact.provider.localOperation", map, new SimpleCallBack<JsonObject>() {

            @Override
            public void onResponse(JsonObject element) {

                List<Map<String, String>> infolist = gson.fromJson(element.getAsJsonArray("infolist"), new TypeToken<List<Map<String, String>>>() {
                }.getType());

                // Recent contacts replace whatever department listing was shown before.
                ouAndUserList.clear();
                ouAndUserList.addAll(infolist);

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


    /**
     * @param type     0 表示从本地获取列表，为其他表示从服务器获取列表
     * @param ouMap
     * @param callBack
     */
    @Override
    public void requestOUAndUserList(int type, final Map<String, String> ouMap, final SimpleCallBack<JsonObject> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("method", "getOUAndUserList");
        // A null ouMap sends an empty ouguid and leaves the breadcrumb unchanged afterwards.
        map.put("ouguid", ouMap == null ? "" : ouMap.get("ouguid"));
        String target;
        // A type of 0 reads local data, and any other value goes to the server.
        if (type == 0) {
            target = "contact.provider.localOperation";
        } else {
            target = "contact.provider.serverOperation";
        }

        PluginRouter.getInstance().route(context, target, map, new SimpleCallBack<JsonObject>() {

            @Override
            public void onResponse(JsonObject element) {

                List<Map<String, String>> oulist = gson.fromJson(element.getAsJsonArray("oulist"), new TypeToken<List<Map<String, String>>>() {
                }.getType());
                List<Map<String, String>> userlist = gson.fromJson(element.getAsJsonArray("userlist"), new TypeToken<List<Map<String, String>>>() {
                }.getType());
                ouAndUserList.clear();
                // When the contact_user_top string resource is "1", users are listed before
                // departments. Any other value lists departments first.
                if ("1".equals(context.getString(R.string.contact_user_top))) {
                    ouAndUserList.addAll(userlist);
                    ouAndUserList.addAll(oulist);
                } else {
                    ouAndUserList.addAll(oulist);
                    ouAndUserList.addAll(userlist);
                }

                // The breadcrumb is updated only after a successful load, so a failed navigation
                // leaves it as it was.
                updateParentOU(ouMap);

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

    /**
     * 更新parentOUList 如果传入的OU已经是parentOUList中的一项 删除此项以后的内容 否则添加此项至parentOUList
     */
    private void updateParentOU(Map<String, String> ouMap) {
        if (parentOUList == null) {
            return;
        }

        // indexOf matches by map equality, so a map with the same keys and values counts as
        // already present. For example, breadcrumb [A, B, C] with ouMap B gives i = 1 and keeps
        // [A, B], while an unknown D gives [A, B, C, D].
        int i = parentOUList.indexOf(ouMap);
        if (i > -1) {
            // With a single entry the found index is 0 and the list already ends there, so
            // trimming is skipped.
            if (parentOUList.size() > 1) {
                List<Map<String, String>> temp = new ArrayList<>(parentOUList.subList(0, i + 1));
                parentOUList.clear();
                parentOUList.addAll(temp);
            }
        } else {
            if (ouMap != null) {
                parentOUList.add(ouMap);
            }
        }
    }

    @Override
    public void synOrganization(SimpleCallBack callback) {
    }

}
