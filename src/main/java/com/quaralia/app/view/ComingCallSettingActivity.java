/*
 * Settings page for an incoming-call feature: a switch stored as "1" or "0" under the
 * SET_ComingCall config key, a label showing the last organisation sync time, and an action that
 * runs that sync. On API 23+ turning the switch on needs the draw-over-other-apps permission. If
 * that permission is missing, the system settings screen is opened with request code 0, and
 * onActivityResult either completes or reverts the change. The isOpen field mirrors the stored
 * value, so the change listener can ignore setChecked calls that only echo it. Views and clicks
 * are wired by the companion ViewBinding class.
 */
package com.quaralia.app.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.core.db.FrmConfigKeys;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.util.common.DateUtil;
import com.quaralia.core.util.device.PermissionUtil;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.baseactivity.control.IBaseView;
import com.quaralia.ui.widget.SwitchButton;
import com.quaralia.ui.widget.dialog.DialogUtil;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class ComingCallSettingActivity extends FrmBaseActivity implements IBaseView {

    SwitchButton tbOpenFile;
    TextView tvSynTime;
    /**
     * Last value written to config; compared with the switch state to tell a real user change from
     * a programmatic setChecked echo.
     */
    private boolean isOpen;
    private String lastSynTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_comingcallset_activity);
        pageControl.setStatusBarFontIconDark(false);
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && Build.VERSION.SDK_INT >= 23) {
            // Request code 0 comes from hasPermission. If overlays are still refused, unchecking
            // fires the listener with false, which equals isOpen (still false), so it returns
            // without writing "0".
            if (!Settings.canDrawOverlays(this)) {
                //Android6.0以上，未授予悬浮窗权限，关闭开关
                tbOpenFile.setChecked(false);
            } else {
                // The switch already shows checked from the user's tap; only the field and the
                // stored value were waiting on the permission result.
                isOpen = true;
                FrmDbUtil.setConfigValue(FrmConfigKeys.SET_ComingCall(), "1");
            }
        }
    }

    /**
     * 引导用户去开启权限
     */
    public boolean hasPermission() {
        boolean enable = true;
        // Below API 23 this returns true directly. Otherwise it shows a hint, opens the overlay
        // permission screen and returns false, leaving the outcome to onActivityResult.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(this)) {
                toast(getString(R.string.coming_call_permission));
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                startActivityForResult(intent, 0);
                enable = false;
            } else {
                return true;
            }
        }
        return enable;
    }

    public static void go(Context context) {
        context.startActivity(new Intent(context, ComingCallSettingActivity.class));
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.coming_call_title));
        // Anything other than the exact string "1", including a missing value, reads as off.
        isOpen = TextUtils.equals("1", FrmDbUtil.getConfigValue(FrmConfigKeys.SET_ComingCall()));
        tbOpenFile.setChecked(isOpen);
        tbOpenFile.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                // Ignores callbacks where the switch merely matches the stored state, such as the
                // initial setChecked(isOpen) or the revert in onActivityResult.
                if (isChecked == isOpen) {
                    return;
                }
                if (isChecked) {
                    // On false the switch stays checked while the permission screen is open, and
                    // isOpen stays false until onActivityResult decides.
                    if (hasPermission()) {
                        isOpen = true;
                        FrmDbUtil.setConfigValue(FrmConfigKeys.SET_ComingCall(), "1");
                    }
                } else {
                    isOpen = false;
                    FrmDbUtil.setConfigValue(FrmConfigKeys.SET_ComingCall(), "0");
                }
            }
        });
        String time = FrmDbUtil.getConfigValue("key_lastSynTime");
        if (!TextUtils.isEmpty(time)) {
            // The stored time is parsed and reformatted with the same DateFormat_24 pattern before
            // display; an empty or absent value leaves the label as it is.
            lastSynTime = DateUtil.convertDate(DateUtil.convertString2Date(time, DateUtil.DateFormat_24), DateUtil.DateFormat_24);
            tvSynTime.setText(lastSynTime);
        }
    }

    public void clickSwtich() {
        // The switch toggles only after a sync has filled the time label and the phone permission
        // group is granted; otherwise a hint or a permission request happens instead. Toggling
        // goes through setChecked, so the listener in initView does the storing.
        if (TextUtils.isEmpty(tvSynTime.getText().toString())) {
            toast(getString(R.string.coming_call_no_syn));
        } else if (!PermissionUtil.checkPermissionAllGranted(pageControl.getContext(), PermissionUtil.PERMISSION_PHONE)) {
            PermissionUtil.startRequestPermissions(pageControl.getContext(), PermissionUtil.PERMISSION_PHONE, PermissionUtil.REQUESTCODE_PERMISSION_PHONE);
        } else {
            tbOpenFile.setChecked(!tbOpenFile.isChecked());
        }
    }

    public void synOrg() {
        // Asks for confirmation, then routes a "synOrganization" call to the contact provider
        // while a loading indicator shows.
        DialogUtil.showConfirmDialog(pageControl.getContext(),
                pageControl.getContext().getString(R.string.prompt),
                pageControl.getContext().getString(R.string.org_syn_now), true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading(getString(R.string.org_issyning));
                        Map<String, String> params = new HashMap<>();
                        params.put("method", "synOrganization");
                        PluginRouter.getInstance().route(pageControl.getContext(), "contact.provider.serverOperation", params, new SimpleCallBack<JsonObject>() {


                            @Override
                            public void onResponse(JsonObject object) {
                                hideLoading();
                                toast(getString(R.string.org_syn_success));
                                // The new sync time is read back from config, not from the
                                // response object.
                                String time = FrmDbUtil.getConfigValue("key_lastSynTime");
                                lastSynTime = DateUtil.convertDate(DateUtil.convertString2Date(time, DateUtil.DateFormat_24), DateUtil.DateFormat_24);
                                tvSynTime.setText(lastSynTime);
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                                hideLoading();
                                // Falls back to the generic failure string when the provider sends
                                // no message.
                                toast(TextUtils.isEmpty(errorMsg) ? getString(R.string.org_syn_fail) : errorMsg);
                            }
                        });
                    }
                }, null);
    }

}
