/*
 * Decodes one video stream with Android MediaCodec in synchronous mode on a dedicated input
 * thread, rendering to the view's Surface. onReceiveData queues incoming packets in dataList,
 * capped at LIMIT. InputThread takes one packet per loop, parses it with RakNet.parseVideo, and
 * skips packets until a key frame arrives after any parse error. It rebuilds the codec when the
 * payload type changes, queues the payload, drains up to two output buffers, then sleeps to pace
 * the loop to the stream's frame rate. Each buffer taken from the queue or refused is handed back
 * through mCallback.onAddCache, and startThread must run before packets are accepted.
 */
package com.weldenor.media.decoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Environment;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.weldenor.media.base.impl.InputBufferData;
import com.weldenor.media.log.MLog;
import com.weldenor.media.utils.DHMedia;
import com.weldenor.raknetsdk.RakNet;
import com.weldenor.raknetsdk.RaknetDHData;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.LinkedList;
import java.util.List;

/**
 * Input SYNC MODE
 *
 */
public class VideoDecoderAndroidSync extends VideoDecoderAndroid {

    /**
     * Uses the runtime class name, so a subclass instance logs under the subclass name, including
     * from InputThread.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Packets waiting for the input thread. Every access synchronizes on the list itself:
     * onReceiveData appends, while InputThread.run and clearList remove from the head.
     */
    protected final List<ByteBuffer> dataList = new LinkedList<>();
    private volatile InputThread mInputThread;
    /**
     * Queue cap: a packet that arrives while 12 are already waiting causes all 13 to be returned
     * to the cache.
     */
    private final static int LIMIT = 12;

    public VideoDecoderAndroidSync(long streamId, View view, VideoDecoder.VideoDecoderCallback callback) {
        super(streamId, view, callback);
    }

    @Override
    protected void startThread() {
        // Returns any leftover packets to the cache so the new thread starts with an empty queue.
        clearList();
        // Only one input thread exists at a time. exit is cleared before start() because it
        // defaults to true, and otherwise the run loop would end at once.
        if (mInputThread == null) {
            mInputThread = createInputThread();
            mInputThread.exit = false;
            mInputThread.start();
        }
        super.startThread();
    }

