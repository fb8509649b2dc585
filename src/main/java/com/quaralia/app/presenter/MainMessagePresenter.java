/*
 * Presenter for the main message screen, which shows a message-center list and an IM chat list,
 * both held by a MainMessageModel and drawn through the page control and view. start() sets up the
 * nav button, registers for push and loads the center list. Later loads come from pull-to-refresh,
 * from received message events and from menu and dialog actions. Model callbacks mostly end in
 * refreshView, which redraws the lists, the empty-state page and the divider, then schedules a
 * delayed tips refresh on the handler. onDestroy clears view, control and the handler, and
 * callbacks that return later check for null before touching the UI.
 */
package com.quaralia.app.presenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.quaralia.app.R;
import com.quaralia.app.impl.IMainMessage;
import com.quaralia.app.model.MainMessageModel;
import com.quaralia.app.view.MessageHistoryActivity;
import com.quaralia.app.view.MessageHistoryFragment;
import com.quaralia.app.widget.chooseperson.ChoosePersonActivity;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.receiver.MessageEvent;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.StringUtil;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.ui.baseactivity.FrmFragmentActivity;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.quaralia.ui.component.scan.ScanCaptureActivity;
import com.quaralia.ui.widget.dialog.DialogUtil;
import com.quaralia.ui.widget.popmenu.FrmPopMenu;
import com.quaralia.ui.widget.popmenu.PopClickListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no message data itself; every redraw reads the current center and IM lists back from the
 * model, so list positions passed in by the view index straight into those model lists.
 */
public class MainMessagePresenter implements IMainMessage.IPresenter {
    private IPageControl control;
    private IMainMessage.IView view;
    private IMainMessage.IModel model;
    /**
     * Only message what == 0 is acted on: it pulls model.getTips() and passes it to the view cast
     * to TipsView, so the view given to the constructor has to implement that interface for this
     * path to run.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message that arrives after the view was released does nothing.
            if (view != null) {
                if (msg.what == 0) {
                    ((IMainMessage.IView.TipsView) view).refreshTip(model.getTips());
                }
            }
        }
    };

    public MainMessagePresenter(IPageControl control, IMainMessage.IView view) {
        this.control = control;
        this.view = view;
        // The model is built from the application context rather than the page's own context.
        model = new MainMessageModel(control.getContext().getApplicationContext());
    }

    @Override
    public void start() {
        // The first right-hand nav icon is shown, with the add image, only when the model reports
        // a non-empty IM plugin name; otherwise it is left as it was.
        if (!TextUtils.isEmpty(model.getIMPluginName())) {
            control.getNbBar().getViewHolder().nbRightIvs[0].setVisibility(View.VISIBLE);
            control.getNbBar().getViewHolder().nbRightIvs[0].setImageResource(R.mipmap.img_add_nav_btn);
        }

        // A successful push registration needs no action; only failure is reported, with a stock
        // string used when the server message is empty.
        model.registerMessagePush(new SimpleCallBack() {
            @Override
            public void onResponse(Object data) {
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject errorDetail) {
                if (control != null) {
                    control.toast(TextUtils.isEmpty(errorMsg) ? control.getContext().getString(R.string.msg_registerpush_fail)
                            : errorMsg);
                }
            }
        });
        // 更新中心消息
        updateMsgCenter();
    }

    @Override
    public void onDestroy() {
        // Removing pending messages stops a queued tips refresh from firing after teardown; view
        // and control are then nulled, which is what the null checks in every callback rely on.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (view != null) {
            view = null;
        }
        if (control != null) {
            control = null;
        }
    }

    /**
     * Built on the first showPopMenu call and reused afterwards, so its items reflect the plugin
     * name and qimvideo state at that first call.
     */
    private FrmPopMenu popMenu;

