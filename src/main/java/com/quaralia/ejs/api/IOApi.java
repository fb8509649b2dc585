/*
 * Bridge module "io": opens the file chooser for the page and leaves the answer to
 * WebloaderControl.onResult.
 */
package com.quaralia.ejs.api;

import com.quaralia.ejs.control.WebloaderControl;
import com.quaralia.ejs.jsbridge.Callback;
import com.quaralia.ejs.jsbridge.IBridgeImpl;
import com.quaralia.ejs.view.IEJSFragment;
import com.quaralia.ui.component.filechoose.FileChooseActivity;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/**
 * 文件相关的API：选择本地文件
 */
public class IOApi implements IBridgeImpl {
    public static String RegisterName = "io";

    /**
     * 选择文件，所选路径（多选为数组）经 OnChooseFile 以 {resultData} 回到本次调用
     */
    public static void selectFile(IEJSFragment webLoader, WebView view, JSONObject param, Callback callback) {
        // The port must be stored before launch, because onResult only reports when OnChooseFile
        // is registered. A later call replaces an earlier pending one.
        webLoader.getWebloaderControl().addPort("OnChooseFile", callback.getPort());
        FileChooseActivity.goFileChooseActivity(webLoader, WebloaderControl.FILE_CHOOSE_REQUEST_CODE);
    }
}
