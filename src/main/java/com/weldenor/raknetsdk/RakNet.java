/*
 * Static facade over RakNetJni: every method delegates to one of its static methods, and those
 * that take a mid first pass it through getNativeMid. Receivers are registered per mid and held
 * weakly for data delivery. Senders are built per mid, and their stream parameters are pushed to
 * native code at construction.
 */
package com.weldenor.raknetsdk;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class RakNet {
    public static final int PLT_UNKONW    = 0;

    public static final int PLT_H264      = 105;
    public static final int PLT_H265      = 106;
    public static final int PLT_G711      = 8;
    public static final int PLT_OPUS_8K   = 80;
    public static final int PLT_OPUS_48K  = 120;

    public static final int PLT_CONTROL   = 255;

    /**
     * Event codes; the sequence jumps from 6 to 9.
     */
    public static final int EVENT_CONN             = 0;
    public static final int EVENT_DISCONN          = 1;
    public static final int EVENT_NETSTATUS        = 2;
    public static final int EVENT_NETBANDWIDTH     = 3;
    public static final int EVENT_NETNAT           = 4;
    public static final int EVENT_FORCEDISCONN     = 5;
    public static final int EVENT_EMIDSWITCHTO     = 6;
    public static final int EVENT_BANDWIDTHINFO    = 9;

    public static int createWithCookie(String string) {
        return RakNetJni._createWithCookie(string);
    }

    public static int createWithCookieRe(String string) {
        return RakNetJni._createWithCookieRe(string);
    }

    public static int destroy() {
        return RakNetJni._destroy();
    }

    public static int setLogPath(String string, int level) {
        return RakNetJni._setLogPath(string, level);
    }

    public static int enableQos(int enable, int minBandwidth) {
        return RakNetJni._enableQos(enable, minBandwidth);
    }

    public static int mediaControl(int ctrl, String data) {
        return RakNetJni._mediaControl(ctrl, data);
    }

    public static void setRakNetCallback(RakNetCallback callback) {
        RakNetJni.setRakNetCallback(callback);
    }

    /**
     * A null receiver clears the registration for that mid. Otherwise the receiver is wrapped in a
     * WeakReference, which RakNetJni.onVideo and onAudio cast their objptr back to, so delivery
     * stops silently once the receiver is garbage collected; the strong reference is passed as
     * well.
     */
    public static int addNetReceiver(long mid, RaknetReceiver receiver) {
        if (receiver == null) {
            return RakNetJni._setMidCallback(RakNetJni.getNativeMid(mid), null, null);
        }

        WeakReference<RaknetReceiver> weakReceiver = new WeakReference<>(receiver);
        return RakNetJni._setMidCallback(RakNetJni.getNativeMid(mid), weakReceiver, receiver);
    }

    /**
     * Unlike addNetReceiver(mid, null), this call still passes the receiver itself alongside the
     * null weak reference.
     */
    public static int removeNetReceiver(long mid, RaknetReceiver receiver) {
        return RakNetJni._setMidCallback(RakNetJni.getNativeMid(mid), null, receiver);
    }

    /**
     * The mid is mapped before RaknetSender stores it, and the sender's constructor sends these
     * stream parameters to native code at once.
     */
    public static RaknetSender createSender(long mid, int profileIdc, int videoWidth, int videoHeight, int videoFps,
                                     int videoBitrate, int audioSampleRate, int audioChannels) {
        return RakNetJni.createSender(RakNetJni.getNativeMid(mid), profileIdc, videoWidth, videoHeight, videoFps,
                videoBitrate,audioSampleRate,audioChannels);
    }

    /**
     * A null sender is ignored.
     */
    public static void releaseSender(RaknetSender sender) {
        RakNetJni.releaseSender(sender);
    }

    public static void playoutMute(boolean mute) {
        RakNetJni._playOutMute(mute);
    }

    public static int setReceiveState(long mid, int status) {
        return RakNetJni._setReceiveState(RakNetJni.getNativeMid(mid), status);
    }

    public static int requestIFrame(long mid) {
        return RakNetJni._requestIFrame(RakNetJni.getNativeMid(mid));
    }

    /**
     * The byte-array and ByteBuffer overloads below go to separate native entry points; length is
     * passed through unchanged.
     */
    public static int parseVideo(byte[] buf, int length, RaknetDHData data) {
        return RakNetJni._parseVideo(buf, length, data);
    }

    public static int parseVideo(ByteBuffer buf, int length, RaknetDHData data) {
        return RakNetJni._parseVideoBuffer(buf, length, data);
    }

    public static int parseVideoI(byte[] buf, int length) {
        return RakNetJni._parseIsDHIFrame(buf, length);
    }

    public static int parseVideoI(ByteBuffer buf, int length) {
        return RakNetJni._parseIsDHIFrameBuffer(buf, length);
    }
}
