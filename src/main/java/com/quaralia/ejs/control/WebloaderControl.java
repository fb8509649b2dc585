/*
 * Drives one web page hosted in an EJS fragment. The constructor wires page-load handling, the
 * download listener and the reload button, and registers the bridge modules by name. Bridge calls
 * store their callback ports in portMap through addPort. Activity, permission and lifecycle
 * results arrive here and are passed to AutoCallbackEvent, which reads the same map to answer the
 * page. onDestroy releases the bridge, tears down the WebView and nulls wv, so it belongs at the
 * end of the page's life.
 */
package com.quaralia.ejs.control;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.StringUtil;
import com.quaralia.core.util.device.DeviceUtil;
import com.quaralia.core.util.device.PermissionUtil;
import com.quaralia.core.util.device.PhotoSelector;
import com.quaralia.core.util.io.FileUtil;
import com.quaralia.ejs.R;
import com.quaralia.ejs.api.AudioApi;
import com.quaralia.ejs.api.AuthApi;
import com.quaralia.ejs.api.CardApi;
import com.quaralia.ejs.api.DeviceApi;
import com.quaralia.ejs.api.EventApi;
import com.quaralia.ejs.api.IOApi;
import com.quaralia.ejs.api.NavigatorApi;
import com.quaralia.ejs.api.PageApi;
import com.quaralia.ejs.api.RuntimeApi;
import com.quaralia.ejs.api.StorageApi;
import com.quaralia.ejs.api.StreamApi;
import com.quaralia.ejs.api.UIApi;
import com.quaralia.ejs.api.UtilApi;
import com.quaralia.ejs.bean.EJSBean;
import com.quaralia.ejs.jsbridge.JSBridge;
import com.quaralia.ejs.jsbridge.JSBridgeAuth;
import com.quaralia.ejs.view.IEJSFragment;
import com.quaralia.ejs.view.webview.EJSWebChromeClient;
import com.quaralia.ejs.view.webview.EJSWebView;
import com.quaralia.ejs.view.webview.EJSWebviewClient;
import com.quaralia.ejs.view.webview.IActivityResult;
import com.quaralia.ejs.view.webview.IPermissionsResult;
import com.quaralia.ui.component.scan.ScanCaptureActivity;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * EJS的控制类。建立页面加载策略与WebView客户端，注册框架API，管理页面生命周期与事件回调。
 */
public class WebloaderControl implements IPermissionsResult, IActivityResult, DownloadListener {
    /**
     * Loaded into the WebView just before it is destroyed, so the view stops showing the previous
     * page.
     */
    public static String BLANK = "about:blank";

    @Deprecated
    public static int INTENT_REQUEST_CODE = 4112;
    public static int REQUEST_PERMISSIONS_REQUEST_CODE = 4116;
    /**
     * Derived from INTENT_REQUEST_CODE when the class initialises: 4112 + 2 = 4114 for the camera
     * and 4112 + 3 = 4115 for file choosing, both distinct from the 4116 used for permissions.
     */
    public static int CAMERA_REQUEST_CODE = INTENT_REQUEST_CODE + 2;
    public static int FILE_CHOOSE_REQUEST_CODE = INTENT_REQUEST_CODE + 3;

    /**
     * The same key is used for data read from a returned Intent and for the value sent to the
     * page.
     */
    public static final String RESULT_DATA = "resultData";
    /**
     * These three values are sent as resultData for a permission request;
     * onRequestPermissionsResult picks one of them.
     */
    public static final String PERMISSION_GRANTED = "0";
    public static final String PERMISSION_REFUSE = "1";
    public static final String PERMISSION_REMIND = "2";

    public AutoCallbackEvent autoCallbackEvent;
    public WebView wv;

    private IEJSFragment ejsFragment;
    private EJSBean bean;
    /**
     * Maps an event name, or a page-result request code as text, to the page's callback port;
     * AutoCallbackEvent shares this map by reference.
     */
    private HashMap<String, String> portMap = new HashMap<>();
    private JSBridgeAuth authBridge;
    private PageLoad pageLoad;
    private PhotoSelector photoSelector;
    /**
     * Permission group of the request in flight; it stays -1 until requestPermissions sets it.
     */
    private int permissionType = -1;

