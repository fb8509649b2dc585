/*
 * Adapts Glide to the banner library's image loader: the banner asks createImageView for each page
 * view, then passes that view with an image source to displayImage, which leaves loading to Glide.
 */
package com.quaralia.app.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    /**
     * 设置图片加载方式
     *
     * @param context
     * @param path
     * @param imageView
     */
    @Override
    public void displayImage(Context context , Object path , ImageView imageView) {
        Glide.with(context).
                load(path).
                into(imageView);
    }

    /**
     * 指定Imageview样式
     * @param context
     * @return
     */
    @Override
    public ImageView createImageView(Context context) {
        ImageView simpleDraweeView = new ImageView(context);
        // Every banner image view fills its parent's width and has a fixed height of 200 pixels.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
        simpleDraweeView.setLayoutParams(lp);
        return simpleDraweeView;
    }
}
