/*
 * Reuses MessageHistoryPresenter but cuts initData down to setting the model's type id, using the
 * inherited model and typeId fields.
 */
package com.quaralia.app.presenter;

import com.quaralia.app.view.MessageHistory2Fragment;
import com.quaralia.ui.baseactivity.control.IPageControl;

/**
 * 分标签（全部/未读）的消息历史：页面无导航栏，不设标题；列表由页面onResume从第1页加载，start只初始化数据
 */
public class MessageHistory2Presenter extends MessageHistoryPresenter {

    public MessageHistory2Presenter(IPageControl control, MessageHistory2Fragment view) {
        super(control, view);
    }

    @Override
    public void initData() {
        model.initData(typeId);
    }
}
