package com.quaralia.core.util.easythread;

/**
 * Result of a background task, delivered on the main thread.
 */
public interface AsyncCallback<T> {
    void onSuccess(T result);

    void onFailed(Throwable t);
}
