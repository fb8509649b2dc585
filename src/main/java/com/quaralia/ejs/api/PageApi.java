package com.quaralia.ejs.api;

import com.quaralia.ejs.jsbridge.IBridgeImpl;

/**
 * 页面相关的API
 */
public class PageApi implements IBridgeImpl {
    public static String RegisterName = "page";
}
