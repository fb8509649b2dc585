package com.weldenor.media.stream;

import com.weldenor.media.info.StreamInfo;

/** A media stream into or out of this device. */
public class BaseIOStream {
    /** The info of the stream with this media id; a stream with none answers null. */
    public StreamInfo getInfo(long mid) {
        return null;
    }
}
