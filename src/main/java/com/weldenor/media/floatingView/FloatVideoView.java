/*
 * A FrameLayout tile that shows one member's video in a 300x169 HiSurfaceView with a 150x50 name
 * label over its bottom-left corner. The constructor stores the mid on the surface, asks the
 * conference to play that mid into it, and makes a tap on the tile bring the app's task to the
 * front. stop finds the conference input stream for the surface's mid and releases it; it does not
 * detach the view, which the owner must remove from the window itself.
 */
package com.weldenor.media.floatingView;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weldenor.media.device.IConference;
import com.weldenor.media.log.MLog;
import com.weldenor.media.stream.VideoInputStream;
import com.weldenor.media.ui.HiSurfaceView;

import java.util.List;

public class FloatVideoView extends  FrameLayout {

    HiSurfaceView videoView;
    IConference mConference;
    TextView nameText;
    private Context context;

    public FloatVideoView(Context _context, long _mid, String _name, IConference _conference) {
        super(_context);
        context = _context;
        videoView = new HiSurfaceView(_context);
        videoView.setOutput(false);
        // stop reads this mid back through getMid to find the stream to release.
        videoView.setMid(_mid);
        mConference = _conference;

        nameText = new TextView(_context);
        nameText.setTextColor(Color.WHITE);
        nameText.setTextSize(10);
        // Semi-transparent grey background, alpha 205 of 255.
        nameText.setBackgroundColor(Color.argb(205,99,99,99));
        nameText.setGravity(Gravity.CENTER);
        // At most 4 ems wide with END ellipsizing, so longer names are cut with an ellipsis.
        nameText.setMaxEms(4);
        nameText.setEllipsize(TextUtils.TruncateAt.END);
        nameText.setText(_name);
        addView(videoView);
        addView(nameText);

        // Child layout params exist only after addView, so they are fetched and cast to
        // FrameLayout params after both children are added.
        LayoutParams layoutParams = (LayoutParams) videoView.getLayoutParams();
        layoutParams.width = 300;
        layoutParams.height = 169;
        videoView.setLayoutParams(layoutParams);

        // With a null conference the tile appears but nothing is played, and stop then releases
        // nothing.
        if (mConference != null) {
            mConference.playVideo(_mid,videoView);
        }

        LayoutParams nameLayoutParam = (LayoutParams) nameText.getLayoutParams();
        nameLayoutParam.width = 150;
        nameLayoutParam.height = 50;
        nameLayoutParam.gravity = Gravity.BOTTOM|Gravity.LEFT;
        nameText.setLayoutParams(nameLayoutParam);
        nameText.setGravity(Gravity.CENTER);

        // Taps not consumed by the children reach this listener and bring the app forward.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToFront();
            }
        });

    }

    public void stop(){
        MLog.d("video view  stop");
        if (videoView!=null)
        {
            if (mConference!=null){
                // Streams are looked up by the surface's mid; when none is found only an error is
                // logged.
                VideoInputStream is=mConference.getConfInputStream(videoView.getMid());
                if (is!=null){
                    mConference.releaseInStream(is);
                }
                else {
                    MLog.e("destroyRect Rect no found InputStream");
                }
            }
        }
    }

    public void setNameText(String text){
        if (nameText != null) {
            nameText.setText(text);
            // Null or empty text hides the label entirely, so no empty grey box is shown.
            if (TextUtils.isEmpty(text)) {
                nameText.setVisibility(GONE);
            } else {
                nameText.setVisibility(VISIBLE);
            }
        }
    }
    /**
     * Scans the running tasks and moves to the front, together with home, each task whose base
     * activity's short component string contains this app's package name.
     */
    private void moveToFront() {
        if(Build.VERSION.SDK_INT >= 11){
            ActivityManager activtyManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activtyManager
                    .getRunningTasks(Integer.MAX_VALUE);
            for (int i = 0; i < runningTaskInfos.size(); i++) {
                Log.e("xk", "  "+ runningTaskInfos.get(i).baseActivity.toShortString()+"   ID: "+runningTaskInfos.get(i).id);
                Log.e("xk", "@@@@  "+ runningTaskInfos.get(i).baseActivity.toShortString());
                if (runningTaskInfos.get(i).baseActivity.toShortString().contains(context.getPackageName())) {
                    activtyManager.moveTaskToFront(
                            runningTaskInfos.get(i).id, ActivityManager.MOVE_TASK_WITH_HOME);
                }
            }
        }
    }
}
