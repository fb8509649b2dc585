/*
 * Registers a bridge module under the name "auth" that defines no bridge methods of its own.
 */
package com.quaralia.ejs.api;

import com.quaralia.ejs.jsbridge.IBridgeImpl;

/**
 * 鉴权相关的API
 */
public class AuthApi implements IBridgeImpl {
    public static String RegisterName = "auth";
}
