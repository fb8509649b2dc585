/*
 * Defines per-page loading behaviour. EJSWebviewClient passes its events here, so an
 * implementation decides URL handling, request interception and error and SSL responses. It also
 * exposes the URL history and a config flag.
 */
package com.quaralia.ejs.view.webview;

import android.graphics.Bitmap;

import com.quaralia.ejs.view.IEJSFragment;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

/**
 * 页面加载策略，由 EJSWebviewClient / EJSWebChromeClient 回调
 */
public interface ILoadPage {
    IEJSFragment getFragment();

    IFileChooser getFileChooser();

    boolean isLoadImage(String url);

    /**
     * Return null to let EJSWebviewClient fall back to default request handling.
     */
    WebResourceResponse shouldInterceptRequest(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onReceivedTitle(String url, String title);

    void onProgressChanged(WebView view, int newProgress);

    /**
     * Called for every link navigation; since the client never loads the URL itself, this method
     * has to.
     */
    void forwardUrl(WebView view, String url);

    void onReceivedError(WebView view, String failingUrl, int errorCode, String description);

    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    List<String> getHistoryUrl();

    boolean hasConfig();

    void setHasConfig(boolean hasConfig);
}
