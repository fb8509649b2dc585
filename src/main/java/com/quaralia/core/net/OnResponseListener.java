package com.quaralia.core.net;

/**
 * Plain result listener.
 */
public interface OnResponseListener<T> {
    void onResponse(T data);
}
