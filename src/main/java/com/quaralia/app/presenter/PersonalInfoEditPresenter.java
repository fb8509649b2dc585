/*
 * Edits one field of the user's personal info. The model reads the key and current value from the
 * activity intent, and start shows them. save checks the new value's format according to the key
 * before sending it. On success the activity finishes with RESULT_OK and an intent carrying key
 * and text, so the caller can show the new value; on failure loading is hidden and the server
 * message, or a generic failure text, is shown.
 */
package com.quaralia.app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.quaralia.app.R;
import com.quaralia.app.impl.IPersonalInfoEdit;
import com.quaralia.app.model.PersonalInfoEditModel;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.util.common.RegularUtil;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class PersonalInfoEditPresenter implements IPersonalInfoEdit.IPersenter {
    private IPersonalInfoEdit.IModel iModel;
    private IPersonalInfoEdit.IView iView;
    private IPageControl pageControl;

    public PersonalInfoEditPresenter(IPageControl pageControl, IPersonalInfoEdit.IView iView) {
        this.pageControl = pageControl;
        this.iView = iView;
        iModel = new PersonalInfoEditModel(pageControl.getActivity().getIntent());
    }


    @Override
    public void start() {
        if (iView != null) {
            iView.showTextValue(iModel.getKey(), iModel.getValue());
        }
    }


    @Override
    public void onDestroy() {
        if (iView != null) {
            iView = null;
        }
        if (pageControl != null) {
            pageControl = null;
        }
    }

    @Override
    public void save(final String value) {

        String key = iModel.getKey();
        // An empty value skips every format check and goes to the model unchanged.
        if (!"".equals(value)) {
            if (TextUtils.equals(key, "mobile")) {// 手机号
                if (!RegularUtil.isMobileNum(value)) {
                    if (pageControl != null) {
                        pageControl.toast(pageControl.getContext().getString(R.string.user_mobile_format_error));
                        return;
                    }
                }
            } else if (TextUtils.equals(key, "telephoneoffice") || TextUtils.equals(key, "telephonehome")) {// 办公电话、家庭电话
                // Office and home phone numbers pass in either a landline format or a mobile
                // format.
                if (!RegularUtil.isTelephoneOffice(value) && !RegularUtil.isMobileNum(value)) {
                    if (pageControl != null) {
                        pageControl.toast(pageControl.getContext().getString(R.string.user_num_format_error));
                        return;
                    }
                }
            } else if (TextUtils.equals(key, "email")) {
                if (!RegularUtil.isEmail(value)) {
                    if (pageControl != null) {
                        pageControl.toast(pageControl.getContext().getString(R.string.user_email_format_error));
                        return;
                    }
                }
            } else if (!RegularUtil.isNum(value)) { // 纯数字
                if (pageControl != null) {
                    pageControl.toast(pageControl.getContext().getString(R.string.user_num_format_error));
                    return;
                }
            }
        }

        if (pageControl != null) {
            pageControl.showLoading();
        }
        // value is final so that the success callback can return exactly the text that was saved.
        iModel.updateInfo(pageControl.getContext(), value, new SimpleCallBack<JsonElement>() {

            @Override
            public void onResponse(JsonElement jsonElement) {
                if (pageControl != null) {
                    pageControl.hideLoading();
                    pageControl.toast(pageControl.getContext().getString(R.string.toast_save_success));
                    Intent resultIntent = new Intent();
                    // The caller gets both the key and the saved text, so it can tell which field
                    // changed.
                    resultIntent.putExtra("key", iModel.getKey());
                    resultIntent.putExtra("text", value);
                    pageControl.getActivity().setResult(Activity.RESULT_OK, resultIntent);
                    pageControl.getActivity().finish();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject data) {
                if (pageControl != null) {
                    pageControl.hideLoading();
                    // An empty server message falls back to the generic save failure text.
                    pageControl.toast(TextUtils.isEmpty(errorMsg) ? pageControl.getContext().getString(R.string.toast_save_fail) : errorMsg);
                }
            }
        });

    }
}
