/*
 * Receives files shared from other apps. It stores the resolved path in SendToUtil first, makes
 * its own window fully transparent, and then picks one path by session state: not logged in goes
 * to reLogin, a killed app goes to the base restartApp, and otherwise SendToActivity.go opens the
 * chooser and finishes this page.
 */
package com.quaralia.app.widget.sendto;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.quaralia.core.application.AppUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.io.FileUtil;
import com.quaralia.ui.baseactivity.FrmBaseActivity;

public class SendToCheckActivity extends FrmBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before branching so reLogin can forward the path in its launch intent.
        SendToUtil.getInstance().sendFileUrl = getSendFileUrl();
        pageControl.setStatusBarFontIconDark(false);
        pageControl.getRootView().setAlpha(0f);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0f;
        getWindow().setAttributes(lp);

        if (!CommonInfo.getInstance().isLogin()) {
            SendToUtil.getInstance().reLogin(pageControl.getContext());
        } else if (AppUtil.getApplication().isAppKilled()) {
            // The override below does nothing, so the base version is called explicitly here;
            // other callers of restartApp on this page get no restart.
            super.restartApp();
        } else {
            SendToActivity.go(this);
        }
    }

    @Override
    public void restartApp() {
    }

    /**
     * ACTION_VIEW already carries the file in its data. ACTION_SEND carries it in EXTRA_STREAM,
     * which is copied into the data so the same helper can resolve both. Any other action returns
     * "", which leaves isSendTo false.
     */
    private String getSendFileUrl() {
        Intent mIntent = pageControl.getActivity().getIntent();
        String action = mIntent.getAction();
        Bundle mBundle = mIntent.getExtras();
        if (TextUtils.equals(action, Intent.ACTION_VIEW)) {
            return FileUtil.getFilePathFromFileChooser(getContext(), mIntent);
        } else if (TextUtils.equals(action, Intent.ACTION_SEND) && mBundle != null && mBundle.containsKey(Intent.EXTRA_STREAM)) {
            mIntent.setData((Uri) mBundle.getParcelable(Intent.EXTRA_STREAM));
            return FileUtil.getFilePathFromFileChooser(getContext(), mIntent);
        } else {
            return "";
        }

    }
}
