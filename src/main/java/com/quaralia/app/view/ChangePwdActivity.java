/*
 * Runs the change-password screen: it reads three password fields, checks them locally, sends the
 * old and new password to a server operation through PluginRouter, and logs the user out once the
 * change succeeds. The "forceModify" extra, set by go, is copied into the forceModify field in
 * onCreate before initView reads it. In forced mode the screen can't be closed by back or swipe,
 * and the left button logs out instead of cancelling. checkPwdComplex compares the new password
 * against the level stored under "pwd_complex_level", scoring it with checkPassComplexLevel.
 */
package com.quaralia.app.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.quaralia.app.R;
import com.quaralia.app.util.Constants;
import com.quaralia.core.application.AppUtil;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.baseactivity.control.IBaseView;
import com.quaralia.ui.widget.DrawableText;
import com.quaralia.ui.widget.dialog.EpointPasswordDialog;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class ChangePwdActivity extends FrmBaseActivity implements IBaseView {

    /**
     * These package-private fields are filled by ChangePwdActivity_ViewBinding, so they are null
     * until that binding has run.
     */
    EditText etOldPwd;
    EditText etNewPwd;
    EditText etConfirmNewPwd;
    private boolean forceModify = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_changedpwd_activity);
        pageControl.setStatusBarFontIconDark(false);
        setTitle(getString(R.string.pwd_change_title));
        // go always puts this extra; the hasExtra check keeps the default false when the activity
        // is started some other way.
        if (getIntent().hasExtra("forceModify")) {
            forceModify = getIntent().getBooleanExtra("forceModify", false);
        }

        // initView runs after forceModify is set, because it picks the left button's label and
        // slide-to-close setting from it.
        initView();
    }

    @Override
    public void initView() {
        pageControl.getNbBar().hideNbBack();

        DrawableText rightBtn = getNbViewHolder().nbRightTvs[0];
        DrawableText leftBtn = getNbViewHolder().nbLeftTv1;
        leftBtn.setText(getString(R.string.cancel));
        leftBtn.setVisibility(View.VISIBLE);
        // In forced mode slide-to-close is turned off and the left button gets a hard-coded label,
        // since onNbLeft logs out rather than finishing.
        if (forceModify) {
            pageControl.enableSlidClose(false);
            leftBtn.setText("退出登录");
        }
        rightBtn.setText(getString(R.string.save));
        rightBtn.setVisibility(View.VISIBLE);

    }

    @Override
    public void setScreenShotEnable() {
        // FLAG_SECURE keeps this window out of screenshots and screen recordings while passwords
        // are on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onNbLeft(View view) {
        if (forceModify) {
            // Resetting "tip4ModifyInitPwd" to "0" before logging out matches what the success
            // path stores after a change.
            FrmDbUtil.setConfigValue("tip4ModifyInitPwd", "0");
            AppUtil.getApplication().quitLogin(pageControl.getContext());
        } else {
            super.onNbLeft(view);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (forceModify) {
            // Back is swallowed in forced mode, so the only ways off the screen are a successful
            // change or the log-out button.
            return;
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onNbRight(View view, int titleId) {
        super.onNbRight(view, titleId);
        final String oldPwd = etOldPwd.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String confirmNewPwd = etConfirmNewPwd.getText().toString().trim();
        // This runs before the empty checks; an empty new password scores 0 here, but the empty
        // check below reports it first.
        String checkMsg = checkPwdComplex(newPwd);

        // Checks run in a fixed order and stop at the first failure: old empty, new empty, confirm
        // empty, new differs from confirm, new equals old, then the complexity message.
        if (TextUtils.isEmpty(oldPwd)) {
            toast(getString(R.string.pwd_input_old));
            etOldPwd.requestFocus();
            etOldPwd.setSelection(etOldPwd.getText().length());
            return;
        }

        if (TextUtils.isEmpty(newPwd)) {
            toast(getString(R.string.pwd_input_new));

            etNewPwd.requestFocus();
            etNewPwd.setSelection(etNewPwd.getText().length());

            return;
        }
        if (TextUtils.isEmpty(confirmNewPwd)) {
            toast(getString(R.string.pwd_confirm_new));

            etConfirmNewPwd.requestFocus();
            etConfirmNewPwd.setSelection(etConfirmNewPwd.getText().length());
            return;
        }

        if (!TextUtils.equals(newPwd, confirmNewPwd)) {
            toast(getString(R.string.pwd_notsame_error));
            return;
        }
        if (TextUtils.equals(newPwd, oldPwd)) {
            toast(getString(R.string.pwd_same_error));
            return;
        }
        // An empty checkMsg means the password passed; any other text, including the configuration
        // message, blocks the request.
        if (!TextUtils.equals("", checkMsg)) {
            toast(checkMsg);
            return;
        }

        // The loading indicator is hidden in both onResponse and onFailure.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("method", "editPersonalPwd");
        params.put("oldpwd", oldPwd);
        params.put("newpwd", newPwd);

        PluginRouter.getInstance().route(getContext(), "contact.provider.serverOperation", params, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject jsonObject) {
                hideLoading();
                // After a successful change the flag is cleared and a non-cancelable dialog
                // appears; its only button calls quitLogin, so the user must log in again with the
                // new password.
                FrmDbUtil.setConfigValue("tip4ModifyInitPwd", "0");
                //弹出修改成功提示框，点击确认后重新登录
                EpointPasswordDialog.Builder builder = new EpointPasswordDialog.Builder(getContext());
                builder.setCancelable(false);
                builder.setImage(R.mipmap.img_modify_success_pic);
                builder.setTitle(getString(R.string.pwd_change_success));
                builder.setMessage(getString(R.string.pwd_relogin));
                builder.setPositiveButton(getString(R.string.pwd_change_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtil.getApplication().quitLogin(getContext());
                    }
                });
                builder.create().show();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject jsonObject) {
                hideLoading();
                // The server's error text is shown when present; otherwise the generic
                // change-failed string is used.
                pageControl.toast(TextUtils.isEmpty(errorMsg) ? getString(R.string.pwd_change_fail) : errorMsg);
            }
        });
    }

    /**
     * 验证密码复杂度
     *
     * @param password 密码
     * @return 复杂度等级，0为长度不足，否则为包含的字符种类数（小写、数字、大写、其他字符）
     */
    public static int checkPassComplexLevel(String password) {
        // Passwords under 8 characters score 0 whatever they contain; otherwise each of the four
        // Constants patterns that finds a match adds 1, so the result runs from 0 to 4. With
        // "Abcdefg1": lowercase, digit and uppercase match, giving 3.
        int length = password.length();
        int level = 0;
        //长度小于8则不符合要求
        if (length < 8) {
            return level;
        }
        if (Constants.PATTERN_LOWER.matcher(password).find()) {
            level += 1;
        }
        if (Constants.PATTERN_NUM.matcher(password).find()) {
            level += 1;
        }
        if (Constants.PATTERN_UPPER.matcher(password).find()) {
            level += 1;
        }
        if (Constants.PATTERN_OTHER.matcher(password).find()) {
            level += 1;
        }
        return level;
    }

    /**
     * 简单提示是否符合验证密码复杂度要求
     *
     * @param pwdStr 密码
     * @return 提示信息
     */
    private String checkPwdComplex(String pwdStr) {
        String msg = "";

        //获取配置平台保存的 pwd_complex_level (1-3) 密码复杂度等级
        String complexLevel = FrmDbUtil.getConfigValue("pwd_complex_level");
        int passComplexLevel = checkPassComplexLevel(pwdStr);

        if (TextUtils.equals(complexLevel, "1")) {
            if (passComplexLevel == 0) {
                msg = "密码长度必须大于8，请重新设置！";
            }

        } else if (TextUtils.equals(complexLevel, "2")) {
            if (passComplexLevel == 0) {
                msg = "密码长度必须大于8，请重新设置！";
            } else if (passComplexLevel < 2) {
                msg = "密码复杂度不够，请重新设置！";
            }

        } else if (TextUtils.equals(complexLevel, "3")) {
            if (passComplexLevel == 0) {
                msg = "密码长度必须大于8，请重新设置！";
            } else if (passComplexLevel < 3) {
                msg = "密码复杂度不够，请重新设置！";
            }

        } else {
            msg = "请检查中间平台参数配置！";
        }
        return msg;
    }

    public static void go(Context context) {
        // Opens the screen in normal, cancellable mode.
        go(context, false);
    }

    /**
     * Starts the activity from the given context, with the forceModify flag carried as an intent
     * extra.
     */
    public static void go(Context context, boolean forceModify) {
        Intent intent = new Intent(context, ChangePwdActivity.class);
        intent.putExtra("forceModify", forceModify);
        context.startActivity(intent);
    }

}
