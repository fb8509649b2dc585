package com.quaralia.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.quaralia.core.net.SimpleCallBack;

import java.util.Map;

/**
 * One action of a plugin provider, reached by the route "plugin.provider.action". Parameters come as a
 * string map (usually with a "method"); the answer goes to the callback, which may be null.
 */
public abstract class PluginAction {
    /**
     * Error code for missing or wrong parameters.
     */
    public static final int DATA_ERROR = -1;

    public abstract void invoke(Context context, Map<String, String> params, SimpleCallBack<JsonObject> callBack);

    /**
     * Variant for actions that need the calling fragment (e.g. to get a result back); by default the
     * fragment is not needed.
     */
    public void invoke(Context context, Map<String, String> params, Object fragment, SimpleCallBack<JsonObject> callBack) {
        invoke(context, params, callBack);
    }

    /**
     * @return false, after reporting a data error, when the value is null or empty
     */
    protected boolean checkNotNull(Object value, SimpleCallBack<JsonObject> callBack) {
        boolean empty = value == null
                || (value instanceof CharSequence && TextUtils.isEmpty((CharSequence) value))
                || (value instanceof Map && ((Map<?, ?>) value).isEmpty());
        if (empty) {
            dataError(callBack);
        }
        return !empty;
    }

    protected void dataError(SimpleCallBack<JsonObject> callBack) {
        if (callBack != null) {
            callBack.onFailure(DATA_ERROR, "参数错误", null);
        }
    }
}
