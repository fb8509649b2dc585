// Stand-in for com.youth.banner.loader.ImageLoader of the banner library 1.4 (not served in that
// API): how a banner makes the view of one page and puts an image into it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Loads path (a URL, file, resource id...) into imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view of one page; a plain ImageView unless a subclass shapes it. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
