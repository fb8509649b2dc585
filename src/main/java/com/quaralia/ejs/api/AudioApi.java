/*
 * Bridge calls from a web page that start, stop and cancel an audio recording through the
 * RecordUtil singleton, so every call acts on the one shared recorder. Each call answers through
 * the given callback: plain success, success with path and duration, or failure with a message.
 */
package com.quaralia.ejs.api;

import com.quaralia.core.util.device.RecordUtil;
import com.quaralia.ejs.jsbridge.Callback;
import com.quaralia.ejs.jsbridge.IBridgeImpl;
import com.quaralia.ejs.view.IEJSFragment;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 音频相关的API：录音
 */
public class AudioApi implements IBridgeImpl {
    public static String RegisterName = "audio";

    /**
     * 开始录音，可选 maxDuration / minDuration（秒）
     */
    public static void startRecord(IEJSFragment webLoader, WebView view, JSONObject param, Callback callback) {
        RecordUtil recordUtil = RecordUtil.getInstance();
        // A missing key keeps the recorder's current setting, and whatever is set here also stays
        // for later recordings.
        recordUtil.setMaxDuration(param.optInt("maxDuration", recordUtil.getMaxDuration()));
        recordUtil.setMinDuration(param.optInt("minDuration", recordUtil.getMinDuration()));
        try {
            recordUtil.startRecord();
            callback.applySuccess();
        } catch (Exception e) {
            // The failure message is the exception's class name followed by its message.
            callback.applyFail(e.toString());
        }
    }

    /**
     * 停止录音，返回 {path, duration}
     */
    public static void stopRecord(IEJSFragment webLoader, WebView view, JSONObject param, Callback callback) {
        RecordUtil recordUtil = RecordUtil.getInstance();
        String path = recordUtil.getFilePath();
        // Any result other than ResultCode_Success is reported with the same fixed too-short
        // message.
        if (recordUtil.stopRecord() == recordUtil.ResultCode_Success) {
            Map<String, Object> map = new HashMap<>();
            map.put("path", path);
            map.put("duration", recordUtil.getDuration());
            callback.applySuccess(map);
        } else {
            callback.applyFail("录音时间过短");
        }
    }

    /**
     * 取消录音
     */
    public static void cancelRecord(IEJSFragment webLoader, WebView view, JSONObject param, Callback callback) {
        try {
            RecordUtil.getInstance().cancelRecord();
            callback.applySuccess();
        } catch (Exception e) {
            callback.applyFail(e.toString());
        }
    }
}
