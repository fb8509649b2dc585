package com.weldenor.raknetsdk;

/**
 * What the native parser reads from one DH frame: frame_type 1 is an I frame; the payload is
 * payload_len bytes from payload_off. seq is the last sequence number seen (-1 before any), so a
 * gap is reported as lost data.
 */
public class RaknetDHData {
    public int frame_type;
    public int frame_rate;
    public int payload_type;
    public int payload_off;
    public int payload_len;
    public int seq = -1;
}
