/*
 * Collects free-text feedback and submits it through EmpApiCall.feedback. The back arrow is
 * replaced by a cancel text button on the left, and a submit text button sits on the right.
 * Submitting shows a loading indicator that both the success and the failure callbacks hide;
 * success thanks the user and closes the page.
 */
package com.quaralia.app.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quaralia.app.R;
import com.quaralia.app.restapi.EmpApiCall;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.net.SimpleRequest;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.baseactivity.control.IBaseView;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class FeedbackActivity extends FrmBaseActivity implements IBaseView {

    EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_feedback_activity);
        pageControl.setStatusBarFontIconDark(false);
        setTitle(getString(R.string.feedback_title));
        initView();
    }

    @Override
    public void initView() {
        pageControl.getNbBar().hideNbBack();

        getNbViewHolder().nbLeftTv1.setText(getString(R.string.cancel));
        getNbViewHolder().nbLeftTv1.setVisibility(View.VISIBLE);

        getNbViewHolder().nbRightTvs[0].setText(getString(R.string.submit));
        getNbViewHolder().nbRightTvs[0].setVisibility(View.VISIBLE);
    }

    @Override
    public void onNbLeft(View v) {
        super.onNbLeft(v);
        finish();
    }

    @Override
    public void onNbRight(View v, int pos) {
        super.onNbRight(v, pos);
        // Trimming turns whitespace-only input, such as three spaces, into an empty string, which
        // is rejected with a toast and no request is made.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast(getString(R.string.feedback_is_empty));
        } else {
            showLoading();
            Call<ResponseBody> call = EmpApiCall.feedback(content);
            SimpleRequest request = new SimpleRequest(pageControl.getContext(), call, new SimpleCallBack<JsonObject>() {
                @Override
                public void onResponse(JsonObject result) {
                    hideLoading();
                    toast(getString(R.string.feedback_thanks));
                    // The page closes only on success; on failure the text stays in place so the
                    // user can retry.
                    finish();
                }

                @Override
                public void onFailure(int status, String message, JsonObject data) {
                    hideLoading();
                    // The server message is shown when present, otherwise a generic submit-error
                    // string.
                    pageControl.toast(TextUtils.isEmpty(message) ? getString(R.string.toast_submit_error) : message);
                }
            });
            request.call();
        }
    }

    /**
     * A plain start with no extras; the activity needs nothing from the caller.
     */
    public static void go(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

}
