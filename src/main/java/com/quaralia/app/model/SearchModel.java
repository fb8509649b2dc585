/*
 * Backs the top-level search screen. With no search tag it lists the modules that can be searched,
 * sorted, and for any tag it searches contacts by keyword. The tag from the intent also chooses
 * whether the contact search uses the local or the server provider. Results replace userList in
 * place, and the callback receives only the caller's request code, so the caller reads getUserList
 * afterwards and can match the reply to its request.
 */
package com.quaralia.app.model;

import android.content.Context;
import android.content.Intent;

import com.quaralia.app.bean.ModuleBean;
import com.quaralia.app.db.ModuleDbUtil;
import com.quaralia.app.impl.ISearch;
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
 * 外层搜索Model
 */
public class SearchModel implements ISearch.IModel {
    /**
     * Intent extra key that holds the search mode; the three int constants are its values.
     */
    public static final String TAG = "TAG";
    public static final int TAG_SEARCH_DEFAULT = -1;
    public static final int TAG_SEARCH_CONTACT = 0;
    public static final int TAG_SEARCH_CONTACT_OFFLINE = 1;

    private List<ModuleBean> moduleList = new ArrayList<>();
    private List<Map<String, String>> userList = new ArrayList<>();
    private int tag;
    private Gson gson = new Gson();

    @Override
    public int getTag() {
        return tag;
    }

    @Override
    public List<ModuleBean> getModuleList() {
        return moduleList;
    }

    @Override
    public List<Map<String, String>> getUserList() {
        return userList;
    }

    public SearchModel(Intent intent) {
        tag = intent.getIntExtra(TAG, TAG_SEARCH_DEFAULT);
        // Modules are loaded only in the default mode; in the contact modes moduleList stays
        // empty. Collections.sort needs ModuleBean to be Comparable.
        if (tag == TAG_SEARCH_DEFAULT) {
            moduleList.addAll(ModuleDbUtil.getCanSearchModules());
            Collections.sort(moduleList);
        }
    }

    @Override
    public void searchContactList(Context context, String key, SimpleCallBack<Integer> callback, int requestCode) {
        requestCall(context, key, callback, requestCode);
    }

    @Override
    public int getMaxUser() {
        return 50;
    }

    /**
     * 请求接口获取联系人搜索数据
     *
     * @param context
     * @param key
     * @param callBack  回调
     * @param requsetCode
     */
    private void requestCall(final Context context, final String key, final SimpleCallBack<Integer> callBack, final int requsetCode) {
        Map<String, String> map = new HashMap<>();
        map.put("method", "searchContactsWithKeyword");
        map.put("keyword", key);
        map.put("currentpageindex", "1");
        // Always asks for the first page with getMaxUser() results, so at most 50 contacts come
        // back per search.
        map.put("pagesize", "" + getMaxUser());//TODO  没有分页逻辑可以一次性拉更多数据
        // Only TAG_SEARCH_CONTACT_OFFLINE goes to localOperation; the default and online contact
        // modes both use the server.
        PluginRouter.getInstance().route(context, "contact", "provider", tag == TAG_SEARCH_CONTACT_OFFLINE ? "localOperation" : "serverOperation", map, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject responseValue) {
                //解析数据，包括当前页和符合条件的结果
                List<Map<String, String>> dataList = gson.fromJson(responseValue.getAsJsonArray("infolist"), new TypeToken<List<Map<String, String>>>() {
                }.getType());

                // A missing "infolist" gives null. Swapping in an empty list means the old results
                // are still cleared and the caller sees zero contacts.
                if (dataList == null) {
                    dataList = new ArrayList<>();
                }

                userList.clear();
                userList.addAll(dataList);
                if (callBack != null) {
                    callBack.onResponse(requsetCode);
                }
            }

            @Override
            public void onFailure(int errorNo, String errorMsg, JsonObject responseValue) {
                if (callBack != null) {
                    // The provider's errorNo is dropped and requsetCode is passed in its place.
                    callBack.onFailure(requsetCode, errorMsg, responseValue);
                }
            }
        });
    }

}
