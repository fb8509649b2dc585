/*
 * Listens to phone call state and drives PhoneService from it. On ringing with a number of at
 * least 11 characters, it asks the contact plugin for one matching contact. It sends the name and
 * department line to the service only when the result is not empty. On idle, it tells the service
 * that the call has ended. The two private helpers check whether a number is stored in the phone's
 * contacts or on the SIM.
 */
package com.quaralia.app.presenter;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.quaralia.app.service.PhoneService;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.plugin.router.PluginRouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComingCallPresenter extends PhoneStateListener {
    /**
     * Used both to start PhoneService and to route the plugin search, so it must outlive the
     * listener's registration.
     */
    private Context context;

    public ComingCallPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void onCallStateChanged(int state, String number) {
        super.onCallStateChanged(state, number);
        try {
            // The outer try keeps any failure in a state branch from escaping into the telephony
            // callback.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    //来电状态结束
                    Intent intent = new Intent(context, PhoneService.class);
                    intent.putExtra("phoneState", TelephonyManager.CALL_STATE_IDLE);
                    context.startService(intent);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    //来电状态接听
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    try {
                        // Shorter numbers, such as short codes, are never looked up; the number is
                        // passed unchanged as a keyword.
                        if (!TextUtils.isEmpty(number) && number.length() >= 11) {
                            Map<String, String> map = new HashMap<>();
                            map.put("method", "searchContactsWithKeyword");
                            map.put("keyword", number);
                            // Page 1 with page size 1 asks for the single best match only.
                            map.put("currentpageindex", "1");
                            map.put("pagesize", "1");
                            PluginRouter.getInstance().route(context, "contact.provider.localOperation", map, new SimpleCallBack<JsonObject>() {
                                @Override
                                public void onResponse(JsonObject object) {
                                    String data = "";
                                    List<Map<String, String>> mapList = new Gson().fromJson(object.getAsJsonArray("infolist"), new TypeToken<List<Map<String, String>>>() {
                                    }.getType());
                                    if (mapList != null && !mapList.isEmpty()) {
                                        // Builds two lines from the first hit, e.g. displayname
                                        // "Li Lei" and ouname "Sales" give "Li Lei\nSales".
                                        data = mapList.get(0).get("displayname") + "\n" + mapList.get(0).get("ouname");
                                    }

                                    // No match leaves data empty, so the service is not started
                                    // and no ringing info is shown.
                                    if (!TextUtils.isEmpty(data)) {
                                        Intent intent = new Intent(context, PhoneService.class);
                                        intent.putExtra("info", data);
                                        intent.putExtra("phoneState", TelephonyManager.CALL_STATE_RINGING);
                                        context.startService(intent);
                                    }
                                }

                                @Override
                                public void onFailure(int errorCode, String msg, JsonObject object) {

                                }
                            });

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks the device contact store first and queries the SIM contact table only when that finds
     * nothing.
     */
    private boolean contactHasPhoneNum(Context context, String phoneNum) {
        boolean result = false;
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.Contacts.DISPLAY_NAME
        };
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
        result = isPhoneNumExist(cursor, phoneNum);
        if (!result){ //SIM卡
            Cursor simCursor = contentResolver.query(Uri.parse("content://icc/adn"), projection, null, null, null);
            result =  isPhoneNumExist(simCursor, phoneNum);
        }
        return result;
    }

    /**
     * Normalizes each stored number before an exact comparison, e.g. "+86 138-1234-5678" becomes
     * "13812345678". The caller's number must already be in that form. A null cursor gives false,
     * and the cursor is closed after scanning.
     */
    private boolean isPhoneNumExist(Cursor cursor, String phoneNum){
        boolean result = false;
        if (cursor!=null){
            while (cursor.moveToNext()) {
                String number = cursor.getString(0);    //手机号
                number = number.replace(" ", "");   //去掉空格
                number = number.replace("-", "");   //去掉横线 -
                number = number.replace("+86", "");

                // Stops at the first match, so the rest of the cursor is not read.
                if (phoneNum.equals(number)) {
                    result = true;
                    break;
                }
            }

            cursor.close();
        }
       return result;
    }

}
