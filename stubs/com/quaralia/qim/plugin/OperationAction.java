// Stand-in for the server and local operations of the maker's IM plug-in "qim" (its IM client and server cannot be
// had): login, logout, getOfflineMsg, setMsgTop, ignoreMsg and deleteRecent succeed with nothing to tell; getLastMsg
// answers no recent chats ({"infolist":[]}); getGroupList and getRoomList answer the signed-in user's IM groups or
// rooms as {"infolist":[...]}, from the stand-in server's getIMGroupList on the platform REST.
package com.quaralia.qim.plugin;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaralia.contact.restapi.ContactApiCall;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.net.SimpleRequest;
import com.quaralia.plugin.PluginAction;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperationAction extends PluginAction {
    private static final List<String> DONE = Arrays.asList("login", "logout", "getOfflineMsg", "setMsgTop", "ignoreMsg", "deleteRecent");

    @Override
    public void invoke(Context context, Map<String, String> params, SimpleCallBack<JsonObject> callBack) {
        if (!checkNotNull(params, callBack)) {
            return;
        }
        String method = params.get("method");
        if ("getGroupList".equals(method) || "getRoomList".equals(method)) {
            Map<String, String> body = new HashMap<>();
            body.put("type", "getGroupList".equals(method) ? "group" : "room");
            new SimpleRequest(context, ContactApiCall.request("getIMGroupList", body), callBack).call();
            return;
        }
        JsonObject result = new JsonObject();
        if ("getLastMsg".equals(method)) {
            result.add("infolist", new JsonArray());
        } else if (!DONE.contains(method)) {
            dataError(callBack);
            return;
        }
        if (callBack != null) {
            callBack.onResponse(result);
        }
    }
}
