/*
 * Opens app pages on behalf of plugin calls, choosing the target screen from the case-insensitive
 * "method" entry of the parameter map. The context overload handles five methods: file download,
 * contact detail, file browsing, file picking and person picking. The overload that also takes a
 * fragment handles only person picking. Flags arrive as strings, and only "1" counts as true.
 * Unknown methods, or picker methods without the right Activity or Fragment host, are passed to
 * dataError.
 */
package com.quaralia.app.plugin;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.text.TextUtils;

import com.quaralia.app.view.ContactDetailActivity;
import com.quaralia.app.view.DownloadActivity;
import com.quaralia.app.view.FileManageActivity;
import com.quaralia.app.widget.chooseperson.ChoosePersonActivity;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.util.common.StringUtil;
import com.quaralia.plugin.PluginAction;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Plugin action whose public constants are the accepted "method" values, compared with
 * equalsIgnoreCase, so "GODOWNLOADFILE" also matches.
 */
public class OpenNewPageAction extends PluginAction {

    public final static String GoDownloadFile = "goDownloadFile";
    public final static String GoContactDetail = "goContactDetail";
    public final static String GoShowDownloadFile = "goShowDownloadFile";
    public final static String GoSelectDownloadFile = "goSelectDownloadFile";
    public final static String GoSelectPerson = "goSelectPerson";

    @Override
    public void invoke(Context context, Map<String, String> param, SimpleCallBack<JsonObject> callBack) {
        // All lookups below run only once checkNotNull accepts the map, and any key may still come
        // back null.
        if (checkNotNull(param, callBack)) {
            String method = param.get("method");
            String sequenceID = param.get("sequenceid");
            String userGuid = param.get("userguid");
            String fileUrl = param.get("url");
            String fileName = param.get("filename");
            String fileType = param.get("type");
            String reload = param.get("redownload");
            String open = param.get("autoopen");
            String start = param.get("autostart");
            String path = param.get("path");
            String title = param.get("title");
            String requestCode =  param.get("requestcode");
            String isSingle =  param.get("issingle");
            String isGroupEnable =  param.get("isgroupenable");
            String maxchoosecount = param.get("maxchoosecount");
            String selectedusers = param.get("selectedusers");
            String unableselectusers = param.get("unableselectusers");

            if (GoDownloadFile.equalsIgnoreCase(method)) {
                if (checkNotNull(fileUrl, callBack)) {
                    // "1".equals is null-safe, so a missing redownload, autoopen or autostart flag
                    // means false rather than a crash.
                    DownloadActivity.go(context, fileUrl, fileName, fileType, "1".equals(reload), "1".equals(open),
                            "1".equals(start));
                    // The callback is optional; success is reported with a null payload because
                    // the page is only being opened.
                    if (callBack != null) {
                        callBack.onResponse(null);
                    }
                }
            } else if (GoContactDetail.equalsIgnoreCase(method)) {
                // One identifier is enough: a null userguid is allowed when sequenceid is present,
                // and the other way round.
                if (userGuid != null || sequenceID != null) {
                    ContactDetailActivity.go(context, userGuid, sequenceID);
                    if (callBack != null) {
                        callBack.onResponse(null);
                    }
                } else {
                    dataError(callBack);
                }
            } else if(GoShowDownloadFile.equalsIgnoreCase(method)){
                // Path and title are not checked, so either may be null here.
                FileManageActivity.go(context,path,title);
                if (callBack != null) {
                    callBack.onResponse(null);
                }
            } else if(GoSelectDownloadFile.equalsIgnoreCase(method) && context instanceof Activity){
                FileManageActivity.go((Activity) context,StringUtil.parse2int(requestCode,0));
            } else if(GoSelectPerson.equalsIgnoreCase(method) && context instanceof Activity){
                // Both booleans are true only for the exact string "1"; the max count and both
                // user lists are passed on as raw strings.
                ChoosePersonActivity.go((Activity) context,TextUtils.equals("1",isSingle),TextUtils.equals("1",isGroupEnable),maxchoosecount,selectedusers,unableselectusers,StringUtil.parse2int(requestCode,0));
            } else {
                dataError(callBack);
            }
        }
    }

    @Override
    public void invoke(Context context, Map<String, String> param, Object fragment, SimpleCallBack<JsonObject> callBack) {
        if (checkNotNull(param, callBack)) {
            String method = param.get("method");
            String requestCode =  param.get("requestcode");
            String isSingle =  param.get("issingle");
            String isGroupEnable =  param.get("isgroupenable");
            String maxchoosecount = param.get("maxchoosecount");
            String selectedusers = param.get("selectedusers");
            String unableselectusers = param.get("unableselectusers");
            // Only person picking is supported from a fragment, and only from
            // android.app.Fragment; any other method or fragment type ends in dataError.
            if(GoSelectPerson.equalsIgnoreCase(method) && fragment instanceof Fragment){
                ChoosePersonActivity.go((Fragment) fragment,TextUtils.equals("1",isSingle),TextUtils.equals("1",isGroupEnable),maxchoosecount,selectedusers,unableselectusers,StringUtil.parse2int(requestCode,0));
            } else {
                dataError(callBack);
            }
        }
    }
}
