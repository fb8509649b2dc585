/*
 * Runs the login screen. The user enters an id, a password and a locally drawn image captcha.
 * onClickLogin checks these in order, and the presenter guards against repeated failures before it
 * starts the login. The presenter reports back through onLoginSuccess, onLoginFail,
 * onLoginMoreFail or onCheckFail. On success a second request fetches a role value before the app
 * is marked logged in and moves to the main or send-to screen. Tapping the head picture ten times,
 * each tap within a second of the last, opens ConfigActivity.
 */
package com.quaralia.app.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quaralia.app.R;
import com.quaralia.app.impl.ILogin;
import com.quaralia.app.presenter.LoginPresenter;
import com.quaralia.app.util.CodeUtils;
import com.quaralia.app.widget.sendto.SendToActivity;
import com.quaralia.app.widget.sendto.SendToUtil;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.net.SimpleRequest;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.device.DeviceUtil;
import com.quaralia.core.util.io.ImageUtil;
import com.quaralia.gxfgy.restapi.GxApiCall;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.widget.dialog.DialogUtil;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 登录页
 */
public class LoginActivity extends FrmBaseActivity implements ILogin.IView, View.OnClickListener {

    /**
     * These fields are filled by LoginActivity_ViewBinding and are null after unbind.
     */
    @BindView(R.id.et_loginid)
    EditText etLoginid;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    @BindView(R.id.iv_showpwd)
    ImageView ivShowPwd;
    @BindView(R.id.iv_code)
    ImageView ivCode;

    @BindView(R.id.btn_login)
    Button btnLogin;

