/*
 * Tests the settings page reached from the GX_SettingActivity tab. Rows are found by a view tag
 * equal to their title string, and clickRowAndConfirm taps a row, presses the positive button of
 * the latest alert dialog, then runs the main looper. One test writes a file into the temp folder
 * and checks that clearing the cache empties the folder and shows 0B. The other logs out and
 * checks that the login page opens and that the token is cleared locally and refused by the
 * server. It also checks that a fresh start lands on login.
 */
package com.quaralia.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.support.AppFlow;
import com.quaralia.app.support.TestApplication;
import com.quaralia.app.support.TestServer;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.FileSavePath;
import com.quaralia.gxfgy.acty.GX_SettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The settings tab: its "设置" row opens SettingActivity, whose rows clear the cache and log out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class SettingActivityTest {

    private static SettingActivity openSettingFromTab() {
        GX_SettingActivity tab = Robolectric.buildActivity(GX_SettingActivity.class).setup().get();
        // Clicks the row tagged with the set_title string and checks that the started intent
        // targets SettingActivity before building it.
        tab.findViewById(android.R.id.content).findViewWithTag(tab.getString(R.string.set_title)).performClick();
        Intent next = shadowOf(tab).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, next).setup().get();
    }

    private static void clickRowAndConfirm(SettingActivity setting, int title) {
        setting.findViewById(android.R.id.content).findViewWithTag(setting.getString(title)).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the confirmation posted to the main looper, so its effects can be checked
        // straight after.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void clearCacheEmptiesTempFolderAndShowsZero() throws IOException {
        // Writing 4096 bytes makes the cache tip, found by the row title plus "_tip", start with
        // 4.
        File junk = new File(FileSavePath.getTempFolder(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        SettingActivity setting = openSettingFromTab();
        View content = setting.findViewById(android.R.id.content);
        TextView tip = content.findViewWithTag(setting.getString(R.string.set_clear_cache) + "_tip");
        assertTrue(tip.getText().toString(), tip.getText().toString().startsWith("4"));

        clickRowAndConfirm(setting, R.string.set_clear_cache);

        // After confirming, the temp folder holds no entries at all and the tip reads 0B.
        assertEquals(0, new File(FileSavePath.getTempFolder()).list().length);
        assertEquals("0B", tip.getText().toString());
    }

    /** HTTP status the stand-in server answers a signed-in call carrying this token with. */
    private static int statusWith(String token) {
        try {
            // Calls getUserInfo with the token as a Bearer header and returns the status, turning
            // I/O failures into IllegalStateException so the method fits in a wait lambda.
            HttpURLConnection c = (HttpURLConnection) new URL(TestServer.get().platformUrl() + "getUserInfo").openConnection();
            c.setRequestProperty("Authorization", "Bearer " + token);
            return c.getResponseCode();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void logoutReturnsToLoginForgetsTokenAndNextStartShowsLogin() throws Exception {
        // SsoModel is a process singleton reading the OAuth settings once: in this JVM an earlier test may have made it
        // before any settings were loaded, which a real process (login first) does not
        AppFlow.restartSsoModel();
        LoggedIn.as("zhangsan", "zs123456");
        // The access token is read before logout so it can be tried against the server afterwards,
        // where 200 shows it is accepted now.
        String token = CommonInfo.getInstance().getToken().optString("access_token");
        assertEquals(200, statusWith(token));
        SettingActivity setting = openSettingFromTab();

        clickRowAndConfirm(setting, R.string.user_btn_logout);

        // Logging out must start LoginActivity, empty the in-memory token and blank the
        // key_userToken config value.
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, CommonInfo.getInstance().getToken().length());
        assertEquals("", FrmDbUtil.getConfigValue("key_userToken"));
        // Polls until the server answers 401, rather than checking once, because the refusal may
        // come after the app has already moved on.
        TestServer.waitUntil(() -> statusWith(token) == 401);

        // Starting the app again and passing the init page must lead to the login page, since no
        // token is kept.
        Activity init = AppFlow.start();
        AppFlow.passInit();
        AppFlow.next(init, LoginActivity.class);
    }
}