    @Override
    public void showPopMenu() {
        if (popMenu == null && control != null) {
            List<Integer> menuItemIconList = new ArrayList<>();
            List<Integer> menuItemStringList = new ArrayList<>();

            // Scan is always item 0. For qim or fastmsg, create group and create room follow, plus
            // video meeting if qimvideo is enabled, giving 3 or 4 items. For ccim only create
            // group follows, giving 2 items. Any other plugin name gives scan alone.
            menuItemStringList.add(R.string.scan_title);
            menuItemIconList.add(R.mipmap.img_icon_scan);
            if ("qim".equals(model.getIMPluginName()) || "fastmsg".equals(model.getIMPluginName())) {
                menuItemStringList.add(R.string.org_im_creategroup);
                menuItemIconList.add(R.mipmap.img_found_flock_btn);
                menuItemStringList.add(R.string.org_im_createroom);
                menuItemIconList.add(R.mipmap.img_found_group_btn);
                // 视频会议
                if (CommonInfo.getInstance().pluginEnable("qimvideo")) {
                    menuItemStringList.add(R.string.org_videomeeting);
                    menuItemIconList.add(R.mipmap.img_video_meeting_btn);
                }
            } else if ("ccim".equals(model.getIMPluginName())) {
                menuItemStringList.add(R.string.org_im_creategroup);
                menuItemIconList.add(R.mipmap.img_found_flock_btn);
            }

            // Each add above pairs one title id with one icon id, so both lists have the same
            // length and the loop fills both arrays in step.
            String[] menuItemTitles = new String[menuItemStringList.size()];
            Object[] menuItemIcons = new Object[menuItemIconList.size()];

            for (int i = 0; i < menuItemStringList.size(); i++) {
                menuItemTitles[i] = control.getContext().getString(menuItemStringList.get(i));
                menuItemIcons[i] = menuItemIconList.get(i);
            }

            popMenu = new FrmPopMenu(control.getContext(), control.getNbBar().getViewHolder().nbRoot, menuItemTitles,
                    menuItemIcons, new PopClickListener() {
                @Override
                public void onClick(int which) {
                    // which is the position in the list built above. 0 opens the scanner. 1 routes
                    // to the IM plugin's provider: goCreateGroup for qim and ccim, otherwise
                    // goCreateGroupOrRoom with chattype 2, which given the menu contents can only
                    // be fastmsg.
                    if (which == 0) {
                        ScanCaptureActivity.go(control.getFragment());
                    } else if (which == 1) {
                        Map<String, String> map = new HashMap<>();
                        if ("qim".equals(model.getIMPluginName()) || "ccim".equals(model.getIMPluginName())) {
                            map.put("method", "goCreateGroup");
                        } else {
                            map.put("method", "goCreateGroupOrRoom");
                            map.put("chattype", "2");
                        }
                        PluginRouter.getInstance().route(control.getContext(), model.getIMPluginName(), "provider",
                                "openNewPage", map, null);
                    } else if (which == 2) {
                        // Item 2 exists only for qim and fastmsg. For qim it opens the person
                        // chooser with a JSON array holding one object with the current user's
                        // sequenceid. For fastmsg it routes goCreateGroupOrRoom with chattype 3.
                        if ("qim".equals(model.getIMPluginName())) {
                            JsonArray jsonArray = new JsonArray();
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("sequenceid",
                                    CommonInfo.getInstance().getUserInfo().optString("sequenceid"));
                            jsonArray.add(jsonObject);
                            ChoosePersonActivity.go(control.getFragment(), false, null, jsonArray.toString(), 1);
                        } else {
                            Map<String, String> map = new HashMap<>();
                            map.put("method", "goCreateGroupOrRoom");
                            map.put("chattype", "3");
                            PluginRouter.getInstance().route(control.getContext(), model.getIMPluginName(), "provider",
                                    "openNewPage", map, null);
                        }
                    } else if (which == 3) {
                        // Item 3 exists only when qimvideo is enabled. It routes goChatting with
                        // the current user's own sequenceid and displayname and usertype 6.
                        Map<String, String> map = new HashMap<>();
                        map.put("method", "goChatting");
                        map.put("sequenceid", CommonInfo.getInstance().getUserInfo().optString("sequenceid"));
                        map.put("name", CommonInfo.getInstance().getUserInfo().optString("displayname"));
                        map.put("usertype", "6");
                        PluginRouter.getInstance().route(control.getContext(), model.getIMPluginName(), "provider",
                                "openNewPage", map, null);
                    }
                }
            });
        }
        popMenu.show();
    }

