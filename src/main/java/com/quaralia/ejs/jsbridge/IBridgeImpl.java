package com.quaralia.ejs.jsbridge;

/**
 * JS桥接API标记接口。实现类提供 public static String RegisterName 及
 * public static void method(IEJSFragment, WebView, JSONObject, Callback) 形式的方法。
 */
public interface IBridgeImpl {
}
