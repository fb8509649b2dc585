/*
 * Takes the same three arguments as Activity.onActivityResult.
 */
package com.quaralia.ejs.view.webview;

import android.content.Intent;

/**
 * 页面控制器接收 onActivityResult
 */
public interface IActivityResult {
    void onResult(int requestCode, int resultCode, Intent data);
}
