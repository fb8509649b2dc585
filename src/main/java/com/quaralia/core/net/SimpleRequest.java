package com.quaralia.core.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaralia.core.application.AppUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.plugin.router.PluginRouter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a Retrofit call and hands the answer to a SimpleCallBack.
 * <p>
 * Answers have the envelope {"status":{"code":1,"text":""},"custom":...}; status.code 1 or 200 is a
 * success and "custom" is converted to the callback's type argument (JsonObject, JsonArray, String, a
 * bean ...; a raw callback gets the JsonElement). Anything else goes to onFailure: (200, status.text,
 * whole answer) for a refused request, (HTTP code, text, answer if JSON) for an HTTP error, (0, message,
 * null) when the server was not reached. With response type 0 the whole JSON answer is converted, no
 * envelope. With auto refresh on (the default) and the sso plugin present, an expired token is refreshed
 * through "sso.provider.serverOperation" before the call is sent.
 */
public class SimpleRequest {
    /**
     * Log request and answer bodies (read when the OkHttp clients are built).
     */
    public static boolean NEED_LOG = true;

    private final Context context;
    private final Call<ResponseBody> call;
    private SimpleCallBack callBack;
    private Callback<ResponseBody> retrofitCallback;
    private boolean autoRefreshToken = true;
    private int responseType = 1;

    public SimpleRequest(Call<ResponseBody> call, SimpleCallBack callBack) {
        this(null, call, callBack);
    }

    public SimpleRequest(Context context, Call<ResponseBody> call, SimpleCallBack callBack) {
        this.context = context;
        this.call = call;
        this.callBack = callBack;
    }

    public SimpleRequest(Context context, Call<ResponseBody> call, Callback<ResponseBody> callback) {
        this.context = context;
        this.call = call;
        this.retrofitCallback = callback;
    }

    public SimpleRequest setAutoRefreshToken(boolean autoRefreshToken) {
        this.autoRefreshToken = autoRefreshToken;
        return this;
    }

    /**
     * @param responseType 0 = the answer is plain JSON without envelope, 1 = envelope (default)
     */
    public SimpleRequest setResponseType(int responseType) {
        this.responseType = responseType;
        return this;
    }

    public void call() {
        if (call == null) {
            fail(0, "", null);
            return;
        }
        if (autoRefreshToken && CommonInfo.getInstance().pluginEnable("sso")
                && CommonInfo.getInstance().getToken().length() > 0) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "refreshToken");
            params.put("isforce", "0");
            // Whatever the refresh gives, the request goes out: a failed refresh shows up as its error.
            PluginRouter.getInstance().route(context != null ? context : AppUtil.getApplication(),
                    "sso.provider.serverOperation", params, new SimpleCallBack<JsonObject>() {
                        @Override
                        public void onResponse(JsonObject data) {
                            enqueue();
                        }

                        @Override
                        public void onFailure(int errorCode, String errorText, JsonObject data) {
                            enqueue();
                        }
                    });
        } else {
            enqueue();
        }
    }

    private void enqueue() {
        if (retrofitCallback != null) {
            call.enqueue(retrofitCallback);
            return;
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> c, Response<ResponseBody> response) {
                if (c.isCanceled()) {
                    return;
                }
                handle(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> c, Throwable t) {
                if (!c.isCanceled()) {
                    fail(0, t.getMessage(), null);
                }
            }
        });
    }

    private void handle(Response<ResponseBody> response) {
        String text = null;
        JsonObject root = null;
        JsonElement json = null;
        try {
            ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
            if (body != null) {
                json = new JsonParser().parse(body.string());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json != null && json.isJsonObject()) {
            root = json.getAsJsonObject();
        }
        if (!response.isSuccessful()) {
            if (root != null && root.has("status") && root.get("status").isJsonObject()
                    && root.getAsJsonObject("status").has("text")
                    && root.getAsJsonObject("status").get("text").isJsonPrimitive()) {
                text = root.getAsJsonObject("status").get("text").getAsString();
            }
            fail(response.code(), text != null ? text : response.message(), root);
            return;
        }
        if (responseType == 0) {
            deliver(json, root);
            return;
        }
        try {
            JsonObject status = root.getAsJsonObject("status");
            int code = status.get("code").getAsInt();
            text = status.has("text") ? status.get("text").getAsString() : "";
            if (code == 1 || code == 200) {
                deliver(root.get("custom"), root);
            } else {
                fail(200, text, root);
            }
        } catch (Exception e) {
            e.printStackTrace();
            fail(200, text, root);
        }
    }

    private void deliver(JsonElement data, JsonObject root) {
        Object result;
        try {
            result = convert(data, resultType(callBack));
        } catch (Exception e) {
            e.printStackTrace();
            fail(200, e.getMessage(), root);
            return;
        }
        if (callBack != null) {
            callBack.onResponse(result);
        }
    }

    private void fail(int code, String text, JsonObject data) {
        if (callBack != null) {
            callBack.onFailure(code, text, data);
        } else if (retrofitCallback != null) {
            retrofitCallback.onFailure(call, new java.io.IOException(text));
        }
    }

    /**
     * Converts a JSON value to the given type: JSON types are passed as they are, a String gets the text
     * of a primitive (or the JSON text), anything else goes through Gson.
     */
    static Object convert(JsonElement data, Type type) {
        if (type == null || type == Object.class || (type instanceof Class && ((Class<?>) type).isInstance(data))) {
            return data;
        }
        if (data == null || data.isJsonNull()) {
            return null;
        }
        if (type == String.class) {
            return data.isJsonPrimitive() ? data.getAsString() : data.toString();
        }
        return new Gson().fromJson(data, type);
    }

    /**
     * The type argument the callback gives SimpleCallBack, or null for a raw one.
     */
    static Type resultType(Object callBack) {
        for (Class<?> c = callBack == null ? null : callBack.getClass(); c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == SimpleCallBack.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    return arg instanceof Class || arg instanceof ParameterizedType ? arg : null;
                }
            }
        }
        return null;
    }
}
