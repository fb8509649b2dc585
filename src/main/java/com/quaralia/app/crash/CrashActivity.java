/*
 * Shows a crash report as a dialog over an otherwise empty activity. onCreate sets a transparent
 * root view and builds the report text from the app version, the current time, device info and the
 * stack trace passed in the extra_errors intent extra. It then opens a dialog that offers to view
 * the details, submit or cancel, and each of these three choices ends by finishing the activity.
 */
package com.quaralia.app.crash;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.quaralia.app.R;
import com.quaralia.core.util.common.DateUtil;
import com.quaralia.core.util.common.RuntimeUtil;
import com.quaralia.core.util.device.DeviceUtil;
import com.quaralia.ui.widget.toast.ToastUtil;

public final class CrashActivity extends Activity {

    private String errorInfo;
    private ErrorSimpleDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Must run before the dialog is shown, because the view-details handler reads errorInfo.
        initData();
        showSimpleDialog();
    }

    private void showSimpleDialog() {
        builder = new ErrorSimpleDialog.Builder(this);
        builder.setTitle(String.format(getString(R.string.error_title), getString(R.string.app_name)));
        builder.setMessage(getString(R.string.error_message));
        builder.setTips(getString(R.string.error_look), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Reuses the same builder: with tips cleared the link is hidden and the full
                // report gets the 70% screen-height cap, while the positive and negative buttons
                // and their finish calls carry over.
                builder.setTips(null, null);
                builder.setMessage(errorInfo);
                builder.create().show();
            }
        });
        builder.setPositiveButton(getString(R.string.error_commit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToastUtil.toastShort(CrashActivity.this, getString(R.string.error_toast));
                finish();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        Dialog dialog = builder.create();
        // Only back-key or other cancels reach this listener; button clicks dismiss instead, so
        // each button calls finish itself.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
            }
        });
        dialog.show();
    }

    private void initView() {
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
        setContentView(relativeLayout);
    }

    private void initData() {
        String extra = " \n \nStack trace:  \n";
        final String errorPrefix = "Build version: " + RuntimeUtil.getVersionName(this) + " \nCurrent date: " + DateUtil.getCurrentTime() + " \nDevice: " + DeviceUtil.getDeviceInfo() + extra;
        // If extra_errors is absent, getStringExtra returns null and the report ends with the text
        // null.
        errorInfo = errorPrefix + getIntent().getStringExtra("extra_errors");
    }

}
