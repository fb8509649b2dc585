// Stand-in for utilcode's 1.x ToastUtils (the served 1.30.7 lacks these static setters): holds the toast style
// that the app sets at start.
package com.blankj.utilcode.util;

public final class ToastUtils {
    static int bgColor, msgColor, gravity, xOffset, yOffset;

    public static void setBgColor(int color) {
        bgColor = color;
    }

    public static void setMsgColor(int color) {
        msgColor = color;
    }

    public static void setGravity(int g, int x, int y) {
        gravity = g;
        xOffset = x;
        yOffset = y;
    }
}
