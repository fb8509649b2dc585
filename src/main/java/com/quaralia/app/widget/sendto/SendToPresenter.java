/*
 * Checks the session, builds chooser items and turns a chosen target into a confirm dialog
 * followed by a plugin route call that opens a chat with the file. Each target kind (first
 * selected person, group or room, or the user's own account) is reduced to an id, a name and a
 * usertype code for sendTo. sendTo reads the file path and plugin name from SendToUtil. Session
 * failures go through onLogout, which shows a single dialog whose confirm button quits login.
 */
package com.quaralia.app.widget.sendto;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.impl.IMain;
import com.quaralia.app.model.MainModel;
import com.quaralia.app.widget.chooseperson.ChooseUtil;
import com.quaralia.core.application.FrmApplication;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.quaralia.ui.widget.dialog.DialogUtil;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendToPresenter {
    private IPageControl control;
    private IMain.IModel mainModel;
    /**
     * Blocks a second checkEMP/checkToken chain while one is running; every callback of that chain
     * sets it back to true.
     */
    private boolean isFree = true;

    public SendToPresenter(IPageControl control) {
        this.control = control;
        this.mainModel = new MainModel(control.getActivity().getIntent());
        check();
    }

    /**
     * checkToken runs only after checkEMP succeeds. A checkEMP failure always logs out, while a
     * checkToken failure does so only on 401. loginIM sits outside the isFree guard, so it runs on
     * every call.
     */
    private void check() {
        if (isFree) {
            isFree = false;
            mainModel.checkEMP(control.getContext(), new SimpleCallBack() {
                @Override
                public void onResponse(Object response) {
                    mainModel.checkToken(control.getContext(), new SimpleCallBack() {
                        @Override
                        public void onResponse(Object response) {
                            isFree = true;
                        }

                        @Override
                        public void onFailure(int errorNo, String errozMsg, JsonObject data) {
                            isFree = true;
                            if (errorNo == 401) {
                                onLogout(errozMsg);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(int errorNo, String errozMsg, JsonObject data) {
                    isFree = true;
                    onLogout(errozMsg);
                }
            });
        }
        mainModel.loginIM(control.getActivity(), new SimpleCallBack() {
            @Override
            public void onResponse(Object response) {

            }

            @Override
            public void onFailure(int errorNo, String errozMsg, JsonObject data) {
                if (errorNo == 401) {
                    onLogout(errozMsg);
                }
            }
        });

    }

    private void onLogout(String msg) {
        // Clearing the login state before showing the dialog means only the first of several
        // failing callbacks shows it.
        if (CommonInfo.getInstance().isLogin()) {
            CommonInfo.getInstance().setLoginState(false);
            // An empty message falls back to the login_expire text.
            DialogUtil.showConfirmDialog(control.getContext(), control.getContext().getString(R.string.prompt),
                    TextUtils.isEmpty(msg) ? control.getContext().getString(R.string.login_expire) : msg, false,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            FrmApplication.getInstance().quitLogin(control.getContext());
                        }
                    });
        }
    }

    /**
     * The layout is inflated with no parent, so the caller must add it to a container. The tag
     * holds the name so click handlers can match the item by its label.
     */
    public LinearLayout creatSendItem(final String name, View.OnClickListener onClickListener) {
        LinearLayout item = (LinearLayout) LayoutInflater.from(control.getContext()).inflate(R.layout.wpl_sendto_item, null);
        TextView tv_send_itemname = item.findViewById(R.id.tv_send_itemname);
        tv_send_itemname.setText(name);
        item.setOnClickListener(onClickListener);
        item.setTag(name);
        return item;
    }

    /**
     * Only the first entry of each list is used, and each non-empty list raises its own dialog;
     * for example, one person plus one room gives two dialogs.
     */
    public void sendFile() {
        List<Map<String, String>> personlist = ChooseUtil.getInstance().selectedUserList;
        List<Map<String, String>> grouplist = ChooseUtil.getInstance().selectedGroupList;
        List<Map<String, String>> roomlist = ChooseUtil.getInstance().selectedRoomList;
        if (personlist != null && personlist.size() > 0) {
            sendToPerson(personlist.get(0));
        }
        if (grouplist != null && grouplist.size() > 0) {
            sendToGroup(grouplist.get(0));
        }
        if (roomlist != null && roomlist.size() > 0) {
            sendToRoom(roomlist.get(0));
        }
    }

    public void sendToMyComputer() {
        // String.format puts the org_mypc label into the sendto_confirm text.
        showDialog(String.format(control.getContext().getString(R.string.sendto_confirm), control.getContext().getString(R.string.org_mypc)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If the logged-in user's sequenceid is empty, the send stops with a toast;
                // otherwise that id and display name are sent with usertype "7".
                if (TextUtils.isEmpty(CommonInfo.getInstance().getUserInfo().optString("sequenceid"))) {
                    control.toast("数据异常");
                    return;
                }
                String id = CommonInfo.getInstance().getUserInfo().optString("sequenceid");
                String name = CommonInfo.getInstance().getUserInfo().optString("displayname");
                sendTo(id, name, "7");
            }
        });
    }

    private void sendToPerson(final Map<String, String> personmap) {
        showDialog(String.format(control.getContext().getString(R.string.sendto_confirm), personmap.get("displayname")), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The guard checks the logged-in user, but the send uses the person map's own
                // sequenceid and displayname with usertype "1".
                if (TextUtils.isEmpty(CommonInfo.getInstance().getUserInfo().optString("sequenceid"))) {
                    control.toast("数据异常");
                    return;
                }
                String id = personmap.get("sequenceid");
                String name = personmap.get("displayname");
                sendTo(id, name, "1");
            }
        });
    }

    private void sendToGroup(final Map<String, String> groupmap) {
        showDialog(String.format(control.getContext().getString(R.string.sendto_confirm), groupmap.get("groupname")), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (TextUtils.isEmpty(CommonInfo.getInstance().getUserInfo().optString("sequenceid"))) {
                    control.toast("数据异常");
                    return;
                }
                // Groups are keyed by groupid and groupname and sent with usertype "2".
                String id = groupmap.get("groupid");
                String name = groupmap.get("groupname");
                sendTo(id, name, "2");
            }
        });
    }

    private void sendToRoom(final Map<String, String> roommap) {
        showDialog(String.format(control.getContext().getString(R.string.sendto_confirm), roommap.get("roomname")), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (TextUtils.isEmpty(CommonInfo.getInstance().getUserInfo().optString("sequenceid"))) {
                    control.toast("数据异常");
                    return;
                }
                // Rooms are keyed by roomid and roomname and sent with usertype "3".
                String id = roommap.get("roomid");
                String name = roommap.get("roomname");
                sendTo(id, name, "3");
            }
        });
    }

    /**
     * Builds the goChattingSendFile request for the plugin's "provider" openNewPage route. On
     * success the page is finished; on failure the error message is toasted.
     */
    private void sendTo(String id, String name, String usertype) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "goChattingSendFile");
        params.put("sequenceid", id);
        params.put("name", name);
        params.put("usertype", usertype);
        params.put("filepath", SendToUtil.getInstance().sendFileUrl);
        PluginRouter.getInstance().route(control.getContext(), SendToUtil.getInstance().imPluginName, "provider", "openNewPage", params, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject jsonObject) {
                control.getActivity().finish();
            }

            @Override
            public void onFailure(int errorNo, String errozMsg, JsonObject data) {
                control.toast(errozMsg);
            }
        });
    }

    /**
     * Cancel has a null listener, so it only dismisses the dialog. Confirm finishes the activity
     * first and then runs the given action.
     */
    private void showDialog(String msg, final DialogInterface.OnClickListener onClickListener) {
        DialogUtil.showConfirmDialog(control.getContext(), msg, "", true, control.getContext().getString(R.string.sendto_submit), control.getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                control.getActivity().finish();
                onClickListener.onClick(dialog, which);
            }
        }, null);
    }

}
