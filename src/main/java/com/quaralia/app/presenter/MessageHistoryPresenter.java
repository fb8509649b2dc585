/*
 * Drives a paged list of messages for one message type. The constructor reads typeid, typename and
 * type from the fragment arguments and builds the model, and start runs initData, which sets the
 * title and loads the first page through getMoreMsgList. Loads, status checks and deletes all end
 * in refreshView, which hides loading and hands the model's list, hasMore flag and data type to
 * the view. A tap opens the target described by the row's pushinfo and stores the row index, so
 * that updateMessage can later re-read that row's status. onDestroy nulls view and control, and
 * the callbacks check them before use, so late responses change nothing.
 */
package com.quaralia.app.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quaralia.app.R;
import com.quaralia.app.impl.IMessageHistory;
import com.quaralia.app.model.MessageHistoryModel;
import com.quaralia.app.view.MessageSetActivity;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.quaralia.ui.widget.dialog.DialogUtil;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageHistoryPresenter implements IMessageHistory.IPresenter {

    /**
     * Set while a page request is in flight, so getMoreMsgList ignores repeat calls (for example a
     * swipe during a scroll load) until the callback clears it on success or on failure.
     */
    protected Boolean isGetting = false;

    protected IMessageHistory.IView view;
    protected IMessageHistory.IModel model;
    protected IPageControl control;
    protected String typeId;
    protected String typeName;
    /**
     * Index of the last tapped row, or -1 when none is pending; set by onMsgItemClick, read by
     * updateMessage and reset by initData.
     */
    private int lastClickIndex = -1;

    public MessageHistoryPresenter(IPageControl control, IMessageHistory.IView iView) {
        this.control = control;
        this.view = iView;
        Bundle bundle = control.getFragment().getArguments();
        typeId = bundle.getString("typeid");
        typeName = bundle.getString("typename");
        // The bundle must be present; type falls back to -1 when the argument is absent.
        model = new MessageHistoryModel(control.getContext(), typeId, bundle.getInt("type", -1));
    }

    @Override
    public void start() {
        initData();
    }

    @Override
    public void onDestroy() {
        if (view != null) {
            view = null;
        }
        if (control != null) {
            control = null;
        }
    }


    @Override
    public void initData() {
        model.initData(typeId);
        if (control != null) {
            control.setTitle(typeName);
        }
        // Clearing the index before the list reloads keeps updateMessage from querying a row of
        // the old list.
        lastClickIndex = -1;
        updateList();
    }

    @Override
    public void updateList() {
        getMoreMsgList();
    }

    @Override
    public void updateMessage() {
        // Acts only after a tap: tapping row 3 sets the index to 3, the model re-reads that row's
        // status, and the list is redrawn on response, while a failure is ignored.
        if (lastClickIndex >= 0) {
            model.getStatus(lastClickIndex, new SimpleCallBack() {
                @Override
                public void onResponse(Object o) {
                    refreshView(true);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, JsonObject data) {

                }
            });
            // The index is reset right after the request is issued, not in the callback, so a
            // second updateMessage before the response does not query the same row again.
            lastClickIndex = -1;
        }
    }

    @Override
    public void onClickNbRight() {
        // Opens the settings screen for the model's type id; nothing happens after onDestroy.
        if (control != null)
            MessageSetActivity.go(control.getFragment(), model.getTypeId(), 1);
    }

    @Override
    public void onMsgItemClick(int position) {
        // Positions past the end of the list are ignored, and the index is recorded before
        // navigating so that the row can be refreshed on return.
        if (position >= model.getMsgList().size())
            return;
        lastClickIndex = position;
        // Only a pushinfo that is a Map leads anywhere; any other value makes the tap do nothing
        // beyond recording the index.
        Object pushInfo = model.getMsgList().get(position).get("pushinfo");
        if (pushInfo instanceof Map) {
            Map<String, Object> pushMap = (Map<String, Object>) pushInfo;
            String mClassName = "";
            if (pushMap.containsKey("androidenter")) {
                mClassName = pushMap.get("androidenter").toString();
            }
            String pageUrl = "";
            if (pushMap.containsKey("url")) {
                pageUrl = pushMap.get("url").toString();
            }
            // A non-empty androidenter class name wins over a URL: the class is loaded by
            // reflection and started as an activity.
            if (!TextUtils.isEmpty(mClassName)) {
                try {
                    Class<?> clz = Class.forName(mClassName);
                    if (clz != null) {
                        if (control != null) {
                            Intent intent = new Intent(control.getContext(), clz);
                            Object params = pushMap.get("params");
                            // params may be a map whose entries become string extras, or a list of
                            // maps with name and value; list items without a name are skipped, and
                            // a missing value is put as null.
                            if (params instanceof Map) {
                                Map<String, String> paramsMap = (Map<String, String>) params;
                                for (String param : paramsMap.keySet()) {
                                    String value = paramsMap.get(param);
                                    intent.putExtra(param, value);
                                }
                            } else if (params instanceof List) {
                                List<Object> paramsList = (List<Object>) params;
                                for (Object paramsItem : paramsList) {
                                    if (paramsItem instanceof Map) {
                                        Map<String, String> paramsItemMap = (Map<String, String>) paramsItem;
                                        if (paramsItemMap.get("name") != null)
                                            intent.putExtra(paramsItemMap.get("name").toString(), paramsItemMap.get("value") != null ? paramsItemMap.get("value").toString() : null);
                                    }
                                }
                            }
                            control.getContext().startActivity(intent);
                        }
                    }
                } catch (ClassNotFoundException e) {
                    // An unknown class name is only logged, and no screen opens.
                    e.printStackTrace();
                }
            } else if (!TextUtils.isEmpty(pageUrl) && pageUrl.startsWith("http")) {
                if (control != null) {
                    Map<String, String> formatMap = new HashMap<>();
                    formatMap.put("pageurl", pageUrl);
                    PluginRouter.getInstance().route(control.getContext(), "ejs.provider.openNewPage", formatMap, null);
                }
            }
        }
    }

    @Override
    public void onMsgItemLongClick(final int position) {
        // Shows a menu whose only entry, delete, has index 0; choosing it shows loading until the
        // model answers, then redraws on success or hides loading and toasts the error.
        DialogUtil.showMenuDialog(control.getContext(), new String[]{control.getContext().getString(R.string.delete)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        if (control != null) {
                            control.showLoading();
                        }
                        model.delete(position, new SimpleCallBack() {
                            @Override
                            public void onResponse(Object o) {
                                if (control != null) {
                                    control.hideLoading();
                                }
                                refreshView(true);
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMsg, JsonObject data) {
                                if (control != null) {
                                    control.hideLoading();
                                    control.toast(errorMsg);
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    @Override
    public void clearData() {
        // Only asks the model to remove everything; the view is not redrawn here.
        model.deleteAll();
    }

    @Override
    public boolean swipeRefresh() {
        // Resetting to page 1 makes the following load start from the first page; the method
        // always returns true.
        model.setPageIndex(1);
        getMoreMsgList();
        return true;
    }

    @Override
    public void getMoreMsgList() {
        if (isGetting) {
            return;
        }
        isGetting = true;
        model.getMoreMsgList(new SimpleCallBack() {
            @Override
            public void onResponse(Object o) {
                isGetting = false;
                refreshView(true);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject data) {
                isGetting = false;
                if (control != null) {
                    control.toast(errorMsg);
                }
                // A failure still redraws, with false, so the view can end its loading state even
                // though the list is unchanged.
                refreshView(false);
            }
        });
    }

    @Override
    public void refreshView(boolean isLoadedSuccess) {
        // Both references are needed, since hideLoading goes through control and the data goes to
        // view.
        if (view == null || control == null) {
            return;
        }
        control.hideLoading();
        view.refreshListData(isLoadedSuccess, model.hasMore(), model.getMsgList(), model.getDataType());
    }

    @Override
    public void setPageIndex(int pageIndex) {
        model.setPageIndex(pageIndex);
    }
}
