/*
 * Answers one bridge call or event by running JavaScript in the page. Each instance is bound to a
 * port, and to its WebView through a weak reference. Every answer becomes a JSON object passed to
 * a page-side handler. callJS runs the script on the main thread, posting it there when it is
 * called from another thread.
 */
package com.quaralia.ejs.jsbridge;

import android.os.Handler;
import android.os.Looper;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 原生回调页面：按端口把结果交给页面的 JSBridge._handleMessageFromNative
 * {port, code(1成功/0失败), msg, result}。
 */
public class Callback {
    private static final String CALLBACK_JS_FORMAT = "JSBridge._handleMessageFromNative(%s);";
    private static final String ERROR_JS_FORMAT = "JSBridge._handleNativeError(%s);";
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String port;
    /**
     * The reference is weak, so a pending callback does not keep a closed page's WebView alive;
     * once the view is collected, answers are silently dropped.
     */
    private WeakReference<WebView> webViewRef;

    public Callback(String port, WebView webView) {
        this.port = port;
        this.webViewRef = new WeakReference<>(webView);
    }

    public String getPort() {
        return port;
    }

    public void applySuccess() {
        apply(1, "", new JSONObject());
    }

    public void applySuccess(String msg) {
        apply(1, msg, new JSONObject());
    }

    public void applySuccess(Map result) {
        // JSONObject(Map) converts the map's entries, and a null map gives an empty object.
        apply(1, "", result == null ? new JSONObject() : new JSONObject(result));
    }

    public void applyFail(String msg) {
        apply(0, msg, new JSONObject());
    }

    /**
     * 原生层错误（页面加载失败、事件未注册等），port 为错误码
     */
    public void applyNativeError(String url, String description) {
        JSONObject object = new JSONObject();
        try {
            // For native errors, the port field carries an error code, which is sent under "code".
            object.put("code", port);
            object.put("url", url);
            object.put("msg", description);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callJS(String.format(ERROR_JS_FORMAT, object.toString()));
    }

    /**
     * For example, port "7" with applyFail("x") runs
     * JSBridge._handleMessageFromNative({"port":"7","code":0,"msg":"x","result":{}}).
     */
    private void apply(int code, String msg, JSONObject result) {
        JSONObject object = new JSONObject();
        try {
            object.put("port", port);
            object.put("code", code);
            object.put("msg", msg == null ? "" : msg);
            object.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callJS(String.format(CALLBACK_JS_FORMAT, object.toString()));
    }

    private void callJS(final String js) {
        final WebView webView = webViewRef.get();
        if (webView == null) {
            return;
        }
        Runnable run = new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(js, null);
            }
        };
        // WebView methods must be called on the main thread. When the caller is already on it the
        // script runs immediately; otherwise it is queued on the main handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }
}
