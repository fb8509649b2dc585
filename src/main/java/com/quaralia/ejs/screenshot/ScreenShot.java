/*
 * Singleton that captures the web view into a bitmap, writes it as a JPEG to picPath/picName, adds
 * it to the media store and reports the saved path through a JS bridge callback. initFromH5 must
 * fill the shared fields before captureScreenWebView runs. Each capture listener calls release
 * when it finishes, which clears those references, so every capture needs a fresh initFromH5. An
 * isLong of "1" selects the long capture mode; any other value takes a single shot.
 */
package com.quaralia.ejs.screenshot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaralia.core.application.AppUtil;
import com.quaralia.core.util.io.FileUtil;
import com.quaralia.ejs.jsbridge.Callback;
import com.quaralia.ejs.screenshot.wvscreen.Screenshot;
import com.quaralia.ejs.screenshot.wvscreen.callback.ScreenshotListener;
import com.quaralia.ejs.screenshot.wvscreen.callback.SimpleScreenshotListener;
import com.quaralia.ui.widget.toast.ToastUtil;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ScreenShot {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ScreenShot instance;

    /**
     * Starts as the target directory and is replaced by the saved file's absolute path after a
     * successful save.
     */
    private String picPath = "";
    private String picName;
    private String isLong;
    private Context mContext;
    /**
     * Taken from the top of the activity stack at init time; captureOnePic adds its overlay to it.
     */
    private Activity tAct;

    private Bitmap mBitmap;
    private WebView ejsWebView;
    private Callback callBack;

    /**
     * Kept in a field so the listener can destroy the capture it belongs to.
     */
    private Screenshot screenshot = null;

    public static ScreenShot getInstance() {
        if (instance == null) {
            synchronized (ScreenShot.class) {
                if (instance == null) {
                    instance = new ScreenShot();
                }
            }
        }
        return instance;
    }

    /**
     * Overwrites any earlier state and returns this, allowing
     * initFromH5(...).captureScreenWebView().
     */
    public ScreenShot initFromH5(WebView ejsWebView, String picPath, String islong, String picname, Context mContext, Callback callback) {
        this.mContext = mContext;
        isLong = islong;
        this.ejsWebView = ejsWebView;
        callBack = callback;
        this.picPath = picPath;
        this.picName = picname;

        tAct = AppUtil.getApplication().getStackTopActivity();

        return this;
    }

    /**
     * Drops the context, activity, view, bitmap and callback so the singleton does not hold them
     * between captures. picPath, picName and isLong are kept.
     */
    private void release() {
        mContext = null;
        tAct = null;
        ejsWebView = null;
        mBitmap = null;
        callBack = null;
        screenshot = null;
    }

    /**
     * Lays a full-screen white layer over the top activity and removes it 300 ms later, giving a
     * brief white flash. The bitmap has already been captured by then, so it is unaffected.
     */
    private void captureOnePic() {
        RelativeLayout mRelativeLayout = new RelativeLayout(mContext);
        LinearLayout.LayoutParams linearLayout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT);
        mRelativeLayout.setLayoutParams(linearLayout_params);
        mRelativeLayout.setBackgroundColor(Color.WHITE);
        tAct.addContentView(mRelativeLayout, linearLayout_params);
        final ViewGroup vp = (ViewGroup) mRelativeLayout.getParent();
        vp.postDelayed(new Runnable() {
            @Override
            public void run() {
                vp.removeView(mRelativeLayout);
            }
        }, 300);
    }

    /**
     * Only called from a capture listener after mBitmap is set. When mBitmap is null, nothing is
     * written and no callback fires.
     */
    private void saveToSystemAlbum() {

        if (isLong.equals("0")) {
            captureOnePic();
        }

        File file = new File(picPath, picName);
        if (mBitmap != null) {
            FileOutputStream fos;
            try {
                // Copies the capture onto a white canvas so transparent pixels turn white, because
                // JPEG has no alpha. It is then compressed at quality 100.
                Bitmap tmpBit = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas cas = new Canvas(tmpBit);
                cas.drawColor(Color.WHITE);
                cas.drawBitmap(mBitmap, 0, 0, null);
                fos = new FileOutputStream(file);
                tmpBit.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                // A FileNotFoundException from insertImage is only logged, and the scan broadcast
                // still goes out. Any other exception reports failure and returns before success.
                try {
                    try {
                        MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), picName, null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = FileUtil.getFileUri(file);
                    intent.setData(uri);
                    mContext.sendBroadcast(intent);
                } catch (Exception e) {
                    callBack.applyFail("创建失败");
                    return;
                }
            } catch (IOException e) {
                callBack.applyFail("创建失败");
                return;
            }

            // For example, picPath "pics" and picName "a.jpg" leave the absolute path of
            // pics/a.jpg in "picPath" of the success map.
            picPath = file.getAbsolutePath();
            if (callBack != null) {
                Map<String, Object> status = new HashMap<>();
                status.put("picPath", picPath);

                callBack.applySuccess(status);
            }
        }
    }

    /**
     * 截取当前页面
     */
    public void captureScreenWebView() {
        // TextUtils.equals tolerates a null isLong, so null also takes the single-shot branch.
        if (!TextUtils.equals(isLong, "1")) {
            /**
             * 使用基础的截屏逻辑，此处处理单张截图
             */
            screenshot = new Screenshot.Builder(mContext)//[必须]Context
                    .setTarget(ejsWebView)//[必须]
                    .setScreenshotListener(new SimpleScreenshotListener() {   // 监听
                        @Override
                        public void onSuccess(Bitmap bitmap, boolean isFinish) {
                            mBitmap = bitmap;
                            // The save must come before release, because release clears mBitmap,
                            // mContext and callBack, which the save reads.
                            saveToSystemAlbum();
                            screenshot.destroy();
                            release();
                        }

                        @Override
                        public void onFail(int what, String msg) {
                            if (callBack != null) {
                                callBack.applyFail("截图失败");
                            }
                            screenshot.destroy();
                            release();
                        }
                    })
                    .build();
        } else {
            ToastUtil.toastShort(mContext, "正在处理，请稍等...");

            screenshot = new Screenshot.Builder(mContext)
                    .setTarget(ejsWebView)
                    .setScreenshotType(true)
                    //设置保存文件名及路径
                    .setFilePath(new File(picPath, picName).getAbsolutePath())
                    .setScreenshotListener(new ScreenshotListener() { // 监听
                        @Override
                        public void onPreStart() {
                        }

                        @Override
                        public void onSuccess(Bitmap bitmap, boolean isFinish) {
                            mBitmap = bitmap;
                            // Here destroy runs before the save. The save reads only the mBitmap
                            // field, not the capture object.
                            screenshot.destroy();
                            saveToSystemAlbum();
                            release();
                        }

                        @Override
                        public void onFail(int what, String msg) {
                            if (callBack != null) {
                                callBack.applyFail("截图失败");
                            }
                            screenshot.destroy();
                            release();
                        }
                    })
                    .build();
        }
        // start begins the capture; its result arrives later through the listener set above.
        if (screenshot != null) {
            screenshot.start();
        }
    }
}
