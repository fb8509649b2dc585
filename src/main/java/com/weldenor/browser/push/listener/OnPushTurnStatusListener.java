/*
 * Reports turning push on: a response, or an error code and message.
 */
package com.weldenor.browser.push.listener;

public interface OnPushTurnStatusListener {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
