/*
 * Opens a menu module from a ModuleLoadBean and handles scan results for the page held in
 * pageControl. open tries these in order: the native scan for the scan menu key, then an H5 entry
 * opened through the router's ejs.provider.openNewPage, then the module-card management screen,
 * and last an activity named by androidEnter with params as string extras. An H5 entry carrying a
 * blsp param first fetches a token over the network and opens the page only when the token
 * arrives. pageControl is the one shared state; onDestroy clears it, so onDestroy must be the last
 * call made on the instance.
 */
package com.quaralia.app.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.quaralia.app.bean.ModuleLoadBean;
import com.quaralia.app.bean.ParamBean;
import com.quaralia.app.widget.modulecard.ModuleCardManageActivity;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.net.SimpleRequest;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.gxfgy.restapi.GxApiCall;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.quaralia.ui.component.scan.ScanCaptureActivity;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class OpenModuleUtil {
    // 二维码扫一扫
    private final String MenuKey_NativeScan = "scan";

    private IPageControl pageControl;

    /**
     * Kept so later uses can clone it, since a Retrofit Call executes only once.
     */
    private Call<ResponseBody> blspLogin;

    public OpenModuleUtil(IPageControl pageControl) {
        this.pageControl = pageControl;
    }


    /**
     * 开始跳转
     *
     * @param moduleLoadBean
     */
    public void open(ModuleLoadBean moduleLoadBean) {
        // Because of short-circuiting, a scan key wins over every entry, and any non-empty h5Enter
        // wins over androidEnter. goIfEjsPage returns true for H5 entries even while its token
        // request is still pending.
        if (moduleLoadBean == null || goNativeModule(moduleLoadBean.menukey) || goIfEjsPage(moduleLoadBean)) {
            return;
        }
        if (TextUtils.equals(ModuleCardManageActivity.class.getName(), moduleLoadBean.androidEnter)) {
            // Matched by full class name and launched for a result from the page's fragment.
            ModuleCardManageActivity.goForResult(pageControl.getFragment(), 0, 4);
        } else {
            // A null intent, from an empty androidEnter or an unknown class, leaves the tap
            // without effect.
            Intent intent = getNativeIntent(pageControl.getContext(), moduleLoadBean);
            if (null != intent) {
                pageControl.getContext().startActivity(intent);
            }
        }


    }

    private boolean goIfEjsPage(ModuleLoadBean bean) {
        if (TextUtils.isEmpty(bean.h5Enter)) {
            return false;
        }
        // Example: h5Enter page.html with params pagestyle=2 and blsp=1 becomes
        // page.html?pagestyle=2&blsp=1, and the loop below then appends &token=.
        String url = addQueryParameter(bean.h5Enter, bean.params);
        final Map<String, String> map = new HashMap<>();
        if (bean.params != null) {
            for (int i = 0; i < bean.params.size(); i++) {
                // pagestyle goes to the router map as well as into the query; if the name repeats,
                // the last value wins in the map.
                if (TextUtils.equals("pagestyle", bean.params.get(i).name)) {//配置了原生标题栏
                    map.put("pagestyle", bean.params.get(i).value);
                }
                if (TextUtils.equals("blsp", bean.params.get(i).name)) {//包含blsp字段，传token
                    url += "&token=";
                }
            }
        }
        // The marker is tested on the whole URL, so it also fires when h5Enter or a param value
        // already contains &token=.
        if (url.contains("&token=")) {
            pageControl.showLoading();
            if (null == blspLogin) {
                blspLogin = GxApiCall.blspLogin();
            } else {
                // A Call that has already run cannot be executed again, so later taps send a fresh
                // clone.
                blspLogin = blspLogin.clone();
            }
            final String finalPageUrl = url;
            new SimpleRequest(blspLogin, new SimpleCallBack<JsonObject>() {
                @Override
                public void onResponse(JsonObject response) {
                    pageControl.hideLoading();
                    if (response.has("token")) {
                        String token = response.get("token").getAsString();
                        // The token is appended without encoding. In the blsp case the URL ends
                        // with the &token= marker, so the token becomes that parameter's value.
                        String pageurl = finalPageUrl + token;
                        map.put("pageurl", pageurl);
                        Log.i("moduleOpen", finalPageUrl);
                        // Without a token field nothing opens, although the loading indicator is
                        // hidden and the response is still stored.
                        openNewPage(map);
                    }
                    // The full login response is saved under this config key on success and reset
                    // to an empty string on failure.
                    FrmDbUtil.setConfigValue("ejs_YSBM_LOGININFO", response.toString());
                }

                @Override
                public void onFailure(int errorCode, String msg, JsonObject errorMoreInfoObject) {
                    pageControl.hideLoading();
                    pageControl.toast(msg);
                    FrmDbUtil.setConfigValue("ejs_YSBM_LOGININFO", "");
                }
            }).setAutoRefreshToken(false).call();
        } else {
            map.put("pageurl", url);
            Log.i("moduleOpen", url);
            openNewPage(map);
        }

        return true;
    }

    public void openH5Detail(String pageUrl, boolean isNativeNavigation) {
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        final HashMap<String, String> map = new HashMap<>();
        map.put("pageurl", pageUrl);
        if (isNativeNavigation) {
            // Asks the web container for the native title bar through the same pagestyle key that
            // module params can set.
            map.put("pagestyle", "2");
        }
        openNewPage(map);
    }

    private void openNewPage(Map<String, String> map) {
        PluginRouter.getInstance().route(pageControl.getContext(), "ejs.provider.openNewPage", map, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {

            }

            @Override
            public void onFailure(int errorCode, String msg, JsonObject errorResponse) {
                if (pageControl != null) {
                    // This null check covers a failure that arrives after onDestroy.
                    pageControl.toast(msg);
                }
            }
        });
    }

    /**
     * 根据传入条件获取intent
     *
     * @param context
     * @param moduleLoadBean
     * @return
     */
    public Intent getNativeIntent(Context context, ModuleLoadBean moduleLoadBean) {
        if (moduleLoadBean == null) {
            return null;
        }
        Intent intent = null;
        if (!TextUtils.isEmpty(moduleLoadBean.androidEnter)) {
            try {
                // Class.forName needs the fully qualified class name; an unknown name is printed
                // and yields null.
                intent = getNativeIntent(context, Class.forName(moduleLoadBean.androidEnter), moduleLoadBean.params);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return intent;
    }


    /**
     * 根据传入条件获取intent
     *
     * @param context
     * @param toClass
     * @return
     */
    public Intent getNativeIntent(Context context, Class toClass, List<ParamBean> params) {
        Intent intent = null;
        if (toClass != null) {
            intent = new Intent(context, toClass);
            if (params != null) {
                for (ParamBean paramBean : params) {

                    // Every param becomes a String extra; if a name repeats, the last value is
                    // kept.
                    intent.putExtra(paramBean.name, paramBean.value);
                }
            }
        }
        return intent;
    }

    private String addQueryParameter(String url, List<ParamBean> paramBeans) {
        if (!TextUtils.isEmpty(url) && paramBeans != null) {
            String result = "";

            for (ParamBean bean : paramBeans) {
                result = result + "&" + bean.name + "=" + bean.value;
            }
            // Values are not URL-encoded. Example: page.html with a=1 and b=2 gives
            // page.html?a=1&b=2, while a URL that already has ? gets &a=1&b=2 appended. An empty
            // list leaves the URL unchanged.
            url += (!url.contains("?")) ? result.replaceFirst("&", "?") : result;
        }
        return url;
    }

    /**
     * 调用原生模块
     *
     * @param menuKey
     */
    private boolean goNativeModule(String menuKey) {
        if (TextUtils.equals(menuKey, MenuKey_NativeScan)) {
            // 跳转到原生的扫一扫
            scan();
            return true;

        }
        return false;
    }

    /**
     * 扫一扫
     */
    public void scan() {
        // The fragment is preferred so the scan result returns to it; with neither host present,
        // nothing starts.
        if (pageControl.getFragment() != null) {
            ScanCaptureActivity.go(pageControl.getFragment());
        } else if (pageControl.getActivity() != null) {
            ScanCaptureActivity.go(pageControl.getActivity());
        }
    }

    /**
     * 处理扫一扫的结果
     *
     * @param result
     */
    public void dealScanResult(final String result) {
        if (!TextUtils.isEmpty(result)) {
            // 启用ccim插件时先尝试扫码登录，失败再作为页面打开
            if (CommonInfo.getInstance().pluginEnable("ccim")) {
                final HashMap<String, String> map = new HashMap<>();
                map.put("method", "goOtherClientLogin");
                map.put("qrcoderesult", result);
                // On success nothing more happens here; only a failed login attempt opens the
                // scanned text as a page.
                PluginRouter.getInstance().route(pageControl.getContext(), "ccim.provider.openNewPage", map, new SimpleCallBack<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {

                    }

                    @Override
                    public void onFailure(int errorCode, String msg, JsonObject moreInfo) {
                        final HashMap<String, String> map = new HashMap<>();
                        // The scanned text is passed as the page URL without any check.
                        map.put("pageurl", result);
                        openNewPage(map);
                    }
                });
            } else {
                final HashMap<String, String> map = new HashMap<>();
                map.put("pageurl", result);
                openNewPage(map);
            }
        }
    }

    public void onDestroy() {

        // Drops the page reference so callbacks still pending do not keep the page reachable
        // through this object. Any call that uses pageControl must come before this.
        if (pageControl != null) {
            pageControl = null;
        }
    }
}
