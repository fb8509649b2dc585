/*
 * Gives static access to the application singleton and builds Universal Image Loader display
 * options that use one drawable for both empty and failed loads and decode bitmaps as RGB_565.
 */
package com.quaralia.core.application;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Application相关功能管理类
 *
 */

public class AppUtil {

    /**
     * 获取Application实例
     *
     * @return
     */
    public static FrmApplication getApplication() {
        return FrmApplication.getInstance();
    }

    /**
     * 获取ImageLoader的图片选项
     *
     * @return
     */
    public static DisplayImageOptions getImageLoaderOptions(int loadingResId, int failureResId, boolean cacheInMemory, boolean cacheOnDisk) {
        // RGB_565 drops alpha and takes two bytes per pixel, half of what ARGB_8888 takes.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingResId).showImageForEmptyUri(failureResId)
                .showImageOnFail(failureResId).cacheInMemory(cacheInMemory)
                .cacheOnDisk(cacheOnDisk).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public static DisplayImageOptions getImageLoaderOptions(int failureResId) {
        // Uses the failure drawable as the loading placeholder as well, and caches in both memory
        // and disk.
        return getImageLoaderOptions(failureResId, failureResId, true, true);
    }


}
