/*
 * Gives pages a key-value store backed by the config table in FrmDbUtil, plus the business REST
 * URL and a set of disabled favorites calls. getItem, setItem and removeItem add the prefix "ejs_"
 * to every key, so page data is kept apart from other config entries and a page key "a" is stored
 * as "ejs_a". Database work runs in FrmAsynTask: the Callable does the reads or writes and its
 * AsyncCallback turns the result into applySuccess, or turns an exception into applyFail with the
 * exception's toString. The collection methods do no work and always fail.
 */
package com.quaralia.ejs.api;

import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.JsonUtil;
import com.quaralia.core.util.easythread.AsyncCallback;
import com.quaralia.core.util.task.FrmAsynTask;
import com.quaralia.ejs.jsbridge.Callback;
import com.quaralia.ejs.jsbridge.IBridgeImpl;
import com.quaralia.ejs.view.IEJSFragment;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 系统存储相关的API
 */
public class StorageApi implements IBridgeImpl {

    /**
     * Bridge namespace for these handlers.
     */
    public static String RegisterName = "storage";

    /**
     * 获取“业务服务”的链接
     *
     * @param webLoader
     * @param view
     * @param data
     * @param callback
     */
    public static void getBusinessRestUrl(IEJSFragment webLoader, WebView view, JSONObject data, Callback callback) {
        Map<String, Object> resultMap = new HashMap<>();
        // Result key uses hyphens: "business-rest-url".
        resultMap.put("business-rest-url", CommonInfo.getInstance().getBusinessRestUrl());
        callback.applySuccess(resultMap);
    }

    /**
     * 获取"数据持久化"信息<br>
     * 所有存储进自订参数中的key都加前缀"ejs_"
     *
     * @param webLoader
     * @param view
     * @param param
     * @param callback
     */
    public static void getItem(IEJSFragment webLoader, WebView view, final JSONObject param, final
    Callback callback) {
        new FrmAsynTask().start(new Callable() {
            @Override
            public Object call() throws Exception {
                // "key" is expected as a JSON array of names, e.g. {"key":["a","b"]}.
                String[] key = JsonUtil.parseJSONArray(param.optJSONArray("key"), new String[0]);
                Map<String, String> result = new HashMap<>();
                for (String name : key) {
                    // Lookup uses the prefixed name, but the result map uses the name as the page
                    // sent it, e.g. "a" maps to the value stored under "ejs_a".
                    String value = FrmDbUtil.getConfigValue("ejs_" + name);
                    result.put(name, value);
                }
                return result;
            }
        }, new AsyncCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                callback.applySuccess(map);
            }

            @Override
            public void onFailed(Throwable e) {
                callback.applyFail(e.toString());
            }
        });
    }

    /**
     * 设置"数据持久化"信息
     *
     * @param webLoader
     * @param view
     * @param param
     * @param callback
     */
    public static void setItem(IEJSFragment webLoader, WebView view, final JSONObject param, final
    Callback callback) {
        new FrmAsynTask().start(new Callable() {
            @Override
            public Object call() throws Exception {
                // Every top-level field of the argument object is stored, e.g. {"a":"1","b":"2"}
                // writes ejs_a and ejs_b.
                Iterator<String> iterator = param.keys();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    // optString stores non-string values in their string form, so a nested object
                    // is saved as its JSON text.
                    String value = param.optString(next);
                    FrmDbUtil.setConfigValue("ejs_" + next, value);
                }
                // Return value is ignored; it only signals completion to onSuccess.
                return "";
            }
        }, new AsyncCallback<String>() {
            @Override
            public void onSuccess(String s) {
                callback.applySuccess();
            }

            @Override
            public void onFailed(Throwable e) {
                callback.applyFail(e.toString());
            }
        });
    }

    /**
     * 删除"数据持久化"信息
     *
     * @param webLoader
     * @param view
     * @param param
     * @param callback
     */
    public static void removeItem(IEJSFragment webLoader, WebView view, final JSONObject param, final Callback callback) {
        new FrmAsynTask().start(new Callable() {
            @Override
            public Object call() throws Exception {
                // Takes the same "key" array format as getItem and deletes each prefixed entry.
                String[] key = JsonUtil.parseJSONArray(param.optJSONArray("key"), new String[0]);
                for (String name : key) {
                    FrmDbUtil.deleteConfigValue("ejs_" + name);
                }
                return "";
            }
        }, new AsyncCallback<String>() {
            @Override
            public void onSuccess(String s) {
                callback.applySuccess();
            }

            @Override
            public void onFailed(Throwable e) {
                callback.applyFail(e.toString());
            }
        });
    }

    /**
     * 获取"收藏夹"信息
     *
     * @param webLoader
     * @param view
     * @param data
     * @param callback
     * @deprecated
     */
    @Deprecated
    public static void getCollections(IEJSFragment webLoader, WebView view, JSONObject data, Callback callback) {
        // Disabled call: always fails with a fixed message and does no work, as do the four
        // collection methods below.
        callback.applyFail("V3.2.0开始不再提供");
    }

    /**
     * 保存"收藏夹"信息<br>
     *
     * @param webLoader
     * @param view
     * @param data
     * @param callback
     * @deprecated
     */
    @Deprecated
    public static void saveCollections(IEJSFragment webLoader, WebView view, JSONObject data, Callback callback) {
        callback.applyFail("V3.2.0开始不再提供");
    }

    /**
     * 删除收藏夹数据
     *
     * @param webLoader
     * @param view
     * @param data
     * @param callback
     * @deprecated
     */
    @Deprecated
    public static void delCollection(IEJSFragment webLoader, WebView view, JSONObject data, Callback callback) {
        callback.applyFail("V3.2.0开始不再提供");
    }

    @Deprecated
    public static void delAllCollections(IEJSFragment webLoader, WebView view, JSONObject data, Callback callback) {
        callback.applyFail("V3.2.0开始不再提供");
    }

    @Deprecated
    public static void isCollection(IEJSFragment webLoader, WebView view, JSONObject data, Callback callback) {
        callback.applyFail("V3.2.0开始不再提供");
    }
}
