/*
 * Reads and writes logcat viewer settings in a private SharedPreferences file, falling back when a
 * key is absent to level V, format threadtime, buffer main and an empty search filter. Only the
 * filter has a setter here.
 */
package com.quaralia.testtool.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 日志查看的设置：级别、输出格式、缓冲区、过滤关键字
 */
public class PrefUtils {
    private static final String NAME = "testtool_logcat";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getLevel(Context context) {
        return prefs(context).getString("level", "V");
    }

    public static String getFormat(Context context) {
        return prefs(context).getString("format", "threadtime");
    }

    public static String getBuffer(Context context) {
        return prefs(context).getString("buffer", "main");
    }

    public static String getSearchFilter(Context context) {
        return prefs(context).getString("searchFilter", "");
    }

    public static void setSearchFilter(Context context, String searchFilter) {
        // apply writes to disk asynchronously, but the next getSearchFilter already sees the new
        // value.
        prefs(context).edit().putString("searchFilter", searchFilter).apply();
    }
}
