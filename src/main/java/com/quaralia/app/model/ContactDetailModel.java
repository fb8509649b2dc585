/*
 * Loads and holds one contact's detail record, its second-level department list and its full
 * department path, from local storage or the server through the contact plugin. getLocalData or
 * getServerData fills userDetail and secoundOUList, then reports success with a null payload, so
 * callers read the results through the getters. Both can also start getOUList, which fills
 * allOuPath asynchronously and may finish after that callback. The package-private constructor
 * describes the current user. The public one describes another contact and also records the
 * offline flag, the mail-send URL and the detected IM plugin.
 */
package com.quaralia.app.model;

import android.content.Context;
import android.text.TextUtils;

import com.quaralia.app.impl.IContactDetail;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.plugin.router.PluginRouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录详情--model
 */
public class ContactDetailModel implements IContactDetail.IModel {
    protected Context context;
    /**
     * 邮件发送url
     */
    private String mailSendUrl;
    /**
     * Parsed second-level department entries. The field is null until a load succeeds, and also
     * null when the response has no such list.
     */
    private List<Map<String, String>> secoundOUList;
    private Map<String, String> userDetail;
    private Gson gson;
    private String userguid;
    private String sequenceid;
    private boolean isOffline;
    private boolean isMyInfo;
    private String imPluginName = null;
    /**
     * Full department path. Once it is set, getOUList never reloads it.
     */
    private String allOuPath;

    /**
     * Describes the current user. Only userguid is set, from the logged-in user info, so
     * sequenceid, mailSendUrl and imPluginName stay null and isOffline stays false.
     */
    ContactDetailModel(Context context) {
        this.context = context;
        isMyInfo = true;
        userguid = com.quaralia.core.util.common.CommonInfo.getInstance().getUserInfo().optString("userguid");
        gson = new Gson();
    }

    public ContactDetailModel(Context context, String userguid, String sequenceid, boolean isOffline) {
        this.context = context;
        this.userguid = userguid;
        this.sequenceid = sequenceid;
        this.isOffline = isOffline;
        this.mailSendUrl = FrmDbUtil.getConfigValue("mail-send-url");
        isMyInfo = false;
        gson = new Gson();

        // IM plugin priority is qim, then fastmsg, then ccim. With none enabled, imPluginName
        // stays null and no photo URL is cached.
        if (com.quaralia.core.util.common.CommonInfo.getInstance().pluginEnable("qim")) {
            imPluginName = "qim";
        } else if (com.quaralia.core.util.common.CommonInfo.getInstance().pluginEnable("fastmsg")) {
            imPluginName = "fastmsg";
        } else if (com.quaralia.core.util.common.CommonInfo.getInstance().pluginEnable("ccim")) {
            imPluginName = "ccim";
        }
    }

    @Override
    public boolean isOffline() {
        return isOffline;
    }

