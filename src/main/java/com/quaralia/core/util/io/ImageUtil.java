package com.quaralia.core.util.io;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * User head images.
 */
public class ImageUtil {
    private static final int[] HEAD_COLORS = {0xFF1A86F3, 0xFF26B0A1, 0xFFF5A623, 0xFF7E6CE0, 0xFFE9586B, 0xFF4FB35C};

    public static void showUserHead(ImageView ivHead, TextView tvHead, String name, String url) {
        showUserHead(ivHead, tvHead, name, url, -1, 0);
    }

    /**
     * Shows the head image at url; until it has loaded, or when there is none, the text view shows the last
     * two characters of the name on a coloured background.
     *
     * @param bgColor  colour behind the name, -1 = a colour picked from the name
     * @param textSize size of the name in sp, 0 = as the layout sets it
     */
    public static void showUserHead(final ImageView ivHead, final TextView tvHead, String name, String url, int bgColor, int textSize) {
        String text = name == null ? "" : name.length() > 2 ? name.substring(name.length() - 2) : name;
        int color = bgColor != -1 ? bgColor : HEAD_COLORS[Math.abs(text.hashCode()) % HEAD_COLORS.length];
        tvHead.setText(text);
        if (textSize > 0) {
            tvHead.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        tvHead.setTextColor(Color.WHITE);
        Drawable background = tvHead.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else {
            tvHead.setBackgroundColor(color);
        }
        tvHead.setVisibility(View.VISIBLE);
        ivHead.setVisibility(View.INVISIBLE);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader.getInstance().displayImage(url, ivHead, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    ivHead.setVisibility(View.VISIBLE);
                    tvHead.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
}
