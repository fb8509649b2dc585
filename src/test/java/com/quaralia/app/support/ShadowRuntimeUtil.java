package com.quaralia.app.support;

import android.content.Context;

import com.quaralia.app.R;
import com.quaralia.core.util.common.RuntimeUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test code only: the signing certificate of a release build cannot be had here, so tests answer the MD5 that
 * the app's signature check in AppApplication expects. The check itself stays in force for every other run.
 */
@Implements(RuntimeUtil.class)
public class ShadowRuntimeUtil {
    @Implementation
    protected static String getSignMd5(Context context) {
        return context.getString(R.string.jks_md5);
    }
}
