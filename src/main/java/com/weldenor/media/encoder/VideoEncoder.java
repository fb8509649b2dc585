/*
 * Base of encoder nodes: holds the encoder size, bitrate, frame rate and format, and keeps the
 * senders that putOut hands every output to. Subclasses feed input, produce output and call
 * putOut. changeFormat here only stores values, so a subclass must restart its own codec.
 */
package com.weldenor.media.encoder;

import com.weldenor.media.base.impl.ModuleBBNode;
import com.weldenor.media.base.impl.OutDataVideo;
import com.weldenor.media.dispatcher.DistSenderDD;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An encoder node: I is what it takes in, O what putOut hands to the linked senders. Bitrate is in
 * kbps, the format a MIME type ("video/avc" unless given).
 */
public abstract class VideoEncoder<I, O> extends ModuleBBNode {
    protected int m_encoder_width;
    protected int m_encoder_height;
    protected int m_encoder_bitrate;
    protected int m_encoder_frameRate;
    protected String m_encoder_format = "video/avc";
    protected boolean b_use_I_frame;
    /**
     * Copy-on-write, so link can run while putOut iterates; each putOut walks a snapshot.
     */
    private final List<DistSenderDD> mSenders = new CopyOnWriteArrayList<>();

    public VideoEncoder(int width, int height, int bitrate, int frameRate) {
        m_encoder_width = width;
        m_encoder_height = height;
        m_encoder_bitrate = bitrate;
        m_encoder_frameRate = frameRate;
    }

    public VideoEncoder(int width, int height, int bitrate, int frameRate, String format) {
        this(width, height, bitrate, frameRate);
        m_encoder_format = format;
    }

    public void changeFormat(int width, int height, int bitrate, int frameRate) {
        m_encoder_width = width;
        m_encoder_height = height;
        m_encoder_bitrate = bitrate;
        m_encoder_frameRate = frameRate;
    }

    public abstract void forceIFrame();

    public void link(DistSenderDD sender, int index) {
        // The index is ignored and duplicates are not checked, so a sender linked twice gets every
        // frame twice.
        mSenders.add(sender);
    }

    public void putOut(O out, int index) {
        for (DistSenderDD sender : mSenders) {
            // Casts each output to OutDataVideo, so only subclasses whose O is OutDataVideo can
            // call this without a ClassCastException.
            sender.onData((OutDataVideo) out);
        }
    }

    public String getFormat() {
        return m_encoder_format;
    }

    public int getEncoderWidth() {
        return m_encoder_width;
    }

    public int getEncoderHeight() {
        return m_encoder_height;
    }

    public void setBitrate(int bitrate) {
        // Only stores the value; nothing here reconfigures an encoder that is already running.
        m_encoder_bitrate = bitrate;
    }

    public int getBitrate() {
        return m_encoder_bitrate;
    }

    public void setUseIFrame(boolean useIFrame) {
        b_use_I_frame = useIFrame;
    }
}
