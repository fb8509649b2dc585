/*
 * Keeps one process-wide list of navigation bar themes plus a selected id; initTheme replaces the
 * list contents and getSelectedTheme resolves the id against it.
 */
package com.quaralia.ui.baseactivity.control;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题管理：保存主题列表与当前主题 id
 */
public class ThemeControl {
    private static ThemeControl instance;
    private final List<ThemeBean> themes = new ArrayList<>();
    private String themeId;

    public static synchronized ThemeControl getInstance() {
        if (instance == null) {
            instance = new ThemeControl();
        }
        return instance;
    }

    public void initTheme(List<ThemeBean> list) {
        themes.clear();
        if (list != null) {
            themes.addAll(list);
        }
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    /**
     * 当前 id 的主题，没有则为第一个主题，未设置主题时为 null
     */
    public ThemeBean getSelectedTheme() {
        for (ThemeBean bean : themes) {
            if (TextUtils.equals(bean.themeId, themeId)) {
                return bean;
            }
        }
        // An unknown id falls back to the first theme; TextUtils.equals also matches a theme with
        // a null themeId when no id was set.
        return themes.isEmpty() ? null : themes.get(0);
    }
}
