/*
 * Forwards each received buffer to the native side and to the callback's cache, and reports 3519a
 * key-frame requests back through the callback on the main thread. It registers as the 3519a
 * listener after the base onCreate has attached to the view, and clears the registration after the
 * base onDestroy.
 */
package com.weldenor.media.decoder;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.weldenor.media.log.MLog;
import com.weldenor.sdk.Weldenor;
import com.weldenor.sdk.WeldenorJni;
import com.weldenor.sdk.video.IVideoControl;

import java.nio.ByteBuffer;

/**
 * Hands stream data to the native 3519 path through WeldenorJni; nothing is rendered through the view
 * here. It listens for 3519a events only between onCreate and onDestroy.
 */
public class VideoDecoderAndroid3519A extends VideoDecoderAndroid implements IVideoControl.I3519aMsgListener {
    /**
     * Main-looper handler, created on the first request made off the main thread.
     */
    private Handler mHandler;
    private final String TAG = this.getClass().getSimpleName();
    public VideoDecoderAndroid3519A(long streamId, View textureView, VideoDecoderCallback mCallback) {
        super(streamId, textureView, mCallback);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        Weldenor.getIVideoControl().set3519aEventListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Weldenor.getIVideoControl().set3519aEventListener(null);
    }

    @Override
    protected boolean onReceiveData(ByteBuffer nal_buf, int len, int PT) {
        // Passes only the buffer and its length; the payload type PT is not used, and the method
        // always reports success.
        WeldenorJni._sendStreamTo3519(nal_buf,len);
        if(mCallback != null){
            mCallback.onAddCache(nal_buf);
        }
        return true;
    }
    @Override
    protected void requestIFrame() {
        // Unlike the base version, this needs no view. Off the main thread the request is posted
        // to the main looper, and on it the callback runs directly, so onNeedIFrame always runs on
        // the main thread.
        if(Looper.myLooper() != Looper.getMainLooper()){
            if(requestIRunnable == null){
                requestIRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if(mCallback != null){
                            mCallback.onNeedIFrame();
                        }
                    }
                };
            }
            if(mHandler == null){
                mHandler = new Handler(Looper.getMainLooper());
            }
            mHandler.post(requestIRunnable);
        }else{
            if(mCallback != null){
                mCallback.onNeedIFrame();
            }
        }
    }
    @Override
    public void onRequestIFrame() {
        MLog.d(TAG, "3519a onRequestIFrame");
        requestIFrame();
    }
}
