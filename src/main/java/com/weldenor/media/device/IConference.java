package com.weldenor.media.device;

import com.weldenor.media.stream.VideoInputStream;
import com.weldenor.media.ui.HiSurfaceView;

/** The running conference, as the floating views see it. */
public interface IConference {
    void playVideo(long mid, HiSurfaceView view);

    VideoInputStream getConfInputStream(long mid);

    void releaseInStream(VideoInputStream stream);
}
