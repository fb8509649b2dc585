/*
 * Base audio decoder node that carries a channel number for subclasses; its onData ignores the
 * data it receives.
 */
package com.weldenor.media.decoder;

import com.weldenor.media.base.impl.ModuleBBNode;

public class AudioDecoder extends ModuleBBNode {
    protected int mChannel;

    public AudioDecoder(int channel) {
        this.mChannel = channel;
    }

    public int getChannel() {
        return mChannel;
    }

    public void setChannel(int channel) {
        this.mChannel = channel;
    }

    public void onData(byte[] data, int offset, int dataLen) {

    }
}
