/*
 * JS bridge API group, marked by IBridgeImpl, whose static RegisterName names it "ui".
 */
package com.quaralia.ejs.api;

import com.quaralia.ejs.jsbridge.IBridgeImpl;

/**
 * 界面交互相关的API
 */
public class UIApi implements IBridgeImpl {
    public static String RegisterName = "ui";
}
