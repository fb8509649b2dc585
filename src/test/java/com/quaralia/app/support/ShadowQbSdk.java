package com.quaralia.app.support;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test code only: the X5 kernel's download server cannot be reached from here, so tests do not start that download;
 * the X5 web view falls back to the system one as it does on any device without the kernel.
 */
@Implements(QbSdk.class)
public class ShadowQbSdk {
    @Implementation
    protected static void initX5Environment(Context context, QbSdk.PreInitCallback callback) {
    }
}
