/*
 * Checks the personal info page and its edit page against the test server's user records. A row of
 * the info page is found by the KEY_TAG entry of its tag map and opens the edit page for a result.
 * save() types a value and taps the bar's first right button. A rejected mail shows a toast and
 * leaves both the page and the server value unchanged, while accepted values finish the page and
 * reach the server. The OK result is then handed back to the info page by hand, so the test can
 * check that the row shows the new value.
 */
package com.quaralia.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.quaralia.app.R;
import com.quaralia.app.support.TestApplication;
import com.quaralia.app.support.TestServer;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Personal info: a row opens the edit page, which checks the value by its kind and saves a valid one on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PersonalInfoEditActivityTest {

    /**
     * Scans the server's users list for the loginid and returns that field as a string, or null
     * when no user matches.
     */
    private static String serverValue(String loginid, String key) {
        for (JsonElement u : TestServer.get().store().data("users")) {
            if (u.getAsJsonObject().get("loginid").getAsString().equals(loginid)) {
                return u.getAsJsonObject().get(key).getAsString();
            }
        }
        return null;
    }

    private static View row(LinearLayout rows, String key) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row's tag is a map, and the row whose KEY_TAG equals the key is returned; null
            // comes back while no such row is built yet, which the tests poll for.
            if (key.equals(((Map<?, ?>) rows.getChildAt(i).getTag()).get("KEY_TAG"))) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    private static void save(PersonalInfoEditActivity edit, String text) {
        ((EditText) edit.findViewById(R.id.et)).setText(text);
        // The first right-hand button of the navigation bar is the save action, and the value is
        // checked when it is tapped.
        edit.getNbViewHolder().nbRightTvs[0].performClick();
    }

    @Test
    public void invalidMailIsRefusedAndValidMailIsSaved() {
        LoggedIn.as("lisi", "ls123456");
        String before = serverValue("lisi", "email");
        ActivityController<PersonalInfoActivity> info = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        LinearLayout rows = info.get().findViewById(R.id.ll_parent);
        // Advances the main looper by 200 ms so work queued for the page runs before the test
        // polls for the rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TestServer.waitUntil(() -> row(rows, "email") != null);
        row(rows, "email").performClick();
        // The row starts the edit page for a result, so the intent is read from the for-result
        // starts and must carry the key "email".
        Intent next = shadowOf(info.get()).getNextStartedActivityForResult().intent;
        assertEquals("email", next.getStringExtra("key"));
        PersonalInfoEditActivity edit = Robolectric.buildActivity(PersonalInfoEditActivity.class, next).setup().get();
        // a text field with the mail keyboard
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, ((EditText) edit.findViewById(R.id.et)).getInputType());

        // A value with no @ must be refused: a format toast appears, the page stays open and the
        // server's mail is unchanged.
        save(edit, "lisi.example.com");
        assertEquals(edit.getString(R.string.user_email_format_error), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals(before, serverValue("lisi", "email"));

        save(edit, "lisi@mail.example.com");
        TestServer.waitUntil(edit::isFinishing);
        assertEquals("lisi@mail.example.com", serverValue("lisi", "email"));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Hands the edit page's OK result and data to the info page, whose email row must then
        // show the saved mail in tv_value.
        shadowOf(info.get()).receiveResult(next, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("lisi@mail.example.com", ((TextView) row(rows, "email").findViewById(R.id.tv_value)).getText().toString());
    }

    @Test
    public void officePhoneWithAreaCodeIsSaved() {
        LoggedIn.as("lisi", "ls123456");
        ActivityController<PersonalInfoActivity> info = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        LinearLayout rows = info.get().findViewById(R.id.ll_parent);
        TestServer.waitUntil(() -> row(rows, "telephoneoffice") != null);
        row(rows, "telephoneoffice").performClick();
        PersonalInfoEditActivity edit = Robolectric.buildActivity(PersonalInfoEditActivity.class,
                shadowOf(info.get()).getNextStartedActivityForResult().intent).setup().get();
        // A number with an area code and a dash must pass the phone check and reach the server
        // exactly as typed.
        save(edit, "0771-5550012");
        TestServer.waitUntil(edit::isFinishing);
        assertEquals("0771-5550012", serverValue("lisi", "telephoneoffice"));
    }
}
