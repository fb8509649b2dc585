/*
 * Confirms a new device with a verification code that the user types or scans, then finishes the
 * login that led to this screen. goCheckDevice passes the login id and password as extras; init
 * reads them with the current userguid and sends the code once the code view reports complete
 * input. After the server accepts the code, loginIM logs into an enabled IM plugin, and goMain
 * fetches the role and opens the main screen. Any failure after acceptance ends in backToLogin.
 * The loading indicator shown in addReliableDevice is hidden on each path where the chain ends.
 */
package com.quaralia.app.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quaralia.app.R;
import com.quaralia.app.restapi.EmpApiCall;
import com.quaralia.app.util.OpenModuleUtil;
import com.quaralia.app.widget.verifycode.VerifyCodeView;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.net.SimpleRequest;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.device.PermissionUtil;
import com.quaralia.gxfgy.model.GXLoginModel;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.component.scan.ScanCaptureActivity;
import com.quaralia.ui.widget.dialog.DialogUtil;
import com.quaralia.ui.widget.toast.ToastUtil;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class DeviceCheckActivity extends FrmBaseActivity
{
    /**
     * Created once in onCreate and used to open the scanner and the hint page.
     */
    private OpenModuleUtil openModuleUtil;

    VerifyCodeView verifyCodeView;

    /**
     * Read from the intent and used only for the IM plugin login.
     */
    private String loginid;
    private String pwd;
    private String userguid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_checkdev_activity);
        pageControl.setStatusBarFontIconDark(false);
        setTitle(getString(R.string.device_hint_code));
        if (openModuleUtil == null) {
            openModuleUtil = new OpenModuleUtil(pageControl);
        }
        init();
    }

    private void init() {
        loginid = getIntent().getStringExtra("loginid");
        pwd = getIntent().getStringExtra("pwd");
        // userguid comes from the stored user info, not from the intent, and is sent along with
        // the code.
        userguid = CommonInfo.getInstance().getUserInfo().optString("userguid");
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // An empty code is never sent, and invalidContent does nothing.
                if (!TextUtils.isEmpty(verifyCodeView.getEditContent())) {
                    addReliableDevice(verifyCodeView.getEditContent());
                }
            }

            @Override
            public void invalidContent() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code with RESULT_OK is treated as a scan result. Commas are stripped, so a
        // scan of 12,34,56 fills the view as 123456.
        if (resultCode == RESULT_OK) {
            String result = data.getStringExtra(ScanCaptureActivity.SCAN_RESULT);
            if (!TextUtils.isEmpty(result)) {
                result = result.replace(",", "");
                verifyCodeView.setText(this, result);
            }
        }
    }

    public void scan() {
        // Without camera permission, the permission request is made first and scanning resumes in
        // onRequestPermissionsResult.
        if (!PermissionUtil.checkPermissionAllGranted(getContext(), PermissionUtil.PERMISSION_CAMERA)) {
            PermissionUtil.startRequestPermissions(getContext(), PermissionUtil.PERMISSION_CAMERA, PermissionUtil.REQUESTCODE_PERMISSION_CAMERA);
        } else {
            openModuleUtil.scan();
        }
    }

    public void getVerifyCodeHint() {
        // If no page URL is configured, the hint button does nothing.
        String str_url = FrmDbUtil.getConfigValue("deviceverification-page-url");
        if (!TextUtils.isEmpty(str_url)) {
            openModuleUtil.openH5Detail(str_url, false);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtil.REQUESTCODE_PERMISSION_CAMERA) {
            try {
                if (PermissionUtil.checkPermissionAllGranted(getContext(), PermissionUtil.PERMISSION_CAMERA)) {
                    openModuleUtil.scan();
                } else {
                    // If the permission was refused, a dialog offers the app settings; both
                    // buttons close this activity.
                    DialogUtil.remindGoSetting(getContext(),
                            getString(R.string.permission_camera),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PermissionUtil.goAppSetting(DeviceCheckActivity.this.getActivity());
                                    finish();
                                }
                            },
                            new DialogInterface.OnClickListener() {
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

    private void addReliableDevice(String code) {
        // The loading indicator stays up across the whole chain and is hidden only where the chain
        // ends.
        showLoading();
        Call<ResponseBody> call = EmpApiCall.addReliableDevice(userguid, code);
        new SimpleRequest(pageControl.getContext(), call, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject jsonElement) {
                ToastUtil.toastShort(pageControl.getContext(), getString(R.string.device_add_success));
                // loginIM returns true when the plugin callback has taken over the next step, so
                // goMain is called here only when no IM plugin is enabled.
                if (!loginIM()) {
                    goMain();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject ext) {
                hideLoading();
                // A failure without a message only hides the loading indicator. With a message,
                // confirming the dialog clears the entered code so it can be typed again.
                if (!TextUtils.isEmpty(errorMsg)) {
                    DialogUtil.showConfirmDialog(
                            pageControl.getContext(),
                            getString(R.string.device_verify_code_error),
                            "",
                            false,
                            getString(R.string.confirm),
                            "",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    verifyCodeView.setText(getActivity(), "");
                                }
                            },
                            null
                    );
                }
            }
        }).call();
    }

    private boolean loginIM() {
        String impluginid = "";
        // ccim is chosen when both plugins are enabled; with neither, impluginid stays empty and
        // the method returns false.
        if (CommonInfo.getInstance().pluginEnable("ccim")) {
            impluginid = "ccim";
        } else if (CommonInfo.getInstance().pluginEnable("qim")) {
            impluginid = "qim";
        }
        if (!TextUtils.isEmpty(impluginid)) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "login");
            params.put("loginid", loginid);
            params.put("password", pwd);
            // The plugin's login result, not the caller, decides between goMain and backToLogin.
            PluginRouter.getInstance().route(this, impluginid, "provider", "serverOperation", params, new SimpleCallBack<JsonObject>() {

                @Override
                public void onResponse(JsonObject result) {
                    goMain();
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, JsonObject ext) {
                    backToLogin(errorMsg);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Fetches the user's role, as the normal login does, then opens the main screen; a failed fetch goes back to
     * the login screen.
     */
    private void goMain() {
        new GXLoginModel().gxhGetRoleType(pageControl.getContext(), new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                hideLoading();
                // The login state is set before the main screen opens.
                CommonInfo.getInstance().setLoginState(true);
                MainActivity.go(pageControl.getContext(), true);
                finish();
                // The fade transition is applied after finish, for the switch to the main screen.
                DeviceCheckActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject ext) {
                backToLogin(errorMsg);
            }
        });
    }

    private void backToLogin(String errorMsg) {
        hideLoading();
        // If there is no error message, the generic login failure text is shown instead.
        toast(TextUtils.isEmpty(errorMsg) ? getString(R.string.login_fail) : errorMsg);
        LoginActivity.go(getActivity());
        finish();
    }

    /**
     * Both credentials travel in the intent extras that init reads back.
     */
    public static void goCheckDevice(Activity activity, String loginid, String pwd) {
        Intent intent = new Intent(activity, DeviceCheckActivity.class);
        intent.putExtra("loginid", loginid);
        intent.putExtra("pwd", pwd);
        activity.startActivity(intent);
    }
}
