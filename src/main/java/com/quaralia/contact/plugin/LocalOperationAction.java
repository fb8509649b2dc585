/*
 * Dispatches a local contact operation, chosen by the case-insensitive "method" parameter, to
 * ContactDbUtil and answers synchronously through the callback. Lists are wrapped under
 * "infolist", while a single record or the department tree replaces the result object. Only
 * getOUInfo reports a missing record as a failure. An unknown method goes to dataError.
 */
package com.quaralia.contact.plugin;

import android.content.Context;

import com.quaralia.contact.db.ContactDbUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.util.common.StringUtil;
import com.quaralia.plugin.PluginAction;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * 本地通讯录操作（离线组织架构、最近联系人、来电识别）
 */
public class LocalOperationAction extends PluginAction {

    @Override
    public void invoke(Context context, Map<String, String> params, SimpleCallBack<JsonObject> callBack) {
        if (!checkNotNull(params, callBack)) {
            return;
        }
        String method = params.get("method");
        JsonObject result = new JsonObject();
        if ("getOUAndUserList".equalsIgnoreCase(method)) {
            result = ContactDbUtil.getOUAndUserList(params.get("ouguid"));
        } else if ("getRecentContacts".equalsIgnoreCase(method)) {
            result.add("infolist", ContactDbUtil.getRecentContacts());
        } else if ("deleteRecentContacts".equalsIgnoreCase(method)) {
            // Delete answers with an empty object whether or not a row was removed.
            ContactDbUtil.deleteRecentContact(params.get("userguid"));
        } else if ("addRecentContact".equalsIgnoreCase(method)) {
            // Requires userguid. The whole params map, "method" included, is then passed on, and
            // only its lower-case contact keys are stored.
            if (!checkNotNull(params.get("userguid"), callBack)) {
                return;
            }
            ContactDbUtil.addRecentContact(params);
        } else if ("getContactDetailInfo".equalsIgnoreCase(method)) {
            // 本地无此人时返回空对象（不含userguid），由调用方按未找到处理
            JsonObject user = ContactDbUtil.getUser(params.get("userguid"), params.get("sequenceid"));
            if (user != null) {
                result = user;
            }
        } else if ("getOUInfo".equalsIgnoreCase(method)) {
            // A missing department yields onFailure with code -1 instead of a response.
            result = ContactDbUtil.getOUInfo(params.get("ouguid"));
            if (result == null) {
                if (callBack != null) {
                    callBack.onFailure(-1, "本地无此部门", null);
                }
                return;
            }
        } else if ("getSecondOUList".equalsIgnoreCase(method)) {
            result.add("infolist", ContactDbUtil.getSecondOUList(params.get("userguid")));
        } else if ("searchContactsWithKeyword".equalsIgnoreCase(method)) {
            // Page index and size fall back to the defaults 1 and 50 that are passed to parse2int.
            result.add("infolist", ContactDbUtil.searchContacts(params.get("keyword"),
                    StringUtil.parse2int(params.get("currentpageindex"), 1),
                    StringUtil.parse2int(params.get("pagesize"), 50)));
        } else {
            dataError(callBack);
            return;
        }
        if (callBack != null) {
            callBack.onResponse(result);
        }
    }
}
