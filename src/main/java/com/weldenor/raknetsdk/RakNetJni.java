/*
 * Bridge between Java and the raknet_jni native library: it loads the library on class
 * initialisation, declares the native entry points used by RakNet and RaknetReceiver, and hosts
 * the private static onVideo, onAudio and onEvent handlers that dispatch incoming data and events.
 * One static RakNetCallback receives events. Data reaches receivers through the WeakReference
 * registered by RakNet.addNetReceiver.
 */
package com.weldenor.raknetsdk;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class RakNetJni{
    /**
     * Single process-wide slot: setting a new callback replaces the old one, and null turns event
     * delivery off.
     */
    private static RakNetCallback mRakNetCallback = null;

    static {
        // Runs before any native method in this class can be bound; if the library cannot be
        // loaded, the UnsatisfiedLinkError leaves the class unusable.
        System.loadLibrary("raknet_jni");
    }

    /**
     * Drops the frame when no weak reference was registered or its receiver has been collected.
     */
    private static void onVideo(Object objptr, ByteBuffer buf, int type, int len) {
        if (objptr != null) {
            WeakReference<RaknetReceiver> weakReceiver = (WeakReference<RaknetReceiver>)objptr;
            RaknetReceiver receiver = weakReceiver.get();
            if (receiver != null) {
                receiver.onVideo(buf, type, len);
            }
        }
    }

    private static void onAudio(Object objptr, ByteBuffer buf, int type, int len) {
        if (objptr != null) {
            WeakReference<RaknetReceiver> weakReceiver = (WeakReference<RaknetReceiver>)objptr;
            RaknetReceiver receiver = weakReceiver.get();
            if (receiver != null) {
                receiver.onAudio(buf, type, len);
            }
        }
    }

    private static void onEvent(int type, String data) {
        if (mRakNetCallback != null) {
            mRakNetCallback.onEvent(type, data);
        }
    }

    static void setRakNetCallback(RakNetCallback callback) {
        mRakNetCallback = callback;
    }

    static RaknetSender createSender(long mid, int profileIdc, int videoWidth, int videoHeight, int videoFps,
                                     int videoBitrate, int audioSampleRate, int audioChannels) {
        return new RaknetSender(mid, profileIdc, videoWidth, videoHeight, videoFps, videoBitrate, audioSampleRate, audioChannels);
    }

    static void  releaseSender(RaknetSender sender) {
        if (sender != null) {
            sender._release();
        }
    }

    // mids beyond the int range are shifted by 2^32 before being passed to native code
    static long getNativeMid(long mid) {
        // Example: 2147483648 becomes 2147483648 + 4294967296 = 6442450944; values up to
        // Integer.MAX_VALUE, negatives included, pass through unchanged.
        if (mid > Integer.MAX_VALUE) {
            mid += 0x100000000L;
        }
        return mid;
    }

    static native int _setMidCallback(long mid, WeakReference<RaknetReceiver> objptr, RaknetReceiver rec);

    static native int _setLogPath(String path, int level);

    static native int _createWithCookie(String msg);

    static native int _createWithCookieRe(String msg);

    static native int _destroy();

    static native int  _enableQos(int enable, int min_bw);

    static native int _setReceiveState(long mid, int status);

    static native int _playOutMute(boolean status);

    static native int _requestIFrame(long mid);

    static native int _mediaControl(int control, String data);

    static native int _parseVideo(byte[] buf, int length, RaknetDHData data);

    static native int _parseVideoBuffer(ByteBuffer buf, int length, RaknetDHData data);

    static native int _parseIsDHIFrame(byte[] buf, int length);

    static native int _parseIsDHIFrameBuffer(ByteBuffer buf, int length);
}
