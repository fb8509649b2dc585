// Stand-in for the FFmpeg software encoder of the media library (JNI, not available): it encodes
// through the platform codec path of VideoEncoderAndroid instead.
package com.weldenor.media.encoder;

public class VideoEncoderFFmpeg extends VideoEncoderAndroid {
    public VideoEncoderFFmpeg(int width, int height, int bitrate, int frameRate) {
        super(width, height, bitrate, frameRate);
    }
}
