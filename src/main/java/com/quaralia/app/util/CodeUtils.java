/*
 * Keeps one app-wide instance holding the bitmap size, the random source and the last code.
 * createBitmap and getCode therefore share state, and a second createBitmap replaces the code the
 * user has to match. createBitmap picks the characters first, then draws each one with a random
 * color, boldness, skew and height, and ends with random lines across it.
 */
package com.quaralia.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.quaralia.core.util.device.DensityUtil;

import java.util.Random;

/**
 * Local picture captcha for the login page: createBitmap draws a new random 4-character code with
 * noise lines, getCode returns the code drawn last.
 */
public class CodeUtils {
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int LINE_NUMBER = 4;

    private static CodeUtils instance;

    private final int width;
    private final int height;
    private final Random random = new Random();
    /**
     * Empty until the first createBitmap, so a getCode before then can match only an empty answer.
     */
    private String code = "";

    private CodeUtils(Context context) {
        width = DensityUtil.dip2px(context, 90);
        height = DensityUtil.dip2px(context, 36);
    }

    public static synchronized CodeUtils getInstance(Context context) {
        if (instance == null) {
            // The application context is used, and the pixel size is fixed once from the first
            // caller's density.
            instance = new CodeUtils(context.getApplicationContext());
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(height * 0.6f);
        // Each character gets a slot of width/5, and characters start at 0.5, 1.5, 2.5 and 3.5
        // slots, which leaves the last slot for their width.
        float step = width / (float) (CODE_LENGTH + 1);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            // nextInt(11)/20 gives 0 to 0.5 in steps of 0.05, so the skew runs from -0.25 to 0.25.
            paint.setTextSkewX(random.nextInt(11) / 20f - 0.25f);
            // The baseline sits at 0.7 of the height, moved up or down by up to a tenth of the
            // height.
            canvas.drawText(String.valueOf(code.charAt(i)), step * (i + 0.5f), height * 0.7f + random.nextInt(height / 5) - height / 10f, paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_NUMBER; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Each channel stays below 160, darker than the 238 grey of the background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