    @Override
    protected void stopThread() {
        super.stopThread();

        // Setting exit and then joining waits for run to leave its loop and release the codec. The
        // thread is then dropped, so the next startThread builds a fresh one.
        if (mInputThread != null) {
            mInputThread.exit = true;
            try {
                mInputThread.join();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mInputThread = null;
        }
        // Runs after the join, so no thread is still taking packets while the remainder is
        // returned.
        clearList();
    }

    @Override
    public void onDataIn(InputBufferData data) {
        // While there is no running input thread, the buffer goes back to the cache instead of
        // reaching the base class, so nothing is queued without a consumer.
        if (mInputThread == null) {
            if (null != mCallback)
                mCallback.onAddCache(data.buffer);
            return;
        }
        if (mInputThread.exit) {
            if (null != mCallback)
                mCallback.onAddCache(data.buffer);
            return;
        }
        super.onDataIn(data);
    }

    @Override
    protected boolean onReceiveData(ByteBuffer msg, int payloadLen, int off) {
        synchronized (dataList) {
            if (dataList.size() >= LIMIT) { // dataList 过多时，全部丢弃
                MLog.e(TAG, "dataList mid=" + streamId + " size > " + LIMIT);
                if (null != mCallback)
                    mCallback.onAddCache(msg);

                while (!dataList.isEmpty()) {
                    ByteBuffer data = dataList.remove(0);
                    if (null != mCallback)
                        mCallback.onAddCache(data);
                }
                return false;
            }

            ((Buffer) msg).limit(payloadLen);
            // The limit set just above marks the payload end, and run reads it back as the packet
            // length.
            dataList.add(msg);
        }
        return true;
    }

    /**
     * Each removed buffer goes back through onAddCache; with no callback, buffers are just dropped
     * from the list.
     */
    private void clearList() {
        synchronized (dataList) {
            while (!dataList.isEmpty()) {
                ByteBuffer data = dataList.remove(0);
                if (null != mCallback)
                    mCallback.onAddCache(data);
            }
        }
    }

    /**
     * Factory hook that lets subclasses supply their own InputThread.
     */
    protected InputThread createInputThread() {
        return new InputThread();
    }

    /**
     * Written by startMediaCodec on the input thread: "h264" or "h265" for a supported payload,
     * otherwise empty.
     */
    private String format = "";

    @Override
    public String getFormat() {
        return format;
    }

    /**
     * Owns the codec and all decode state. Its fields are used only from this thread, except exit,
     * which startThread, stopThread and onDataIn also read or write.
     */
    class InputThread extends Thread {

        protected MediaCodec mediaCodec = null;
        private Surface mSurface;
        protected MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        private volatile boolean exit = true;

        private FileOutputStream fileOutputStream = null;
        private FileChannel mFileChannel = null;

        private RaknetDHData mDHData = new RaknetDHData();

        /**
         * Stays true until a frame_type 1 packet arrives, both after start and after any parse or
         * input-buffer failure. Packets are not decoded while it is set.
         */
        private boolean needIFrame = true;
        /**
         * Counts packets skipped while waiting for a key frame; every 100th one triggers another
         * requestIFrame.
         */
        private int wait_for_I_index = 0;

        /**
         * Payload type the codec was built for; -1 forces creation on the first decodable packet.
         */
        private int mPayLoad = -1;
        private int decode_result = 0;
        private long lastTime = 0;
        private int index = 0;

        private int m_frame_count = 0; // 相对帧序号
        /**
         * Target loop period in ms, computed as 1000 / frame rate; 25 fps gives 40.
         */
        private int sleep_time = 30;
        private boolean isEnd = false;

        /**
         * Counts dequeueInputBuffer failures that started a key-frame wait; reset by any
         * successful dequeue.
         */
        private int needRelease = 0;

        private int dequeueInput_timeoutUs = 200 * 1000;

        @Override
        public void run() {
            MLog.d(TAG, "InputThread-" + streamId + " start");
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            setName("InputThread-" + streamId);
            int ret;
            ByteBuffer msg = null;

            onThreadStart();

            lastTime = System.currentTimeMillis();
            while (!exit) {
                int dataLen = 0;
                msg = null;
                // Only the head is taken under the lock. dataLen is the queue size before removal
                // and drives smartSleep's pacing.
                synchronized (dataList) {
                    dataLen = dataList.size();
                    if (dataLen > 0)
                        msg = dataList.remove(0);
                }
                if (msg != null) {
                    int datalen = msg.limit();
                    // A negative result marks the packet as unusable (-2 is logged as a lost
                    // sequence). The fields of mDHData are read below for frame type, rate,
                    // payload type and payload offset and length.
                    ret = RakNet.parseVideo(msg, datalen, mDHData);
                    if (ret < 0) {
                        // Only the first failure while decoding clears the queue and asks for a
                        // key frame. Later failures during the same wait only keep needIFrame set.
                        if (!needIFrame) {
                            if (ret == -2) {
                                MLog.e(TAG, "onData seq lost " + streamId);
                            } else {
                                MLog.e(TAG, "onData data error " + streamId);
                            }
                            clearList();
                            requestIFrame();
                        }
                        needIFrame = true;
                    }

                    if (needIFrame) {
                        if (mDHData.frame_type == 1) {
                            MLog.d(TAG, "InputThread get I frame mid=" + streamId);
                            wait_for_I_index = 0;
                            needIFrame = false;
                        } else {
                            ++wait_for_I_index;
                            if (wait_for_I_index % 100 == 0) {
                                requestIFrame();
                            }
                        }
                    }

                    if (!needIFrame) {
                        if (mDHData.frame_rate > 0 && mDHData.frame_rate != m_frameRate) {
                            MLog.d(TAG, "streamId=" + streamId + " rate=" + mDHData.frame_rate);
                            m_frameRate = mDHData.frame_rate;
                            sleep_time = 1000 / m_frameRate;
                        }

                        // Rebuilt when missing or when the payload type changes, for example from
                        // H.264 to H.265. createDecoder may leave mediaCodec null (surface not
                        // ready or unknown payload); doDecode then returns 0, and creation is
                        // retried on the next packet.
                        if (mediaCodec == null || mPayLoad != mDHData.payload_type) {
                            mPayLoad = mDHData.payload_type;
                            releaseDecoder();
                            createDecoder(mPayLoad);
                        }

                        try {
                            // A key frame with frame rate 0 is queued with lastInfo true, which
                            // sets END_OF_STREAM. The next normal packet makes doDecode flush the
                            // codec first.
                            if (mDHData.frame_type == 1 && mDHData.frame_rate == 0) {
                                decode_result = doDecode(msg, mDHData.payload_off, mDHData.payload_len, true);
                            } else {
                                decode_result = doDecode(msg, mDHData.payload_off, mDHData.payload_len, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mInputThread.exit = true;
                        }
                    }

                    // The packet is handed back whether it was decoded, skipped or failed to
                    // parse.
                    if (null != mCallback) {
                        mCallback.onAddCache(msg);
                        msg = null;
                    }
                }

                // Output is drained and the loop paced even when no packet was taken, so frames
                // already inside the codec keep coming out.
                if (!mInputThread.exit) {
                    if (mediaCodec != null) {
                        dequeueOutput();
                    }

                    try {
                        smartSleep(dataLen);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            onThreadStop();

            // Closes the debug dump file that doDecode opens.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                fileOutputStream = null;
                mFileChannel = null;
            }

            // Released on the same thread that created the codec.
            releaseDecoder();
            MLog.d(TAG, "InputThread-" + streamId + " end");
        }

        /**
         * Only TextureView and SurfaceView are handled. For a TextureView, a Surface is made once
         * from its SurfaceTexture and kept in mSurface until releaseDecoder. A SurfaceView's own
         * Surface is used directly and is not kept in mSurface.
         */
        protected void createDecoder(int payLoad) {
            if (textureView instanceof TextureView) {
                TextureView textureView = (TextureView) VideoDecoderAndroidSync.this.textureView;
                if (textureView.isAvailable()) {
                    if (mSurface == null) {
                        mSurface = new Surface(textureView.getSurfaceTexture());
                    }
                    startMediaCodec(mSurface, payLoad);
                } else {
                    MLog.e(TAG, "createDecoder but Surface no ready ,mid=" + streamId);
                }
            } else if (textureView instanceof SurfaceView) {
                SurfaceView surfaceView = (SurfaceView) VideoDecoderAndroidSync.this.textureView;
                if (surfaceView.getHolder().getSurface().isValid()) {
                    startMediaCodec(surfaceView.getHolder().getSurface(), payLoad);
                } else {
                    MLog.e(TAG, "createDecoder but Surface no ready ,mid=" + streamId);
                }
            } else {
                MLog.e(TAG, "createDecoder but View not support");
            }
        }

        /**
         * Maps the payload type to a MIME type, a format name and an input wait: 200 ms for the
         * three H.264 types, 300 ms for H.265. Any other payload returns with no codec and an
         * empty format. The codec is stored in mediaCodec only after configure and start succeed;
         * on failure it is released here and the outer catch logs the error.
         */
        private void startMediaCodec(Surface surface, int payLoand) {
            MLog.i(TAG, "start mediacodec mid=" + streamId + " playLoad" + payLoand);
            try {
                String codecType;
                if (payLoand == DHMedia.DAHUA_VIDEO_ENCODE_TYPE.H264.getValue()) {
                    codecType = MediaFormat.MIMETYPE_VIDEO_AVC;
                    format = "h264";
                    dequeueInput_timeoutUs = 200 * 1000;
                } else if ((payLoand == DHMedia.DAHUA_VIDEO_ENCODE_TYPE.H264_DH.getValue())) {
                    codecType = MediaFormat.MIMETYPE_VIDEO_AVC;
                    format = "h264";
                    dequeueInput_timeoutUs = 200 * 1000;
                } else if ((payLoand == DHMedia.DAHUA_VIDEO_ENCODE_TYPE.H264_GBE.getValue())) {
                    codecType = MediaFormat.MIMETYPE_VIDEO_AVC;
                    format = "h264";
                    dequeueInput_timeoutUs = 200 * 1000;
                } else if (payLoand == DHMedia.DAHUA_VIDEO_ENCODE_TYPE.H265.getValue()) {
                    codecType = MediaFormat.MIMETYPE_VIDEO_HEVC;
                    format = "h265";
                    dequeueInput_timeoutUs = 300 * 1000;
                } else {
                    format = "";
                    return;
                }

                MediaCodec _mediaCodec = MediaCodec.createDecoderByType(codecType);
                try {
                    // Configured at the maximum size and the current frame rate; dequeueOutput
                    // reads the actual size back on a format change.
                    MediaFormat mediaFormat = MediaFormat.createVideoFormat(codecType, m_max_width, m_max_height);
                    mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, m_frameRate);
                    _mediaCodec.configure(mediaFormat, surface, null, 0);
                    _mediaCodec.start();
                } catch (Exception e) {
                    _mediaCodec.release();
                    throw e;
                }
                mediaCodec = _mediaCodec;
                MLog.i(TAG, "start mediacodec success mid=" + streamId);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * No-op when neither a codec nor an owned Surface exists.
         */
        private void releaseDecoder() {
            if (mediaCodec == null && mSurface == null)
                return;

            MLog.i(TAG, "releaseDecoder start mid=" + streamId);

            if (mSurface != null) {
                MLog.i(TAG, "releaseDecoder mSurface release");
                mSurface.release();
                mSurface = null;
            }

            // mediaCodec becomes null, so the next decodable packet in run builds a new codec.
            if (mediaCodec != null) {
                MLog.i(TAG, "releaseDecoder mediaCodec release");
                mediaCodec.stop();
                mediaCodec.release();
                mediaCodec = null;
            }

            MLog.i(TAG, "releaseDecoder end mid=" + streamId);
        }


        /**
         * Copies one payload into a codec input buffer and queues it. Returns the buffer index (>=
         * 0) on success, 0 when there is no codec, and -1 when a dequeue failure starts a
         * key-frame wait. Otherwise it returns the negative dequeue result; smartSleep reads this
         * value as decode_result.
         */
        protected int doDecode(ByteBuffer chnbuffer, int offset, int length, boolean lastInfo) {
            int inputBuffIndex = 0;
            if (mediaCodec != null) {

                // After an END_OF_STREAM buffer, the codec is flushed before it receives normal
                // input again.
                if (isEnd && !lastInfo) { // 之前的包含尾包信息
                    mediaCodec.flush();
                }

                inputBuffIndex = mediaCodec.dequeueInputBuffer(dequeueInput_timeoutUs);
                if (inputBuffIndex >= 0) {
                    ByteBuffer inputBuffer = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        inputBuffer = mediaCodec.getInputBuffer(inputBuffIndex);
                    } else {
                        inputBuffer = mediaCodec.getInputBuffers()[inputBuffIndex];
                    }

                    if (null != inputBuffer) {
                        // Only a non-negative copy result queues the buffer and advances the frame
                        // count.
                        int ret = DHMedia.putDataToByteBuffer(chnbuffer, inputBuffer, offset, length);
                        if (ret >= 0) {
                            ((Buffer) inputBuffer).position(0);
                            ((Buffer) inputBuffer).limit(length);
                            m_frame_count++;
                            if (lastInfo) {
                                // Timestamp in microseconds from the frame count: frame 50 at 25
                                // fps gives 50 * 1000000 / 25 = 2000000.
                                mediaCodec.queueInputBuffer(inputBuffIndex, 0, length, m_frame_count * 1000000L/*微秒*/ / m_frameRate, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            } else
                                mediaCodec.queueInputBuffer(inputBuffIndex, 0, length, m_frame_count * 1000000L/*微秒*/ / m_frameRate, 0);
                            isEnd = lastInfo;
                        }
                    }

                    needRelease = 0;
                } else {
                    MLog.e(TAG, "dequeueInputBuffer " + inputBuffIndex + " mid=" + streamId);
                    // On the first failure while decoding, it waits for a key frame and asks for
                    // one. needRelease > 2 means the third such failure with no successful dequeue
                    // in between. The codec is then released and is rebuilt on the next usable
                    // packet.
                    if (needIFrame == false) {
                        needIFrame = true;
                        needRelease += 1;
                        if (needRelease > 2) {
                            releaseDecoder();
                        }

                        requestIFrame();
                        return -1;
                    }
                }

                // While debug logging is on, each payload is appended to a file on external
                // storage; once it is off, the open file is closed.
                if (MLog.isDebug()) {
                    if (fileOutputStream == null) {
                        try {
                            String filePath = Environment.getExternalStorageDirectory()
                                    + "/IN_" + streamId + "_decoder.h264";
                            fileOutputStream = new FileOutputStream(filePath, true);
                            mFileChannel = fileOutputStream.getChannel();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    // Moves chnbuffer's position and limit onto the payload; run returns the
                    // packet to the cache only after this.
                    try {
                        ((Buffer) chnbuffer).position(offset);
                        ((Buffer) chnbuffer).limit(offset + length);
                        if (mFileChannel != null)
                            mFileChannel.write(chnbuffer);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (fileOutputStream != null) {
                    if (mFileChannel != null) {
                        try {
                            mFileChannel.close();
                            mFileChannel = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        fileOutputStream.close();
                        fileOutputStream = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                return inputBuffIndex;
            }
            return 0;
        }

        /**
         * Drains at most two output buffers per call, waiting up to 100 µs for each. Any status
         * other than a buffer ends the loop, and a format change updates m_real_width and
         * m_real_height.
         */
        protected int dequeueOutput() {
            int cnt = 2;
            int outputBufferIndex = -1;
            while (cnt > 0) {
                cnt -= 1;
                outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 100);
                if (outputBufferIndex >= 0) {
                    mediaCodec.releaseOutputBuffer(outputBufferIndex, true); // Surface 渲染喂，这里Surface参数可以让系统自动到点渲染
                } else if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {

                    break;
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    MLog.i(TAG, "INFO_OUTPUT_BUFFERS_CHANGED mid=" + streamId);
                    break;
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MLog.i(TAG, "INFO_OUTPUT_FORMAT_CHANGED mid=" + streamId);
                    try {
                        MediaFormat outputFormat = mediaCodec.getOutputFormat();
                        m_real_width = outputFormat.getInteger(MediaFormat.KEY_WIDTH);
                        m_real_height = outputFormat.getInteger(MediaFormat.KEY_HEIGHT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                } else {
                    MLog.d(TAG, "H264Decode, outputBufferIndex" + outputBufferIndex + " mid=" + streamId);
                    break;
                }
            }
            return outputBufferIndex;
        }

        /**
         * Paces the loop. It sleeps 10 ms when nothing was queued or while waiting for a key
         * frame, and 5 ms when decode_result is below -1. Otherwise it sleeps whatever remains of
         * sleep_time since lastTime, shortened when packets back up.
         */
        private void smartSleep(int dataLen) throws Exception {
            if (dataLen == 0 || needIFrame) {
                lastTime += 10;
                Thread.sleep(10);
            } else {
                if (decode_result < -1) {
                    lastTime += 5;
                    Thread.sleep(5);
                } else {
                    long curTime = System.currentTimeMillis();
                    long needs = curTime - lastTime;
                    // Example: with sleep_time 40 and 12 ms elapsed since lastTime, sleep is 28.
                    long sleep = sleep_time - needs;
                    if (sleep > 0) {
                        // With 2 or 3 packets queued, 2 ms per packet is taken off (3 queued: 28 -
                        // 6 = 22). With more than 3 queued there is no sleep, so the queue catches
                        // up.
                        if (1 < dataLen) {
                            if (dataLen > 3) {
                                if (dataLen > 10) {
                                    MLog.w(TAG, "dataList mid=" + streamId + " size=" + dataLen);
                                }
                                sleep = 0;
                            } else {
                                sleep -= 2 * dataLen;
                            }
                        }

                        if (sleep > 0) {
                            Thread.sleep(sleep);
                        }
                        // lastTime becomes the planned wake time, so time spent decoding counts
                        // against the next period.
                        lastTime = curTime + sleep;
                    } else {
                        // Already past the period, so it takes only a short 5 ms sleep.
                        Thread.sleep(5);
                        lastTime = curTime + 5;
                    }

                    // Logs the queue size roughly once every 600 paced iterations.
                    if (index > 600) {
                        index = 0;
                        MLog.d(TAG, "dataList mid=" + streamId + " size=" + dataLen);
                    }
                    ++index;
                }
            }
        }

        /**
         * Hooks called at the start and end of run on this thread; empty here.
         */
        void onThreadStart() {
        }

        void onThreadStop(){
        }
    }

}
