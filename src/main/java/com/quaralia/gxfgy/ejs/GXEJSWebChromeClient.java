/*
 * Bridges X5 WebView browser events to a single ILoadPage and its fragment. File-chooser requests,
 * progress changes and received titles are forwarded to loadPage. JavaScript alert and confirm
 * calls and geolocation prompts are answered through DialogUtil confirm dialogs. JavaScript
 * prompt() calls carry their message to the web loader control's auth bridge. The only state is
 * the loadPage given to the constructor, and the prompt and geolocation paths need its fragment to
 * return a web view.
 */
package com.quaralia.gxfgy.ejs;

import android.content.DialogInterface;
import android.net.Uri;

import com.quaralia.ejs.control.WebloaderControl;
import com.quaralia.ejs.view.webview.ILoadPage;
import com.quaralia.ui.widget.dialog.DialogUtil;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class GXEJSWebChromeClient extends WebChromeClient {

    private ILoadPage loadPage;

    public GXEJSWebChromeClient(ILoadPage loadPage) {
        this.loadPage = loadPage;
    }

    public void openFileChooser(final com.tencent.smtt.sdk.ValueCallback valueCallback, String title) {

        loadPage.getFileChooser().showFileChooser(valueCallback, title);
    }

    @Override
    public void openFileChooser(final com.tencent.smtt.sdk.ValueCallback<Uri> valueCallback, String acceptType, String capture) {

        loadPage.getFileChooser().showFileChooser(valueCallback, acceptType, capture);
    }

    @Override
    public boolean onShowFileChooser(final WebView webView, final com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {

        // Returning true tells the WebView this request is handled, so the file chooser is left to
        // deliver the result through filePathCallback.
        loadPage.getFileChooser().showFileChooser(webView, filePathCallback, fileChooserParams);
        return true;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        loadPage.onProgressChanged(webView, newProgress);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
        // The callback is only invoked later, from the dialog buttons. "取消" denies the origin and
        // "确定" allows it, and in both cases the last argument false asks that the choice not be
        // retained.
        DialogUtil.showConfirmDialog(loadPage.getFragment().getEjsWebView().getContext(), null, origin + " 请求获取您的位置信息，是否允许？", false, "取消", "确定", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                callback.invoke(origin, false, false);
            }
        }, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                callback.invoke(origin, true, false);
            }
        });
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onReceivedTitle(WebView view, String title)
    {
        super.onReceivedTitle(view, title);
        loadPage.onReceivedTitle(view.getUrl(), title);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
    {
        if (loadPage.getFragment().getWebloaderControl() != null) {
            // The page's prompt() message is passed to callJava, and the string it returns becomes
            // the value prompt() gives back to the script.
            result.confirm(loadPage.getFragment().getWebloaderControl().getAuthBridge().callJava(loadPage.getFragment(), message));
        }
        else {
            // With no web loader control there is no bridge to answer, so the web view is sent to
            // the blank page and the prompt is confirmed with no value.
            loadPage.getFragment().getEjsWebView().loadUrl(WebloaderControl.BLANK);
            result.confirm();
        }
        return true;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result)
    {
        // The alert stays pending in the page until the single dialog button confirms it.
        // Returning true suppresses the WebView's own dialog.
        DialogUtil.showConfirmDialog(webView.getContext(), null, message, false, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                result.confirm();
            }
        });
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult result)
    {
        // "取消" cancels the result, so the page's confirm() yields false; "确定" confirms it, so
        // confirm() yields true.
        DialogUtil.showConfirmDialog(webView.getContext(), null, message, false, "取消", "确定", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                result.cancel();
            }
        }, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                result.confirm();
            }
        });
        return true;
    }
}
