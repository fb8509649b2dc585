package com.quaralia.core.net;

import com.google.gson.JsonObject;

/**
 * Result of a request or a plugin route.
 *
 * @param <T> type the "custom" part of the answer is converted to
 */
public interface SimpleCallBack<T> {
    void onResponse(T data);

    /**
     * @param errorCode HTTP code (200 when the server answered but status.code is not a success), 0 when
     *                  the request did not reach the server
     * @param errorText status.text or the error message
     * @param data      the whole answer when it was JSON, else null
     */
    void onFailure(int errorCode, String errorText, JsonObject data);
}
