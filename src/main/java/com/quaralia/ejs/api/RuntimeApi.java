/*
 * Exposes runtime functions to pages in the embedded WebView through static handlers that share
 * one signature: the owning fragment, the WebView, a JSON argument object and a bridge Callback.
 * Each handler reads its inputs from the JSON with optString/optInt defaults. Each path ends by
 * calling applySuccess (with or without a result map) or applyFail with a message. Page, activity
 * and context access goes through webLoader.getPageControl(). Location, cache clearing and file
 * logging run on a new Thread, so their callbacks fire from that worker thread and not from the
 * caller's thread.
 */
package com.quaralia.ejs.api;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.quaralia.core.application.AppUtil;
import com.quaralia.app.util.OkHttpUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.net.SimpleRequest;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.DateUtil;
import com.quaralia.core.util.common.JsonUtil;
import com.quaralia.core.util.common.LogUtil;
import com.quaralia.core.util.common.RuntimeUtil;
import com.quaralia.core.util.device.PermissionUtil;
import com.quaralia.core.util.gis.CoordMath;
import com.quaralia.core.util.gis.MyLatLngPoint;
import com.quaralia.core.util.io.FileUtil;
import com.quaralia.core.util.reflect.ReflectUtil;
import com.quaralia.core.util.security.SecurityParam;
import com.quaralia.ejs.R;
import com.quaralia.ejs.jsbridge.Callback;
import com.quaralia.ejs.jsbridge.IBridgeImpl;
import com.quaralia.ejs.restapi.IFrameApi;
import com.quaralia.ejs.view.IEJSFragment;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 系统运行相关的API
 */
public class RuntimeApi implements IBridgeImpl {

    /**
     * Name under which these handlers are registered with the bridge; pages use it as the
     * namespace for the method names below.
     */
    public static String RegisterName = "runtime";

    /**
     * 获取当前APP的APPKEY
     *
     * @param webLoader
     * @param view
     * @param data
     * @param callback
     */
    public static void getAppKey(final IEJSFragment webLoader, WebView view, JSONObject data, Callback callback) {
        // The auth bridge decides for the current page bean: when isAuthEnable returns true the
        // call is refused, and only otherwise is the app key returned.
        if (webLoader.getWebloaderControl().getAuthBridge().isAuthEnable(webLoader.getEJSBean())) {
            callback.applyFail("API无法调用");
        } else {
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put("appKey", CommonInfo.getInstance().getAppKey());
            callback.applySuccess(resultMap);
        }
    }

    /**
     * 获取平台服务的地址
     *
     * @param webLoader
     * @param view
     * @param data
     * @param callback
     */
    public static void getPlatformUrl(final IEJSFragment webLoader, WebView view, JSONObject data, Callback callback) {
        // Same gate as getAppKey: a true result from isAuthEnable refuses the call; otherwise the
        // platform REST URL is returned.
        if (webLoader.getWebloaderControl().getAuthBridge().isAuthEnable(webLoader.getEJSBean())) {
            callback.applyFail("API无法调用");
        } else {
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put("platformUrl", CommonInfo.getInstance().getPlatformRestUrl());
            callback.applySuccess(resultMap);
        }
    }

