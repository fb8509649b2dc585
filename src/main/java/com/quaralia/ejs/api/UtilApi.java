/*
 * Bridge module "util": scanning, QR code creation and decoding, and screenshots of the web view.
 * Scanning answers later, through the OnScanCode event that WebloaderControl.onResult fires, and
 * QR creation answers synchronously. Decoding runs through FrmAsynTask and answers from its
 * AsyncCallback. The screenshot call does not answer here; it hands the callback to ScreenShot.
 */
package com.quaralia.ejs.api;

import android.text.TextUtils;

import com.quaralia.core.util.common.FileSavePath;
import com.quaralia.core.util.device.QRCodeUtil;
import com.quaralia.core.util.easythread.AsyncCallback;
import com.quaralia.core.util.task.FrmAsynTask;
import com.quaralia.ejs.jsbridge.Callback;
import com.quaralia.ejs.jsbridge.IBridgeImpl;
import com.quaralia.ejs.screenshot.ScreenShot;
import com.quaralia.ejs.view.IEJSFragment;
import com.quaralia.ui.component.scan.ScanCaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 工具类API：扫码、二维码生成与识别、网页截图
 */
public class UtilApi implements IBridgeImpl {
    public static String RegisterName = "util";

    /**
     * 扫一扫，结果经 OnScanCode 以 {resultData} 回到本次调用
     */
    public static void scan(IEJSFragment webLoader, WebView view, JSONObject param, Callback callback) {
        // The port is stored first and the scanner launched second, because the scan result is
        // only delivered if OnScanCode is registered when it arrives.
        webLoader.getWebloaderControl().addPort("OnScanCode", callback.getPort());
        ScanCaptureActivity.go(webLoader.getPageControl().getFragment());
    }

    /**
     * 生成二维码：text，可选 width/height，返回 {qrcode: base64}
     */
    public static void createQRCode(IEJSFragment webLoader, WebView view, JSONObject param, Callback callback) {
        String text = param.optString("text");
        if (TextUtils.isEmpty(text)) {
            callback.applyFail("text不能为空");
            return;
        }
        try {
            Map<String, Object> map = new HashMap<>();
            // Width and height each default to 300 when absent. Any exception from encoding is
            // reported as a failure with its toString text.
            map.put("qrcode", QRCodeUtil.createQRCodeBase64(text, BarcodeFormat.QR_CODE,
                    param.optInt("width", 300), param.optInt("height", 300)));
            callback.applySuccess(map);
        } catch (Exception e) {
            callback.applyFail(e.toString());
        }
    }

    /**
     * 识别二维码：path（本地路径或网络地址）或 base64，返回 {result}
     */
    public static void decodeQRCode(IEJSFragment webLoader, WebView view, final JSONObject param, final Callback callback) {
        new FrmAsynTask().start(new Callable() {
            @Override
            public Object call() throws Exception {
                // A non-empty base64 value takes precedence; path is used only when base64 is
                // absent or empty.
                String base64 = param.optString("base64");
                String result = TextUtils.isEmpty(base64) ? QRCodeUtil.getQRCodePath(param.optString("path"))
                        : QRCodeUtil.getQRCodePathBase64(base64);
                Map<String, Object> map = new HashMap<>();
                // A null result is stored as an empty string, so onSuccess treats it the same as
                // nothing found.
                map.put("result", result == null ? "" : result);
                return map;
            }
        }, new AsyncCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                // An empty result means no QR code was recognised, and it is reported as a failure
                // rather than as a success with an empty value.
                if (TextUtils.isEmpty((String) map.get("result"))) {
                    callback.applyFail("未识别到二维码");
                } else {
                    callback.applySuccess(map);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                callback.applyFail(e.toString());
            }
        });
    }

    /**
     * 网页截图并存入相册：可选 isLong（1为长图）、picPath、picName，返回 {picPath}
     */
    public static void screenShot(IEJSFragment webLoader, WebView view, JSONObject param, Callback callback) {
        // The fallbacks apply only when a key is absent; an explicit empty string is passed
        // through as is. The default name is the current millisecond count followed by ".jpg".
        String picPath = param.optString("picPath", FileSavePath.getAttachFolder());
        String picName = param.optString("picName", System.currentTimeMillis() + ".jpg");
        ScreenShot.getInstance().initFromH5(view, picPath, param.optString("isLong", "0"), picName,
                webLoader.getPageControl().getContext(), callback).captureScreenWebView();
    }
}
