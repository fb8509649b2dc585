/*
 * Keeps two in-memory lists of conversation entries, one from the message-center plugin and one
 * from whichever IM plugin is enabled, and mirrors user actions on them through PluginRouter
 * calls. Refresh methods fetch an infolist JSON array, skip work when its text matches the last
 * one accepted, and otherwise refill the list and sort it with pinned entries first and later
 * sendtime first. Action methods capture the entry at an index, send a request, and change or
 * remove that entry only on success, so local state follows the plugin's answer. getTips sums
 * unread counts over both lists.
 */
package com.quaralia.app.model;

import android.content.Context;
import android.text.TextUtils;

import com.quaralia.app.R;
import com.quaralia.app.impl.IMainMessage;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.StringUtil;
import com.quaralia.plugin.router.PluginRouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainMessageModel implements IMainMessage.IModel {

    private Context context;
    private Gson gson;

    /**
     * Entries from the IM plugin, each a Gson-decoded map read for chatid, chattype, istop,
     * sendtime, tips and isenable; getIMMsgList returns this same list object, so callers see
     * every in-place update.
     */
    private List<Map<String, Object>> imMsgList;
    /**
     * Message-center entries identified by typeid; the list is cleared and refilled in place
     * rather than replaced, so the reference handed out by getCenterMsgList stays current.
     */
    private List<Map<String, Object>> centerMsgList;

    /**
     * Stays null when none of the three IM plugins is enabled; updateIMMsg and getOfflineMsg check
     * it before routing anything.
     */
    private String imPluginName;
    private String msgPluginName;

    /**
     * Makes the first updateCenterMsg read the plugin's local data and every later call go to the
     * server.
     */
    private boolean isFirst = true;

    /**
     * Text of the last infolist array accepted from each source; a new response with identical
     * text is treated as unchanged and leaves the list untouched.
     */
    private String imMsgShowJson;
    private String centerMsgShowJson;

    public MainMessageModel(Context context) {
        this.context = context;
        this.gson = new Gson();
        this.imMsgList = new ArrayList<>();
        this.centerMsgList = new ArrayList<>();

        //获取IM插件
        if (CommonInfo.getInstance().pluginEnable("fastmsg")) {
            imPluginName = "fastmsg";
        } else if (CommonInfo.getInstance().pluginEnable("qim")) {
            imPluginName = "qim";
        } else if (CommonInfo.getInstance().pluginEnable("ccim")) {
            imPluginName = "ccim";
        }

        if (CommonInfo.getInstance().pluginEnable("message")) {
            msgPluginName = "message";
        }

    }

    @Override
    public String getIMPluginName() {
        return imPluginName;
    }

    @Override
    public List<Map<String, Object>> getCenterMsgList() {
        return centerMsgList;
    }

    @Override
    public List<Map<String, Object>> getIMMsgList() {
        return imMsgList;
    }

    @Override
    public void updateCenterMsg(SimpleCallBack<Boolean> callBack) {
        // The flag is cleared before the request, so even if the first local read fails, the next
        // call goes to the server.
        if (isFirst) {
            isFirst = false;
            requestCenterMsg(true, callBack);
        } else {
            requestCenterMsg(false, callBack);
        }
    }

    @Override
    public void updateIMMsg(final SimpleCallBack callBack) {
        // Without an IM plugin the callback gets a null response at once rather than a failure.
        if (!TextUtils.isEmpty(imPluginName)) {
            getLocalIMMsg(callBack);
        } else if (callBack != null) {
            callBack.onResponse(null);
        }
    }

    @Override
    public void requestHeadUrl(final boolean isRefresh, final SimpleCallBack callBack) {
        // Builds a semicolon-terminated id list; for example, two qualifying entries with chatids
        // a and b give "a;b;".
        String sequenceidlistStr = "";
        for (Map<String, Object> vo : imMsgList) {
            String chatid = vo.get("chatid").toString();
            String chattype = vo.get("chattype").toString();
            // Only chattype "1" entries are asked for, and without isRefresh an id that already
            // has a non-empty cached photo URL is skipped.
            if ("1".equals(chattype) && (isRefresh || TextUtils.isEmpty(CommonInfo.getInstance().getPhotoUrlCache().get(chatid)))) {
                sequenceidlistStr += chatid + ";";
            }
        }
        // When no id qualifies, no request is made and the callback is not called at all.
        if (!"".equals(sequenceidlistStr)) {
            Map<String, String> map = new HashMap<>();
            map.put("method", "getUserInfoList");
            map.put("sequenceid", sequenceidlistStr);
            PluginRouter.getInstance().route(context, "contact.provider.serverOperation", map, new SimpleCallBack<JsonObject>() {
                @Override
                public void onResponse(JsonObject response) {
                    // Success means at least one returned item had both a sequenceid and a
                    // non-empty head URL; items missing either are skipped, and an empty or absent
                    // infolist ends in onFailure with code -1.
                    boolean isSucceess = false;
                    if (response.has("infolist") && response.get("infolist") instanceof JsonArray) {
                        JsonArray array = response.get("infolist").getAsJsonArray();
                        for (int i = 0; i < array.size(); i++) {
                            JsonObject object = array.get(i).getAsJsonObject();
                            String sequenceid = "";
                            String photourl = "";
                            if (object.has("sequenceid")) {
                                sequenceid = object.get("sequenceid").getAsString();
                            }
                            if (object.has("photourl")) {
                                // The raw photourl is passed through CommonInfo.getHeadUrl before
                                // it is cached.
                                photourl = CommonInfo.getInstance().getHeadUrl(object.get("photourl").getAsString());
                            }
                            if (!TextUtils.isEmpty(sequenceid) && !TextUtils.isEmpty(photourl)) {
                                isSucceess = true;
                                CommonInfo.getInstance().addPhotoUrlCache(sequenceid, photourl);
                            }
                        }
                    }
                    if (callBack != null) {
                        if (isSucceess) {
                            callBack.onResponse(null);
                        } else {
                            callBack.onFailure(-1, null, null);
                        }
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
    public void getOfflineMsg() {
        if (!TextUtils.isEmpty(imPluginName)) {
            Map<String, String> map = new HashMap<>();
            map.put("method", "getOfflineMsg");
            PluginRouter.getInstance().route(context, imPluginName, "provider", "serverOperation", map, null);
        }
    }

    @Override
    public void setTopOrNot(int index, final SimpleCallBack callBack) {
        final int position = index;
        final Map<String, Object> entry = centerMsgList.get(position);
        int oldTop = StringUtil.parse2int(centerMsgList.get(position).get("istop"));
        // Any istop other than 0 counts as pinned, so 0 becomes 1 and 1 (or 2) becomes 0; this new
        // value is sent and, on success, stored.
        final int istop = (oldTop == 0 ? 1 : 0);

        Map<String, String> map = new HashMap<>();
        map.put("method", "setMsgTop");
        // A missing typeid is sent as an empty string; the request still goes out.
        map.put("typeid", centerMsgList.get(position).containsKey("typeid") ? centerMsgList.get(position).get("typeid").toString() : "");
        map.put("istop", istop + "");

        PluginRouter.getInstance().route(context, "message.provider.serverOperation", map, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject object) {
                // The entry captured when the request was made is updated, whatever its index
                // is now.
                entry.put("istop", istop);
                //重新按照istop 倒序 sendtime 倒序排序
                sortList(centerMsgList);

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
    public void setNoDisturb(int index, final SimpleCallBack callBack) {
        final int position = index;
        final Map<String, Object> entry = centerMsgList.get(position);

        // An entry without an isenable key is treated as 1.
        int oldNot = 1;
        if (centerMsgList.get(position).containsKey("isenable")) {
            oldNot = StringUtil.parse2int(centerMsgList.get(position).get("isenable"));
        }
        // Flips between 1 and 0, sent as isnodisturb and stored back as isenable on success; for
        // example, isenable 1 sends 0, after which getTips stops counting this entry's tips. The
        // list is not re-sorted, because the order does not depend on isenable.
        final int isnot = (oldNot == 1 ? 0 : 1);

        Map<String, String> map = new HashMap<>();
        map.put("method", "setMsgNoDisturb");
        map.put("typeid", centerMsgList.get(position).containsKey("typeid") ? centerMsgList.get(position).get("typeid").toString() : "");
        map.put("isnodisturb", isnot + "");

        PluginRouter.getInstance().route(context, "message.provider.serverOperation", map, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject object) {
                entry.put("isenable", isnot);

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
    public void setTopOrNotIM(int index, final SimpleCallBack callBack) {
        final int position = index;
        // The success handler changes this captured map, not whatever sits at the index when the
        // reply arrives.
        final Map<String, Object> entry = imMsgList.get(position);
        int oldTop = StringUtil.parse2int(imMsgList.get(position).get("istop"));
        final int istop = (oldTop == 0 ? 1 : 0);

        Map<String, String> map = new HashMap<>();
        map.put("method", "setMsgTop");
        // IM entries are identified by chatid and chattype, sent as sequenceid and usertype, and
        // the pin state goes to the plugin's localOperation endpoint.
        map.put("sequenceid", imMsgList.get(position).get("chatid").toString());
        map.put("usertype", imMsgList.get(position).get("chattype").toString());
        map.put("state", istop + "");

        PluginRouter.getInstance().route(context, imPluginName, "provider", "localOperation", map, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject object) {
                entry.put("istop", istop);
                // Re-sorting moves a newly pinned chat into the top group and an unpinned one back
                // among the rest by sendtime.
                sortList(imMsgList);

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
    public void ignoreIM(int index, final SimpleCallBack callBack) {
        final int position = index;
        final Map<String, Object> entry = imMsgList.get(position);

        Map<String, String> map = new HashMap<>();
        map.put("method", "ignoreMsg");
        map.put("sequenceid", imMsgList.get(position).get("chatid").toString());
        map.put("usertype", imMsgList.get(position).get("chattype").toString());

        PluginRouter.getInstance().route(context, imPluginName, "provider", "localOperation", map, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject object) {
                // Zeroing tips locally removes this chat's unread count from getTips without
                // waiting for the next refresh.
                entry.put("tips", 0);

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
    public void delete(int index, final SimpleCallBack callBack) {
        final int position = index;

        // An empty list fails with code 0 and the status_data_error string before any index is
        // read.
        if (centerMsgList.size() != 0) {
            Map<String, String> map = new HashMap<>();
            map.put("method", "deleteMsgByTypeId");
            final Map<String, Object> entry = centerMsgList.get(position);
            map.put("typeid", centerMsgList.get(position).containsKey("typeid") ? centerMsgList.get(position).get("typeid").toString() : "");

            PluginRouter.getInstance().route(context, "message.provider.serverOperation", map, new SimpleCallBack<JsonObject>() {
                @Override
                public void onResponse(JsonObject object) {
                    // Removes by the captured map rather than by position, so a sort between
                    // request and reply cannot remove a different row; List.remove(Object) drops
                    // the first element equal to it.
                    centerMsgList.remove(entry);

                    if (callBack != null) {
                        // The plugin's response object is passed on here, where the other actions
                        // pass null.
                        callBack.onResponse(object);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                    if (callBack != null) {
                        callBack.onFailure(errorCode, errorMsg, errorData);
                    }
                }
            });
        } else {
            if (callBack != null) {
                callBack.onFailure(0, context.getString(R.string.status_data_error), null);
            }
        }
    }

    @Override
    public void deleteIM(int index, final SimpleCallBack callBack) {
        final int position = index;
        final Map<String, Object> entry = imMsgList.get(position);

        Map<String, String> map = new HashMap<>();
        map.put("method", "deleteRecent");
        map.put("sequenceid", imMsgList.get(position).get("chatid").toString());
        map.put("usertype", imMsgList.get(position).get("chattype").toString());

        PluginRouter.getInstance().route(context, imPluginName, "provider", "localOperation", map, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject object) {
                // Removal is by the captured map, so shifts in the list during the request do not
                // change which chat disappears.
                imMsgList.remove(entry);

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
    public int getTips() {
        // Counts tips only from entries whose isenable parses to 1, in both lists; for example,
        // center entries (isenable 1, tips 3) and (0, 5) plus an IM entry (1, 2) give 5.
        int msgTips = 0;
        for (Map<String, Object> centermsg : centerMsgList) {
            int notify = StringUtil.parse2int(centermsg.get("isenable"));
            if (notify == 1) {
                msgTips += StringUtil.parse2int(centermsg.get("tips"));
            }
        }
        for (Map<String, Object> immsg : imMsgList) {
            int notify = StringUtil.parse2int(immsg.get("isenable"));
            if (notify == 1) {
                msgTips += StringUtil.parse2int(immsg.get("tips"));
            }
        }
        return msgTips;
    }

    @Override
    public void registerMessagePush(SimpleCallBack callback) {
        if (msgPluginName != null) {
            Map<String, String> map = new HashMap<>();
            map.put("method", "registerMqttPush");
            // Routed with a null callback, so nothing about the registration is reported back.
            PluginRouter.getInstance().route(context, msgPluginName + ".provider.serverOperation", map, null);
        }
    }


    /**
     * isLocal picks the plugin's localOperation endpoint, otherwise serverOperation; both use the
     * same getLastMsg request.
     */
    private void requestCenterMsg(boolean isLocal, final SimpleCallBack<Boolean> callBack) {
        if (msgPluginName != null) {
            Map<String, String> map = new HashMap<>();
            map.put("method", "getLastMsg");

            String url;
            String baseUrl = msgPluginName + ".provider.";
            if (isLocal) {
                url = baseUrl + "localOperation";
            } else {
                url = baseUrl + "serverOperation";
            }
            PluginRouter.getInstance().route(context, url, map, new SimpleCallBack<JsonObject>() {
                @Override
                public void onResponse(JsonObject response) {
                    boolean isSuccess = false;
                    if (response != null && response.get("infolist") instanceof JsonArray) {
                        JsonArray infolist = response.getAsJsonArray("infolist");
                        String json = infolist.toString();
                        // Comparing the serialized array avoids decoding and sorting again when
                        // nothing changed; the callback then receives false, and it receives true
                        // only when the list was replaced.
                        if (centerMsgShowJson == null || !TextUtils.equals(centerMsgShowJson, json)) {
                            //数据有更新或第一次访问
                            isSuccess = true;
                            centerMsgShowJson = json;

                            // Gson's default decoding into Object turns JSON numbers into Double,
                            // so fields such as istop are read through StringUtil.parse2int rather
                            // than cast.
                            List<Map<String, Object>> list = gson.fromJson(infolist, new TypeToken<List<Map<String, Object>>>() {
                            }.getType());
                            // Cleared and refilled in place, so callers holding the list see the
                            // new contents.
                            centerMsgList.clear();
                            centerMsgList.addAll(list);
                            //重新按照istop 倒序 sendtime 倒序排序
                            sortList(centerMsgList);
                        }

                        if (callBack != null) {
                            callBack.onResponse(isSuccess);
                        }

                    } else {
                        // A null response, or one without an infolist array, goes to this
                        // callback's own onFailure with code -1 and the raw response as error
                        // data.
                        onFailure(-1, null, response);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                    if (callBack != null) {
                        callBack.onFailure(errorCode, errorMsg, errorData);
                    }
                }
            });

        } else {
            if (callBack != null) {
                // Without a message plugin the caller gets false, the same answer as for an
                // unchanged list.
                callBack.onResponse(false);
            }
        }
    }


    private void getLocalIMMsg(final SimpleCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("method", "getLastMsg");

        PluginRouter.getInstance().route(context, imPluginName, "provider", "localOperation", map, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                // Uses the same shape check as requestCenterMsg: a missing or non-array infolist
                // becomes failure -1.
                if (response == null || !(response.get("infolist") instanceof JsonArray)) {
                    onFailure(-1, null, response);
                    return;
                }
                JsonArray infolist = response.getAsJsonArray("infolist");
                String json = infolist.toString();

                // An unchanged response calls neither onResponse nor onFailure, so the caller
                // hears back only when the IM list was replaced.
                if (imMsgShowJson == null || !TextUtils.equals(imMsgShowJson, json)) {
                    //数据有更新或第一次访问
                    imMsgShowJson = json;

                    List<Map<String, Object>> list = gson.fromJson(infolist, new TypeToken<List<Map<String, Object>>>() {
                    }.getType());
                    imMsgList.clear();
                    imMsgList.addAll(list);
                    //重新按照istop 倒序 sendtime 倒序排序
                    sortList(imMsgList);

                    if (callBack != null) {
                        callBack.onResponse(null);
                    }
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
     * Sorts in place by istop descending, then by sendtime descending; a missing istop counts as
     * 0, and a missing sendtime is an empty string, which sorts last.
     */
    private void sortList(List<Map<String, Object>> list) {
        if (list != null) {
            Collections.sort(list, new Comparator<Map<String, Object>>() {

                @Override
                public int compare(Map<String, Object> lhs, Map<String, Object> rhs) {
                    int lefttop = StringUtil.parse2int(lhs.get("istop"), 0);
                    int righttop = StringUtil.parse2int(rhs.get("istop"), 0);

                    String leftsendtime = lhs.containsKey("sendtime") ? lhs.get("sendtime").toString() : "";
                    String rightsendtime = rhs.containsKey("sendtime") ? rhs.get("sendtime").toString() : "";

                    if (lefttop == righttop) {
                        // sendtime is compared as text, so entries follow the descending lexical
                        // order of the strings; for example, among unpinned entries "0905" comes
                        // before "0901".
                        return rightsendtime.compareTo(leftsendtime);
                    } else {
                        // With istop 1 on the left and 0 on the right this returns -1, which puts
                        // the pinned entry first.
                        return righttop - lefttop;
                    }
                }
            });
        }
    }
}