    /**
     * 应用拉活
     *
     * @param webLoader
     * @param view
     * @param data
     * @param callback
     */
    public static void launchApp(final IEJSFragment webLoader, WebView view, JSONObject
            data, Callback callback) {
        // Missing keys come back as empty strings from optString, so the emptiness checks below
        // treat absent and blank the same.
        String packageName = data.optString("packageName");
        String className = data.optString("className");
        String actionName = data.optString("actionName");
        String scheme = data.optString("scheme");
        String personData = data.optString("data");
        try {
            Intent intent = null;
            // Only one target source is used, in priority order: packageName (with optional
            // className), then actionName, then scheme; later fields are ignored once an earlier
            // one is set.
            if (!TextUtils.isEmpty(packageName)) {
                intent = RuntimeUtil.getLaunchAppIntent(webLoader.getPageControl().getActivity(), packageName, className);
            } else if (!TextUtils.isEmpty(actionName)) {
                intent = new Intent(actionName);
            } else if (!TextUtils.isEmpty(scheme)) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://"));
            }

            // intent stays null when all three fields are empty, and the call then fails with the
            // request-error string.
            if (intent != null) {
                // Caller data is attached as a String extra named "data" only when it is
                // non-empty.
                if (!TextUtils.isEmpty(personData)) {
                    intent.putExtra("data", personData);
                }
                webLoader.getPageControl().getActivity().startActivity(intent);
                callback.applySuccess();
            } else {
                callback.applyFail(webLoader.getPageControl().getContext().getString(R.string.status_request_error));
            }
        } catch (Exception e) {
            // Any failure, including no activity able to handle the intent, is reported with the
            // exception message.
            e.printStackTrace();
            callback.applyFail(e.getMessage());
        }
    }

    /**
     * 获取当前APP的版本
     *
     * @param webLoader
     * @param view
     * @param data
     * @param callback
     */
    public static void getAppVersion(final IEJSFragment webLoader, WebView view, JSONObject data, Callback callback) {
        Map<String, Object> resultMap = new HashMap<>();
        // Reads the version name of the host app from the current activity.
        resultMap.put("version", RuntimeUtil.getVersionName(webLoader.getPageControl().getActivity()));
        callback.applySuccess(resultMap);

    }

    /**
     * @param webLoader
     * @param view
     * @param data
     * @param callback
     * @Title: getEjsVersion
     * @Description: 获取EJS版本号
     */
    public static void getEjsVersion(final IEJSFragment webLoader, WebView view, JSONObject data, Callback callback) {

        Map<String, Object> resultMap = new HashMap<>();
        // Fixed string returned as-is; it is not read from build configuration.
        resultMap.put("version", "3.2.11.c");
        callback.applySuccess(resultMap);

    }

    /**
     * 获取插件版本
     *
     * @param webLoader
     * @param view
     * @param data
     * @param callback
     */
    public static void getPluginVersion(final IEJSFragment webLoader, WebView view, JSONObject data, Callback callback) {
        // pluginName takes priority over packageName; with both empty the version stays "".
        String pluginName = data.optString("pluginName");
        String packageName = data.optString("packageName");
        String version = "";
        if (!TextUtils.isEmpty(pluginName)) {
            // The class name is built from the plugin name, e.g. pluginName "foo" reads
            // com.quaralia.foo.BuildConfig.VERSION_NAME through reflection.
            version = (String) ReflectUtil.getField("com.quaralia." + pluginName + ".BuildConfig", "VERSION_NAME");
        } else if (!TextUtils.isEmpty(packageName)) {
            version = (String) ReflectUtil.getField(packageName + ".BuildConfig", "VERSION_NAME");
        }
        Map<String, Object> resultMap = new HashMap<>();
        // A null from the reflection lookup is mapped to "", so the page always gets a string.
        resultMap.put("version", version == null ? "" : version);
        callback.applySuccess(resultMap);

    }

    /**
     * 升级相关
     *
     * @param webLoader
     * @param view
     * @param data
     * @param callback
     */
    public static void checkUpdate(final IEJSFragment webLoader, WebView view, JSONObject
            data, Callback callback) {
        // Always fails with a fixed message; nothing is checked or downloaded.
        callback.applyFail("V3.1.7开始不再提供");
    }

    /**
     * @param webLoader
     * @param view
     * @param data
     * @param callback
     * @Title: getGeolocation
     * @Description: 获取定位信息
     */
    public static void getGeolocation(final IEJSFragment webLoader, final WebView view, final JSONObject data,
                                      final Callback callback) {

        // isShowDetail is true only for the string "1"; coordinate defaults to 1, which selects
        // the converted coordinate system below.
        boolean isShowDetail = "1".equals(data.optString("isShowDetail", "0"));
        int coordinate = data.optInt("coordinate", 1);
        // The permission check, provider lookup and optional HTTP request run off the calling
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                boolean isPermission = PermissionUtil.checkPermissionAllGranted(webLoader.getPageControl().getContext(), PermissionUtil.PERMISSION_LOCATION);
                // Without the location permission group a request dialog is started, but this call
                // fails at once and does not wait for the user's answer.
                if (!isPermission) {
                    PermissionUtil.startRequestPermissions(webLoader.getPageControl().getActivity(), PermissionUtil.PERMISSION_LOCATION, PermissionUtil.REQUESTCODE_PERMISSION_LOCATION);
                    callback.applyFail(webLoader.getPageControl().getContext().getString(R.string.toast_no_permission));
                    return;
                }
                LocationManager locationManager = (LocationManager) webLoader.getPageControl().getActivity().getSystemService(Context.LOCATION_SERVICE);// 获取位置服务
                if (locationManager == null) {
                    callback.applyFail(webLoader.getPageControl().getContext().getString(R.string.toast_location_fail));
                    return;
                }
                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_COARSE);// 比较粗略
                criteria.setAltitudeRequired(false);// 无海拔
                criteria.setBearingRequired(false);// 无方位
                criteria.setCostAllowed(true);// 允许产生资费
                criteria.setPowerRequirement(Criteria.POWER_LOW);// 低功耗

                // getBestProvider with true returns only enabled providers, so an empty result
                // means location is switched off.
                String provider = locationManager.getBestProvider(criteria, true);// 获得当前可用的位置控制器
                if (TextUtils.isEmpty(provider)) {
                    callback.applyFail(webLoader.getPageControl().getContext().getString(R.string.toast_gps_not_open));
                    return;
                }
                // getLastKnownLocation requires one of the two platform permissions; the call goes
                // on when at least one of fine or coarse is granted.
                if (ActivityCompat.checkSelfPermission(AppUtil.getApplication(),
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(AppUtil.getApplication(),
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    callback.applyFail(webLoader.getPageControl().getContext().getString(R.string.toast_no_permission));
                    return;
                }
                // Only the cached last fix is read; no new location update is requested, so a
                // device with no prior fix fails here.
                Location location = locationManager.getLastKnownLocation(provider);
                if (null == location) {
                    callback.applyFail(webLoader.getPageControl().getContext().getString(R.string.toast_location_fail));
                    return;
                }
                MyLatLngPoint latLngPoint = new MyLatLngPoint(location.getLatitude(), location.getLongitude());

                // With coordinate 1 the raw provider point is converted by CoordMath.wgs2gcj; any
                // other value returns the provider's coordinates unchanged.
                if (coordinate == 1) {
                    latLngPoint = CoordMath.wgs2gcj(latLngPoint);
                }

                try {
                    // Query value in latitude-then-longitude order, e.g. "30.1,120.2", inserted
                    // into the address-lookup URL resource.
                    String coordinate = latLngPoint.getLat() + "," + latLngPoint.getLng();
                    // Final so the HTTP callback can add addressComponent to the same map that
                    // already holds longitude and latitude.
                    final Map<String, Object> resultMap = new HashMap<>();
                    resultMap.put("longitude", latLngPoint.getLng());
                    resultMap.put("latitude", latLngPoint.getLat());
                    if (isShowDetail) {
                        final String url = view.getContext().getString(R.string.baidumap_url, coordinate);
                        IFrameApi api = OkHttpUtil.getApi(url, IFrameApi.class, new SecurityParam(0));
                        if (api != null) {
                            //进行调用
                            Call<ResponseBody> call = api.requestGet(url);
                            // Response body is parsed as JSON; token refresh is turned off for
                            // this call.
                            new SimpleRequest(call, new SimpleCallBack<JsonObject>() {
                                @Override
                                public void onResponse(JsonObject data) {
                                    int status = -1;
                                    try {
                                        JSONObject mapStatus = JsonUtil.json2JSON(data);
                                        status = mapStatus.getInt("status");
                                        // Only status 0 counts as success, and only then is
                                        // result.addressComponent copied into the map.
                                        if (status == 0) {
                                            JSONObject resultData = mapStatus.getJSONObject("result").getJSONObject("addressComponent");
                                            resultMap.put("addressComponent", resultData);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } finally {
                                        // Runs after parsing whether or not it threw, so exactly
                                        // one callback is sent; a JSON error leaves status at -1
                                        // or non-zero and gives the fixed failure message.
                                        if (status == 0) {
                                            callback.applySuccess(resultMap);
                                        } else {
                                            String msg = "位置信息获取失败";
                                            callback.applyFail(msg);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(int errorNo, String strMsg, JsonObject errorData) {
                                    // The transport message is used when present, otherwise the
                                    // fixed location-failure message.
                                    callback.applyFail(TextUtils.isEmpty(strMsg) ? "位置信息获取失败" : strMsg);
                                }
                            }).setResponseType(0).setAutoRefreshToken(false).call();
                        } else {
                            callback.applyFail("位置信息获取失败");
                        }
                    } else {
                        // Without detail the coordinates are returned right away and no request is
                        // made.
                        callback.applySuccess(resultMap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.applyFail(e.getMessage());
                }

            }
        }).start();
    }

    /**
     * 清除WebView的历史记录、缓存、表单数据，以及应用缓存目录和WebView数据库
     *
     * @param webLoader
     * @param view
     * @param data
     * @param callback
     * @Title: clearCache
     */
    public static void clearCache(final IEJSFragment webLoader, final WebView view, JSONObject data,
                                  final Callback callback) {
        // WebView clearing happens on the calling thread before the worker starts.
        view.clearHistory();
        view.clearCache(true);
        view.clearFormData();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The whole app cache directory is deleted, then the two named WebView databases;
                // success is reported only after all three steps.
                FileUtil.deleteFile(new File(webLoader.getPageControl().getContext().getCacheDir().getAbsolutePath()));
                webLoader.getPageControl().getContext().deleteDatabase("webview.db");
                webLoader.getPageControl().getContext().deleteDatabase("webviewCache.db");
                callback.applySuccess();
            }
        }).start();
    }

    /**
     * 复制内容到剪贴板
     *
     * @param webLoader
     * @param view
     * @param data
     * @param callback
     */
    public static void clipboard(IEJSFragment webLoader, WebView view, JSONObject data, Callback callback) {
        String text = data.optString("text");
        // The text is copied as given; an empty or missing value still copies "" and reports
        // success.
        RuntimeUtil.clipboard(webLoader.getPageControl().getContext(), text);
        callback.applySuccess();
    }

    /**
     * @param webLoader
     * @param view
     * @param data
     * @param callback
     * @Title: openUrl
     * @Description: 调用系统浏览器打开
     */
    public static void openUrl(IEJSFragment webLoader, WebView view, JSONObject data, Callback callback) {
        String url = data.optString("url");
        // Empty URL and no matching activity both fail with the same data-error string.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                webLoader.getPageControl().getActivity().startActivity(intent);
                callback.applySuccess();
            } catch (ActivityNotFoundException e) {
                callback.applyFail(webLoader.getPageControl().getContext().getString(R.string.status_data_error));
            }
        } else {
            callback.applyFail(webLoader.getPageControl().getContext().getString(R.string.status_data_error));
        }

    }

    /**
     * 打印日志
     *
     * @param webLoader
     * @param view
     * @param data
     * @param callback
     */
    public static void log(IEJSFragment webLoader, WebView view, JSONObject data, Callback callback) {
        final String text = data.optString("text");
        if (TextUtils.isEmpty(text)) {
            callback.applyFail(webLoader.getPageControl().getContext().getString(R.string.status_request_error));
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // One file per calendar day, named with the yyyy-MM-dd pattern plus ".log",
                    // under LogUtil.logDir + "/ejs/".
                    String logName = DateUtil.convertDate(new Date(), "yyyy-MM-dd") + ".log";
                    String logPath = LogUtil.logDir + "/ejs/" + logName;
                    // The file is created first so the append below has a target on the first
                    // write of the day.
                    FileUtil.fileCreate(logPath);
                    FileUtil.writeText2PathEnd(logPath, text);
                    callback.applySuccess();
                }
            }).start();
        }
    }

    /**
     * 打印日志
     *
     * @param webLoader
     * @param view
     * @param data
     * @param callback
     */
    public static void logPanel(IEJSFragment webLoader, WebView view, JSONObject data, Callback callback) {
        String text = data.optString("text");
        // Written to the system log with tag H5Log; empty text is logged too and still succeeds.
        Log.d("H5Log", text);
        callback.applySuccess();
    }

    /**
     * 判断另外的app是否安装或存在
     *
     * @param webLoader
     * @param view
     * @param data
     * @param callback
     */
    public static void isApplicationExist(IEJSFragment webLoader, WebView view, JSONObject data, Callback callback) {
        Map<String, Object> result = new HashMap<>();
        String packageName = data.optString("packageName");
        boolean isExist = false;
        try {
            PackageManager packageManager = view.getContext().getPackageManager();
            // The lookup throws NameNotFoundException when the package is not installed, which
            // leaves isExist false.
            packageManager.getApplicationInfo(packageName, 8192);
            isExist = true;
        } catch (PackageManager.NameNotFoundException e) {
            isExist = false;
        }
        // Reported as the number 1 or 0, not as a boolean.
        result.put("isExist", isExist ? 1 : 0);
        callback.applySuccess(result);
    }


    /**
     * 打开设置界面
     *
     * @param webLoader
     * @param view
     * @param data
     * @param callback
     */
    public static void openSetting(IEJSFragment webLoader, WebView view, JSONObject data, Callback callback) {
        // Opens the system settings screen from the WebView's context; there is no failure path,
        // so success is always reported.
        view.getContext().startActivity(new Intent(Settings.ACTION_SETTINGS));
        callback.applySuccess();
    }


}