    private ILogin.IPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageControl.setExitAnimEnable(false);
        pageControl.setEnterAnimEnable(false);
        pageControl.getNbBar().hide();
        // initView dereferences the bound views, so it runs after the layout is set. The presenter
        // is created after that.
        setLayout(R.layout.wpl_login_activity);
        initView();
        presenter = new LoginPresenter(pageControl, this);
        presenter.start();
    }

    @Override
    public void initView() {
        btnLogin.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        ivShowPwd.setOnClickListener(this);

        // The password starts hidden. onClickShowPwd toggles between this type and the visible
        // type.
        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        etLoginid.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon appears only while the login id field has text.
                if (!TextUtils.isEmpty(s)) {
                    ivClear.setVisibility(View.VISIBLE);
                }
                else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String loginid = etLoginid.getText().toString();
                    // The stored user's name and avatar are shown only when the typed id matches
                    // the stored loginid exactly. Otherwise the default head is shown.
                    if (!"".equals(loginid)
                            && TextUtils.equals(loginid, CommonInfo.getInstance().getUserInfo().optString("loginid"))) {
                        ImageUtil.showUserHead(ivHead, tvHead,
                                CommonInfo.getInstance().getUserInfo().optString("displayname"),
                                CommonInfo.getInstance().getMyHeadUrl());
                    }
                    else {
                        tvHead.setText("");
                        ivHead.setImageResource(R.mipmap.img_head_default_bg);
                    }
                }
            }
        });

        etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // IME "Go", or an Enter key-down in the captcha field, submits the form. Returning
                // true consumes every editor action.
                if (actionId == EditorInfo.IME_ACTION_GO || (keyEvent != null
                        && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    onClickLogin();
                }

                return true;
            }
        });


        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap restarts a one-second timer whose message resets clickCount. With ten
                // quick taps, the tenth sees 9 and opens ConfigActivity. clickCount then becomes
                // 10, so later taps open nothing until the timer resets the count.
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 1000);
                if (clickCount == 9) {
                    ConfigActivity.go(getContext());
                }
                clickCount++;
            }
        });

        // Draws the first captcha. Tapping the image draws a new one, and getCode is later
        // compared with the typed text.
        codeUtils = CodeUtils.getInstance(getContext());
        ivCode.setImageBitmap(codeUtils.createBitmap());
        ivCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivCode.setImageBitmap(codeUtils.createBitmap());
            }
        });
    }

    @Override
    public void setScreenShotEnable() {
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view identity to one of the three bound click targets.
        if (view == btnLogin) {
            onClickLogin();
        }
        else if (view == ivClear) {
            onClearInput();
        }
        else if (view == ivShowPwd) {
            onClickShowPwd();
        }
    }

    @Override
    public void showLastLoginId(String lastLoginId) {
        // A remembered id is filled in and focus moves to the password. An empty id only resets
        // the head picture.
        if (!TextUtils.isEmpty(lastLoginId)) {
            etLoginid.setText(lastLoginId);
            etPwd.requestFocus();
            ImageUtil.showUserHead(ivHead, tvHead, CommonInfo.getInstance().getUserInfo().optString("displayname"),
                    CommonInfo.getInstance().getMyHeadUrl());
        }
        else {
            ivHead.setImageResource(R.mipmap.img_head_default_bg);
        }
    }

    @Override
    public void onLoginSuccess() {
        // After the presenter reports success, the role is fetched and stored under "permissions".
        // Login state is set only when this call succeeds. On failure it ends like a failed login.
        Call<ResponseBody> yzCall = GxApiCall.checkIsYz();
        // Token auto-refresh is off for this role request. A failed request is routed through
        // onLoginFail, which shows the error and re-enables the button.
        new SimpleRequest(yzCall, new SimpleCallBack<JsonObject>() {

            @Override
            public void onResponse(JsonObject jsonObject) {
                // If "rolevalue" is absent, the stored "permissions" value is left unchanged.
                if (jsonObject.has("rolevalue")) {
                    String role = jsonObject.get("rolevalue").getAsString();
                    // 记录权限。
                    FrmDbUtil.setConfigValue("permissions", role);
                }
                hideLoading();
                // Hides the keyboard from whichever of the two fields has focus, falling back to
                // the password field.
                DeviceUtil.hideInputKeyboard(etLoginid.hasFocus() ? etLoginid : etPwd);

                CommonInfo.getInstance().setLoginState(true);

                // This activity is not finished here. A pending send-to goes to SendToActivity,
                // otherwise MainActivity is opened with true.
                if (SendToUtil.getInstance().isSendTo()) {
                    SendToActivity.go(getActivity());
                }
                else {
                    MainActivity.go(getContext(), true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strErrorMsg, JsonObject errorData) {
                onLoginFail(strErrorMsg);
            }
        }).setAutoRefreshToken(false).call();
    }

    @Override
    public void onLoginMoreFail() {
        hideLoading();
        // Shows a dialog with only a confirm button and hides the loading indicator.
        DialogUtil.showConfirmDialog(pageControl.getContext(), getString(R.string.login_more_fail), null, false,
                getString(R.string.confirm), "", null, null);
    }

    @Override
    public void onLoginFail(String errorMsg) {
        hideLoading();
        // Makes the login button clickable again so the user can retry.
        btnLogin.setClickable(true);
        // No toast is shown while finishing. An empty message falls back to the generic login
        // failure text.
        if (!isFinishing()) {
            toast(TextUtils.isEmpty(errorMsg) ? getString(R.string.login_fail) : errorMsg);
        }
    }

    public void onClickLogin() {
        // Example: " Alice " becomes "alice". The password is trimmed but keeps its case.
        String loginId = etLoginid.getText().toString().trim().toLowerCase();// 用户输入的大写字母转化为小写
        String pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(loginId)) {
            toast(getString(R.string.login_id_empty));
        }
        else if (TextUtils.isEmpty(pwd)) {
            toast(getString(R.string.login_pwd_empty));
        } else if (TextUtils.isEmpty(etCode.getText().toString())) {
            toast("请输入验证码");

        } else if (!codeUtils.getCode().equalsIgnoreCase(etCode.getText().toString())) {
            toast("验证码不正确");
            ivCode.setImageBitmap(codeUtils.createBitmap());
        } else {
            // checkMoreFail must pass before logging in. The loading indicator appears on every
            // submit, but startLogin runs only when no login is in progress, so repeated taps do
            // not send duplicate requests.
            if (presenter.checkMoreFail(loginId)) {
                showLoading(getString(R.string.login_ing));
                if (!presenter.isLogining()) {
                    presenter.startLogin(loginId, pwd, null);
                }
            }
            else {
                onLoginMoreFail();
            }
        }
    }

    public void onClickShowPwd() {
        // The initial type is TEXT plus PASSWORD, which differs from VISIBLE_PASSWORD alone, so
        // the first tap reveals the password.
        if (etPwd.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) { // 显示密码
            etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivShowPwd.setImageResource(R.drawable.img_open_eyes);
        }
        else {
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivShowPwd.setImageResource(R.drawable.img_close_eyes);
        }
        //设置光标
        Editable text = etPwd.getText();
        // Puts the caret back at the end of the password after the input type changes.
        Selection.setSelection(text, text.length());
    }

    private void onClearInput() {
        // Clears the id, password and head and asks the presenter to clear saved login info. The
        // captcha field and image are left as they are.
        ivClear.setVisibility(View.GONE);
        tvHead.setText("");
        etLoginid.setText("");
        etPwd.setText("");
        etLoginid.requestFocus();
        ivHead.setImageResource(R.mipmap.img_head_default_bg);
        presenter.clearLoginInfo();
    }

    @Override
    public void onCheckFail() {
        hideLoading();
        // Passes the same lowercased id and trimmed password that onClickLogin used to the device
        // check, then closes login.
        DeviceCheckActivity.goCheckDevice(this, etLoginid.getText().toString().trim().toLowerCase(),
                etPwd.getText().toString().trim());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving without logging in after a send-to launch drops the pending send-to. That launch
        // is one carrying "sendto_sendfileurl", which may come from the extras
        // InitActivity.goLogin copies.
        if (!CommonInfo.getInstance().isLogin() && getIntent().hasExtra("sendto_sendfileurl")) {
            SendToUtil.getInstance().clear();
        }
        if (null != presenter) {
            presenter.onDestroy();
        }
    }

    /**
     * Assigned in initView. Used by the captcha check and the image refresh.
     */
    private CodeUtils codeUtils;
    private int clickCount = 0;
    /**
     * Created on the UI thread, so messages reach it there. Any message resets the hidden tap
     * counter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            clickCount = 0;
        }
    };

    public static void go(Context context) {
        go(context, false);
    }

    public static void go(Context context, boolean needCheckUpdate) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Readers of this screen's intent can check the "needCheckUpdate" extra.
        intent.putExtra("needCheckUpdate", needCheckUpdate);
        context.startActivity(intent);
    }

    @Override
    protected boolean enableSlidClose() {
        return false;
    }
}
