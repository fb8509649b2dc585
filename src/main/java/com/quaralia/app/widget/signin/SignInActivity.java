/*
 * Screen showing the server time and date, a list of sign-in records, and an empty-state panel
 * when the list has none. onCreate sets the layout, styles the navigation bar, then builds the
 * presenter and starts it; the presenter updates the screen through the IView methods. Tapping the
 * sign-in area checks location permission, then opens a location-picker route through PluginRouter
 * with request code 1. The picked result returns through onActivityResult and goes to the
 * presenter as address JSON.
 */
package com.quaralia.app.widget.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.util.common.DateUtil;
import com.quaralia.core.util.device.PermissionUtil;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignInActivity extends FrmBaseActivity implements ISignIn.IView {

    /**
     * SignInActivity_ViewBinding assigns these four views and sets them back to null in unbind.
     */
    TextView tvTime;
    TextView tvDate;
    RecyclerView rvSignIn;
    ConstraintLayout ctLayout;

    private ISignIn.IPresenter presenter;
    private SignInAdapter adapter;

    public static void go(Context context) {
        Intent intent = new Intent(context, SignInActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_signin_activity);
        pageControl.setStatusBarFontIconDark(false);
        initView();
        presenter = new SignInPresenter(pageControl, this);
        presenter.start();
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.signin_title));
        pageControl.setStatusBarFontIconDark(false);
        pageControl.getNbBar().setNbBackground(R.color.text_blue);
        pageControl.getNbBar().setNbTitleColor(R.color.white);
        pageControl.getNbBar().setNbButtonTextColor(R.color.white);
        pageControl.getNbBar().hideLine();
    }

    @Override
    public void setTime(String time) {
        // Shows only the text after the first space, so a value shaped "yyyy-MM-dd HH:mm:ss"
        // displays "HH:mm:ss". Input with no space throws ArrayIndexOutOfBoundsException.
        tvTime.setText(time.split(" ")[1]);
    }

    @Override
    public void setDate(String date) {
        // The date is parsed with DateUtil.DateFormat_24, then shown as year, month and day with
        // their unit characters, two spaces, and the weekday from DateUtil.
        Date data = DateUtil.convertString2Date(date, DateUtil.DateFormat_24);
        String showData = DateUtil.convertDate(data, "yyyy" + "年" + "MM" + "月" + "dd" + "日") + "  " + DateUtil.getWeekByDate(data);
        tvDate.setText(showData);
    }

    @Override
    public void refreshSignIn(List<SignInBean> signInList) {
        // A null or empty list makes ctLayout visible as the empty state.
        if (signInList != null && !signInList.isEmpty()){
            showFailView(false);
        }else {
            showFailView(true);
        }

        // The adapter keeps the first list object it receives, so later calls only notify it. New
        // rows appear only if the caller refills that same list, as SignInModel does with
        // getSignInList.
        if (adapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            rvSignIn.setLayoutManager(linearLayoutManager);
            adapter = new SignInAdapter(this, signInList);
            rvSignIn.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFailView(boolean isShow) {
        if (isShow){
            ctLayout.setVisibility(View.VISIBLE);
        }else {
            ctLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    public void onClick(View view) {
        // Without location permission this only requests it, with request code 0, and returns; the
        // user has to tap again once it is granted.
        if (!PermissionUtil.checkPermissionAllGranted(pageControl.getContext(), PermissionUtil.PERMISSION_LOCATION)) {
            PermissionUtil.startRequestPermissions(pageControl.getContext(), PermissionUtil.PERMISSION_LOCATION, 0);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // requestcode "1" matches the check in onActivityResult, and PAGE_TITLE reuses the screen
        // title.
        params.put("method", "openMap");
        params.put("requestcode", "1");
        params.put("PAGE_TITLE", getString(R.string.signin_title));
        PluginRouter.getInstance().route(this, "baidumap.provider.location", params, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject jsonObject) {

            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject lastResponse) {
                toast(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 that carries data is used. Its "resultData"
        // extra goes to the presenter unparsed.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            String json = data.getStringExtra("resultData");
            presenter.submitData(json);
        }
    }

}
