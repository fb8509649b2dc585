// Stand-in for the libyuv JNI wrapper (com.libyuv.util.YuvUtil, not available): a plain Java
// nearest-neighbour scale of a YV12 frame (Y plane, then V, then U at quarter size).
package com.libyuv.util;

import java.nio.ByteBuffer;

public class YuvUtil {
    public static void scaleYV12Buffer(byte[] src, int srcWidth, int srcHeight, ByteBuffer dst,
                                       int dstWidth, int dstHeight, int mode) {
        dst.clear();
        scalePlane(src, 0, srcWidth, srcHeight, dst, dstWidth, dstHeight);
        int srcY = srcWidth * srcHeight, srcC = srcY / 4;
        scalePlane(src, srcY, srcWidth / 2, srcHeight / 2, dst, dstWidth / 2, dstHeight / 2);
        scalePlane(src, srcY + srcC, srcWidth / 2, srcHeight / 2, dst, dstWidth / 2, dstHeight / 2);
        dst.flip();
    }

    private static void scalePlane(byte[] src, int off, int sw, int sh, ByteBuffer dst, int dw, int dh) {
        for (int y = 0; y < dh; y++) {
            int row = off + (y * sh / dh) * sw;
            for (int x = 0; x < dw; x++) {
                dst.put(src[row + x * sw / dw]);
            }
        }
    }
}
