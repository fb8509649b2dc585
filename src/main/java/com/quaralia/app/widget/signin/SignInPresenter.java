/*
 * Drives a sign-in screen: start asks the model to submit offline sign-ins, fetches the server
 * time, then starts a one-second clock tick and loads the sign-in list. The timer thread only
 * posts messages to a Handler, which advances the model's time and pushes it to the view on the
 * Handler's thread. submitData sends a sign-in, vibrates, shows a result dialog and reloads the
 * list. onDestroy cancels and clears the timer, so a time response arriving later schedules
 * nothing.
 */
package com.quaralia.app.widget.signin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.core.application.AppUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.util.device.DeviceUtil;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SignInPresenter implements ISignIn.IPresenter {
    /**
     * The tick task currently scheduled on timer; start cancels it so calling start again does not
     * leave two ticks running.
     */
    private TimerTask task;

    /**
     * Daemon timer (the true argument); it is set to null in onDestroy because a cancelled Timer
     * cannot schedule new tasks.
     */
    private Timer timer = new Timer(true);
    private IPageControl pageControl;
    private ISignIn.IModel model;
    private ISignIn.IView iView;
    private Dialog dialog;

    public SignInPresenter(final IPageControl pageControl, ISignIn.IView iView) {
        this.iView = iView;
        this.pageControl = pageControl;
        this.model = new SignInModel(pageControl.getContext(), pageControl.getActivity().getIntent());
    }

    @Override
    public void start() {
        if (task != null) {
            task.cancel();
        }
        model.submitOfflineSignIn();
        getDateTime();


    }

    /**
     * Shows loading and leaves it visible on success until getSignInList's callback hides it; a
     * null response or a failure hides it here instead.
     */
    private void getDateTime() {
        pageControl.showLoading();
        model.getDateTime(new SimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                if (response != null) {
                    // The same response string goes to both setTime and setDate; the view decides
                    // which part of it to show.
                    iView.setTime(response.toString());
                    iView.setDate(response.toString());

                    // timer is null only after onDestroy; returning here skips both the tick and
                    // the list request.
                    if (timer == null) {
                        return;
                    }
                    task = new MyTimeTask();
                    // First tick fires 1000 ms after scheduling, then every 1000 ms, each on the
                    // timer's background thread.
                    timer.schedule(task, 1000, 1000);
                    // A new Handler uses the looper of the thread running this callback; the list
                    // request follows 200 ms later.
                    Handler mhandler = new Handler();
                    mhandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getSignInList();
                        }
                    }, 200);
                } else {
                    pageControl.hideLoading();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject ext) {
                pageControl.hideLoading();
                pageControl.toast(errorMsg);
            }
        });
    }

    /**
     * Runs on the timer thread and only sends message 1, so the model and view are touched on the
     * handler's thread, not here.
     */
    class MyTimeTask extends java.util.TimerTask {

        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    /**
     * Created with the presenter, so it uses the looper of the thread that constructs the
     * presenter; each message 1 advances the model's time one step and shows the result.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                model.changeData();
                iView.setTime(model.getData());
            }
        }
    };


    private void getSignInList() {
        model.requestSignInList(new SimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                pageControl.hideLoading();
                // Checks run in order, so toString is never called on null; a response passing the
                // empty-string test is cast to List, and an empty list also shows the fail view.
                if (response == null || TextUtils.equals(response.toString(), "") || ((List) response).size() == 0) {
                    iView.showFailView(true);
                } else {
                    iView.showFailView(false);
                    iView.refreshSignIn((List) response);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject ext) {
                pageControl.hideLoading();
                pageControl.toast(errorMsg);
                iView.showFailView(true);
            }
        });
    }


    @Override
    public void onDestroy() {
        // Stops any scheduled tick; nulling the field makes a later getDateTime response return
        // early.
        timer.cancel();
        timer = null;
    }

    @Override
    public void submitData(String address) {
        model.submitSignIn(address, new SimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                iView.refreshSignIn(model.getSignInList());
                Vibrator myVibrator = (Vibrator) AppUtil.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
                if (myVibrator != null) {
                    // Vibrates for 400 ms when the vibrator service is available.
                    myVibrator.vibrate(400);
                }
                // Avoids showing a dialog or reloading for an activity that is already finishing.
                if (!pageControl.getActivity().isFinishing()) {
                    showConfrimDialog(true, 1);
                    getSignInList();
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject ext) {
                if (!pageControl.getActivity().isFinishing()) {
                    showConfrimDialog(false, errorCode);
                }
            }
        });
    }

    /**
     * Reuses one Dialog, dismissing it if still showing, but inflates a fresh view each call.
     * status matters only on failure: 1 shows the offline remark, any other value leaves the
     * remark as the layout defines it.
     */
    private void showConfrimDialog(boolean sucess, int status) {
        if (dialog == null) {
            dialog = new Dialog(pageControl.getContext(), R.style.epoint_dialog);
        } else if (dialog.isShowing()) {
            dialog.dismiss();
        }
        final View dialogView = LayoutInflater.from(pageControl.getContext()).inflate(R.layout.wpl_signin_image_dialog, null);
        TextView title = (TextView) dialogView.findViewById(R.id.tv_title);
        TextView remark = (TextView) dialogView.findViewById(R.id.tv_message);
        ImageView trackimg = (ImageView) dialogView.findViewById(R.id.iv);
        Button btn_workLogAdd = (Button) dialogView.findViewById(R.id.btn);
        ViewGroup.LayoutParams buttonLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.addContentView(dialogView, buttonLayoutParams);
        dialog.setCancelable(true);

        if (sucess) {
            trackimg.setImageResource(R.mipmap.img_succeed_checkin);
            title.setText(pageControl.getContext().getString(R.string.signin_success));
            title.setTextColor(pageControl.getContext().getResources().getColor(R.color.text_blue));
            remark.setVisibility(View.GONE);
        } else {
            trackimg.setImageResource(R.mipmap.img_failure_checkin);
            title.setText(pageControl.getContext().getString(R.string.signin_fail));
            title.setTextColor(Color.parseColor("#dc4e79"));
            if (status == 1) {
                remark.setVisibility(View.VISIBLE);
                remark.setText(pageControl.getContext().getString(R.string.signin_offline));

            }
        }
        btn_workLogAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {

                    dialog.dismiss();
                }

            }
        });


        dialog.setContentView(dialogView);

        // 获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // 获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 窗口的宽度为屏幕宽度的80%
            lp.width = (int) (DeviceUtil.getPhoneWidth(pageControl.getContext()) * 0.8);

            // For a screen 1080 px wide, lp.width becomes 864; the int cast drops any fraction.
            dialogWindow.setAttributes(lp);
        }
        dialog.show();
    }


}
