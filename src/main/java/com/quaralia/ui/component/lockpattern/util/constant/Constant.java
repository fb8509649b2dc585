/*
 * Request codes for the gesture and fingerprint setup screens; distinct values let
 * onActivityResult tell the flows apart.
 */
package com.quaralia.ui.component.lockpattern.util.constant;

/**
 * 手势、指纹设置页的请求码
 */
public class Constant {
    public static final int RequestCodeSetGesture = 0x1101;
    public static final int RequestCodeResetGesture = 0x1102;
    public static final int RequestCodeCloseGesture = 0x1103;
    public static final int RequestCodeSetFinger = 0x1104;
}
