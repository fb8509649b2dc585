/*
 * Backs the security settings page: password change, gesture lock, fingerprint lock and face
 * login. `start` mirrors the stored states. The fingerprint row appears only when hardware is
 * detected, and the face row only when the model's state is above -1. Gesture and fingerprint
 * locks exclude each other: with a page control present, changing one is refused with a toast
 * while the other is open. Gesture and fingerprint flows launch activities with request codes, and
 * `onActivityResult` then writes the new state and updates the view.
 */
package com.quaralia.app.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.quaralia.app.R;
import com.quaralia.app.impl.ISecuritySetting;
import com.quaralia.app.model.SecuritySettingModel;
import com.quaralia.app.view.ChangePwdActivity;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.quaralia.ui.component.lockfinger.activity.FingerLoginActivity;
import com.quaralia.ui.component.lockfinger.util.FingerPrintUtil;
import com.quaralia.ui.component.lockpattern.activity.CreateGestureActivity;
import com.quaralia.ui.component.lockpattern.activity.GestureLoginActivity;
import com.quaralia.ui.component.lockpattern.util.LockPatternUtil;
import com.quaralia.ui.component.lockpattern.util.constant.Constant;
import com.quaralia.ui.widget.dialog.DialogUtil;

public class SecuritySettingPresenter implements ISecuritySetting.IPresenter {

    private IPageControl control;
    private ISecuritySetting.IView iView;
    private ISecuritySetting.IModel iModel;

    public SecuritySettingPresenter(IPageControl control, ISecuritySetting.IView iView) {
        this.control = control;
        this.iView = iView;
        this.iModel = new SecuritySettingModel();
    }

    @Override
    public void start() {
        if (iView != null)
            iView.showLockpatternSetting(LockPatternUtil.isLockpatternOpen());

        if (FingerPrintUtil.isHardwareDetected()) {
            if (iView != null)
                iView.showLockfingerSetting(FingerPrintUtil.isFingerOpen());
        }

        // Any value of -1 or lower hides the face setting; 1 shows it as on and any other
        // non-negative value as off.
        int isFaceOpen = iModel.getFaceLoginState();
        if (isFaceOpen > -1) {
            if (iView != null)
                iView.showFaceLoginSetting(isFaceOpen == 1);
        }
    }

    @Override
    public void onDestroy() {
        if (iView != null)
            iView = null;

        if (control != null)
            control = null;
    }

    @Override
    public void changePwd() {
        if (control != null)
            ChangePwdActivity.go(control.getContext());
    }

    @Override
    public void setLockfinger() {
        // The refusal and early return happen only when `control` is present.
        if (LockPatternUtil.isLockpatternOpen()) {
            if (control != null) {
                control.toast(control.getContext().getString(R.string.set_toast_lockpattern_close));
                return;
            }
        }
        // With no enrolled fingerprints, a dialog offers the system settings instead of opening
        // fingerprint setup.
        if (!FingerPrintUtil.hasEnrolledFingerprints()) {
            if (control != null) {
                DialogUtil.showConfirmDialog(control.getContext(),
                        control.getContext().getString(R.string.prompt),
                        control.getContext().getString(R.string.set_text_lockfinger_remind1),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens the general system settings screen, not a
                                // fingerprint-specific one.
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                control.getContext().startActivity(intent);
                            }
                        });
                return;
            }
        }
        //设置或重置
        if (control != null)
            FingerLoginActivity.setFinger(control.getActivity());
    }

    @Override
    public void setLockpattern(boolean isChecked) {
        if (FingerPrintUtil.isFingerOpen()) {
            if (control != null) {
                control.toast(control.getContext().getString(R.string.set_toast_lockfinger_close));
                return;
            }
        }
        // A checked value routes to the close-gesture flow, and an unchecked value to creating a
        // new gesture.
        if (isChecked) {
            //关闭
            goGesture(Constant.RequestCodeCloseGesture);
        } else {
            //开启
            goGesture(Constant.RequestCodeSetGesture);
        }
    }

    @Override
    public void resetLockpattern() {
        goGesture(Constant.RequestCodeResetGesture);
    }

    @Override
    public void setFaceLogin(boolean isOpen) {
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        // Gesture results set the state explicitly. The fingerprint result inverts whatever is
        // stored, so a set-finger result with the lock on turns it off. The reset-gesture code has
        // no branch here, so a reset leaves the stored gesture state as it was.
        if (requestCode == Constant.RequestCodeSetGesture && iView != null) {
            LockPatternUtil.setLockpatterOpen();
            iView.showLockpatternSetting(true);
        } else if (requestCode == Constant.RequestCodeCloseGesture && iView != null) {
            LockPatternUtil.setLockpatterClose();
            iView.showLockpatternSetting(false);
        } else if (requestCode == Constant.RequestCodeSetFinger && iView != null) {
            if (FingerPrintUtil.isFingerOpen()) {
                FingerPrintUtil.setFingerClose();
                iView.showLockfingerSetting(false);
            } else {
                FingerPrintUtil.setFingerOpen();
                iView.showLockfingerSetting(true);
            }
        }
    }

    /**
     * Maps each request code to the activity that handles it. Codes other than set, reset and
     * close start nothing, and nothing starts when `control` is null.
     */
    private void goGesture(int requestCode) {
        if (requestCode == Constant.RequestCodeSetGesture) {
            if (control != null) {
                CreateGestureActivity.go(control.getActivity(), requestCode);
                return;
            }
        }
        if (requestCode == Constant.RequestCodeResetGesture) {
            if (control != null) {
                GestureLoginActivity.resetGesture(control.getActivity(), requestCode);
                return;
            }
        }
        if (requestCode == Constant.RequestCodeCloseGesture) {
            if (control != null)
                GestureLoginActivity.closeGesture(control.getActivity(), requestCode);
        }
    }
}
