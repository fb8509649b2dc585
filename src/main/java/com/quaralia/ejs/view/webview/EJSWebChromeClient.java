/*
 * Bridges Tencent X5 WebView browser events to the hosting page behind ILoadPage: file-chooser
 * requests go to the page's IFileChooser, progress and title changes are forwarded, and
 * geolocation, alert and confirm requests become native dialogs. JavaScript prompt calls act as
 * the JS-to-Java bridge: each message is first expanded by handleLongMessage, then passed to the
 * WebloaderControl's auth bridge, and the bridge's return value is what the page's prompt()
 * receives. Long payloads arrive as a list of storage keys; the stored chunks are read
 * synchronously, and the keys are then deleted on a background task kept in a field.
 */
package com.quaralia.ejs.view.webview;

import android.content.DialogInterface;
import android.net.Uri;

import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.util.task.FrmAsynTask;
import com.quaralia.ejs.control.WebloaderControl;
import com.quaralia.ui.widget.dialog.DialogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 终端自定义WebViewChromeClient
 */
public class EJSWebChromeClient extends WebChromeClient {

    /**
     * Supplies the fragment, web view, file chooser and progress/title callbacks used by every
     * handler below.
     */
    private ILoadPage loadPage;

    /**
     * Created lazily on the first long message and reused for every later cleanup of stored
     * chunks.
     */
    private FrmAsynTask task;
    public EJSWebChromeClient(ILoadPage loadPage){
        this.loadPage = loadPage;
    }

    /**
     * 文件选择框（两参数版本，隐藏接口）
     */
    public void openFileChooser(ValueCallback filePathCallback, String acceptType /* optional */) {
        // Untyped callback for the two-argument variant, which carries no capture hint; the
        // chooser implementation must fill it.
        loadPage.getFileChooser().showFileChooser(filePathCallback, acceptType);
    }

    /**
     * 文件选择框（三参数版本）
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
        loadPage.getFileChooser().showFileChooser(filePathCallback, acceptType, capture);
    }

    /**
     * 用于加载js文件选择框
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true tells the WebView that the chooser owns filePathCallback and will
        // complete it later.
        loadPage.getFileChooser().showFileChooser(webView, filePathCallback, fileChooserParams);
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        loadPage.onProgressChanged(view, progress);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
        // The dialog is not cancelable, so the geolocation callback is answered only through one
        // of the two buttons, and the decision is never retained (third argument false).
        DialogUtil.showConfirmDialog(loadPage.getFragment().getEjsWebView().getContext(), null, origin + " 请求获取您的位置信息", false, "允许", "拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.invoke(origin, true, false);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.invoke(origin, false, false);
            }
        });
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The title is paired with the view's current URL so the page can tell which document it
        // belongs to.
        loadPage.onReceivedTitle(view.getUrl(), title);
    }

    @Override
    public boolean onJsPrompt(WebView webView, String view, String message, String defaultValue, JsPromptResult jsPromptResult) {

        // A prompt that is not a long-string envelope passes through unchanged.
        String checkMessage = handleLongMessage(message);

        if (loadPage.getFragment().getWebloaderControl() != null) {
            // Whatever string callJava returns becomes the JavaScript prompt() result.
            jsPromptResult.confirm(loadPage.getFragment().getWebloaderControl().getAuthBridge().callJava(loadPage.getFragment(), checkMessage));
        } else {
            // Without a loader control there is no bridge, so the view is sent to the blank page
            // and the prompt is confirmed with no value.
            loadPage.getFragment().getEjsWebView().loadUrl(WebloaderControl.BLANK);
            jsPromptResult.confirm();
        }

        // Returning true suppresses the WebView's default prompt dialog in both branches.
        return true;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        // Alerts are confirmed only when the user presses the dialog button, so the script stays
        // blocked until then.
        DialogUtil.showConfirmDialog(webView.getContext(), null, message, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                jsResult.confirm();
            }
        });

        return true;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, final JsResult jsResult) {
        // The cancel button maps to jsResult.cancel(), so confirm() in the page returns false.
        DialogUtil.showConfirmDialog(webView.getContext(), null, message, false, "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                jsResult.confirm();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                jsResult.cancel();
            }
        });

        return true;
    }

    /**
     * 超长消息通过本地存储传递，这里按storageKey取回拼接并异步删除
     */
    private String handleLongMessage(String message) {
        // Used unchanged whenever the prefix, the JSON or the storageKey entry is missing, or
        // parsing throws.
        String response = message;

        if (message.startsWith("EpointJSBridge://veryLongString")) {

            int storageIndex = message.indexOf("veryLongString?");
            String messageCut = message.substring(storageIndex + "veryLongString?".length());

            try {
                Map<String, List<String>> messageBody = new Gson().fromJson(messageCut, new TypeToken<Map<String, List<String>>>() {
                }.getType());

                if (messageBody.containsKey("storageKey")) {
                    StringBuilder sb = new StringBuilder();

                    final List<String> keys = messageBody.get("storageKey");
                    // Chunks are joined in list order; for keys a and b the result is the config
                    // value of "ejs_a" followed by that of "ejs_b".
                    for (String key : keys) {
                        sb.append(FrmDbUtil.getConfigValue("ejs_" + key));
                    }

                    if (task == null) {
                        task = new FrmAsynTask();
                    }

                    // Deletion starts only after every chunk has been read into sb above, so the
                    // background removal cannot race the reads.
                    task.start(new Callable() {
                        @Override
                        public Object call() throws Exception {
                            for (String key : keys) {
                                FrmDbUtil.deleteConfigValue("ejs_" + key);
                            }
                            return null;
                        }
                    }, null);

                    // The rebuilt string replaces the envelope and is what reaches the auth
                    // bridge.
                    response = sb.toString();
                }
            } catch (Exception e) {
                // 解析失败时按原消息处理
            }
        }

        return response;
    }
}
