package com.quaralia.app;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.quaralia.ui.widget.toast.ToastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The resource APK that aapt packages is the one Robolectric loads: a string of ours reaches a first-commit class. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceApkTest {
    @Test
    public void toastShowsStringFromResourceApk() {
        Context context = RuntimeEnvironment.getApplication();
        ToastUtil.toastShort(context, context.getString(R.string.app_name));
        assertEquals("Quaralia", ShadowToast.getTextOfLatestToast());
    }
}
