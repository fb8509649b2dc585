/*
 * Scans a code either from live camera frames or from an image picked in the gallery, and returns
 * the decoded text to the caller. The camera opens only when the preview surface exists and the
 * CAMERA permission is granted; surfaceCreated and onRequestPermissionsResult both try openCamera,
 * whose guard prevents a second open. Preview frames are passed one at a time to a background
 * ZXing decode, and frames that arrive while a decode is running are dropped. A decode from a
 * frame or from the gallery image goes through returnResult, which releases the camera, sets
 * RESULT_OK with the text under SCAN_RESULT and finishes.
 */
package com.quaralia.ui.component.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.quaralia.core.util.device.QRCodeUtil;
import com.quaralia.ui.R;
import com.quaralia.ui.baseactivity.FrmBaseActivity;

import java.io.InputStream;

/**
 * 扫码：相机预览帧用 ZXing 解码，也可从相册选图识别；结果以 SCAN_RESULT 返回（RESULT_OK）
 */
public class ScanCaptureActivity extends FrmBaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Request code used by both go() overloads; callers such as CommonSearchActivity compare
     * against it in onActivityResult.
     */
    public static final int REQUEST_CODE = 0x2101;
    public static final String SCAN_RESULT = "scan_result";
    /**
     * Separate codes for the gallery picker and the permission request, so each callback can tell
     * its own result apart.
     */
    private static final int PICK_IMAGE = 1, REQUEST_CAMERA = 2;
    /**
     * One reader is shared by every frame decode and is reset after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private SurfaceView surfaceView;
    private Camera camera;
    /**
     * decoding lets only one frame decode run at a time; surfaceReady records whether the surface
     * exists, so a late permission grant knows it can open the camera.
     */
    private boolean decoding, surfaceReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.frm_scan_title));
        // The first right-hand navigation button becomes the gallery button, and onNbRight handles
        // its click.
        getNbViewHolder().nbRightTvs[0].setText(getString(R.string.frm_scan_album));
        getNbViewHolder().nbRightTvs[0].setVisibility(View.VISIBLE);
        FrameLayout fl = new FrameLayout(this);
        surfaceView = new SurfaceView(this);
        fl.addView(surfaceView);
        TextView tip = new TextView(this);
        tip.setText(R.string.frm_scan_tip);
        tip.setTextColor(0xFFFFFFFF);
        fl.addView(tip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.BOTTOM));
        setLayout(fl);
        // The callback is registered whether or not permission is held yet; without permission,
        // surfaceCreated's openCamera call just returns.
        surfaceView.getHolder().addCallback(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is not read here because openCamera checks the permission again, so a
        // denial leaves the camera closed.
        if (requestCode == REQUEST_CAMERA && surfaceReady) {
            openCamera();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        closeCamera();
    }

    private void openCamera() {
        // The guard makes repeated calls harmless: if the camera is already open or permission is
        // missing, nothing happens.
        if (camera != null || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            camera = Camera.open();
            // Only the on-screen preview is turned for portrait; the frame bytes given to
            // onPreviewFrame keep the sensor's orientation.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            // Continuous-picture focus is set only when the device lists it, so devices without it
            // keep their default parameters.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(surfaceView.getHolder());
            // The frame callback is set before startPreview, so the first frames shown are already
            // offered for decoding.
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            closeCamera();
            toast(getString(R.string.frm_scan_no_camera));
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before stop and release, so no frame is delivered for a
            // camera that is being released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Setting the field to null lets openCamera open the camera again after the surface is
            // recreated.
            camera = null;
        }
    }

    /**
     * 每次只解码一帧，解码中到来的帧丢弃
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // A frame that arrives while another is still decoding is dropped rather than queued.
        if (decoding || cam.getParameters() == null) {
            return;
        }
        decoding = true;
        // The preview size is read on the callback thread and captured for the background task.
        final Camera.Size size = cam.getParameters().getPreviewSize();
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    // The whole frame is used as the scan area with no crop; the luminance source
                    // reads width × height bytes from the start of the data.
                    PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                            0, 0, size.width, size.height, false);
                    // When no code is found ZXing throws, and the catch turns that into null, so
                    // the next frame is tried.
                    return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
                } catch (Exception e) {
                    return null;
                } finally {
                    // Resetting in finally clears the reader's state after both successful and
                    // failed attempts.
                    reader.reset();
                }
            }

            @Override
            protected void onPostExecute(String result) {
                // The flag is cleared on the UI thread after each attempt; only a non-empty result
                // ends the activity.
                decoding = false;
                if (!TextUtils.isEmpty(result)) {
                    returnResult(result);
                }
            }
        }.execute();
    }

    @Override
    public void onNbRight(View view, int index) {
        super.onNbRight(view, index);
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick, or a result without a URI are ignored.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String result = "";
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // A sample size of 2 halves each side, for example a 4000×3000 photo decodes as
            // 2000×1500 with a quarter of the memory.
            opts.inSampleSize = 2;
            Bitmap bmp = BitmapFactory.decodeStream(in, null, opts);
            // Any exception while opening or decoding leaves result empty, which leads to the
            // failure toast.
            result = QRCodeUtil.getQRCodePath(bmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure the activity stays open, so the camera can still be used.
        if (TextUtils.isEmpty(result)) {
            toast(getString(R.string.frm_scan_fail));
        } else {
            returnResult(result);
        }
    }

    private void returnResult(String result) {
        // Releases the camera before finishing so the result is not held up by a preview still
        // running.
        closeCamera();
        setResult(RESULT_OK, new Intent().putExtra(SCAN_RESULT, result));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Calling again is harmless after returnResult or surfaceDestroyed, because closeCamera
        // checks for null.
        closeCamera();
        super.onDestroy();
    }

    public static void go(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ScanCaptureActivity.class), REQUEST_CODE);
    }

    /**
     * Started from the fragment, so the result is delivered to that fragment's onActivityResult
     * with REQUEST_CODE.
     */
    public static void go(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), ScanCaptureActivity.class), REQUEST_CODE);
    }
}
