/*
 * Contract the web layer uses for HTML file inputs. The three showFileChooser overloads match the
 * callback shapes of the WebChromeClient chooser entry points, and the host later routes the
 * picker's activity result through onChooseFileResult and releases resources in onDestroy.
 */
package com.quaralia.ejs.view.webview;

import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 网页文件选择（input type =
 * “file”）处理接口
 */
public interface IFileChooser {

	void showFileChooser(ValueCallback callback, String acceptType);

	void showFileChooser(ValueCallback<Uri> callback, String acceptType, String capture);

	void showFileChooser(WebView webview, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params);

	/**
	 * Receives the activity result from the host, which must match requestCode against the
	 * chooser's request and complete the pending callback.
	 */
	void onChooseFileResult(int requestCode, int resultCode, Intent data);

	void onDestroy();


}
