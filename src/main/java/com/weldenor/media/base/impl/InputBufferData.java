package com.weldenor.media.base.impl;

import java.nio.ByteBuffer;

/** One received packet: the buffer, its length and its payload type. */
public class InputBufferData {
    public ByteBuffer buffer;
    public int len;
    public int playLoad;
}