    public WebloaderControl(IEJSFragment ejsFragment, EJSBean bean, EJSWebView wv) {
        this.ejsFragment = ejsFragment;
        this.bean = bean;
        this.wv = wv;
        // a subclass (GXWebloaderControl) sets its page up itself: build the page load and register the APIs once
        if (getClass() != WebloaderControl.class) {
            return;
        }
        // Must be built before registerFrmApi and any loading, since bridge calls and page events
        // reach autoCallbackEvent.
        this.autoCallbackEvent = new AutoCallbackEvent(wv, portMap);
        this.photoSelector = new PhotoSelector();
        this.authBridge = new JSBridgeAuth();

        // Both WebView clients share one PageLoad, so URL history and file chooser state live in
        // one place.
        pageLoad = new PageLoad(ejsFragment);
        wv.setWebViewClient(new EJSWebviewClient(pageLoad));
        wv.setWebChromeClient(new EJSWebChromeClient(pageLoad));
        // Downloads are handed out to other apps through onDownloadStart.
        wv.setDownloadListener(this);
        registerFrmApi();
        // The status page's reload button retries the same load path, for example after the
        // no-network status has been shown.
        ejsFragment.getPageControl().getStatusPage().setReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage();
            }
        });
    }

    /**
     * JSBridge.register is static, so these mappings are global; each module is registered under
     * its RegisterName value.
     */
    private void registerFrmApi() {
        JSBridge.register(AuthApi.RegisterName, AuthApi.class);
        JSBridge.register(DeviceApi.RegisterName, DeviceApi.class);
        JSBridge.register(EventApi.RegisterName, EventApi.class);
        JSBridge.register(NavigatorApi.RegisterName, NavigatorApi.class);
        JSBridge.register(PageApi.RegisterName, PageApi.class);
        JSBridge.register(RuntimeApi.RegisterName, RuntimeApi.class);
        JSBridge.register(StreamApi.RegisterName, StreamApi.class);
        JSBridge.register(UIApi.RegisterName, UIApi.class);
        JSBridge.register(UtilApi.RegisterName, UtilApi.class);
        JSBridge.register(StorageApi.RegisterName, StorageApi.class);
        JSBridge.register(AudioApi.RegisterName, AudioApi.class);
        JSBridge.register(IOApi.RegisterName, IOApi.class);
        JSBridge.register(CardApi.RegisterName, CardApi.class);
    }

    /**
     * 加载页面：网络页面先判断网络，非链接内容以文本显示
     */
    public void loadPage() {
        // A null bean or a null url counts as a data error: the user gets a toast and the activity
        // closes.
        if (bean != null && bean.pageUrl != null) {
            if (bean.pageUrl.startsWith("http://") || bean.pageUrl.startsWith("https://")
                    || bean.pageUrl.startsWith("file://")) {
                if (DeviceUtil.getNetWorkType(wv.getContext()) == -1 && !bean.pageUrl.startsWith("file://")) {
                    ejsFragment.getPageControl().getStatusPage().showStatus(0);
                } else {
                    wv.loadUrl(dealLoadUrl(bean.pageUrl));
                }
            } else {
                // Any other string, such as plain text, is shown as a heading. htmlEncode escapes
                // it, so characters like < appear as text instead of being parsed as markup.
                wv.loadDataWithBaseURL(null, "<html><body><h2>" + TextUtils.htmlEncode(bean.pageUrl) + "</h2></body></html>",
                        "text/html", "utf-8", null);
            }
        } else {
            ejsFragment.getPageControl().toast(ejsFragment.getPageControl().getContext().getString(R.string.status_data_error));
            ejsFragment.getPageControl().getActivity().finish();
        }
    }

    @Deprecated
    public void setHasConfig(boolean hasConfig) {
        pageLoad.setHasConfig(hasConfig);
    }

    /**
     * 加载上一个页面（first为true时重载当前页面），没有上一个页面时关闭
     */
    public void loadLastPage(boolean first) {
        // History is PageLoad's list with the most recent entry last, and this method may remove
        // from it. With history [A, B], first=true reloads B, and first=false drops B and loads A.
        // With [A] and first=false the activity closes, and with an empty list and first=true it
        // falls back to loadPage.
        List<String> historyUrl = pageLoad.getHistoryUrl();
        if (historyUrl.isEmpty()) {
            if (first) {
                loadPage();
            } else {
                ejsFragment.getPageControl().getActivity().finish();
            }
        } else if (first) {
            wv.loadUrl(historyUrl.get(historyUrl.size() - 1));
        } else if (historyUrl.size() == 1) {
            ejsFragment.getPageControl().getActivity().finish();
        } else {
            historyUrl.remove(historyUrl.size() - 1);
            wv.loadUrl(historyUrl.get(historyUrl.size() - 1));
        }
    }

    public JSBridgeAuth getAuthBridge() {
        return authBridge;
    }

    public void setPermissionType(int type) {
        this.permissionType = type;
    }

    /**
     * 登记事件端口；OnPageResult 以端口（请求码）为键
     */
    public void addPort(String name, String port) {
        // Non-numeric ports parse to -1. addPort("OnPageResult", "4200") stores key "4200", which
        // onPageResult(4200) finds, while addPort("OnPageResult", "abc") stores key
        // "OnPageResult". Any other name is used as the key and replaces an earlier port.
        int portNum = StringUtil.parse2int(port, -1);
        if ("OnPageResult".equals(name) && portNum >= 0 && portNum < 65536) {
            portMap.put(port, port);
        } else {
            portMap.put(name, port);
        }
    }

    public void removePort(String name) {
        portMap.remove(name);
    }

    public boolean containsPort(String name) {
        return portMap.containsKey(name);
    }

    public void setPhotoSelect(PhotoSelector photoSelector) {
        this.photoSelector = photoSelector;
    }

    public PhotoSelector getPhotoSelect() {
        return photoSelector;
    }

    public void onResume() {
        // The page hears OnPageResume before the WebView resumes, and OnPagePause before it
        // pauses.
        autoCallbackEvent.onPageResume();
        wv.onResume();
    }

    public void onPause() {
        autoCallbackEvent.onPagePause();
        wv.onPause();
    }

    public void onDestroy() {
        // Each step is null-checked; a second call skips the WebView teardown because wv has
        // already been set to null.
        if (authBridge != null) {
            authBridge.unRegister();
        }
        if (wv != null) {
            destroyWebView(wv);
            wv = null;
        }
        if (pageLoad != null) {
            pageLoad.getFileChooser().onDestroy();
        }
    }

    /**
     * 所有页面回调：扫码、拍照、选文件、页面返回结果，其余交给网页文件选择
     */
    @Override
    public void onResult(int requestCode, int resultCode, final Intent data) {
        // Only RESULT_OK produces page events, and each branch also needs its event registered.
        if (resultCode == Activity.RESULT_OK) {
            final Map<String, Object> map = new HashMap<>();
            // resultCode is sent along with resultData in every event built here.
            map.put("resultCode", resultCode);
            if (requestCode == ScanCaptureActivity.REQUEST_CODE && autoCallbackEvent.isRegist("OnScanCode")) {
                // A missing Intent or a missing extra yields an empty string instead of null.
                String resultContent = data == null ? null : data.getStringExtra(ScanCaptureActivity.SCAN_RESULT);
                map.put(RESULT_DATA, resultContent == null ? "" : resultContent);
                autoCallbackEvent.onScanCode(map);
            } else if (requestCode == CAMERA_REQUEST_CODE && autoCallbackEvent.isRegist("OnChoosePic")) {
                // The camera event fires later, once PhotoSelector has finished compressing; the
                // path is added to the final map inside that callback.
                photoSelector.handleCamera(new PhotoSelector.CompressResult() {
                    @Override
                    public void onCompelete(String path) {
                        map.put(RESULT_DATA, path);
                        autoCallbackEvent.onChoosePic(map);
                    }
                });
            } else if (requestCode == FILE_CHOOSE_REQUEST_CODE && autoCallbackEvent.isRegist("OnChooseFile")) {
                String path = data == null ? "" : FileUtil.getFilePathFromFileChooser(ejsFragment.getPageControl().getContext(), data);
                // A string shaped like a JSON array becomes a list. For example, ["a","b"] has its
                // leading [" and trailing "] cut off, leaving a","b, which splits on "," into [a,
                // b].
                if (path.startsWith("[") && path.endsWith("]")) {
                    List<String> fileList = new ArrayList<>(Arrays.asList(path.substring(2, path.length() - 2).split("\",\"")));
                    map.put(RESULT_DATA, fileList);
                } else {
                    map.put(RESULT_DATA, path);
                }
                autoCallbackEvent.onChooseFile(map);
            } else if (requestCode != FileChooser.CAMERA_REQUEST_CODE && requestCode != FileChooser.IMAGE_REQUEST_CODE && requestCode != FileChooser.FILE_REQUEST_CODE) {
                map.put(RESULT_DATA, parseToJSON(data == null ? null : data.getStringExtra(RESULT_DATA)));
                autoCallbackEvent.onPageResult(requestCode, map);
            }
        }
        if (pageLoad != null) {
            // Runs for every request code and result, including cancellations, so the file chooser
            // sees each outcome.
            pageLoad.getFileChooser().onChooseFileResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the code used by DeviceApi.requestPermissions is handled here.
        if (requestCode != REQUEST_PERMISSIONS_REQUEST_CODE) {
            return;
        }
        Map<String, Object> resultMap = new HashMap<>();
        // The outcome is re-derived from permissionType, not from grantResults. Granted gives "0",
        // and a refusal that can still be asked again gives "1". Otherwise the result is "2",
        // meaning the user has to enable the permission in settings.
        if (PermissionUtil.checkPermissionAllGrantedForType(ejsFragment.getPageControl().getContext(), permissionType)) {
            resultMap.put(RESULT_DATA, PERMISSION_GRANTED);
        } else if (PermissionUtil.shouldShowRequestPermissionRationale(ejsFragment.getPageControl().getActivity(), permissionType)) {
            resultMap.put(RESULT_DATA, PERMISSION_REFUSE);
        } else {
            resultMap.put(RESULT_DATA, PERMISSION_REMIND);
        }
        autoCallbackEvent.onRequestPermissions(resultMap);
    }

    /**
     * 替换链接中的用户信息占位符
     */
    private String dealLoadUrl(String loadUrl) {
        // Every occurrence of each placeholder is replaced by the URI-encoded field, so {username}
        // with "a b" becomes a%20b. An absent field gives an empty string, and with no user info
        // the URL is unchanged.
        JSONObject userInfo = CommonInfo.getInstance().getUserInfo();
        if (userInfo != null) {
            loadUrl = loadUrl.replace("{userguid}", Uri.encode(userInfo.optString("userguid")))
                    .replace("{username}", Uri.encode(userInfo.optString("displayname")))
                    .replace("{loginid}", Uri.encode(userInfo.optString("loginid")))
                    .replace("{ouname}", Uri.encode(userInfo.optString("ouname")))
                    .replace("{ouguid}", Uri.encode(userInfo.optString("ouguid")))
                    .replace("{headurl}", Uri.encode(String.valueOf(CommonInfo.getInstance().getMyHeadUrl())));
        }
        return loadUrl;
    }

    private Object parseToJSON(String result) {
        // Strings starting with { or [ become a JSONObject or JSONArray. Anything else, including
        // malformed JSON, comes back as the original string, and null stays null.
        try {
            if (result != null && result.startsWith("{")) {
                return new JSONObject(result);
            } else if (result != null && result.startsWith("[")) {
                return new JSONArray(result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private void destroyWebView(WebView webView) {
        // The view is removed from its parent before being destroyed, so the layout no longer
        // holds a reference to it.
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.clearCache(true);
        webView.loadUrl(BLANK);
        webView.removeAllViews();
        webView.destroy();
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The URL is handed to whichever app handles ACTION_VIEW; nothing is downloaded here.
        ejsFragment.getPageControl().getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
