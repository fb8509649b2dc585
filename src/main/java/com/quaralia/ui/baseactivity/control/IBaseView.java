/*
 * Declares one method, initView, taking no arguments and returning nothing.
 */
package com.quaralia.ui.baseactivity.control;

/**
 * 页面视图接口：页面在此初始化控件
 */
public interface IBaseView {
    void initView();
}
