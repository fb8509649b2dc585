/*
 * Shows a call window while a phone call is in progress and removes it once the call ends. Each
 * start intent carries a call state, plus caller info when the phone is ringing. The first start
 * creates a timer that checks every 500 ms and posts window work to a handler. Each check
 * recreates the window if it is missing, and closes it and stops the service when the state is
 * idle. Destroying the service cancels the timer and removes any window still showing.
 */
package com.quaralia.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.quaralia.app.widget.PhoneWindowManager;

import java.util.Timer;
import java.util.TimerTask;

public class PhoneService extends Service {
    private Timer mTimer;
    /**
     * Created along with the service object, so its posts run on that thread's looper rather than
     * the timer thread.
     */
    private Handler mHandler = new Handler();
    private int mPhoneState;

    public PhoneService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart after the process died brings no intent and no call to show.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // A missing extra gives 0, which equals CALL_STATE_IDLE, so the next tick closes the
        // window and stops the service.
        mPhoneState = intent.getIntExtra("phoneState", 0);
        String info ="";
        if (mPhoneState == TelephonyManager.CALL_STATE_RINGING) {
            info = intent.getStringExtra("info");
        }
        // Only the first start builds the timer. Later starts just update mPhoneState, which the
        // running task reads, while its info stays as captured at the first start.
        if (mTimer == null) {
            mTimer = new Timer();
            // The first run is immediate, and later runs follow every 500 ms.
            mTimer.scheduleAtFixedRate(new RefreshTask(info), 0, 500);
        }
        return super.onStartCommand(intent, flags, startId);
    }


    class RefreshTask extends TimerTask {

        private String info;
        public RefreshTask(String info) {
            this.info = info;
        }

        @Override
        public void run() {
            if (!PhoneWindowManager.isWindowShowing()) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        PhoneWindowManager.createBigWindow(getApplicationContext(),info);
                    }
                });
            }
            // This is checked after the create post, so on an idle tick both posts can queue, and
            // removal runs after creation.
            if (mPhoneState == TelephonyManager.CALL_STATE_IDLE) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        PhoneWindowManager.removeBigWindow(getApplicationContext());
                        Intent intent = new Intent(getApplicationContext(), PhoneService.class);
                        getApplicationContext().stopService(intent);
                    }
                });
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mTimer.cancel();
        mTimer = null;
        if (PhoneWindowManager.isWindowShowing()) {
            PhoneWindowManager.removeBigWindow(getApplicationContext());
        }
    }
}
