// Stand-in for the maker's map plug-in "baidumap" (its map and location SDK cannot be had): openMap starts
// LocationActivity for a result under the caller's requestcode; the place comes back to the calling activity's
// onActivityResult.
package com.quaralia.baidumap.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.util.common.StringUtil;
import com.quaralia.plugin.PluginAction;

import java.util.Map;

public class LocationAction extends PluginAction {

    @Override
    public void invoke(Context context, Map<String, String> params, SimpleCallBack<JsonObject> callBack) {
        if (!checkNotNull(params, callBack)) {
            return;
        }
        if (!"openMap".equalsIgnoreCase(params.get("method")) || !(context instanceof Activity)) {
            dataError(callBack);
            return;
        }
        ((Activity) context).startActivityForResult(new Intent(context, LocationActivity.class), StringUtil.parse2int(params.get("requestcode")));
        if (callBack != null) {
            callBack.onResponse(new JsonObject());
        }
    }
}
