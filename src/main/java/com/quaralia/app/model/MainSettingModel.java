/*
 * Builds the grouped rows of a settings menu from localized strings and icon resources. The
 * constructor resolves every title from the Context before calling getDefaultItemLists, which
 * reads those fields. The result is a list of groups, each a list of row maps keyed by the ITEM_
 * constants. setItemList can replace the whole structure, and getItemLists returns whichever list
 * is current.
 */
package com.quaralia.app.model;

import android.content.Context;

import com.quaralia.app.R;
import com.quaralia.app.impl.IMainSetting;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainSettingModel implements IMainSetting.IModel {
    /**
     * Row map keys. The default rows fill only ITEM_TEXT and ITEM_ICON, so looking up ITEM_TAG or
     * ITEM_TIP on them returns null.
     */
    public static final String ITEM_TAG = "ITEM_TAG";
    public static final String ITEM_TEXT = "ITEM_TEXT";
    public static final String ITEM_ICON = "ITEM_ICON";
    public static final String ITEM_TIP = "ITEM_TIP";
    private List<List<Map<String, String>>> itemLists;
    private Context mContext;
    private String set_account_save;
    private String set_myfile;
    private String set_myCard;
    private String about_title;
    private String feedback;
    private String setting;

    public MainSettingModel(Context context) {
        set_account_save = context.getString(R.string.set_account_save);
        set_myfile = context.getString(R.string.set_myfile);
        set_myCard = context.getString(R.string.set_myCard);
        about_title = context.getString(R.string.about_title);
        feedback = context.getString(R.string.feedback_title);
        setting = context.getString(R.string.set_title);
        mContext = context;
        itemLists = getDefaultItemLists();
    }

    @Override
    public void setItemList(List<List<Map<String, String>>> Lists) {
        // Stores the caller's list as given, replacing the defaults.
        itemLists = Lists;
    }

    @Override
    public List<List<Map<String, String>>> getItemLists() {
        return itemLists;
    }

    /**
     * Builds three groups: account items (two or three rows depending on the platform version),
     * then feedback and about, then settings.
     */
    private List<List<Map<String, String>>> getDefaultItemLists() {
        List<List<Map<String, String>>> allItemLists = new ArrayList<>();
        List<Map<String, String>> itemList1 = new ArrayList<>();
        // Versions are compared numerically part by part: "7.3", "7.10" and "10.0" all pass,
        // since each counts as newer than "7.2".
        if (StringUtil.compareVersion(CommonInfo.getInstance().getPlatformVersion(), "7.2") >= 0) {
            itemList1.add(addItem(set_myCard, R.mipmap.my_card));
        }
        itemList1.add(addItem(set_myfile, R.mipmap.img_mine_file_icon));
        itemList1.add(addItem(set_account_save, R.mipmap.img_mine_accont_icon));
        allItemLists.add(itemList1);

        List<Map<String, String>> itemList2 = new ArrayList<>();
        itemList2.add(addItem(feedback, R.mipmap.img_mine_feedback_icon));
        itemList2.add(addItem(about_title, R.mipmap.img_mine_about_icon));
        allItemLists.add(itemList2);

        //设置
        List<Map<String, String>> itemList3 = new ArrayList<>();
        itemList3.add(addItem(setting, R.mipmap.img_mine_setting_icon));
        allItemLists.add(itemList3);
        return allItemLists;
    }

    private Map<String, String> addItem(String title, int iconRes) {
        Map<String, String> temItem;
        temItem = new HashMap<>();
        temItem.put(ITEM_TEXT, title);
        // The icon resource id is stored as a decimal string, so readers must parse it back to an
        // int.
        temItem.put(ITEM_ICON, iconRes + "");
        return temItem;
    }
}
