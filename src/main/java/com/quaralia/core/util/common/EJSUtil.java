package com.quaralia.core.util.common;

import android.app.Activity;
import android.content.Intent;

/**
 * Results handed back to the web page that opened a native screen: the web container reads the extras
 * "resultData", "groupData" and "roomData" of the result intent.
 */
public class EJSUtil {

    public static void ejsResult(Activity activity, String resultData) {
        Intent intent = new Intent();
        intent.putExtra("resultData", resultData);
        activity.setResult(Activity.RESULT_OK, intent);
    }

    public static void ejsResult(Activity activity, String resultData, String groupData, String roomData) {
        Intent intent = new Intent();
        intent.putExtra("resultData", resultData);
        intent.putExtra("groupData", groupData);
        intent.putExtra("roomData", roomData);
        activity.setResult(Activity.RESULT_OK, intent);
    }
}