    @Override
    public void addCurrentContact() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "addRecentContact");
        // userDetail must already be loaded by getLocalData or getServerData, because putAll on a
        // null map throws. The null callback means the result of adding the recent contact is
        // ignored.
        map.putAll(userDetail);
        PluginRouter.getInstance().route(context, "contact.provider.localOperation", map, null);
    }

    /**
     * 获取本地数据进行展示
     *
     * @param callBack
     */
    @Override
    public void getLocalData(final SimpleCallBack<JsonObject> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("method", "getContactDetailInfo");
        // userguid takes precedence, and sequenceid is used only when no userguid is known.
        if (!TextUtils.isEmpty(userguid)) {
            map.put("userguid", userguid);
        } else {
            map.put("sequenceid", sequenceid);
        }
        PluginRouter.getInstance().route(context, "contact.provider.localOperation", map, new SimpleCallBack<JsonObject>() {

            @Override
            public void onResponse(JsonObject element) {
                userDetail = gson.fromJson(element, new TypeToken<Map<String, String>>() {
                }.getType());
                // A record without userguid counts as not found and is reported through this
                // callback's onFailure with code -1. On success the record's userguid replaces the
                // one used for the lookup, since the lookup may have been by sequenceid.
                if (userDetail != null && userDetail.get("userguid") != null) {
                    userguid = userDetail.get("userguid");
                    // The caller's callback is not answered here. getLocalSecondOUList answers it
                    // once the second-level list has loaded.
                    getLocalSecondOUList(callBack);
                    if (isOffline) {
                        getOUList();
                    }
                } else {
                    onFailure(-1, null, null);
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
    public void getServerData(final SimpleCallBack<JsonObject> callBack) {
        Map<String, String> map = new HashMap<>();
        // For the current user the personal-detail method is used, and no id is sent.
        if (isMyInfo) {
            map.put("method", "getPersonalDetailInfo");
        } else {
            map.put("method", "getContactDetailInfo");
            if (!TextUtils.isEmpty(userguid)) {
                map.put("userguid", userguid);
            } else {
                map.put("sequenceid", sequenceid);
            }
        }

        PluginRouter.getInstance().route(context, "contact.provider.serverOperation", map, new SimpleCallBack<JsonObject>() {

            @Override
            public void onResponse(JsonObject element) {
                // secondoulist is an array, so it is parsed on its own and removed first. The rest
                // of the object can then be read as a flat string map, which would otherwise fail
                // on the array value.
                if (element.has("secondoulist")) {
                    secoundOUList = gson.fromJson(element.get("secondoulist"), new TypeToken<List<Map<String, String>>>() {
                    }.getType());
                    element.remove("secondoulist");
                }
                userDetail = gson.fromJson(element, new TypeToken<Map<String, String>>() {
                }.getType());
                // The photo URL is cached under the contact's sequenceid only when an IM plugin
                // was detected, so never for the current-user instance.
                if (imPluginName != null && userDetail != null) {
                    // 缓存该用户的头像地址
                    com.quaralia.core.util.common.CommonInfo.getInstance().addPhotoUrlCache(userDetail.get("sequenceid"), com.quaralia.core.util.common.CommonInfo.getInstance().getHeadUrl(userDetail.get("photourl")));
                }
                if (callBack != null) {
                    callBack.onResponse(null);
                }

                // This runs after the caller has been notified, so allOuPath may still be null
                // when the caller first reads it.
                getOUList();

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
    public Map<String, String> getUserDetailInfo() {
        return userDetail;
    }

    @Override
    public List<Map<String, String>> getSecondOUList() {
        return secoundOUList;
    }

    @Override
    public String getAllOuPath() {
        return allOuPath;
    }

    @Override
    public String getMailSendUrl() {
        return mailSendUrl;
    }

    @Override
    public String getIMPluginName() {
        return imPluginName;
    }

    private void getOUList() {
        //获取本部门的所在的部门路径
        if (userDetail != null && allOuPath == null) {
            Map<String, String> map = new HashMap<>();
            map.put("method", "getOUInfo");
            map.put("ouguid", userDetail.get("ouguid"));
            PluginRouter.getInstance().route(context, "contact", "provider", isOffline ? "localOperation" : "serverOperation", map, new SimpleCallBack<JsonObject>() {
                @Override
                public void onResponse(JsonObject element) {
                    if (element != null) {
                        if (element.has("fullouname")) {
                            allOuPath = element.get("fullouname").getAsString();
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {

                }
            });
        }
    }


    private void getLocalSecondOUList(final SimpleCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("method", "getSecondOUList");
        // Uses the userguid taken from the loaded record, not necessarily the one passed to the
        // constructor.
        map.put("userguid", userguid);
        PluginRouter.getInstance().route(context, "contact.provider.localOperation", map, new SimpleCallBack<JsonObject>() {

            @Override
            public void onResponse(JsonObject element) {
                secoundOUList = gson.fromJson(element.get("infolist"), new TypeToken<List<Map<String, String>>>() {
                }.getType());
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
