/*
 * Sends native events to the page. Each public method names one event, and callback looks that
 * name up in the port table shared with WebloaderControl, so ports added or removed there take
 * effect here immediately. A port that is found gets a fresh Callback answering success with the
 * event data.
 */
package com.quaralia.ejs.control;

import com.quaralia.ejs.jsbridge.Callback;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 原生主动通知页面的事件。页面先以事件名登记端口（WebloaderControl.addPort），
 * 事件发生时按该端口回调；未登记的事件不发送。
 */
public class AutoCallbackEvent {
    private WebView wv;
    /**
     * 与 WebloaderControl 共用的端口表：事件名 -> 端口
     */
    private Map<String, String> portMap;

    public AutoCallbackEvent(WebView wv, Map<String, String> portMap) {
        this.wv = wv;
        this.portMap = portMap;
    }

    /**
     * Lets callers skip work, such as building result data, for events that no page has
     * registered.
     */
    public boolean isRegist(String event) {
        return portMap.containsKey(event);
    }

    private void callback(String event, Map<String, Object> data) {
        String port = portMap.get(event);
        if (port != null) {
            // Null data becomes an empty map, so the page always receives a result object; events
            // are always reported with the success code.
            new Callback(port, wv).applySuccess(data == null ? new HashMap<String, Object>() : data);
        }
    }

    private Map<String, Object> index(int index) {
        Map<String, Object> map = new HashMap<>();
        // Index events carry {index: n}; for example, onClickNbRight(2) sends {"index":2}.
        map.put("index", index);
        return map;
    }

    public void onClickNbBack() {
        callback("OnClickNbBack", null);
    }

    public void onClickBack() {
        callback("OnClickBack", null);
    }

    public void onClickNbLeft() {
        callback("OnClickNbLeft", null);
    }

    public void onClickNbRight(int index) {
        callback("OnClickNbRight", index(index));
    }

    public void onCardClickNbRight(int index) {
        callback("OnCardClickNbRight", index(index));
    }

    public void onClickNbTitle(int index) {
        callback("OnClickNbTitle", index(index));
    }

    public void onSearch(Map<String, Object> map) {
        callback("OnSearch", map);
    }

    public void onSwipeRefresh() {
        callback("OnSwipeRefresh", null);
    }

    public void onNetChanged(Map<String, Object> map) {
        callback("OnNetChanged", map);
    }

    public void onPageResume() {
        callback("OnPageResume", null);
    }

    public void onPagePause() {
        callback("OnPagePause", null);
    }

    public void onScanCode(Map<String, Object> map) {
        callback("OnScanCode", map);
    }

    public void onChoosePic(Map<String, Object> map) {
        callback("OnChoosePic", map);
    }

    public void onChooseFile(Map<String, Object> map) {
        callback("OnChooseFile", map);
    }

    /**
     * 页面结果以请求码（即打开页面时的端口）登记
     */
    public void onPageResult(int requestCode, Map<String, Object> map) {
        // The key is the request code as text, so 4200 looks up "4200", which matches how addPort
        // stores OnPageResult ports.
        callback(String.valueOf(requestCode), map);
    }

    public void onRequestPermissions(Map<String, Object> map) {
        callback("OnRequestPermissions", map);
    }

    public void onTitleChanged(Map<String, Object> map) {
        callback("OnTitleChanged", map);
    }
}
