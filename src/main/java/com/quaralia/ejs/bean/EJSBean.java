/*
 * Serializable holder for the settings used to open one EJS page; WebloaderControl reads pageUrl
 * from it to decide what to load.
 */
package com.quaralia.ejs.bean;

import java.io.Serializable;

/**
 * 一个EJS页面的打开参数
 */
public class EJSBean implements Serializable {
    /**
     * 页面地址
     */
    public String pageUrl;
    /**
     * 标题栏样式，-1为嵌入页面（卡片、页签），默认1
     */
    public int pageStyle = 1;
    /**
     * 屏幕方向，默认1
     */
    public int orientation = 1;
    /**
     * 打开方式，1为从底部滑入
     */
    public int openStyle;

    public EJSBean() {
    }

    public EJSBean(String pageUrl) {
        this.pageUrl = pageUrl;
    }
}
