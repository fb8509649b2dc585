/*
 * Forwards WebView client events to the ILoadPage given at construction, so page-loading behaviour
 * lives in that object. The client adds only the fallbacks and call order below.
 */
package com.quaralia.ejs.view.webview;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 终端自定义WebViewClient，页面事件交给 ILoadPage 处理
 */
public class EJSWebviewClient extends WebViewClient {
    private ILoadPage loadPage;

    public EJSWebviewClient(ILoadPage loadPage) {
        this.loadPage = loadPage;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 链接跳转（含 tel:、sms:、单点登录）由 forwardUrl 决定如何加载
        loadPage.forwardUrl(view, url);
        // Returning true stops the WebView from loading the URL itself, so forwardUrl must load it
        // if the page should change.
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response = loadPage.shouldInterceptRequest(view, url);
        // A null response from ILoadPage leaves the request to the default handling.
        return response != null ? response : super.shouldInterceptRequest(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // In the page-start, page-finish and error callbacks, the base handler runs before
        // ILoadPage.
        super.onPageStarted(view, url, favicon);
        loadPage.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        loadPage.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        loadPage.onReceivedError(view, failingUrl, errorCode, description);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The base method is not called, so ILoadPage alone decides through the handler whether to
        // proceed or cancel.
        loadPage.onReceivedSslError(view, handler, error);
    }
}
