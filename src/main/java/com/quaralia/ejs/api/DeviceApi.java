/*
 * Bridge module "device": camera capture and runtime permission requests. Both methods store the
 * caller's port on WebloaderControl under an event name and return without answering. The answer
 * comes later, when WebloaderControl receives the activity or permission result and fires that
 * event through AutoCallbackEvent.
 */
package com.quaralia.ejs.api;

import com.quaralia.core.util.device.PermissionUtil;
import com.quaralia.ejs.R;
import com.quaralia.ejs.control.WebloaderControl;
import com.quaralia.ejs.jsbridge.Callback;
import com.quaralia.ejs.jsbridge.IBridgeImpl;
import com.quaralia.ejs.view.IEJSFragment;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/**
 * 设备相关的API：拍照、申请权限
 */
public class DeviceApi implements IBridgeImpl {
    public static String RegisterName = "device";

    /**
     * 拍照，压缩后的图片路径经 OnChoosePic 以 {resultData} 回到本次调用
     */
    public static void cameraImage(IEJSFragment webLoader, WebView view, JSONObject param, Callback callback) {
        // Without camera permission, the request dialog is started and the call fails immediately.
        // No port is stored, so the page must call again after the user grants the permission.
        if (!PermissionUtil.checkPermissionAllGranted(webLoader.getPageControl().getContext(), PermissionUtil.PERMISSION_CAMERA)) {
            PermissionUtil.startRequestPermissions(webLoader.getPageControl().getContext(), PermissionUtil.PERMISSION_CAMERA,
                    PermissionUtil.REQUESTCODE_PERMISSION_CAMERA);
            callback.applyFail(webLoader.getPageControl().getContext().getString(R.string.toast_no_permission));
            return;
        }
        WebloaderControl control = webLoader.getWebloaderControl();
        control.addPort("OnChoosePic", callback.getPort());
        control.getPhotoSelect().requestSysCamera(webLoader.getPageControl().getFragment(), WebloaderControl.CAMERA_REQUEST_CODE);
    }

    /**
     * 申请一组权限，type 为 PermissionUtil.REQUESTCODE_PERMISSION_* ；
     * 结果经 OnRequestPermissions 以 {resultData: 0已授权/1被拒绝/2需去设置开启} 回到本次调用
     */
    public static void requestPermissions(IEJSFragment webLoader, WebView view, JSONObject param, Callback callback) {
        // An unrecognised type makes getPermissions throw IllegalArgumentException, and its
        // message is sent back as the failure text.
        int type = param.optInt("type", -1);
        String[] permissions;
        try {
            permissions = PermissionUtil.getPermissions(type);
        } catch (IllegalArgumentException e) {
            callback.applyFail(e.getMessage());
            return;
        }
        WebloaderControl control = webLoader.getWebloaderControl();
        // The type is kept on the shared control because onRequestPermissionsResult re-checks that
        // group rather than the returned array. A second call before the result arrives overwrites
        // both the type and the port.
        control.setPermissionType(type);
        control.addPort("OnRequestPermissions", callback.getPort());
        PermissionUtil.startRequestPermissions(webLoader.getPageControl().getActivity(), permissions,
                WebloaderControl.REQUEST_PERMISSIONS_REQUEST_CODE);
    }
}
