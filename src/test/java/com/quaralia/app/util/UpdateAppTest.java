/*
 * Checks the update flow from the about screen. The expected package bytes are first fetched
 * straight from the server. After the update dialog is confirmed, the test waits for the install
 * intent. The intent must be ACTION_VIEW with the package-archive type and name 1.2.1.apk in the
 * upgrade folder. The file there must equal the fetched bytes byte for byte, so a partial download
 * fails.
 */
package com.quaralia.app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.quaralia.app.R;
import com.quaralia.app.support.TestApplication;
import com.quaralia.app.support.TestServer;
import com.quaralia.app.view.AboutActivity;
import com.quaralia.app.view.LoggedIn;
import com.quaralia.core.util.common.FileSavePath;
import com.quaralia.ui.baseactivity.FrmBaseActivityTest;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/** About's 检查更新 offers the server's newer release; 立即更新 downloads its package and asks the installer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class UpdateAppTest {

    @Test
    public void updateNowDownloadsPackageWholeAndAsksInstaller() throws Exception {
        byte[] release;
        // The expected bytes come from the server's download path for release 1.2.1, read before
        // the app is touched.
        try (InputStream in = new URL(TestServer.get().baseUrl() + "download/1.2.1.apk").openStream()) {
            release = in.readAllBytes();
        }
        LoggedIn.as("zhangsan", "zs123456");
        // Intents started during login are cleared, so they cannot be taken for the install intent
        // later.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The device has room for it (Robolectric's file systems report none free).
        ShadowStatFs.registerStats(FileSavePath.getUpgradeFolder(), 1024, 1024, 1024);
        AboutActivity about = FrmBaseActivityTest.openAbout();
        about.findViewById(R.id.rl_update).performClick();
        // The dialog comes only after the server answers the update check; the wait requires the
        // positive button, so only a dialog that offers the update counts.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();

        TestServer.waitUntil(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(FileSavePath.getUpgradeFolder(), "1.2.1.apk");
        // Only the last path segment is compared, so the URI's scheme and form do not matter, only
        // the file name.
        assertEquals(Uri.fromFile(apk).getLastPathSegment(), install.getData().getLastPathSegment());
        assertArrayEquals(release, Files.readAllBytes(apk.toPath()));
    }
}
