/*
 * Holds the shared file path and the chosen IM plugin name for the whole process in one lazily
 * created instance. The constructor takes the first enabled plugin in the order qim, fastmsg, ccim
 * and leaves "" when none is enabled; it computes the name once per instance. SendToCheckActivity
 * sets sendFileUrl, SendToPresenter and reLogin read it, and SendToActivity.onDestroy clears it.
 */
package com.quaralia.app.widget.sendto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quaralia.core.application.FrmApplication;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.RuntimeUtil;

import java.util.List;

public class SendToUtil {
    /**
     * volatile, together with the second null check inside the lock, stops two threads from each
     * building an instance.
     */
    private static volatile SendToUtil sendToUtil = null;
    public String sendFileUrl = "";
    public String imPluginName = "";

    public SendToUtil() {
        if (CommonInfo.getInstance().pluginEnable("qim")) {
            imPluginName = "qim";
        } else if (CommonInfo.getInstance().pluginEnable("fastmsg")) {
            imPluginName = "fastmsg";
        } else if (CommonInfo.getInstance().pluginEnable("ccim")) {
            imPluginName = "ccim";
        }
    }

    public static SendToUtil getInstance() {
        if (sendToUtil == null) {
            synchronized (SendToUtil.class) {
                if (sendToUtil == null) {
                    sendToUtil = new SendToUtil();
                }
            }
        }
        return sendToUtil;
    }

    /**
     * Finishes every activity on the app's stack, starts the launch intent with sendFileUrl under
     * SENDTO_SENDFILEURL, then finishes context, which must be an Activity for the cast. An
     * exception while building or starting the intent is printed and swallowed, and the final
     * finish still runs.
     */
    public void reLogin(Context context) {
        List<Activity> activitieList = FrmApplication.getInstance().getStackActivityList();
        for (Activity act : activitieList) {
            act.finish();
        }
        try {
            Intent intent = RuntimeUtil.getLaunchAppIntent(context);
            intent.putExtra(SendToActivity.SENDTO_SENDFILEURL, sendFileUrl);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ((Activity) context).finish();
    }

    public Boolean isSendTo() {
        return !TextUtils.isEmpty(sendFileUrl);
    }

    public void clear() {
        sendFileUrl = "";
    }
}
