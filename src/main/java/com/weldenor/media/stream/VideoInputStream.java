package com.weldenor.media.stream;

/** A video stream received from the conference for one media id. */
public class VideoInputStream extends BaseIOStream {
}