    @Override
    public void updateMsgCenter() {
        // 获取消息中心的消息
        model.updateCenterMsg(new SimpleCallBack<Boolean>() {
            @Override
            public void onResponse(Boolean changed) {
                refreshView(changed ? 1 : -1);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject errorDetail) {
                // On failure nothing is redrawn; only the indicators are stopped, and no message
                // is shown.
                if (view != null && control != null) {
                    view.stopSwipeRefresh();
                    control.hideLoading();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the center list, forces a head photo re-request and asks the
        // model for offline messages. The IM list is not reloaded directly here.
        updateMsgCenter();
        updateHeadPhoto(true);
        model.getOfflineMsg();
    }

    // 接收到消息
    @Override
    public void dealReceivedMessage(MessageEvent messageEvent) {
        // Event 4098 reloads the center list. Event 8193 with null data empties the model's IM
        // list and redraws it; if the view is already gone, or data is present, it reloads the IM
        // list instead. Event 4099 is handled only when data is present, and other types are
        // ignored.
        if (4098 == messageEvent.type) {
            updateMsgCenter();
        } else if (8193 == messageEvent.type) {
            if (messageEvent.data == null && view != null) {
                model.getIMMsgList().clear();
                view.refreshIMMsg(model.getIMMsgList());
            } else {
                updateIMMsg();
            }
        } else if (4099 == messageEvent.type && messageEvent.data != null) {
            // A topic beginning with topic-common-message- reloads the center list and
            // EpointMsgClientTopic reloads the IM list; any other topic is ignored.
            String topic = messageEvent.data.get("topic").toString();
            if (topic.startsWith("topic-common-message-")) {
                updateMsgCenter();
            } else if ("EpointMsgClientTopic".equals(topic)) {
                updateIMMsg();
            }
        }
    }

    @Override
    public void updateHeadPhoto(boolean isForceUpdate) {
        // isForceUpdate is passed to the model unchanged. On success the view redraws the IM head
        // photo; on failure the server message is toasted as given.
        model.requestHeadUrl(isForceUpdate, new SimpleCallBack() {
            @Override
            public void onResponse(Object data) {
                if (view != null) {
                    view.updateIMHeadPhoto();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject errorDetail) {
                if (control != null) {
                    control.toast(errorMsg);
                }
            }
        });
    }

    // 消息中心消息
    @Override
    public void onMsgItemClick(int position) {
        // With no center messages the click is ignored.
        if (model.getCenterMsgList().isEmpty()) {
            return;
        }
        Map<String, Object> msg = model.getCenterMsgList().get(position);
        String typeId = msg.containsKey("typeid") ? msg.get("typeid").toString() : "";
        String typeName = msg.containsKey("typename") ? msg.get("typename").toString() : "";

        // The message_show resource string selects the target. "0" opens MessageHistoryFragment
        // inside a generic fragment activity with typeid and typename in a bundle; any other value
        // opens MessageHistoryActivity with the same two values. A missing key becomes an empty
        // string.
        if (control != null && TextUtils.equals("0", control.getContext().getString(R.string.message_show))) {
            Bundle bundle = new Bundle();
            bundle.putString("typeid", typeId);
            bundle.putString("typename", typeName);
            FrmFragmentActivity.go(control.getContext(), MessageHistoryFragment.class, bundle);
        } else {
            MessageHistoryActivity.go(control.getContext(), typeId, typeName);
        }
    }

    @Override
    public void onMsgItemLongClick(int position) {
        // The menu always has three items. Item 1 reads cancel top when istop parses to 1 and top
        // otherwise. Item 2 reads close notifications when isenable parses to 1 and open
        // otherwise. The chosen index maps to delete, top toggle and notification toggle on the
        // center list at the same position.
        if (control != null && position < model.getCenterMsgList().size()) {
            Map<String, Object> msg = model.getCenterMsgList().get(position);
            String typeName = msg.containsKey("typename") ? msg.get("typename").toString() : "";
            boolean istop = StringUtil.parse2int(msg.get("istop")) == 1;
            boolean disturb = StringUtil.parse2int(msg.get("isenable")) == 1;
            DialogUtil.showMenuDialog(control.getContext(), typeName, true, new String[]{
                    control.getContext().getString(R.string.msg_remove),
                    istop ? control.getContext().getString(R.string.msg_cancel_top) : control.getContext().getString(R.string.msg_top),
                    disturb ? control.getContext().getString(R.string.msg_notification_close) : control.getContext().getString(R.string.msg_notification_open)
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog is dismissed before the chosen action starts its model call.
                    dialog.dismiss();
                    if (which == 0) {
                        deleteMessage(true, position);

                    } else if (which == 1) {
                        setTopOrNotMessage(true, position);
                    } else if (which == 2) {
                        setEnable(position);
                    }
                }
            });
        }
    }

    //聊天消息
    @Override
    public void onIMItemClick(int position) {
        // The IM entry's chatid, title and chattype, as strings, become sequenceid, name and
        // usertype of a goChatting route to the IM plugin's provider.
        Map<String, Object> msg = model.getIMMsgList().get(position);
        Map<String, String> map = new HashMap<>();
        map.put("method", "goChatting");
        map.put("sequenceid", msg.get("chatid").toString());
        map.put("name", msg.get("title").toString());
        map.put("usertype", msg.get("chattype").toString());
        PluginRouter.getInstance().route(control.getContext(), model.getIMPluginName(), "provider", "openNewPage",
                map, null);
    }

    @Override
    public void onIMItemLongClick(int position) {
        Map<String, Object> msg = model.getIMMsgList().get(position);

        String title = msg.containsKey("title") ? msg.get("title").toString() : "";
        boolean istop = StringUtil.parse2int(msg.get("istop")) == 1;

        if (control != null) {
            String items[];
            // The ignore item is added only when the entry's tips value does not parse to 0, so
            // which == 2 can only come from that third item.
            if (StringUtil.parse2int(msg.get("tips")) == 0) {

                items = new String[]{
                        control.getContext().getString(R.string.msg_remove),
                        istop ? control.getContext().getString(R.string.msg_cancel_top) : control.getContext().getString(R.string.msg_top),
                };
            } else {
                items = new String[]{
                        control.getContext().getString(R.string.msg_remove),
                        istop ? control.getContext().getString(R.string.msg_cancel_top) : control.getContext().getString(R.string.msg_top),
                        control.getContext().getString(R.string.msg_ingnore)
                };
            }

            DialogUtil.showMenuDialog(control.getContext(), title, true, items, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (which == 0) {
                        deleteMessage(false, position);
                    } else if (which == 1) {
                        setTopOrNotMessage(false, position);
                    } else if (which == 2) {
                        // Ignoring shows the loading indicator first and hides it in both
                        // callbacks. On success only the IM list is redrawn, without going through
                        // refreshView.
                        control.showLoading();

                        model.ignoreIM(position, new SimpleCallBack() {
                            @Override
                            public void onResponse(Object object) {
                                if (view != null && control != null) {
                                    control.hideLoading();
                                    view.refreshIMMsg(model.getIMMsgList());
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMsg, JsonObject errorDetail) {
                                if (control != null) {
                                    control.hideLoading();
                                    control.toast(errorMsg);
                                }
                            }

                        });
                    }
                }
            });
        }
    }

    /**
     * Success goes through refreshView, so the empty-state page and divider are recomputed after a
     * removal: type 1 redraws the center list, type 2 the IM list, and a tips refresh is
     * scheduled.
     */
    private void deleteMessage(boolean isCenterMsg, int index) {
        if (isCenterMsg) {
            model.delete(index, new SimpleCallBack<JsonObject>() {
                @Override
                public void onResponse(JsonObject object) {
                    refreshView(1);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, JsonObject errorDetail) {
                    if (control != null) {
                        control.hideLoading();
                        control.toast(errorMsg);
                    }
                }
            });
        } else {
            model.deleteIM(index, new SimpleCallBack() {
                @Override
                public void onResponse(Object data) {
                    refreshView(2);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, JsonObject errorDetail) {
                    if (control != null) {
                        control.hideLoading();
                        control.toast(errorMsg);
                    }
                }
            });

        }
    }

    /**
     * Unlike deletion, a top toggle redraws only the affected list directly. The status page and
     * divider are not recomputed and no tips refresh is scheduled.
     */
    private void setTopOrNotMessage(boolean isCenterMsg, int index) {
        if (control != null) {
            control.showLoading();
        }
        if (isCenterMsg) {
            model.setTopOrNot(index, new SimpleCallBack<JsonObject>() {
                @Override
                public void onResponse(JsonObject jsonObject) {
                    if (control != null && view != null) {
                        control.hideLoading();
                        view.refreshCenterMsg(model.getCenterMsgList());
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, JsonObject errorDetail) {
                    if (control != null) {
                        control.hideLoading();
                        control.toast(errorMsg);
                    }
                }
            });
        } else {
            model.setTopOrNotIM(index, new SimpleCallBack() {
                @Override
                public void onResponse(Object data) {
                    if (control != null && view != null) {
                        control.hideLoading();
                        view.refreshIMMsg(model.getIMMsgList());
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, JsonObject errorDetail) {
                    if (control != null) {
                        control.hideLoading();
                        control.toast(errorMsg);
                    }
                }
            });
        }
    }

    /**
     * Used only for center messages. It toggles the entry's notification setting through the
     * model.
     */
    private void setEnable(int index) {
        if (control != null) {
            control.showLoading();
        }
        model.setNoDisturb(index, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject jsonObject) {
                if (control != null && view != null) {
                    control.hideLoading();
                    view.refreshCenterMsg(model.getCenterMsgList());
                    // Any pending tips refresh is dropped and a new one is posted 500 ms later, so
                    // tips update once even after several quick changes.
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject errorDetail) {
                if (control != null) {
                    control.hideLoading();
                    control.toast(errorMsg);
                }
            }
        });
    }

    @Override
    public void updateIMMsg() {
        // On success, refreshView(2) redraws the IM list and reschedules the tips refresh.
        model.updateIMMsg(new SimpleCallBack() {
            @Override
            public void onResponse(Object data) {
                refreshView(2);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject errorDetail) {
                if (control != null && view != null) {
                    control.hideLoading();

                    view.stopSwipeRefresh();
                    // Falls back to the generic data error string when the server gives no
                    // message.
                    control.toast(TextUtils.isEmpty(errorMsg) ? control.getContext().getString(R.string.toast_data_get_error)
                            : errorMsg);
                }
            }
        });
    }

    /**
     * type 1 redraws the center list, 2 the IM list, and any other value except -1 redraws both.
     * -1 stops only the loading and swipe indicators. Nothing runs once the activity is finishing.
     */
    private void refreshView(int type) {

        if (control != null && control.getActivity().isFinishing()) {
            return;
        }
        if (control != null && view != null) {
            control.hideLoading();
            view.stopSwipeRefresh();

            if (type == -1) {
                return;
            }

            // The empty-state image and text show only when both lists are empty, for example 0
            // center and 0 IM. The divider shows only when both have entries, so 3 center and 0 IM
            // hides it but keeps the status page hidden.
            if (model.getCenterMsgList().isEmpty() && model.getIMMsgList().isEmpty()) {
                control.getStatusPage().showStatus(R.mipmap.img_msg_none_bg, control.getContext().getString(R.string.msg_empty));
            } else {
                control.getStatusPage().hideStatus();
            }

            if (!model.getCenterMsgList().isEmpty() && !model.getIMMsgList().isEmpty()) {
                view.showDivide();
            } else {
                view.hideDivide();
            }

            if (type == 1) {
                view.refreshCenterMsg(model.getCenterMsgList());
            } else if (type == 2) {
                view.refreshIMMsg(model.getIMMsgList());
            } else {
                view.refreshCenterMsg(model.getCenterMsgList());
                view.refreshIMMsg(model.getIMMsgList());
            }

            // Removing first and then posting with a 500 ms delay means a burst of refreshes
            // triggers a single tips update 500 ms after the last one.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 500);
        }
    }
}
