/*
 * Configures the X5 WebView used by EJS pages and arbitrates horizontal swipes against scrolling
 * parents. Each constructor calls settingWebView, which appends an identifying suffix to the user
 * agent, enables JavaScript, DOM storage and app cache in the app cache directory, blocks network
 * images and accepts third-party cookies on Lollipop and later. onTouchEvent records the
 * touch-down point and, while dragging mostly sideways, stops ancestors from intercepting the
 * gesture.
 */
package com.quaralia.ejs.view.webview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * EJS内置webView
 */
public class EJSWebView extends WebView {

	public EJSWebView(Context context) {
		super(context, null);
		settingWebView();
	}

	public EJSWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		settingWebView();
	}

	public EJSWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		settingWebView();
	}

	/**
	 * Filled by the instance initializer, which runs after super() and before each constructor's
	 * settingWebView() call, so settings is never null there.
	 */
	WebSettings settings;
	{
		settings = getSettings();
	}

	public void settingWebView() {
		String ua = settings.getUserAgentString();
		// Appended to the existing user agent rather than replacing it, so the engine's own
		// identification is kept.
		settings.setUserAgentString(ua + " EpointEJS/M7_3.2.11.c");

		// 是否启用JavaScript
		settings.setJavaScriptEnabled(true);

		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);

		// 设置可以支持缩放
		settings.setBuiltInZoomControls(true);

		// 屏蔽网络图片
		settings.setBlockNetworkImage(true);

		// 起用缓存
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);

		settings.setDomStorageEnabled(true);

		// 本地缓存路径
		String path = getContext().getCacheDir().getAbsolutePath();
		settings.setAppCachePath(path);

		// 启用本地缓存
		settings.setAppCacheEnabled(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The third-party cookie setting is per WebView instance, hence this is passed.
			CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
		}

	}

	int startX;
	/**
	 * Touch-down coordinates, truncated to whole pixels, used as the origin of the drag delta.
	 */
	int startY;

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				this.startX = (int) event.getX();
				this.startY = (int) event.getY();
				break;

			case MotionEvent.ACTION_MOVE:
				int endX = (int) (event.getX() - this.startX);
				int endY = (int) (event.getY() - this.startY);
				// Example: a move of dx=30, dy=10 is horizontal, so ancestors such as a pager or
				// swipe layout stop intercepting for the rest of this gesture.
				if (Math.abs(endX) > Math.abs(endY)){
					this.requestDisallowInterceptTouchEvent(true);
				}
				break;

			case MotionEvent.ACTION_CANCEL:
				// Cancel releases the hold so ancestors can intercept the next gesture.
				this.requestDisallowInterceptTouchEvent(false);
				break;

			case MotionEvent.ACTION_UP:
				// Do Nothing
				break;

		}
		// Every event still reaches the WebView's own handling; the switch only adjusts parent
		// interception.
		return super.onTouchEvent(event);

	}
}
