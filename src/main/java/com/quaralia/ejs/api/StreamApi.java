/*
 * JS bridge API group, marked by IBridgeImpl, whose static RegisterName names it "stream".
 */
package com.quaralia.ejs.api;

import com.quaralia.ejs.jsbridge.IBridgeImpl;

/**
 * 数据流相关的API
 */
public class StreamApi implements IBridgeImpl {
    public static String RegisterName = "stream";
}
