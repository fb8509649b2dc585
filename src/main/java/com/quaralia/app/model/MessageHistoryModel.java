/*
 * Keeps a paged list of message-history rows for one message type and carries out per-message
 * operations through the plugin router. Every request goes to the
 * "message.provider.serverOperation" route, with a "method" parameter naming the operation.
 * requestMsgList adds each page to moduleMsgList and advances pageIndex only after a full page
 * arrives. delete, ignore and getStatus remove a row once their operation succeeds. initData
 * resets the type, the page and the list before a new load.
 */
package com.quaralia.app.model;

import android.content.Context;
import android.text.TextUtils;

import com.quaralia.app.R;
import com.quaralia.app.impl.IMessageHistory;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.plugin.router.PluginRouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageHistoryModel implements IMessageHistory.IModel {
    /**
     * Rows are raw maps parsed from the "infolist" array. Callers read this same list through
     * getMsgList.
     */
    public List<Map<String, Object>> moduleMsgList = new ArrayList<>();
    public int pageIndex = 1;
    /**
     * Any page shorter than this ends paging.
     */
    public int pageSize = 20;
    public boolean hasMore = true;
    private Context context;
    private String typeId;
    // -1 所有, 0 按状态 "1" 查询, 1 按状态 "0" 查询
    private int dataType;

    public MessageHistoryModel(Context context, String typeId, int type) {
        this.context = context;
        this.typeId = typeId;
        dataType = type;
    }

    @Override
    public void getMoreMsgList(SimpleCallBack callBack) {
        requestMsgList(callBack);
    }

    @Override
    public int getDataType() {
        return dataType;
    }

    @Override
    public String getTypeId() {
        return typeId;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public List<Map<String, Object>> getMsgList() {
        return moduleMsgList;
    }

    @Override
    public void getStatus(final int index, final SimpleCallBack callBack) {
        // An out-of-range index does nothing, and the callback is never called.
        if (index < moduleMsgList.size()) {
            Map<String, Object> map = moduleMsgList.get(index);
            Map<String, String> params = new HashMap<>();
            params.put("method", "getStatus");
            params.put("messageguid", map.containsKey("messageguid") ? map.get("messageguid")
                    .toString() : "");
            PluginRouter.getInstance().route(context, "message.provider.serverOperation", params, new SimpleCallBack<JsonObject>() {
                @Override
                public void onResponse(JsonObject o) {
                    // The row is removed and the caller notified only when the returned status is
                    // 1. Any other status leaves the list unchanged and calls neither callback
                    // method.
                    if (o.has("status") && o.get("status").getAsInt() == 1) {
                        moduleMsgList.remove(index);
                        callBack.onResponse(o);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage, JsonObject errorData) {
                    callBack.onFailure(errorCode, errorMessage, errorData);
                }

            });
        }
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public void setPageIndex(int count) {
        pageIndex = count;
    }

    @Override
    public void initData(String typeId) {
        this.typeId = typeId;
        pageIndex = 1;
        moduleMsgList.clear();
    }

    @Override
    public void delete(final int p, final SimpleCallBack callBack) {
        // The row object is captured now and removed by identity in the response. If rows shift
        // while the request is pending, the wrong row still is not removed.
        final Map<String, Object> item = moduleMsgList.get(p);
        String messageguid = "";
        if (moduleMsgList.get(p).containsKey("messageguid")) {
            messageguid = String.valueOf(moduleMsgList.get(p).get("messageguid"));
        }
        Map<String, String> params = new HashMap<>();
        params.put("method", "deleteMsgByMsgGuid");// 表示删除
        // A row without "messageguid" sends an empty id.
        params.put("messageguid", messageguid);
        PluginRouter.getInstance().route(context, "message.provider.serverOperation", params, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject o) {
                moduleMsgList.remove(item);
                if (callBack != null) {
                    callBack.onResponse(o);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, JsonObject errorData) {
                String msg = errorMessage;
                // An empty server message is replaced with a localized delete-failure string.
                if (TextUtils.isEmpty(errorMessage)) {
                    msg = context.getString(R.string.myfile_delete_fail);
                }
                if (callBack != null) {
                    callBack.onFailure(errorCode, msg, errorData);
                }
            }
        });
    }

    @Override
    public void deleteAll() {
        moduleMsgList.clear();
    }

    @Override
    public void ignore(final int p, final SimpleCallBack callBack) {
        final Map<String, Object> item = moduleMsgList.get(p);
        String messageguid = "";
        if (moduleMsgList.get(p).containsKey("messageguid")) {
            messageguid = String.valueOf(moduleMsgList.get(p).get("messageguid"));
        }
        Map<String, String> params = new HashMap<>();
        params.put("method", "setStatusByMessageguid");
        params.put("messageguid", messageguid);
        // Sends status "1" for the message. As in delete, the row is removed by identity once the
        // call succeeds, and an empty error message gets a fixed fallback text.
        params.put("status", "1");
        PluginRouter.getInstance().route(context, "message.provider.serverOperation", params, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject o) {
                moduleMsgList.remove(item);
                if (callBack != null) {
                    callBack.onResponse(o);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, JsonObject errorData) {
                String msg = errorMessage;
                if (TextUtils.isEmpty(errorMessage)) {
                    msg = "标记已读失败";
                }
                if (callBack != null) {
                    callBack.onFailure(errorCode, msg, errorData);
                }
            }
        });
    }

    private void requestMsgList(SimpleCallBack callBack) {
        Map<String, String> param = new HashMap<String, String>();
        // Any dataType other than -1, 0 or 1 sends no "method" parameter.
        if (dataType == -1) {
            param.put("method", "getHistoryMsg");//获取消息历史
        } else if (dataType == 0) {
            param.put("method", "getHistoryMsgByStatus");//按状态获取消息历史
            param.put("status", "1");
        } else if (dataType == 1) {
            param.put("method", "getHistoryMsgByStatus");//按状态获取消息历史
            param.put("status", "0");
        }

        param.put("typeid", typeId);
        // Page numbers start at 1, and pageIndex holds the page to fetch next.
        param.put("currentpageindex", "" + pageIndex);
        param.put("pagesize", "" + pageSize);
        PluginRouter.getInstance().route(context, "message.provider.serverOperation", param, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject o) {
                Gson gson = new Gson();
                List<Map<String, Object>> list = gson.fromJson(o.getAsJsonArray("infolist"), new TypeToken<List<Map<String, Object>>>() {
                }.getType());
                if (list != null) {
                    // The first page replaces the list, and later pages are appended to it.
                    if (pageIndex == 1) {
                        moduleMsgList.clear();
                    }
                    moduleMsgList.addAll(list);
                    // Example: with pageSize 20, a page of 20 rows keeps hasMore true and moves
                    // pageIndex from 1 to 2. A page of 7 rows sets hasMore to false and leaves
                    // pageIndex unchanged.
                    if (list.size() < pageSize) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                        pageIndex += 1;
                    }
                    if (callBack != null) {
                        callBack.onResponse(list);
                    }
                } else {
                    // When the parsed list is null, the caller gets onFailure with code 0 and a
                    // localized data-error message.
                    if (callBack != null) {
                        callBack.onFailure(0, context.getString(R.string.status_data_error), null);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, JsonObject errorData) {
                callBack.onFailure(errorCode, errorMessage, errorData);
            }
        });
    }
}
