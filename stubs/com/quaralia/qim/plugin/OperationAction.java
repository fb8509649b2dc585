// Stand-in for the server and local operations of the maker's IM plug-in "qim" (its IM client and server cannot be
// had): login, logout and getOfflineMsg succeed with nothing to tell; getGroupList and getRoomList answer the
// signed-in user's IM groups or rooms as {"infolist":[...]}, from the stand-in server's getIMGroupList on the
// platform REST; getLastMsg answers the user's recent chats ({"infolist":[...]}, getIMRecentList), and setMsgTop,
// ignoreMsg and deleteRecent pin or unpin, clear the unread of or delete one of them there (sequenceid, usertype).
package com.quaralia.qim.plugin;

import android.content.Context;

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
    private static final List<String> DONE = Arrays.asList("login", "logout", "getOfflineMsg");
    /** The stand-in server's platform call behind each method that asks it. */
    private static final Map<String, String> REST = new HashMap<>();

    static {
        REST.put("getGroupList", "getIMGroupList");
        REST.put("getRoomList", "getIMGroupList");
        REST.put("getLastMsg", "getIMRecentList");
        REST.put("setMsgTop", "setIMRecentTop");
        REST.put("ignoreMsg", "ignoreIMRecent");
        REST.put("deleteRecent", "deleteIMRecent");
    }

    @Override
    public void invoke(Context context, Map<String, String> params, SimpleCallBack<JsonObject> callBack) {
        if (!checkNotNull(params, callBack)) {
            return;
        }
        String method = params.get("method");
        if (REST.containsKey(method)) {
            Map<String, String> body = new HashMap<>(params);
            body.remove("method");
            if ("getIMGroupList".equals(REST.get(method))) {
                body.put("type", "getGroupList".equals(method) ? "group" : "room");
            }
            new SimpleRequest(context, ContactApiCall.request(REST.get(method), body), callBack).call();
            return;
        }
        if (!DONE.contains(method)) {
            dataError(callBack);
            return;
        }
        if (callBack != null) {
            callBack.onResponse(new JsonObject());
        }
    }
}
