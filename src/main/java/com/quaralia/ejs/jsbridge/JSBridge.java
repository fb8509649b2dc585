/*
 * Routes page-to-native calls: callJava parses a message of the form SCHEME +
 * name:port/method?json, the name selects a method table that register built from a class's public
 * static four-argument methods, and the chosen method is invoked reflectively. It receives the
 * fragment, the fragment's web view, the parsed JSON and a Callback bound to the port. The table
 * is static, so registrations are shared by every page.
 */
package com.quaralia.ejs.jsbridge;

import android.text.TextUtils;

import com.quaralia.ejs.view.IEJSFragment;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * JS与原生的桥接。页面通过 prompt 发送
 * EpointJSBridge://API名:端口/方法名?JSON参数
 * 由注册名找到API类，按方法名调用其 public static void m(IEJSFragment, WebView, JSONObject, Callback)，
 * 结果经 Callback 按端口回给页面。
 */
public class JSBridge {
    public static final String SCHEME = "EpointJSBridge://";

    /**
     * Maps each registered name to a map of method name to Method; only register adds entries.
     */
    private static final Map<String, Map<String, Method>> exposedMethods = new HashMap<>();

    public static void register(String exposedName, Class<? extends IBridgeImpl> clazz) {
        // The first class registered under a name wins, and later calls with the same name are
        // ignored.
        if (!exposedMethods.containsKey(exposedName)) {
            exposedMethods.put(exposedName, getAllMethod(clazz));
        }
    }

    /**
     * 方法按名称登记，第二个参数可以是WebView或其子类EJSWebView
     */
    private static Map<String, Method> getAllMethod(Class<?> clazz) {
        Map<String, Method> methods = new HashMap<>();
        for (Method method : clazz.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // Only parameters 0, 2 and 3 are type-checked. Methods are keyed by name, so two
            // qualifying methods with the same name leave one entry.
            if (Modifier.isStatic(method.getModifiers()) && Modifier.isPublic(method.getModifiers())
                    && types.length == 4 && types[0] == IEJSFragment.class
                    && types[2] == JSONObject.class && types[3] == Callback.class) {
                methods.put(method.getName(), method);
            }
        }
        return methods;
    }

    public static String callJava(IEJSFragment fragment, String message) {
        if (TextUtils.isEmpty(message) || !message.startsWith(SCHEME)) {
            // The return value is always an empty string; results reach the page only through
            // Callback.
            return "";
        }
        // Example: after the prefix is removed, ui:12/toast?{} gives param {}, uri ui:12/toast,
        // then name ui, port 12 and method toast.
        String uri = message.substring(SCHEME.length());
        String param = "";
        int query = uri.indexOf('?');
        if (query >= 0) {
            param = uri.substring(query + 1);
            uri = uri.substring(0, query);
        }
        int colon = uri.indexOf(':');
        int slash = uri.indexOf('/', colon + 1);
        if (colon < 0 || slash < 0) {
            return "";
        }
        String className = uri.substring(0, colon);
        String port = uri.substring(colon + 1, slash);
        String methodName = uri.substring(slash + 1);
        // The callback is created before the lookup so that an unregistered name or method can
        // still be reported on the page's port.
        Callback callback = new Callback(port, fragment.getEjsWebView());

        Map<String, Method> methods = exposedMethods.get(className);
        Method method = methods == null ? null : methods.get(methodName);
        if (method == null) {
            callback.applyFail(className + "." + methodName + "未注册");
            return "";
        }
        try {
            JSONObject json = TextUtils.isEmpty(param) ? new JSONObject() : new JSONObject(param);
            method.invoke(null, fragment, fragment.getEjsWebView(), json, callback);
        } catch (Exception e) {
            e.printStackTrace();
            // When the API method itself throws, the wrapped cause is reported; when the exception
            // has no cause, such as a JSON parse error, the exception itself is reported.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            callback.applyFail(cause.toString());
        }
        return "";
    }
}
