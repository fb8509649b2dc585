package com.quaralia.ui.baseactivity.control;

import android.view.View;

/**
 * 状态页（无网络、空数据、加载失败等）
 */
public interface IErrorControl {
    /**
     * 0 无网络, 1 登录失效, 2 加载超时, 3 加载失败
     */
    void showStatus(int code);

    /**
     * 显示图片 imgResId 与文字 text
     */
    void showStatus(int imgResId, String text);

    void hideStatus();

    void setReloadListener(View.OnClickListener listener);
}
