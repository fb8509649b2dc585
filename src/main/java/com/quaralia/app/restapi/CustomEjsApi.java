/*
 * Provides a JS bridge method that replaces the page's navigation-bar title with a segmented tab
 * bar built from the "titles" array. A tap on a tab is passed by index to the page's web loader,
 * which reports it through the port stored for OnClickNbTitle.
 */
package com.quaralia.app.restapi;

import android.view.View;

import com.quaralia.ui.widget.segbar.ActionBarSeg;
import com.quaralia.core.util.common.JsonUtil;
import com.quaralia.ejs.control.WebloaderControl;
import com.quaralia.ejs.jsbridge.Callback;
import com.quaralia.ejs.jsbridge.IBridgeImpl;
import com.quaralia.ejs.view.IEJSFragment;
import com.quaralia.ejs.view.webview.EJSWebView;
import com.quaralia.ui.baseactivity.control.INbControl;

import org.json.JSONObject;

/**
 * 自定义插件相关的EJS接口
 */
public class CustomEjsApi implements IBridgeImpl {
    public static String RegisterName = "custom_ejs_api";

    /**
     * 定制App标题，多页签
     *
     * @param casePage
     * @param webView
     * @param parameter
     * @param callback
     */
    public static void setMultiTitle(final IEJSFragment casePage, EJSWebView webView, JSONObject parameter, Callback callback) {
        INbControl nbBar = casePage.getPageControl().getNbBar();
        // Without a navigation bar the call fails at once with an error message.
        if (nbBar == null) {
            callback.applyFail("设置失败");
            return;
        }
        String[] titles = JsonUtil.parseJSONArray(parameter.optJSONArray("titles"), (String[]) null);
        // Keeps the callback's port under OnClickNbTitle so later tab taps are reported to this JS
        // callback. No success result is sent at setup.
        casePage.getWebloaderControl().addPort("OnClickNbTitle", callback.getPort());
        nbBar.getViewHolder().ivTitleArrow.setVisibility(View.GONE);
        // Clearing the custom title area first makes repeated calls replace the tab bar rather
        // than add another.
        nbBar.getViewHolder().nbCustomTitleLayout.removeAllViews();
        nbBar.addNbCustomTitleView(new ActionBarSeg(casePage.getPageControl().getActivity(), titles, new ActionBarSeg.SegActionCallBack() {
            @Override
            public void segAction(int position) {
                ((WebloaderControl) casePage.getWebloaderControl()).autoCallbackEvent.onClickNbTitle(position);
            }
        }).create());
    }

}
