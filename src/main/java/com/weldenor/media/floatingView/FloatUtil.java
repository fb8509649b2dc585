/*
 * Manages two overlay windows added through the system WindowManager: a share-control bar anchored
 * bottom-left and a floating video tile anchored bottom-right. start builds both lazily from the
 * application context, keeps the WebView for later callbacks, and hides the tile when the member
 * id is 0. As the bar's ClickListener, it hides the tile while the bar is expanded and shows it
 * when the bar collapses. On stop-share it posts a JSON-RPC event into the WebView. stop releases
 * the tile's stream and removes both windows, nulling the fields so a later start recreates them.
 */
package com.weldenor.media.floatingView;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.weldenor.media.device.IConference;

import org.webrtc.ContextUtils;

/**
 * 浮动窗口管理类
 */
public class FloatUtil implements FloatWindowShareView.ClickListener{
    private FloatVideoView videoView;
    private FloatWindowShareView shareView;
    private WindowManager windowManager;
    private boolean isShowOwn = false;
    private Context context;
    /**
     * Layout params the tile was added with; assigned only when the tile is created.
     */
    private WindowManager.LayoutParams videoLayoutParm;
    private WebView webView;

    /**
     * Caches the WindowManager on the first call; later calls ignore the context argument.
     */
    private WindowManager getWindowManager(Context context) {
        if (this.windowManager == null) {
            this.windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        }
        return this.windowManager;
    }

    private void createFloatWindow(Context context,long _mid,String _name,IConference _conference) {
        // The null guard makes repeated start calls reuse the existing bar instead of adding a
        // second window; stop resets the field to null.
        if (this.shareView == null ){

            shareView = new FloatWindowShareView(context,this);
            WindowManager windowManager = this.getWindowManager(context);
            int deviceWidth = windowManager.getDefaultDisplay().getWidth();
            int deviceHeight = windowManager.getDefaultDisplay().getHeight();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // From API 26 an app overlay must use TYPE_APPLICATION_OVERLAY; older versions use
            // TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= 26) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            layoutParams.format = 1;
            layoutParams.flags = 40;
            // With BOTTOM|LEFT gravity, x and y are offsets from the left and bottom edges, so the
            // bar sits 10 px in and 50 px up.
            layoutParams.gravity =  Gravity.BOTTOM|Gravity.LEFT;;
            int rootW = WindowManager.LayoutParams.WRAP_CONTENT;
            int rootH = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = rootW;
            layoutParams.height = rootH;
            layoutParams.x = 10;
            layoutParams.y = 50;
            Log.d("screenHeight", deviceHeight/8 + "");
            // addView throws if the view already has a parent, so the bar is added only while
            // detached.
            if (shareView.getParent() == null) {
                windowManager.addView(shareView, layoutParams);
            }
        }
        // The tile is built with the first mid, name and conference; a later start with a
        // different mid does not rebuild it and only changes its visibility and label.
        if (videoView == null){
            videoView = new FloatVideoView(context,_mid,_name,_conference);
            WindowManager windowManager = this.getWindowManager(context);
            int deviceWidth = windowManager.getDefaultDisplay().getWidth();
            int deviceHeight = windowManager.getDefaultDisplay().getHeight();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= 26) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            layoutParams.format = 1;
            layoutParams.flags = 40;
            // BOTTOM|RIGHT makes x count from the right edge, placing the tile in the corner
            // opposite the bar.
            layoutParams.gravity =  Gravity.BOTTOM|Gravity.RIGHT;;
            int rootW = WindowManager.LayoutParams.WRAP_CONTENT;
            int rootH = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = rootW;
            layoutParams.height = rootH;
            layoutParams.x = 10;
            layoutParams.y = 50;
            videoLayoutParm = layoutParams;
            if (videoView.getParent() == null) {
                windowManager.addView(videoView, layoutParams);
            }
        }
    }

    //显示浮动窗口
    public void start(long _mid, IConference mConference,String name, WebView webView){
        // Windows are created from the application context supplied by ContextUtils, so they are
        // not tied to any activity.
        createFloatWindow(ContextUtils.getApplicationContext(),_mid,name,mConference);
        this.webView = webView;
        // A mid of 0 leaves the tile attached but GONE; otherwise it is shown and its label
        // updated, and an empty name hides the label.
        if (_mid ==0){
            videoView.setVisibility(View.GONE);
        }else {
            videoView.setVisibility(View.VISIBLE);
            videoView.setNameText(name);
        }
    }

    //关闭视图
    public void stop(){
        // The tile's input stream is released before its window is removed; removeView failures
        // are caught and printed, so stop also runs when a window was never added.
        if (videoView!=null){
            videoView.stop();
            WindowManager windowManager = this.getWindowManager(ContextUtils.getApplicationContext());
            try {
                windowManager.removeView(videoView);
            }catch (Exception e){
                e.printStackTrace();
            }

            videoView = null;
        }
        // The bar is removed even when no tile exists; a second stop call only prints the caught
        // exception.
        WindowManager windowManager = this.getWindowManager(ContextUtils.getApplicationContext());
        try {
            windowManager.removeView(shareView);
        }catch (Exception e){
            e.printStackTrace();
        }
        shareView = null;
    }

    @Override
    public void onOpenBtnClick(boolean b) {
        // b is true when the bar has just expanded to show its stop-share button; the tile is
        // hidden then and shown again when the bar collapses.
        if (b){
            if (videoView!=null)
                videoView.setVisibility(View.GONE);
        }else {
            videoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStopShareClick() {
        // The script runs through webView.post because evaluateJavascript must be called on the UI
        // thread; webView is the one passed to the most recent start.
        webView.post(new Runnable() {
            @Override
            public void run() {

                // The JSON object with method shareScreenStatusChange and status 0 is inlined as
                // the literal argument of the page's jsonrpc_event function.
                String method = "{\n" +
                        "  \"method\":\"event.media.shareScreenStatusChange\",\n" +
                        "  \"params\":{\n" +
                        "    \"status\":0\n" +
                        "  }\n" +
                        "}";
                webView.evaluateJavascript("javascript:window.weldenorInfo.jsonrpc_event(" + method + ")", null);
            }
        });
    }
}
