/*
 * Plain data holder for the workflow container with no logic of its own. Every field is a String,
 * including sizes, colours, flags and indexes, so readers must parse each value themselves. Any
 * field the data omits stays null.
 */
package com.quaralia.android.workflow.container;

/**
 * 流程审批容器的参数（epointtodo.refreshView 的数据），多个值以';'分隔
 */
public class EpointWorkflowBean {
    public String title;
    public String rightTitle;
    /**
     * 页签标题
     */
    public String tabTitles;
    /**
     * 页签视图类型，1为网页，其他为原生视图
     */
    public String views;
    /**
     * 页签地址
     */
    public String urls;
    /**
     * 底部按钮JSON数组
     */
    public String bottomBtns;
    public String bottomBtnsMaxSize;
    /**
     * 显示正文编辑按钮的页签序号
     */
    public String isEditBtn;
    public String showTab;
    public String isAllowScroll;
    public String tabBgColor;
    public String titleColor;
    public String titleSelectColor;
    public String tabFontSize;
    public String tabSelectedFontSize;
    public String tabSelectedFontBold;
    public String linePadding;
    public String lineHeight;
    public String lineColor;
    public String zwFilePath;
    public String qpFilePath;
    public String qpmode;
}
