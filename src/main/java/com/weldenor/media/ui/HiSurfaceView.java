package com.weldenor.media.ui;

import android.content.Context;
import android.view.SurfaceView;

/** A video surface bound to one media id; output marks the local (sent) picture. */
public class HiSurfaceView extends SurfaceView {
    private boolean mOutput;
    private long mMid;

    public HiSurfaceView(Context context) {
        super(context);
    }

    public void setOutput(boolean output) {
        mOutput = output;
    }

    public void setMid(long mid) {
        mMid = mid;
    }

    public long getMid() {
        return mMid;
    }
}
