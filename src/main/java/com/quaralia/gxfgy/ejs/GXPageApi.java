/*
 * Provides the gxpage bridge command open, which starts a new GXEjsWebLoader for a page URL. It
 * builds an EJSBean from the JSON fields and lets an ejs_orientation query parameter in the URL
 * override the orientation. The activity is started for result with the callback's port as request
 * code, and the port is then registered for OnPageResult so the result reaches the calling page.
 */
package com.quaralia.gxfgy.ejs;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaralia.core.util.common.StringUtil;
import com.quaralia.ejs.bean.EJSBean;
import com.quaralia.ejs.control.WebloaderControl;
import com.quaralia.ejs.jsbridge.Callback;
import com.quaralia.ejs.jsbridge.IBridgeImpl;
import com.quaralia.ejs.view.IEJSFragment;
import com.quaralia.ui.R;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/**
 * 
 * 跳转到EJS原生命令
 * 
 *
 */
public class GXPageApi implements IBridgeImpl {
	public static String RegisterName = "gxpage";

	/**
	 * 打开新的页面
	 * 
	 * 
	 * @param fragment
	 * @param view
	 * @param json
	 * @param callback
	 */
	public static void open(IEJSFragment fragment, WebView view, JSONObject json, Callback callback) {
		String pageUrl = json.optString("pageUrl");
		// pageStyle and orientation default to 1, and an orientation of -1, from the JSON or the
		// address, is treated as 2.
		int pageStyle = json.optInt("pageStyle", 1);
		int orientation = json.optInt("orientation", 1);
		if (TextUtils.isEmpty(pageUrl)) {
			callback.applyFail(fragment.getPageControl().getContext().getString(R.string.status_request_error));
		} else {

			Uri in = Uri.parse(pageUrl);
			if (in != null) {
				// A non-empty ejs_orientation value overrides the JSON one. StringUtil.parse2int
				// receives the JSON value as its default.
				String orientationStr = in.getQueryParameter("ejs_orientation");
				if(!TextUtils.isEmpty(orientationStr)){
					orientation=StringUtil.parse2int(orientationStr, orientation);
				}
			}
			if(orientation==-1)
				orientation=2;

			EJSBean ejsBean = new EJSBean(pageUrl);
			ejsBean.pageStyle = pageStyle;
			ejsBean.orientation = orientation;
			Intent intent = new Intent();
			intent.setClass(fragment.getPageControl().getContext(), GXEjsWebLoader.class);
			// 向下一个页面传递参数
			intent.putExtra("bean", ejsBean);
			intent.putExtra("orientation", orientation);
			// When the page control has no fragment, nothing is started and the callback gets no
			// reply here.
			if (fragment.getPageControl().getFragment() != null) {

				// The port must be a numeric string. A value outside 0..65535 is replaced by
				// WebloaderControl.INTENT_REQUEST_CODE, and any value kept fits in 16 bits, so the
				// host's low-16-bit mask returns it unchanged.
				int port = Integer.parseInt(callback.getPort());
				// 如果portcode有错误，应该初始化一个值
				if (port < 0 || port >= 65536) {
					port = WebloaderControl.INTENT_REQUEST_CODE;
				}

				fragment.getPageControl().getFragment().startActivityForResult(intent, port);
				fragment.getWebloaderControl().addPort("OnPageResult", callback.getPort());
			}

		}

	}
}
