/*
 * Reports push init: a response on success, or an error code and message.
 */
package com.weldenor.browser.push.listener;

public interface OnPushInitListener {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
