package com.quaralia.ejs.api;

import com.quaralia.ejs.jsbridge.IBridgeImpl;

/**
 * 首页卡片相关的API
 */
public class CardApi implements IBridgeImpl {
    public static String RegisterName = "card";
}
