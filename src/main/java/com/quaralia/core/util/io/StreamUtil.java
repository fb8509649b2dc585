/*
 * Encodes a bitmap as PNG into an in-memory byte array and returns those bytes.
 */
package com.quaralia.core.util.io;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Stream conversions.
 */
public class StreamUtil {

    /**
     * @return the bitmap as PNG bytes
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
