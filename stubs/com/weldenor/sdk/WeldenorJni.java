// Stand-in for the device SDK's JNI wrapper (com.weldenor.sdk.WeldenorJni, native, not available).
// The hardware id is settable; what the decoders hand over is counted.
package com.weldenor.sdk;

import java.nio.ByteBuffer;

public class WeldenorJni {
    public static int hwid;
    public static long bytesTo3519;
    public static int yuvFrames, yuvWidth, yuvHeight;

    public static int _getHwidProductType() {
        return hwid;
    }

    public static void _sendStreamTo3519(ByteBuffer buf, int len) {
        bytesTo3519 += len;
    }

    public static void _sendYuvBuffer(ByteBuffer buf) {
        yuvFrames++;
    }

    public static void _sendYuvInfo(int width, int height) {
        yuvWidth = width;
        yuvHeight = height;
    }
}
