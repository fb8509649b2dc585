/*
 * Builds the grouped rows of the settings page and records which IM plugin is enabled. Each row is
 * a map with a title under ITEM_TEXT and an optional ITEM_TIP. The constructor loads the row
 * titles from resources before building the groups, because getDefaultItemLists reads those
 * fields. The cache size shown is measured once, at construction, so it does not change until a
 * new model is built.
 */
package com.quaralia.app.model;

import android.content.Context;
import android.text.TextUtils;

import com.quaralia.app.R;
import com.quaralia.app.impl.ISetting;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.FileSavePath;
import com.quaralia.core.util.io.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置页Model
 */
public class SettingModel implements ISetting.IModel {
    public static final String ITEM_TEXT = "ITEM_TEXT";
    public static final String ITEM_TIP = "ITEM_TIP";
    public static final String ITEM_TAG = "ITEM_TAG";

    private Context context;

    private List<List<Map<String, String>>> itemLists;
    private String imPluginName;

    private String set_clear_cache;
    private String set_notification;
    private String coming_call_title;
    private String set_im;
    private String logout;

    public SettingModel(Context context) {
        this.context = context;
        // The first match wins, in the order fastmsg, qim, ccim; if none is enabled, imPluginName
        // stays null.
        if (CommonInfo.getInstance().pluginEnable("fastmsg")) {
            imPluginName = "fastmsg";
        } else if (CommonInfo.getInstance().pluginEnable("qim")) {
            imPluginName = "qim";
        } else if (CommonInfo.getInstance().pluginEnable("ccim")) {
            imPluginName = "ccim";
        }

        set_clear_cache = context.getString(R.string.set_clear_cache);
        set_notification = context.getString(R.string.set_notification);
        coming_call_title = context.getString(R.string.coming_call_title);
        set_im = context.getString(R.string.set_im_chat);
        logout = context.getString(R.string.user_btn_logout);

        // Must come after the strings above; called earlier, it would put null titles into the
        // rows.
        itemLists = getDefaultItemLists();
    }

    @Override
    public List<List<Map<String, String>>> getItemLists() {
        return itemLists;
    }

    @Override
    public String getIMPluginName() {
        return imPluginName;
    }

    private List<List<Map<String, String>>> getDefaultItemLists() {
        List<List<Map<String, String>>> itemLists = new ArrayList<>();
        //消息通知
        List<Map<String, String>> item0 = new ArrayList<>();
        item0.add(addItem(set_notification));
        itemLists.add(item0);
        //清理缓存
        List<Map<String, String>> item1 = new ArrayList<>();
        long imageCacheSize = FileUtil.getDirSize(ImageLoader.getInstance().getDiskCache().getDirectory());
        // The cache total adds three parts in bytes before formatting: the image loader disk
        // cache, the app cache directory, and the temp file size from FileSavePath.
        long fileCacheSize = FileUtil.getDirSize(new File(context.getCacheDir().getAbsolutePath())) + FileSavePath.getTempFileSizeL();

        long allSize = imageCacheSize + fileCacheSize;
        String sizeStr = FileUtil.formetFileSize(allSize);
        item1.add(addItem(set_clear_cache, sizeStr));
        itemLists.add(item1);
        //IM
        if (CommonInfo.getInstance().pluginEnable("qim|fastmsg|ccim")) {
            List<Map<String, String>> item2 = new ArrayList<>();
            item2.add(addItem(set_im));
            itemLists.add(item2);
        }
        //来电显示
        List<Map<String, String>> item3 = new ArrayList<>();
        item3.add(addItem(coming_call_title));
        itemLists.add(item3);
        //退出登录
        List<Map<String, String>> item4 = new ArrayList<>();
        item4.add(addItem(logout));
        itemLists.add(item4);

        return itemLists;
    }

    private Map<String, String> addItem(String text, String tip) {
        Map<String, String> item = new HashMap<>();
        item.put(ITEM_TEXT, text);
        // A null or empty tip leaves ITEM_TIP out of the map, so readers of a row must handle the
        // key being absent.
        if (!TextUtils.isEmpty(tip)) {
            item.put(ITEM_TIP, tip);
        }
        return item;
    }

    private Map<String, String> addItem(String text) {
        return addItem(text, null);
    }
}
