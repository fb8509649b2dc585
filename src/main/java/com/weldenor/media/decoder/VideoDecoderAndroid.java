/*
 * Ties a decoder's lifetime to the surface of its view: readiness is reported through the callback
 * when the surface exists, and release when the surface is destroyed. onCreate attaches a listener
 * to a TextureView or a callback to a SurfaceView, or reports ready at once when there is no view.
 * onDestroy detaches it and reports release. Incoming buffers go to the abstract onReceiveData,
 * and requestIFrame posts the key-frame request to the view's message queue.
 */
package com.weldenor.media.decoder;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.weldenor.media.base.impl.InputBufferData;
import com.weldenor.media.log.MLog;

import java.nio.ByteBuffer;

public abstract class VideoDecoderAndroid extends VideoDecoder {
    private final String TAG = this.getClass().getSimpleName();
    protected long streamId = 0L;
    /**
     * Created once and reused, so repeated requests post the same Runnable instance.
     */
    protected Runnable requestIRunnable;
    /**
     * Kept so that onDestroy can remove exactly this callback from the holder.
     */
    private SurfaceHolder.Callback holderCallback;
    public VideoDecoderAndroid(long streamId, View textureView, VideoDecoderCallback mCallback) {
        super(1920, 1080, 25, textureView, mCallback);
        this.streamId = streamId;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        if (textureView instanceof TextureView) {
            TextureView textureView = (TextureView) this.textureView;
            // A surface that already exists would not trigger onSurfaceTextureAvailable, so
            // readiness is reported here.
            if (textureView.isAvailable()) {
                startThread();
            }
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    MLog.i(TAG, "onSurfaceTextureAvailable");
                    startThread();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    MLog.i(TAG, "onSurfaceTextureDestroyed");
                    stopThread();
                    // Returning false tells TextureView not to release the SurfaceTexture itself.
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
        } else if (textureView instanceof SurfaceView) {
            SurfaceView surfaceView = (SurfaceView) this.textureView;
            if (surfaceView.getHolder().getSurface().isValid()) {
                startThread();
            }
            surfaceView.getHolder().addCallback(holderCallback = new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    MLog.i(TAG, "surfaceCreated ");
                    startThread();
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    MLog.i(TAG, "surfaceDestroyed ");
                    stopThread();
                }
            });
        }else if(textureView == null){
            startThread();
        }
    }

    /**
     * Only logs and calls onDecoderReady; no thread is created here.
     */
    protected void startThread() {
        MLog.i(TAG, "startThread mid=" + streamId);
        if(mCallback != null){
            mCallback.onDecoderReady();
        }
    }

    protected void stopThread() {
        MLog.i(TAG, "stopThread mid=" + streamId);
        if(mCallback != null){
            mCallback.onDecoderRelease();
        }
    }

    @Override
    public void onDestroy() {
        // Listeners are removed first so that a later surface callback cannot report ready or
        // release after destruction.
        if (textureView instanceof TextureView) {
            ((TextureView) textureView).setSurfaceTextureListener(null);
        } else if (textureView instanceof SurfaceView && holderCallback != null) {
            ((SurfaceView) textureView).getHolder().removeCallback(holderCallback);
        }
        super.onDestroy();
        // Release is reported even if the surface was already destroyed, so onDecoderRelease can
        // arrive twice.
        stopThread();
    }

    @Override
    public void onDataIn(InputBufferData inputBufferData) {
        // The boolean returned by onReceiveData is ignored.
        onReceiveData(inputBufferData.buffer, inputBufferData.len, inputBufferData.playLoad);
    }

    protected abstract boolean onReceiveData(ByteBuffer nal_buf, int len, int PT);

    protected void requestIFrame() {
        if(null != textureView){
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
            // View.post runs the Runnable on the UI thread, so onNeedIFrame is called there rather
            // than on whatever thread called requestIFrame.
            textureView.post(requestIRunnable);
        }else{
            MLog.e(TAG,"requestIFrame but textureView == null");
        }
    }
}
