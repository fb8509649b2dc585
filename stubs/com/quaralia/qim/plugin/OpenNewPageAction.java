// Stand-in for the pages of the maker's IM plug-in "qim" (its chat, group and settings pages cannot be had):
// openNewPage with a method the app calls starts ChatPageActivity with the parameters asked, and answers at once.
package com.quaralia.qim.plugin;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.plugin.PluginAction;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenNewPageAction extends PluginAction {
    private static final List<String> METHODS = Arrays.asList("goChatting", "goChattingSendFile", "goCreateGroup",
            "goCreateGroupOrRoom", "goCreaterRoom", "goSetting");

    @Override
    public void invoke(Context context, Map<String, String> params, SimpleCallBack<JsonObject> callBack) {
        if (!checkNotNull(params, callBack)) {
            return;
        }
        if (!METHODS.contains(params.get("method"))) {
            dataError(callBack);
            return;
        }
        context.startActivity(new Intent(context, ChatPageActivity.class).putExtra(ChatPageActivity.PARAMS, new HashMap<>(params)));
        if (callBack != null) {
            callBack.onResponse(new JsonObject());
        }
    }
}
