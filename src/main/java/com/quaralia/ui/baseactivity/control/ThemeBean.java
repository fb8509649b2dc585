package com.quaralia.ui.baseactivity.control;

/**
 * 导航栏主题
 */
public class ThemeBean {
    public String themeId;
    /**
     * 背景色，形如 "#RRGGBB" 或 "#AARRGGBB"
     */
    public String topbarBackground;
    /**
     * 返回按钮图片 (mipmap 资源)
     */
    public int topbarBackImage;
    /**
     * 按钮、标题文字颜色 (color 资源)
     */
    public int topbarButtonTextColor;
    public int topbarTitleTextColor;
    public int otherImage;
    public int otherImage2;
}
