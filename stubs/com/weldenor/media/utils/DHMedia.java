// Stand-in for the native frame packager of the media library (com.weldenor.media.utils.DHMedia,
// JNI, not available). It wraps one encoded frame in a plain header of its own, which the
// raknet_jni stand-in (stubs/native/raknet_jni.c) parses back:
//   0..3  'D' 'H' 'A' 'F'        4  frame type: 1 = I frame, 2 = other, 0xF1 = auxiliary data
//   5     payload type (DAHUA_VIDEO_ENCODE_TYPE value)            6  frame rate   7  header length (20)
//   8..11 whole frame length, header included (big-endian)   12..15 sequence number (big-endian)
//   16..19 presentation time in ms (big-endian, low 32 bits)       20..  the encoded frame
package com.weldenor.media.utils;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class DHMedia {
    public static final int HEADER_LEN = 20;
    public static final int FRAME_I = 1, FRAME_P = 2;

    public enum DAHUA_VIDEO_ENCODE_TYPE {
        H264(2), H264_DH(4), H264_GBE(8), H265(12);

        private final int value;

        DAHUA_VIDEO_ENCODE_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** handle -> {encode type, fps, width, height, next sequence number} */
    private static final Map<Long, int[]> packagers = new HashMap<>();
    private static long nextHandle = 1;

    /** Copies len bytes of src from off to the start of dst; -1 when they do not fit. */
    public static int putDataToByteBuffer(ByteBuffer src, ByteBuffer dst, int off, int len) {
        if (off < 0 || off + len > src.capacity() || len > dst.capacity()) {
            return -1;
        }
        ByteBuffer s = src.duplicate();
        s.limit(off + len);
        s.position(off);
        dst.clear();
        dst.put(s);
        return len;
    }

    /** The whole frame length from a header at the start of data; -1 when there is none. */
    public static int getLengthByDHData(byte[] data, int len) {
        if (len < HEADER_LEN || data[0] != 'D' || data[1] != 'H' || data[2] != 'A') {
            return -1;
        }
        return readInt(data, 8);
    }

    public static synchronized long createDHFramePackager(int type, int fps, int width, int height) {
        long handle = nextHandle++;
        packagers.put(handle, new int[]{type, fps, width, height, 0});
        return handle;
    }

    /** Writes header plus frame into out; returns the bytes written, 0 when it can't. */
    public static synchronized int makeDHFrame(long handle, byte[] in, int off, int len, long ptsUs, byte[] out) {
        int[] p = packagers.get(handle);
        if (p == null || len + HEADER_LEN > out.length) {
            return 0;
        }
        out[0] = 'D'; out[1] = 'H'; out[2] = 'A'; out[3] = 'F';
        out[4] = (byte) (isKeyFrame(in, off, len, p[0]) ? FRAME_I : FRAME_P);
        out[5] = (byte) p[0];
        out[6] = (byte) p[1];
        out[7] = HEADER_LEN;
        writeInt(out, 8, len + HEADER_LEN);
        writeInt(out, 12, p[4]++);
        writeInt(out, 16, (int) (ptsUs / 1000));
        System.arraycopy(in, off, out, HEADER_LEN, len);
        return len + HEADER_LEN;
    }

    public static synchronized void destroyDHFramePackager(long handle) {
        packagers.remove(handle);
    }

    /** A frame is a key frame when it holds an IDR slice or parameter sets. */
    static boolean isKeyFrame(byte[] in, int off, int len, int type) {
        for (int i = off; i + 3 < off + len; i++) {
            if (in[i] == 0 && in[i + 1] == 0 && in[i + 2] == 1) {
                int b = in[i + 3] & 0xFF;
                if (type == DAHUA_VIDEO_ENCODE_TYPE.H265.getValue()) {
                    int nal = (b >> 1) & 0x3F;
                    if ((nal >= 16 && nal <= 21) || (nal >= 32 && nal <= 34)) return true;
                } else if ((b & 0x1F) == 5 || (b & 0x1F) == 7) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int readInt(byte[] b, int i) {
        return ((b[i] & 0xFF) << 24) | ((b[i + 1] & 0xFF) << 16) | ((b[i + 2] & 0xFF) << 8) | (b[i + 3] & 0xFF);
    }

    private static void writeInt(byte[] b, int i, int v) {
        b[i] = (byte) (v >>> 24); b[i + 1] = (byte) (v >>> 16); b[i + 2] = (byte) (v >>> 8); b[i + 3] = (byte) v;
    }
}
