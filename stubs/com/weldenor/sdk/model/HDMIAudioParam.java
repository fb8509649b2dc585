// Stand-in for a settings bean of the device SDK (com.weldenor.sdk.model, not available).
package com.weldenor.sdk.model;

public class HDMIAudioParam {
    public int sampleRate = 48000;
    public int channels = 2;
}
