/*
 * Takes the same arguments as Activity.onRequestPermissionsResult.
 */
package com.quaralia.ejs.view.webview;

/**
 * 页面控制器接收权限申请结果
 */
public interface IPermissionsResult {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
