/*
 * Holds the data and network work behind the sign-in screen: the server datetime, the fetched
 * record list, and a queue of sign-ins whose submission failed. The queue is saved as JSON in the
 * config store under a key tied to the login. getDateTime has to succeed before requestSignInList,
 * submitSignIn or changeData, because each reads the stored datetime. A submission builds a
 * location string, AES-encrypts it with the iv and key from the intent, Base64-encodes it and
 * posts it. A failed submission joins the queue, and submitOfflineSignIn resends the whole queue
 * in one request.
 */
package com.quaralia.app.widget.signin;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.quaralia.app.R;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.net.SimpleRequest;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.device.DeviceUtil;
import com.quaralia.core.util.security.AESCrypto;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.spec.SecretKeySpec;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SignInModel implements ISignIn.IModel {

    private Context context;
    /**
     * requestSignInList refills this list in place and it is returned by reference, so the adapter
     * sees new records after a notify.
     */
    private List<SignInBean> signInList;
    /**
     * After each add in submitSignIn it is cut back to at most 19 entries by dropping the oldest.
     */
    private List<SignInBean> signOffline;
    private String restUrl;
    /**
     * iv and key come from the "key1" and "key2" intent extras, and their string bytes are used
     * directly. Both must be set before any submit.
     */
    private String iv;
    private String key;
    private String deviceid;
    /**
     * Server datetime as date and time separated by a space. It is null until getDateTime
     * succeeds.
     */
    private String data;
    private Gson gson;
    /**
     * Config-store key for the offline queue, built from the user's loginid so each login keeps
     * its own queue.
     */
    private String key_offline;

    public SignInModel(Context context, Intent intent) {
        this.context = context;
        signInList = new ArrayList<>();
        signOffline = new ArrayList<>();
        deviceid = DeviceUtil.getDeviceId(context);
        key_offline = CommonInfo.getInstance().getUserInfo().optString("loginid") + "_kaoqindata";
        gson = new Gson();
        restUrl = intent.getStringExtra("rest-url");
        iv = intent.getStringExtra("key1");
        key = intent.getStringExtra("key2");
        // Loads the saved queue at once, so records kept in an earlier session are included when
        // submitOfflineSignIn runs.
        initOfflineData();
    }

    public String getData() {
        return data;
    }

    private void initOfflineData() {
        String offline_data = FrmDbUtil.getConfigValue(key_offline);
        // Gson returns null when nothing is stored, which leaves the queue empty.
        List<SignInBean> dataNew = gson.fromJson(offline_data, new TypeToken<List<SignInBean>>() {
        }.getType());
        if (dataNew != null) {
            signOffline.addAll(dataNew);
        }
    }

    public void  changeData() {
        // Only the time part is replaced; "D 08:59:59" becomes "D 09:00:00". This throws if data
        // has not been set by getDateTime.
        String time = data.split(" ")[1];
        String timeNew = timeAdd(time, 1);
        data = data.split(" ")[0] + " " + timeNew;
    }

    public List<SignInBean> getSignInList() {
        return signInList;
    }

    public List<SignInBean> getSignOffline() {
        return signOffline;
    }

    public void getDateTime(final SimpleCallBack callBack) {
        // Uses the common business URL, not the rest-url from the intent. When there is no call,
        // the callback gets null and data stays unchanged.
        Call<ResponseBody> call = SignInApiCall.getDateTime(CommonInfo.getInstance().getBusinessRestUrl());
        if (call == null) {
            callBack.onResponse(null);
        } else {
            new SimpleRequest(context, call, new SimpleCallBack<JsonObject>() {
                @Override
                public void onResponse(JsonObject jsonObject) {
                    // data is stored before the callback runs, so code triggered by that callback
                    // already sees the new datetime.
                    data = jsonObject.get("datetime").getAsString();
                    if (callBack != null) {
                        callBack.onResponse(data);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg,JsonObject lastResponse) {
                    if (callBack != null) {
                        callBack.onFailure(errorCode, errorMsg,lastResponse);
                    }
                }
            }).setAutoRefreshToken(false).call();
        }
    }

    public void requestSignInList(final SimpleCallBack callBack) {
        // Runs only after a datetime has been stored; otherwise it returns without calling the
        // callback.
        if (!TextUtils.isEmpty(data) && data.split(" ").length > 0) {
            String date = data.split(" ")[0];
            Call<ResponseBody> call = SignInApiCall.getSignInList(restUrl, date);
            if (call == null) {
                callBack.onResponse(null);
            } else {
                new SimpleRequest(context, call, new SimpleCallBack<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        List<SignInBean> dataNew = gson.fromJson(jsonObject.getAsJsonArray("kqinfo"), new TypeToken<List<SignInBean>>() {
                        }.getType());
                        // The same list is cleared and refilled rather than replaced, so the
                        // adapter's reference stays valid.
                        signInList.clear();
                        signInList.addAll(dataNew);

                        if (callBack != null) {
                            callBack.onResponse(signInList);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg,JsonObject lastResponse) {
                        if (callBack != null) {
                            callBack.onFailure(errorCode, errorMsg,lastResponse);
                        }
                    }
                }).call();
            }
        }
    }

    public void submitSignIn(String json, final SimpleCallBack callBack) {
        try {
            // The default location is just "(deviceid)". If the picker JSON has a "locations"
            // array, the first entry's address, its name and the signin_near text are put in
            // front. For example, address "A" and name "B" give "AB" + near text + "(id)".
            String location = "(" + deviceid + ")";
            JSONObject jsonObject = new JSONObject(json);
            Object obj = jsonObject.opt("locations");
            if (obj instanceof JSONArray) {
                JSONObject locationObject = ((JSONArray) obj).getJSONObject(0);
                location = locationObject.optString("address") + locationObject.optString("name") + context.getString(R.string.signin_near) + location;
            }

            // The bean is built before sending so it can be queued if the request fails. Its time
            // is the stored server datetime.
            SignInBean signIn = new SignInBean();
            signIn.attendlocation = location;
            signIn.attendtime = data;

            // Payload shape is {"attendlocation":[{"location":..., "time":""}]}, the same array
            // key the offline resend uses.
            JsonObject resultObj = new JsonObject();
            JsonObject subobj = new JsonObject();
            subobj.addProperty("location", location);
            subobj.addProperty("time", "");
            JsonArray array = new JsonArray();
            array.add(subobj);
            resultObj.add("attendlocation", array);
            // The trimmed JSON is AES-encrypted using the raw bytes of the iv and key strings. The
            // result is Base64-encoded with DEFAULT flags, which inserts line breaks.
            byte[] encrypt = AESCrypto.encryptData(resultObj.toString().trim().getBytes(), iv.getBytes(), new SecretKeySpec(key.getBytes(), "AES"));
            String encryptData = Base64.encodeToString(encrypt, Base64.DEFAULT);

            Call<ResponseBody> call = SignInApiCall.submitSignIn(restUrl, encryptData);
            new SimpleRequest(context, call, new SimpleCallBack<JsonObject>() {
                @Override
                public void onResponse(JsonObject jsonObject) {
                    if (callBack != null) {
                        callBack.onResponse(null);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, JsonObject lastResponse) {
                    // 1 tells the caller the record was kept offline, 0 that it was not
                    int resultCode = 0;
                    // A bean is queued only when it has both a time and a location. It is
                    // appended, the oldest is dropped once the list reaches 20, and the whole
                    // queue is written back to the config store.
                    if (!TextUtils.isEmpty(signIn.attendtime) && !TextUtils.isEmpty(signIn.attendlocation)) {
                        signOffline.add(signIn);
                        if (signOffline.size() >= 20) {
                            signOffline.remove(0);

                        }
                        FrmDbUtil.setConfigValue(key_offline, gson.toJson(signOffline));
                        resultCode = 1;
                    }
                    if (callBack != null) {
                        // The network error code is replaced by resultCode before the callback
                        // runs.
                        callBack.onFailure(resultCode, errorMsg, lastResponse);
                    }
                }
            }).call();
        } catch (JSONException e) {
            e.printStackTrace();
            // Picker JSON that fails to parse is reported with code 0, since nothing was queued.
            if (callBack != null) {
                callBack.onFailure(0, e.getMessage(), null);
            }
        }
    }

    public void submitOfflineSignIn() {
        // Sends every queued bean, serialized by Gson, as the attendlocation array in one
        // encrypted request. It does nothing when the queue is empty.
        if (signOffline.size() > 0) {
            JsonObject jsonObject = new JsonObject();
            JsonArray jsonArray = new JsonParser().parse(gson.toJson(signOffline)).getAsJsonArray();
            jsonObject.add("attendlocation", jsonArray);
            byte[] encrypt = AESCrypto.encryptData(jsonObject.toString().getBytes(), iv.getBytes(), new SecretKeySpec(key.getBytes(), "AES"));
            String json = Base64.encodeToString(encrypt, Base64.DEFAULT);
            Call<ResponseBody> call = SignInApiCall.submitSignIn(restUrl, json);
            new SimpleRequest(context, call, new SimpleCallBack<JsonObject>() {
                @Override
                public void onResponse(JsonObject o) {
                    // Memory and the stored copy are cleared only after the server accepts the
                    // request. On failure both are kept for a later attempt.
                    signOffline.clear();
                    FrmDbUtil.deleteConfigValue(key_offline);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, JsonObject lastResponse) {

                }
            }).call();
        }
    }

    // Adds one second to an "HH:mm:ss" time string
    private String timeAdd(String time, int i) {
        // The input must be three colon-separated numbers. Callers pass i as 1, so "10:15:59"
        // reaches 60 seconds and becomes "10:16:00".
        int hour = Integer.parseInt(time.split(":")[0]);
        int minute = Integer.parseInt(time.split(":")[1]);
        int second = Integer.parseInt(time.split(":")[2]);
        if (second + i == 60) {
            if (minute + i == 60) {
                hour++;
                minute = 0;
            } else {
                minute++;
            }
            second = 0;
        } else {
            second++;
        }
        // Each part is zero-padded to two digits, so hour 9 becomes "09".
        String timeNew = hour < 10 ? "0" + hour + ":" : hour + ":";
        timeNew += minute < 10 ? "0" + minute + ":" : minute + ":";
        timeNew += second < 10 ? "0" + second : second + "";
        return timeNew;
    }

}
