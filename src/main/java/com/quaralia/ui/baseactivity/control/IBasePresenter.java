/*
 * Declares one method, start, with no arguments or result.
 */
package com.quaralia.ui.baseactivity.control;

/**
 * 页面逻辑接口：页面就绪后调用 start
 */
public interface IBasePresenter {
    void start();
}
