/*
 * Runs the launch screen. It shows a full-screen background image, asks for storage permission,
 * and only after that permission is granted creates InitPresenter and starts it. The presenter
 * then calls back into this view's methods to swap the background (showImage), raise a blocking
 * warning (showWarning), or leave for the main screen, the login screen or a plugin page (goMain,
 * goLogin, goEJSPage). When the launcher brings an already running task to the front, the activity
 * closes itself before building any view, so the current screen stays in place.
 */
package com.quaralia.app.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaralia.app.R;
import com.quaralia.app.impl.IInit;
import com.quaralia.app.presenter.InitPresenter;
import com.quaralia.app.widget.sendto.SendToActivity;
import com.quaralia.app.widget.sendto.SendToUtil;
import com.quaralia.core.application.AppUtil;
import com.quaralia.core.util.device.DeviceUtil;
import com.quaralia.core.util.device.PermissionUtil;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.component.lockfinger.activity.FingerLoginActivity;
import com.quaralia.ui.component.lockfinger.util.FingerPrintUtil;
import com.quaralia.ui.component.lockpattern.activity.GestureLoginActivity;
import com.quaralia.ui.component.lockpattern.util.LockPatternUtil;
import com.quaralia.ui.widget.dialog.DialogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 开屏介绍页
 */
public class InitActivity extends FrmBaseActivity implements IInit.IView {

    /**
     * Created in code rather than from a layout. It shows the bundled background until showImage
     * loads a remote picture into it.
     */
    private ImageView ivBg;

    /**
     * Stays null if storage permission was never granted, so onDestroy checks it before use.
     */
    private IInit.IPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 热启动点击图标不重新创建activity 这里进行重置
        boolean isHotStart = (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
        // Example: when the launcher icon is tapped while the task is alive,
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT is set, so isHotStart and isMainStart are true. The other
        // case is a launcher MAIN intent that is not the task root.
        boolean isMainStart = isHotStart || (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(getIntent().getAction()));
        // If the application reports it was killed, the screen runs normally even on a hot start,
        // so the app starts again from here.
        boolean finishThis = isMainStart && !AppUtil.getApplication().isAppKilled();
        // Android requires super.onCreate before the early return. Skipping it would throw when
        // the activity is created.
        super.onCreate(savedInstanceState);
        if (finishThis) {
            finish();
            return;
        }
        initView();
        // When permission is missing, the presenter is not started here. It is started in
        // onRequestPermissionsResult once the user grants access.
        if (!PermissionUtil.checkPermissionAllGranted(getContext(), PermissionUtil.PERMISSION_STORAGE)) {
            PermissionUtil.startRequestPermissions(getContext(), PermissionUtil.PERMISSION_STORAGE,
                    PermissionUtil.REQUESTCODE_PERMISSION_STORAGE);
        }
        else {
            presenter = new InitPresenter(pageControl, this);
            presenter.start();
        }

    }

    @Override
    public void initView() {
        // Hides the status bar and navigation bar and turns off the page enter and exit
        // animations, so the splash image fills the screen.
        DeviceUtil.setStatusBarVisibility(this, false);
        pageControl.setExitAnimEnable(false);
        pageControl.setEnterAnimEnable(false);
        pageControl.getNbBar().hide();

        ivBg = new ImageView(this);
        ivBg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        ivBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivBg.setImageResource(R.mipmap.img_init_bg);
        setLayout(ivBg);
    }

    @Override
    public void goMain() {
        // The fingerprint lock takes priority over the gesture lock. Each lock screen is given the
        // destination to open after unlocking: SendToActivity when a send-to is pending, otherwise
        // MainActivity.
        if (FingerPrintUtil.isFingerOpen()) { // 已设置指纹登录
            if (SendToUtil.getInstance().isSendTo()) {
                FingerLoginActivity.go(this, SendToActivity.class);
            }
            else {
                FingerLoginActivity.go(this, MainActivity.class);
            }
        }
        else if (LockPatternUtil.isLockpatternOpen()) { // 已开启手势解锁
            if (SendToUtil.getInstance().isSendTo()) {
                GestureLoginActivity.go(this, SendToActivity.class);
            }
            else {
                GestureLoginActivity.go(this, MainActivity.class);
            }

        }
        else {
            if (SendToUtil.getInstance().isSendTo()) {
                // The return skips the finish() below. Only this path leaves InitActivity in the
                // back stack.
                SendToActivity.go(getActivity());
                return;
            }
            else {
                MainActivity.go(getContext(), false);
            }

        }
        finish();
    }

    @Override
    public void goLogin() {
        // Copies this activity's incoming extras onto the login intent and always asks it to check
        // for updates.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("needCheckUpdate", true);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void goEJSPage(String pageUrl) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageurl", pageUrl);
        // Hands the URL to the plugin router's "ejs.provider.openNewPage" route under the key
        // "pageurl", then closes the splash.
        PluginRouter.getInstance().route(InitActivity.this, "ejs.provider.openNewPage", params, null);
        finish();
    }

    @Override
    public void showImage(String url) {
        // A null or empty URL keeps the bundled background image.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, ivBg);
        }
    }

    @Override
    public void showWarning(String str) {
        DialogUtil.showConfirmDialog(this, getString(R.string.warn), str, false,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming the warning closes the splash, so the startup flow ends here.
                        finish();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request code is handled. If access is still missing, the user can open
        // the app settings or cancel, and either button closes the screen.
        if (requestCode == PermissionUtil.REQUESTCODE_PERMISSION_STORAGE) {
            try {
                if (PermissionUtil.checkPermissionAllGranted(getContext(), PermissionUtil.PERMISSION_STORAGE)) {

                    presenter = new InitPresenter(pageControl, this);
                    presenter.start();
                } else {
                    DialogUtil.remindGoSetting(getContext(), getString(R.string.permission_storage),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PermissionUtil.goAppSetting(getActivity());
                                    finish();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null when permission was never granted.
        if (null != presenter) {
            presenter.onDestroy();
        }
    }

    @Override
    protected boolean enableSlidClose() {
        return false;
    }

}
