/*
 * Coordinates the main tabbed screen. start() runs the forced password check after a login, or the
 * update check otherwise, then shows the page fragments held by MainModel. checkUser runs the EMP
 * and token checks one run at a time, guarded by isFree, and ends by sending a delayed message to
 * the handler. The handler posts EventBus events and, on its first run only, announces the default
 * page's fragment. Authentication failures lead to onLogout, which clears the login state and asks
 * the user to log in again. onDestroy removes pending messages and drops the references the
 * callbacks test.
 */
package com.quaralia.app.presenter;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quaralia.app.R;
import com.quaralia.app.bean.MainPageBean;
import com.quaralia.app.impl.IMain;
import com.quaralia.app.model.MainModel;
import com.quaralia.app.util.UpdateApp;
import com.quaralia.app.view.ChangePwdActivity;
import com.quaralia.core.application.FrmApplication;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.receiver.MessageEvent;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.quaralia.ui.widget.dialog.DialogUtil;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MainPresenter implements IMain.IPresenter
{
    private IMain.IView mainView;

    private IMain.IModel mainModel;

    private IPageControl pageControl;

    private UpdateApp updateApp;

    private boolean isFree = true;// 是否空闲，避免重复核对身份信息

    /**
     * Turned false by the first handled message, so the default-page event is posted only once per
     * presenter.
     */
    private boolean isFirst = true;

    /**
     * Only what == 0 is handled. It posts event 4098 and sets isFree so checkUser can run again;
     * on the first run it also posts event 4097 with the default page's fragment under the key
     * fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                EventBus.getDefault().post(new MessageEvent(4098));
                isFree = true;
                if (isFirst) {
                    isFirst = false;

                    // getDefaultIndex must point into getMainPage here, because this lookup has
                    // none of the range checks that getMainPage(int) applies.
                    MainPageBean mainPageBean = mainModel.getMainPage().get(mainModel.getDefaultIndex());
                    MessageEvent messageEvent = new MessageEvent(4097);
                    Map<String, Object> data = new HashMap<>();
                    data.put("fragment", mainPageBean.fragment);
                    messageEvent.data = data;
                    EventBus.getDefault().post(messageEvent);
                }
            }
        }
    };

    public MainPresenter(IPageControl pageControl, IMain.IView mainView) {
        this.pageControl = pageControl;
        this.mainView = mainView;
        // The model is built from the activity's launching Intent, so the activity must exist when
        // the presenter is created.
        mainModel = new MainModel(pageControl.getActivity().getIntent());
    }

    @Override
    public void start() {
        // Right after a login the password check runs instead of the update check; start() never
        // runs both.
        if (mainModel.isFromLogin()) {
            checkModifyInitPwd();
        }
        else {
            checkUpdateApp();
        }
        if (mainView != null) {
            mainView.showPageFragment(mainModel.getMainPage(), mainModel.getDefaultIndex());
        }
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Removing all callbacks and messages stops a pending delayed check result from
            // posting events after the screen is gone; the null handler is what the token
            // callbacks test.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (updateApp != null) {
            updateApp.onDestroy();
            updateApp = null;
        }
        if (mainView != null) {
            mainView = null;
        }
        if (pageControl != null) {
            pageControl = null;
        }
    }

    @Override
    public MainPageBean getMainPage(int index) {
        // A missing list or an index out of range gives null; with three pages, index 3 returns
        // null.
        if (mainModel.getMainPage() != null && index >= 0 && index < mainModel.getMainPage().size()) {
            return mainModel.getMainPage().get(index);
        }
        else {
            return null;
        }
    }

    /**
     * 检查更新
     */
    @Override
    public void checkUpdateApp() {
        // A new UpdateApp is made on each call, with a progress dialog but no toast; onDestroy
        // releases the latest one.
        updateApp = new UpdateApp(pageControl);
        updateApp.setShowProgressDialog(true);
        updateApp.setShowToast(false);
        updateApp.checkUpdate();
    }

    @Override
    public void checkModifyInitPwd() {
        String forcemodifypwd = CommonInfo.getInstance().getUserInfo().optString("forcemodifypwd");
        // The flag counts as set for "1" or "true" in any case; anything else, including the ""
        // that optString gives for a missing key, skips the redirect.
        if ("1".equals(forcemodifypwd) || "true".equalsIgnoreCase(forcemodifypwd)) {
            if (mainView != null) {
                mainView.goModifyPwd();
            }
        }
    }

    @Override
    public void setPageList(List<MainPageBean> list, int defaultIndex) {
        mainModel.addMainPage(list, defaultIndex);
    }

    @Override
    public void checkUser() {
        // isFree lets one check run at a time. Every path sets it back to true, either through the
        // handler message or in a failure callback.
        if (isFree && pageControl != null) {
            isFree = false;
            // When the user came straight from login and isFirstSetNot holds, the remote checks
            // are skipped and only the delayed message is sent.
            if (mainModel.isFromLogin() && mainModel.isFirstSetNot()) {
                handler.sendEmptyMessageDelayed(0, 500);
            }
            else {
                mainModel.checkEMP(pageControl.getContext(), new SimpleCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        // The page may have been destroyed while the check was pending.
                        if (pageControl == null) {
                            return;
                        }
                        mainModel.checkToken(pageControl.getContext(), new SimpleCallBack() {
                            @Override
                            public void onResponse(Object o) {
                                if (handler != null) {
                                    handler.sendEmptyMessageDelayed(0, 500);
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                                isFree = true;
                                // Only a 401 from the token check logs out, and other token errors
                                // still send the message as on success. A failed EMP check logs
                                // out whatever its code.
                                if (errorCode == 401) {
                                    onLogout(errorMsg);
                                }
                                else if (handler != null) {
                                    handler.sendEmptyMessageDelayed(0, 500);
                                }

                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                        isFree = true;
                        onLogout(errorMsg);
                    }
                });
            }
        }
        // The IM login sits outside the isFree guard, so it runs on every call, even while a check
        // is pending; only a 401 from it logs out.
        mainModel.loginIM(pageControl.getActivity(), new SimpleCallBack() {
            @Override
            public void onResponse(Object o) {

            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                if (errorCode == 401) {
                    onLogout(errorMsg);
                }
            }
        });
    }

    @Override
    public void tipForInitPwd() {
        // The prompt appears only when config tip4ModifyInitPwd is "1". The dialog cannot be
        // cancelled, and its confirm button opens ChangePwdActivity with true.
        if (TextUtils.equals("1", FrmDbUtil.getConfigValue("tip4ModifyInitPwd"))) {
            DialogUtil.showConfirmDialog(pageControl.getActivity(), "提示", "您当前使用初始密码登录，请进行修改！", false, "去修改", null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ChangePwdActivity.go(pageControl.getActivity(), true);
                        }
                    }, null);
        }
    }

    /**
     * 登出
     */
    private void onLogout(String errorMsg) {
        if (CommonInfo.getInstance().isLogin() && pageControl != null) {
            // The login state is cleared before the dialog is shown, so later 401s from the other
            // checks find isLogin false and raise no second dialog.
            CommonInfo.getInstance().setLoginState(false);
            DialogUtil.showConfirmDialog(pageControl.getContext(), pageControl.getContext().getString(R.string.prompt),
                    TextUtils.isEmpty(errorMsg) ? pageControl.getContext().getString(R.string.login_expire) : errorMsg,
                    false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming the dialog, which cannot be cancelled, hands off to
                            // quitLogin with the page context.
                            FrmApplication.getInstance().quitLogin(pageControl.getContext());
                        }
                    });
        }
    }
}
