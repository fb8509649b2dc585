/*
 * Starts the system camera or gallery for a result from an activity, a support fragment or a web
 * page's fragment, then turns the returned image into a smaller JPEG. The camera path is kept in
 * this instance between cameraIntent and handleCamera, so the same PhotoSelector must both request
 * the photo and handle its result. compress runs on a worker thread: it decodes with a
 * power-of-two sample size, scales down to the width limit and writes a new temp file. It reports
 * the new path, or null on any failure, on the main thread.
 */
package com.quaralia.core.util.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.quaralia.core.util.common.FileSavePath;
import com.quaralia.core.util.easythread.AsyncCallback;
import com.quaralia.core.util.io.FileUtil;
import com.quaralia.core.util.task.FrmAsynTask;
import com.quaralia.ejs.view.IEJSFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

/**
 * Takes a photo with the system camera or picks one from the gallery; the result is scaled down to at most
 * the set width, saved as JPEG in the temp folder and its path handed to CompressResult on the main thread.
 */
public class PhotoSelector {
    /**
     * Default width limit in pixels; images narrower than the limit are never enlarged, only
     * re-encoded.
     */
    public static final int DEFAULT_WIDTH = 1080;
    public static final int JPEG_QUALITY = 80;

    public interface CompressResult {
        void onCompelete(String path);
    }

    /**
     * Current width limit in pixels, used by compressions started from now on.
     */
    private int width = DEFAULT_WIDTH;
    /**
     * Absolute path the camera was told to write to; every camera request replaces it, so only the
     * latest request can be handled.
     */
    private String cameraPath;

    public void setWidth(int width) {
        this.width = width;
    }

    public void requestSysCamera(Activity activity, int requestCode) {
        activity.startActivityForResult(cameraIntent(), requestCode);
    }

    public void requestSysCamera(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(cameraIntent(), requestCode);
    }

    /**
     * The result comes back to the page's fragment.
     */
    public void requestSysCamera(IEJSFragment fragment, int requestCode) {
        requestSysCamera(fragment.getPageControl().getFragment(), requestCode);
    }

    public void requestPhotoPick(Activity activity, int requestCode) {
        activity.startActivityForResult(pickIntent(), requestCode);
    }

    public void requestPhotoPick(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(pickIntent(), requestCode);
    }

    public void requestPhotoPick(IEJSFragment fragment, int requestCode) {
        requestPhotoPick(fragment.getPageControl().getFragment(), requestCode);
    }

    /**
     * Handles the camera's result (RESULT_OK).
     */
    public void handleCamera(CompressResult result) {
        // Uses the path chosen in cameraIntent, where the camera wrote the photo through the
        // content URI.
        compress(cameraPath, result);
    }

    /**
     * Handles the gallery's result (RESULT_OK).
     */
    public void handlePick(Context context, Intent data, CompressResult result) {
        // An empty path from the chooser (no data, no URI or a failed copy) fails to decode and
        // ends in onCompelete(null).
        compress(FileUtil.getFilePathFromFileChooser(context, data), result);
    }

    private Intent cameraIntent() {
        // The millisecond timestamp gives each capture its own file in the temp folder.
        File file = new File(FileSavePath.getTempFolder(), "camera_" + System.currentTimeMillis() + ".jpg");
        cameraPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app gets a FileProvider content URI rather than a file path; the flags below
        // let it write the photo through that URI.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getFileUri(file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private static Intent pickIntent() {
        // Picks from the external image collection; FileUtil.getFilePathFromFileChooser later
        // resolves the returned URI.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    private void compress(final String path, final CompressResult result) {
        // The width is copied now, so a later setWidth cannot change a compression already
        // started.
        final int maxWidth = width;
        new FrmAsynTask().start(new Callable() {
            @Override
            public Object call() throws Exception {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the size and allocates no pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                options.inSampleSize = 1;
                // Doubles the sample size while the halved width still reaches the limit, so the
                // decoded width stays at or above the limit. Example: 4000 wide with limit 1080
                // gives 2000, then 1000, so it stops at sample size 2 and a 2000-pixel bitmap.
                while (options.outWidth / (options.inSampleSize * 2) >= maxWidth) {
                    options.inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                // A null bitmap means the file is missing or not a decodable image; throwing sends
                // the task to onFailed.
                if (bitmap == null) {
                    throw new IllegalArgumentException("not an image: " + path);
                }
                if (bitmap.getWidth() > maxWidth) {
                    // Keeps the aspect ratio with integer maths: a 2000x1500 bitmap becomes
                    // 1080x810.
                    bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, bitmap.getHeight() * maxWidth / bitmap.getWidth(), true);
                }
                // The output is a new file; the source photo is left where it was.
                File out = new File(FileSavePath.getTempFolder(), "IMG_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream os = new FileOutputStream(out)) {
                    // Writes JPEG at quality 80; try-with-resources closes the stream even if
                    // compress throws.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os);
                }
                return out.getAbsolutePath();
            }
        }, new AsyncCallback<String>() {
            @Override
            public void onSuccess(String compressed) {
                result.onCompelete(compressed);
            }

            @Override
            public void onFailed(Throwable t) {
                t.printStackTrace();
                // Every failure, from decoding to writing, reaches the caller as a null path.
                result.onCompelete(null);
            }
        });
    }
}
