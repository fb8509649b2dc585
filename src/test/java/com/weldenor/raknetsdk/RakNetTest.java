/*
 * Tests of RakNet's routing from senders to receivers keyed by a media id. Each receiver is made
 * by Got, whose callback copies the delivered bytes and payload type; send creates a sender, sends
 * FRAME once and releases it. The tests cover routing by id, an id above the int range, and
 * receivers that are removed or paused. RakNet is used through static calls, so tearDown destroys
 * it after every test.
 */
package com.weldenor.raknetsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;

import java.nio.ByteBuffer;

/** RakNet through the stand-in libraknet_jni: a sender of a media id reaches the receiver registered for that id. */
public class RakNetTest {
    /**
     * The payload each test compares, byte for byte, with what a receiver got.
     */
    private static final byte[] FRAME = {'D', 'H', 'A', 'F', 1, 105, 25, 20, 9, 8, 7};

    /** What a receiver's callback got last. */
    static class Got {
        byte[] data;
        int type;

        RaknetReceiver receiver(long mid) {
            RaknetReceiver r = new RaknetReceiver(mid);
            r.setCallback((ByteBuffer buf, int type, int len) -> {
                // Copies len bytes from the buffer's position. data stays null until a frame
                // arrives, which is how the tests show that nothing was delivered.
                data = new byte[len];
                buf.get(data);
                this.type = type;
            });
            return r;
        }
    }

    @After
    public void tearDown() {
        RakNet.destroy();
    }

    private static void send(long mid) {
        RaknetSender sender = RakNet.createSender(mid, RakNet.PLT_H264, 1280, 720, 25, 1024, 0, 0);
        // the frame starts at offset 2 of the buffer
        byte[] buf = new byte[FRAME.length + 2];
        System.arraycopy(FRAME, 0, buf, 2, FRAME.length);
        // Offset 2 and length FRAME.length select only the frame within the larger buffer.
        sender.sendData(buf, 2, FRAME.length, 40, 0);
        RakNet.releaseSender(sender);
    }

    @Test
    public void sendReachesOnlyTheReceiverOfItsMid() {
        Got a = new Got(), b = new Got();
        RaknetReceiver ra = a.receiver(1001), rb = b.receiver(1002);
        RakNet.addNetReceiver(1001, ra);
        RakNet.addNetReceiver(1002, rb);

        // Delivery has finished when send returns, so the asserts can follow at once.
        send(1001);

        assertArrayEquals(FRAME, a.data);
        assertEquals(RakNet.PLT_H264, a.type);
        assertNull(b.data);
    }

    @Test
    public void midBeyondIntRangeMatchesOnBothSides() {
        Got a = new Got(), b = new Got();
        // (int) 3000000000L wraps to -1294967296, which is a different id. The frame must reach
        // only the long-keyed receiver, so the id is not cut to an int on either side.
        RaknetReceiver ra = a.receiver(3000000000L), rb = b.receiver((int) 3000000000L);
        RakNet.addNetReceiver(3000000000L, ra);
        RakNet.addNetReceiver((int) 3000000000L, rb);

        send(3000000000L);

        assertArrayEquals(FRAME, a.data);
        assertNull(b.data);
    }

    @Test
    public void removedOrPausedReceiverGetsNothing() {
        Got a = new Got(), b = new Got();
        RaknetReceiver ra = a.receiver(2001), rb = b.receiver(2002);
        RakNet.addNetReceiver(2001, ra);
        // ra is removed before anything is sent, so id 2001 has no receiver.
        RakNet.removeNetReceiver(2001, ra);
        RakNet.addNetReceiver(2002, rb);
        // Receive state 0 pauses id 2002, so rb stays registered but gets nothing.
        RakNet.setReceiveState(2002, 0);

        send(2001);
        send(2002);

        assertNull(a.data);
        assertNull(b.data);
    }
}
