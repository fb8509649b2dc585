/*
 * Drives an android.hardware.Camera preview straight onto the local view; there is no frame
 * callback of its own. Both onCreate and setTextureView go through start, which attaches to the
 * view. If the view's surface already exists, the camera is opened and previewing at once;
 * otherwise a listener does so when the surface appears. The mCamera field is the shared state:
 * the two attach methods open it lazily and reuse it, and stop releases it and sets it to null,
 * which happens on onDestroy, on a view swap, or when the current view's surface goes away.
 */
package com.weldenor.media.capture;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.weldenor.media.config.Config;
import com.weldenor.media.log.MLog;

import java.io.IOException;

public class VideoCaptureHISI extends VideoCapture {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Null whenever no camera is held. The attach methods open it only when it is null, so a
     * repeated surface callback reuses the open camera rather than opening a second one.
     */
    private Camera mCamera = null;
    public VideoCaptureHISI(int streamID, int signalingType, View localVideoView, Config.CaptureCapture captureCapture) {
        super(streamID, signalingType, localVideoView,captureCapture);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        start();
    }

    /**
     * Does nothing when there is no view; otherwise the preview starts now, or once the view's
     * surface becomes ready.
     */
    protected void start() {
        if(null != mVideoView){
            MLog.d(TAG, "startCamera mCameraID=" + mCameraID);
            setPreviewDisplaySurface(mVideoView);
        }
    }
    /**
     * Only TextureView and SurfaceView are handled; for any other View type no camera is opened.
     * The isAvailable and isValid checks cover a surface created before the listener was set,
     * which would never fire the created callback.
     */
    private void setPreviewDisplaySurface(View textureView){
        if(null != textureView){
            if(textureView instanceof TextureView){
                MLog.d(TAG, "setPreviewDisplaySurface");
                final TextureView textureView2 = (TextureView)textureView;
                if (textureView2.isAvailable()) {
                    MLog.d(TAG, "mVideoView isAvailable");
                    setCameraSurfaceTexture(textureView2.getSurfaceTexture());
                }
                // setSurfaceTextureListener replaces any earlier listener on this view.
                textureView2.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                    @Override
                    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                        MLog.d(TAG, "onSurfaceTextureAvailable");
                        setCameraSurfaceTexture(surface);
                    }
                    @Override
                    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                    }
                    @Override
                    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                        // A listener left on a view that setTextureView has since replaced must
                        // not stop the camera that now serves the new view.
                        if (textureView2 == mVideoView) {
                            stop();
                        }
                        // Returning true tells TextureView that it may release the SurfaceTexture
                        // itself.
                        return true;
                    }
                    @Override
                    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                    }
                });
            }else if(textureView instanceof SurfaceView){
                final SurfaceView surfaceView = (SurfaceView)textureView;
                if(surfaceView.getHolder().getSurface().isValid()){
                    setCameraSurfaceHolder(surfaceView.getHolder());
                }
                // addCallback adds rather than replaces, so each start on the same SurfaceView
                // registers one more callback.
                surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceCreated(SurfaceHolder holder) {
                        MLog.d(TAG, "surfaceCreated");
                        setCameraSurfaceHolder(holder);
                    }

                    @Override
                    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder holder) {
                        // Same guard as the texture path: only the current view's surface loss
                        // stops the camera.
                        if (surfaceView == mVideoView) {
                            stop();
                        }
                    }
                });
            }
        }
    }
    /**
     * Opens the camera on first use and points its preview at the holder. An IOException from
     * setPreviewDisplay is printed and skips startPreview, so the camera stays open but shows
     * nothing.
     */
    private void setCameraSurfaceHolder(SurfaceHolder holder){
        if (mCamera == null) {
            mCamera = Camera.open(mCameraID);// 打开
        }
        if(mCamera != null){
            try {
                mCamera.setPreviewDisplay(holder);
                mCamera.startPreview();//开始预览
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            MLog.d(TAG, "onSurfaceTextureAvailable mCamera==null");
        }
    }
    /**
     * Texture counterpart of setCameraSurfaceHolder, using setPreviewTexture. It has the same lazy
     * open and the same IOException handling, which leaves the camera open but not previewing.
     */
    private void setCameraSurfaceTexture(SurfaceTexture surface){
        if (mCamera == null) {
            mCamera = Camera.open(mCameraID);// 打开
        }
        if(mCamera != null){
            try {
                mCamera.setPreviewTexture(surface);
                mCamera.startPreview();//开始预览
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            MLog.d(TAG, "onSurfaceTextureAvailable mCamera==null");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stop();
    }
    /**
     * Detaches every output before stopPreview and release, then clears mCamera so that the next
     * attach opens a fresh camera. Any exception is printed and swallowed; if one is thrown before
     * the null assignment, mCamera keeps the old reference.
     */
    private void stop(){
        try {
            if(mCamera != null){
                MLog.d(TAG, "stopRecording()");
                mCamera.setPreviewCallback(null);
                mCamera.setPreviewTexture(null);
                mCamera.setPreviewDisplay(null);
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null argument skips the stop, so an open camera keeps running; otherwise the old view's
     * camera is released before the new view attaches.
     */
    @Override
    public void setTextureView(View localVideoView) {
        if(null != localVideoView){
            stop();
        }
        super.setTextureView(localVideoView);
        start();
    }

    /**
     * Left empty, and nothing in this class sets camera parameters, so the preview keeps the
     * camera's own settings.
     */
    @Override
    public void changeCaptureParam(int width, int height, int fps) {

    }
}
