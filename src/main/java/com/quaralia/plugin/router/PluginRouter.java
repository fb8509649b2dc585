/*
 * Process-wide registry that maps "plugin.provider" keys to providers and dispatches a call to one
 * of their actions. Plugins register at start-up, and later callers route by a dotted string or by
 * its three parts. Parameters are turned into a string map before the action's invoke runs. Any
 * route that resolves to no action is reported to the callback as a data error.
 */
package com.quaralia.plugin.router;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.plugin.PluginAction;
import com.quaralia.plugin.PluginProvider;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Routes "plugin.provider.action" to the action of a registered provider, with string or object
 * parameters. An unknown route fails with code -1.
 */
public class PluginRouter {
    private static volatile PluginRouter instance;

    /**
     * Providers by "plugin.provider".
     */
    private final Map<String, PluginProvider> providers = new LinkedHashMap<>();

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to threads
     * that skip the lock.
     */
    public static PluginRouter getInstance() {
        if (instance == null) {
            synchronized (PluginRouter.class) {
                if (instance == null) {
                    instance = new PluginRouter();
                }
            }
        }
        return instance;
    }

    public synchronized void registerProvider(String pluginName, String providerName, PluginProvider provider) {
        // A second registration under the same plugin and provider names replaces the first.
        providers.put(pluginName + "." + providerName, provider);
    }

    /**
     * Registered providers by "plugin.provider".
     */
    public synchronized Map<String, PluginProvider> getPluginProviders() {
        // Returns a copy, so callers can iterate over it while other threads register providers.
        return new LinkedHashMap<>(providers);
    }

    /**
     * @param route "plugin.provider.action"
     */
    public void route(Context context, String route, Map<String, ?> params, SimpleCallBack<JsonObject> callBack) {
        // split drops trailing empty strings, so "sm.provider.operation" and
        // "sm.provider.operation." both give three parts. "sm.provider" gives two parts and fails,
        // and a null route fails with "null" in the message.
        String[] parts = route == null ? new String[0] : route.split("\\.");
        if (parts.length != 3) {
            fail(route, callBack);
            return;
        }
        route(context, parts[0], parts[1], parts[2], params, callBack);
    }

    public void route(Context context, String pluginName, String providerName, String actionName,
                      Map<String, ?> params, SimpleCallBack<JsonObject> callBack) {
        PluginAction action = getAction(pluginName, providerName, actionName);
        if (action == null) {
            fail(pluginName + "." + providerName + "." + actionName, callBack);
            return;
        }
        // The action runs outside the router's lock.
        action.invoke(context, toStringMap(params), callBack);
    }

    /**
     * Actions take string parameters: a map holding other values is copied with each such value as its JSON
     * text (numbers and booleans as written); a map of strings is handed on as it is.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, String> toStringMap(Map<String, ?> params) {
        if (params == null) {
            return null;
        }
        // A copy is built only when some value is neither null nor a String. For example,
        // {"a":"x","n":3,"f":true} becomes {"a":"x","n":"3","f":"true"}, with the key order kept.
        for (Object value : params.values()) {
            if (value != null && !(value instanceof String)) {
                Map<String, String> copy = new LinkedHashMap<>();
                for (Map.Entry<String, ?> e : params.entrySet()) {
                    Object v = e.getValue();
                    copy.put(e.getKey(), v == null || v instanceof String ? (String) v : new Gson().toJson(v));
                }
                return copy;
            }
        }
        return (Map<String, String>) params;
    }

    private synchronized PluginAction getAction(String pluginName, String providerName, String actionName) {
        PluginProvider provider = providers.get(pluginName + "." + providerName);
        return provider == null ? null : provider.getAction(actionName);
    }

    private static void fail(String route, SimpleCallBack<JsonObject> callBack) {
        if (callBack != null) {
            callBack.onFailure(PluginAction.DATA_ERROR, "插件未注册:" + route, null);
        }
    }
}
