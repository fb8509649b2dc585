/*
 * Binds one EJS web page to its hosting fragment and turns Android lifecycle, activity-result,
 * permission, segment-bar and download events into JavaScript callbacks. The constructor wires the
 * web view client, registers the bridge API classes and makes the status page's reload button call
 * loadPage. Callback registrations live in portMap, which is shared with the AutoCallbackEvent, so
 * addPort and removePort decide which events the page receives. loadPage fills user placeholders
 * into the URL before loading, and loadLastPage moves through the history list held by the page
 * loader. onDestroy releases the shake listener, auth bridge, web views and file chooser.
 */
package com.quaralia.gxfgy.ejs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.quaralia.app.R;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.StringUtil;
import com.quaralia.core.util.device.DeviceUtil;
import com.quaralia.core.util.device.PermissionUtil;
import com.quaralia.core.util.device.PhotoSelector;
import com.quaralia.core.util.io.FileUtil;
import com.quaralia.core.util.shake.ShakeUtil;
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
import com.quaralia.ejs.control.AutoCallbackEvent;
import com.quaralia.ejs.control.WebloaderControl;
import com.quaralia.ejs.jsbridge.JSBridge;
import com.quaralia.ejs.jsbridge.JSBridgeAuth;
import com.quaralia.ejs.view.IEJSFragment;
import com.quaralia.ejs.view.webview.EJSWebView;
import com.quaralia.ejs.view.webview.EJSWebviewClient;
import com.quaralia.ejs.view.webview.IActivityResult;
import com.quaralia.ejs.view.webview.ILoadPage;
import com.quaralia.ejs.view.webview.IPermissionsResult;
import com.quaralia.ui.component.scan.ScanCaptureActivity;
import com.quaralia.ui.widget.segbar.ActionBarSeg;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * EJS的控制类。管理EJS生命周期，事件回调等。
 *
 */
