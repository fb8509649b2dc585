package com.quaralia.ejs.api;

import com.quaralia.ejs.jsbridge.IBridgeImpl;

/**
 * 导航栏相关的API
 */
public class NavigatorApi implements IBridgeImpl {
    public static String RegisterName = "navigator";
}
