/*
 * A Drawable that tiles a short text across its bounds, rotated 30 degrees, at 14sp. If no text is
 * given it uses the current user's displayname, and with no text at all it draws nothing.
 */
package com.quaralia.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.quaralia.core.util.common.CommonInfo;

/**
 * 水印：文字倾斜 -30° 平铺。文字为空时用当前用户姓名
 */
public class WaterMarkDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;

    public WaterMarkDrawable(Context context, String text) {
        // Falls back to the user name only when user info exists; otherwise an empty text stays
        // empty.
        if (TextUtils.isEmpty(text) && CommonInfo.getInstance().getUserInfo() != null) {
            text = CommonInfo.getInstance().getUserInfo().optString("displayname");
        }
        // Never null, so draw can check the length directly.
        this.text = text == null ? "" : text;
        paint.setColor(Color.parseColor("#1A000000"));
        // Uses scaledDensity, so the watermark follows the user's font size setting.
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void draw(Canvas canvas) {
        if (text.length() == 0) {
            return;
        }
        Rect b = getBounds();
        // Spacing is twice the larger of text width and text size; for example a 100px wide text
        // at 42px gives 200px between columns and 100px between rows.
        float step = Math.max(paint.measureText(text), paint.getTextSize()) * 2;
        canvas.save();
        // The rotation is around the center, so the text tilts while the tile grid stays centered.
        canvas.rotate(-30, b.exactCenterX(), b.exactCenterY());
        // The loops cover a square of side 2 × size around the center, which is wider than the
        // bounds' diagonal, so the rotated grid still reaches every corner.
        int size = Math.max(b.width(), b.height());
        for (float y = b.centerY() - size; y < b.centerY() + size; y += step / 2) {
            for (float x = b.centerX() - size; x < b.centerX() + size; x += step) {
                canvas.drawText(text, x, y, paint);
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
