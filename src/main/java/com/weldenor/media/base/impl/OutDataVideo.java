package com.weldenor.media.base.impl;

/** One encoded frame: size bytes of data from offset. */
public class OutDataVideo {
    public byte[] data;
    public int offset;
    public int size;

    public OutDataVideo() {
    }

    public OutDataVideo(byte[] data) {
        this.data = data;
    }
}
