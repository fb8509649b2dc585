/*
 * Holds one banner slide: picture address, title, jump address and task code, readable only
 * through getters; nothing here sets them.
 */
package com.quaralia.gxfgy.bean;

/**
 * 轮播图：图片地址、标题、跳转地址、项目编号
 */
public class BannerPhotoBean {
    private String pic;
    private String title;
    private String gotourl;
    private String taskcode;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getGotourl() {
        return gotourl;
    }

    public String getTaskcode() {
        return taskcode;
    }
}