public class GXWebloaderControl extends WebloaderControl implements IPermissionsResult, IActivityResult,
        ActionBarSeg.SegActionCallBack, DownloadListener {
    /**
     * Loaded into each web view just before destroyWebView destroys it.
     */
    public static String BLANK = "about:blank";
    private IEJSFragment ejsFragment;
    public EJSBean bean;

    /**
     * 页面回调接口，包括OnPageResult,OnScanCode,OnPageResume,OnPagePause。
     */
    private HashMap<String, String> portMap = new HashMap<>();

    /**
     * Base for the derived request codes below, so CAMERA_REQUEST_CODE is 4114 and
     * FILE_CHOOSE_REQUEST_CODE is 4115.
     */
    @Deprecated
    public static int INTENT_REQUEST_CODE = 4112;

    /**
     * Used both as Intent extra names read in onResult and as the keys of the map passed to the
     * page's result callback.
     */
    public static final String GROUP_DATA = "groupData";

    public static final String RESULT_DATA = "resultData";
    public static final String TALK_DATA = "roomData";

    /**
     * permissionType is set through setPermissionType before a request and read when the result
     * arrives; -1 means none has been set.
     */
    public static int REQUEST_PERMISSIONS_REQUEST_CODE = 4116;
    public int permissionType = -1;

    /**
     * The three values sent back to the page as the permission result: granted, refused with
     * rationale still shown, or refused without it.
     */
    public static final String PERMISSION_GRANTED = "0";

    public static final String PERMISSION_REFUSE = "1";

    public static final String PERMISSION_REMIND = "2";

    private JSBridgeAuth authBridge;
    public ILoadPage pageLoad;

    private PhotoSelector photoSelector;

    public static int CAMERA_REQUEST_CODE = INTENT_REQUEST_CODE + 2;
    public static int FILE_CHOOSE_REQUEST_CODE = INTENT_REQUEST_CODE + 3;

    /**
     * @param ejsFragment
     * @param bean
     * @param wv
     */
    public GXWebloaderControl(IEJSFragment ejsFragment, EJSBean bean, EJSWebView wv) {
        // autoCallbackEvent gets the same portMap instance, so ports added later through addPort
        // are seen by its isRegist checks.
        super(ejsFragment, bean, wv);
        this.ejsFragment = ejsFragment;
        this.bean = bean;
        this.wv = wv;

        this.autoCallbackEvent = new AutoCallbackEvent(wv, portMap);
        this.photoSelector = new PhotoSelector();
        this.authBridge = new JSBridgeAuth();

        // The page loader is created here, and loadLastPage, setHasConfig, onDestroy and onResult
        // all rely on it.
        initWebView();
        registerFrmApi();
        // The status page's reload button reruns the full loadPage, including the network check.
        ejsFragment.getPageControl().getStatusPage().setReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage();
            }
        });
    }

    /**
     * Registers thirteen API classes with JSBridge, each under its own RegisterName.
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

    private void initWebView() {
        GXPageLoad load = new GXPageLoad(this.ejsFragment);
        pageLoad = load;
        // The client wraps the same GXPageLoad that is kept in pageLoad, and downloads are routed
        // to onDownloadStart below.
        wv.setWebViewClient(new EJSWebviewClient(load));
        wv.setDownloadListener(this);

    }

    /**
     * 加载页面
     *
     */
    @Override
    public void loadPage() {
        // A null bean or pageUrl shows a data-error toast and closes the activity.
        if (bean != null && bean.pageUrl != null) {
            // Only http, https and file URLs are loaded as pages; any other value is HTML-encoded
            // and shown as a heading.
            if (bean.pageUrl.startsWith("http://") || bean.pageUrl.startsWith("https://")
                    || bean.pageUrl.startsWith("file://")) {
                // 这里是加载网络页面，要先判断是否有网络
                if (DeviceUtil.getNetWorkType(wv.getContext()) == -1
                        && (bean.pageUrl.startsWith("http://") || bean.pageUrl.startsWith("https://"))) {// 有链接且无网络
                    // The offline check applies only to http and https, so a file URL still loads
                    // with no network.
                    ejsFragment.getPageControl().getStatusPage().showStatus(0);
                } else {// 有链接有网络，WebView
                    // 加载EJS程序
                    wv.loadUrl(dealLoadUrl(bean.pageUrl));
                }
            } else {
                // 这里不是链接，直接以文本显示内容
                wv.loadDataWithBaseURL(null, "<html><body><h2>" + TextUtils.htmlEncode(bean.pageUrl) + "</h2></body></html>", "text/html",
                        "utf-8", null);
            }
        } else {
            // 链接数据无效
            ejsFragment.getPageControl().toast(ejsFragment.getPageControl().getContext().getString(R.string.status_data_error));
            ejsFragment.getPageControl().getActivity().finish();
        }
    }

    @Deprecated
    @Override
    public void setHasConfig(boolean hasConfig) {
        pageLoad.setHasConfig(hasConfig);
    }

    /**
     * 加载上一个页面，没有上一个页面的话就使用页面控制器关闭
     * 
     */
    @Override
    public void loadLastPage(boolean frist) {
        // An empty history falls back to loadPage when frist is true and closes the activity
        // otherwise.
        List<String> historyUrl = pageLoad.getHistoryUrl();
        if (historyUrl.isEmpty()) {
            if (frist) {
                loadPage();
            } else {
                ejsFragment.getPageControl().getActivity().finish();
            }
            return;
        }
        // With frist set, the newest entry is reloaded and the list is left as is.
        if (frist) {
            wv.loadUrl(historyUrl.get(historyUrl.size() - 1));
        } else {
            if (historyUrl.size() == 1) {
                ejsFragment.getPageControl().getActivity().finish();
            } else {
                // For example, with history [A, B, C] C is removed from the returned list and B is
                // loaded, which leaves [A, B]; a single entry closes the activity instead.
                String url = historyUrl.get(historyUrl.size() - 2);
                // 刷新
                historyUrl.remove(historyUrl.size() - 1);
                wv.loadUrl(url);
            }

        }

    }

    @Override
    public JSBridgeAuth getAuthBridge() {
        return this.authBridge;
    }

    @Override
    public void setPermissionType(int type) {
        this.permissionType = type;
    }

    @Override
    public void addPort(String name, String port) {
        // For example, ("OnPageResult", "4200") is stored as "4200" -> "4200", so the page result
        // can be found by its request code. ("OnPageResume", "4200") is stored under its name.
        int portNum = StringUtil.parse2int(port, -1);
        if (portNum < 65536 && portNum >= 0) {
            if ("OnPageResult".equals(name)) {
                //兼容老版本处理，把value值变为key值
                portMap.put(port, port);
            } else {
                portMap.put(name, port);
            }
        } else {
            // A port whose parsed value is outside 0..65535 is stored under its name, even for
            // OnPageResult.
            portMap.put(name, port);
        }
    }

    @Override
    public void removePort(String name) {
        portMap.remove(name);
    }

    @Override
    public boolean containsPort(String name) {
        return portMap.containsKey(name);
    }

    @Override
    public void setPhotoSelect(PhotoSelector photoSelector) {
        this.photoSelector = photoSelector;
    }

    @Override
    public PhotoSelector getPhotoSelect() {
        return this.photoSelector;
    }

    @Override
    public void onResume() {
        // Page callbacks run before the web view itself is resumed or paused.
        if (autoCallbackEvent.isRegist("OnPageResume")) {
            autoCallbackEvent.onPageResume();
        }
        wv.onResume();
    }

    @Override
    public void onPause() {
        if (autoCallbackEvent.isRegist("OnPagePause")) {
            autoCallbackEvent.onPagePause();
        }
        wv.onPause();
    }

    @Override
    public void onDestroy() {
        // 停止摇一摇
        ShakeUtil.getInstance().stopShaka();
        // The bridge is nulled, so onDestroy must not run twice and nothing may call getAuthBridge
        // afterwards expecting a live bridge.
        authBridge.unRegister();
        authBridge = null;
        if (wv != null) {
            destoryWebView(wv);
            wv = null;
        }

        // The fragment's web view is destroyed in addition to wv.
        if (pageLoad.getFragment().getEjsWebView() != null) {
            destoryWebView(pageLoad.getFragment().getEjsWebView());
        }

        if (pageLoad != null) {
            pageLoad.getFileChooser().onDestroy();
            pageLoad = null;
        }
    }

    /**
     * 所有页面回调
     */
    @Override
    public void onResult(int requestCode, int resultCode, final Intent data) {
        // Results other than RESULT_OK skip all page callbacks but still reach the file chooser at
        // the end.
        if (resultCode == Activity.RESULT_OK) {
            final Map<String, Object> map = new HashMap<String, Object>();
            map.put("resultCode", resultCode);

            // Each branch also needs its callback registered, so a matching code whose callback is
            // missing falls through to the later branches and can end in the generic page-result
            // branch.
            if (requestCode == ScanCaptureActivity.REQUEST_CODE && autoCallbackEvent.isRegist("OnScanCode")) {
                // 扫描页面成功
                String resultContent = data.getStringExtra(ScanCaptureActivity.SCAN_RESULT);
                map.put(RESULT_DATA, (resultContent == null ? "" : resultContent));
                autoCallbackEvent.onScanCode(map);
            } else if ((requestCode == 233
                    || requestCode == 666)
                    && autoCallbackEvent.isRegist("OnChoosePic")) {
                // Request codes 233 and 666 carry the selection under SELECTED_PHOTOS; a missing
                // list is sent as an empty string.
                ArrayList<String> photos = null;
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                map.put(RESULT_DATA, (photos == null ? "" : photos));

                autoCallbackEvent.onChoosePic(map);

            } else if (requestCode == CAMERA_REQUEST_CODE && autoCallbackEvent.isRegist("OnChoosePic")) {
                // The camera result is sent asynchronously, and only after the selector calls back
                // with a path, so the map is filled inside the callback.
                if (photoSelector != null) {
                    photoSelector.handleCamera(new PhotoSelector.CompressResult() {
                        @Override
                        public void onCompelete(String path) {
                            map.put(RESULT_DATA, path);
                            autoCallbackEvent.onChoosePic(map);
                        }
                    });
                }

            } else if (requestCode == FILE_CHOOSE_REQUEST_CODE && autoCallbackEvent.isRegist("OnChooseFile")) {
                // With no data the path stays empty and is sent as an empty string.
                String path = "";
                if (data != null) {
                    path = FileUtil.getFilePathFromFileChooser(ejsFragment.getPageControl().getContext(), data);
                }
                List<String> fileList = new ArrayList<String>();
                // 判断是多选还是单选
                if (path.startsWith("[") && path.endsWith("]")) {
                    // A multi-select result such as ["/a","/b"] loses its first and last two
                    // characters, leaving /a","/b, which is split on "," into /a and /b.
                    path = path.substring(2, path.length() - 2);
                    String[] sourcePaths = path.split("\",\"");
                    fileList.addAll(Arrays.asList(sourcePaths));
                    map.put(RESULT_DATA, fileList);
                } else {

                    map.put(RESULT_DATA, path);
                }
                autoCallbackEvent.onChooseFile(map);
            } else if (requestCode != GXFileChooser.CAMERA_REQUEST_CODE && requestCode != GXFileChooser.IMAGE_REQUEST_CODE
                    && requestCode != GXFileChooser.FILE_REQUEST_CODE) {
                // 通过了之前的所有页面判断，进入的就是静默回调页面
                // 回调的数据都是Json格式

                String result = "";
                // Requests handled by GXFileChooser are excluded here because they are passed to
                // it below.
                if (data != null) {
                    result = data.getStringExtra(RESULT_DATA);
                }

                String groupInfo = null;
                if (data != null) {
                    groupInfo = data.getStringExtra(GROUP_DATA);
                }

                String roomInfo = null;
                if (data != null) {
                    roomInfo = data.getStringExtra(TALK_DATA);
                }

                // resultData is always present, null if the extra was missing, while group and
                // room data are added only when non-empty.
                map.put(RESULT_DATA, parseToJSON(result));

                if (!TextUtils.isEmpty(groupInfo)) {
                    map.put(GROUP_DATA, parseToJSON(groupInfo));
                }

                if (!TextUtils.isEmpty(roomInfo)) {
                    map.put(TALK_DATA, parseToJSON(roomInfo));
                }

                // The request code is passed along, which is how a port stored by request code in
                // addPort gets matched.
                autoCallbackEvent.onPageResult(requestCode, map);
            }
        }
        // Runs for every request and result code so the page loader's file chooser can finish its
        // own requests.
        pageLoad.getFileChooser().onChooseFileResult(requestCode, resultCode, data);
    }

    /**
     * 授权回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the framework's request code is handled; other permission results are ignored.
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            try {
                Map<String, Object> resultMap = new HashMap<>();
                // 当授权
                if (PermissionUtil.checkPermissionAllGrantedForType(
                        ejsFragment.getPageControl().getContext(), permissionType)) {
                    // Order matters: a full grant is checked first, then whether a rationale
                    // should be shown, and anything else counts as refused without a rationale.
                    resultMap.put(RESULT_DATA, PERMISSION_GRANTED);
                } else if (PermissionUtil.shouldShowRequestPermissionRationale(ejsFragment.getPageControl().getActivity(),
                        permissionType)) {
                    resultMap.put(RESULT_DATA, PERMISSION_REFUSE);
                } else {
                    resultMap.put(RESULT_DATA, PERMISSION_REMIND);
                }
                autoCallbackEvent.onRequestPermissions(resultMap);
            } catch (IllegalArgumentException illegalArgumentException) {
                illegalArgumentException.printStackTrace();
            }
        }
    }

    @Override
    public void segAction(int index) {
        // Sends the selected segment index to the page as "index" through the title-changed
        // callback.
        Map<String, Object> map = new HashMap<>();
        map.put("index", index);
        autoCallbackEvent.onTitleChanged(map);

    }

    /**
     * 处理url链接判断，加上userguid
     * 
     * @param loadUrl
     * @return 处理后的链接
     */
    private String dealLoadUrl(String loadUrl) {
        // Each placeholder is replaced with the URL-encoded value; for example, a userguid of "a
        // b" turns {userguid} into a%20b.
        String userguid = "{userguid}";
        String username = "{username}";
        String loginid = "{loginid}";
        String ouname = "{ouname}";
        String ouguid = "{ouguid}";
        String headurl = "{headurl}";
        // With no user info, every placeholder is left in the URL unchanged.
        if (CommonInfo.getInstance().getUserInfo() != null) {
            loadUrl = loadUrl.replace(userguid,
                    CommonInfo.getInstance().getUserInfo() == null ? ""
                            : Uri.encode(CommonInfo.getInstance().getUserInfo().optString("userguid")));

            // {username} takes the displayname field, not a username field.
            loadUrl = loadUrl.replace(username,
                    CommonInfo.getInstance().getUserInfo() == null ? ""
                            : Uri.encode(CommonInfo.getInstance().getUserInfo().optString("displayname")));
            loadUrl = loadUrl.replace(loginid,
                    CommonInfo.getInstance().getUserInfo() == null ? ""
                            : Uri.encode(CommonInfo.getInstance().getUserInfo().optString("loginid")));
            loadUrl = loadUrl.replace(ouname,
                    CommonInfo.getInstance().getUserInfo() == null ? ""
                            : Uri.encode(CommonInfo.getInstance().getUserInfo().optString("ouname")));
            loadUrl = loadUrl.replace(ouguid,
                    CommonInfo.getInstance().getUserInfo() == null ? ""
                            : Uri.encode(CommonInfo.getInstance().getUserInfo().optString("ouguid")));
            // The head URL comes from CommonInfo, not from the user info JSON.
            String myheadurl = CommonInfo.getInstance().getMyHeadUrl();
            loadUrl = loadUrl.replace(headurl, Uri.encode(myheadurl));
        }
        return loadUrl;
    }

    /**
     * 转JSON
     */
    private Object parseToJSON(String result) {
        // Text starting with "{" becomes a JSONObject and text starting with "[" a JSONArray;
        // everything else, including text that fails to parse, is returned as the original string.
        if (result == null) {
            return result;
        }

        try {
            if (result.startsWith("{")) {
                return new JSONObject(result);
            } else if (result.startsWith("[")) {
                return new JSONArray(result);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 销毁WebView：从父布局移除并清理历史、缓存和视图
     */
    private void destoryWebView(WebView wv_webview) {
        // The view is removed from its parent before it is torn down, so the layout no longer
        // holds a destroyed view.
        ViewParent parent = wv_webview.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(wv_webview);
        }
        // Script is turned off and history, cache and view are cleared, then blank is loaded, and
        // destroy is called last.
        wv_webview.getSettings().setJavaScriptEnabled(false);
        wv_webview.clearHistory();
        wv_webview.clearView();
        wv_webview.clearCache(true);
        wv_webview.loadUrl(BLANK);
        wv_webview.removeAllViews();
        wv_webview.destroyDrawingCache();
        wv_webview.destroy();
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        // Hands the download URL to whatever app handles ACTION_VIEW; the user agent, headers,
        // MIME type and length are not used.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ejsFragment.getPageControl().getActivity().startActivity(intent);
    }

}
