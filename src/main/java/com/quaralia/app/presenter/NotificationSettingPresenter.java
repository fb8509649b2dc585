/*
 * Loads every message type for the notification settings list and changes each type's no-disturb
 * state by list position. getAllMsgType shows loading and requests the types; on success it waits
 * 200 ms on a handler before hiding loading and handing the model's list to the view. onDestroy
 * clears that handler and the references, so a late result is dropped. setNoDisturb reads the
 * row's isenable flag to decide whether to send a request, and redraws the list from the model on
 * failure.
 */
package com.quaralia.app.presenter;

import android.os.Handler;

import com.quaralia.app.impl.INotificationSetting;
import com.quaralia.app.model.NotificationSettingModel;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.util.common.StringUtil;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * 消息设置
 */

public class NotificationSettingPresenter implements INotificationSetting.IPresenter {

    private INotificationSetting.IView view;
    private INotificationSetting.IModel model;
    private IPageControl pageControl;
    private Handler mHandler;

    public NotificationSettingPresenter(INotificationSetting.IView view, IPageControl pageControl) {
        this.view = view;
        this.pageControl = pageControl;
        this.model = new NotificationSettingModel(pageControl.getContext());
    }

    @Override
    public void getAllMsgType() {
        if (null != pageControl) {
            pageControl.showLoading();
        }
        if (mHandler == null) {
            mHandler = new Handler();
        }
        model.requestAllMsgType(new SimpleCallBack() {
            @Override
            public void onResponse(Object o) {
                // A null handler means onDestroy already ran, so the result is not shown.
                if (mHandler == null) {
                    return;
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != pageControl && null != view) {
                            pageControl.hideLoading();
                            view.showAllMsgType(model.getAllMsgType());
                        }
                    }
                }, 200);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject data) {
                if (null != pageControl) {
                    pageControl.hideLoading();
                    pageControl.toast(errorMsg);
                }
            }
        });
    }

    @Override
    public void setNoDisturb(Boolean isNoDisturbOrNot, final int position) {
        // The position must be within the list last loaded by getAllMsgType.
        Map<String, Object> map = model.getAllMsgType().get(position);
        boolean isEnabled;
        if (map.containsKey("isenable")) {
            // A row counts as enabled only when isenable parses to 1; a missing key counts as not
            // enabled.
            isEnabled = (StringUtil.parse2int(map.get("isenable")) == 1);
        } else {
            isEnabled = false;
        }
        // an enabled type switched to no-disturb (or the reverse) needs a request
        if (!Boolean.valueOf(isEnabled).equals(isNoDisturbOrNot)) {
            return;
        }
        if (null != pageControl) {
            pageControl.showLoading();
            // The request is sent only while pageControl is set, so after onDestroy nothing is
            // sent.
            model.setNoDisturb(isNoDisturbOrNot, position, new SimpleCallBack() {
                @Override
                public void onResponse(Object o) {
                    if (null != pageControl) {
                        pageControl.hideLoading();
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, JsonObject data) {
                    if (null != pageControl && null != view) {
                        pageControl.hideLoading();
                        // Redrawing from the model's list puts the row's switch back to its stored
                        // state.
                        view.showAllMsgType(model.getAllMsgType());
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (null != view) {
            view = null;
        }
        if (null != pageControl) {
            pageControl = null;
        }
    }
}
