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

/** Personal info: the mail row opens the edit page, which refuses a malformed mail and saves a valid one on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PersonalInfoEditActivityTest {

    private static String serverMail(String loginid) {
        for (JsonElement u : TestServer.get().store().data("users")) {
            if (u.getAsJsonObject().get("loginid").getAsString().equals(loginid)) {
                return u.getAsJsonObject().get("email").getAsString();
            }
        }
        return null;
    }

    private static View mailRow(LinearLayout rows) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("email".equals(((Map<?, ?>) rows.getChildAt(i).getTag()).get("KEY_TAG"))) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    private static void save(PersonalInfoEditActivity edit, String text) {
        ((EditText) edit.findViewById(R.id.et)).setText(text);
        edit.getNbViewHolder().nbRightTvs[0].performClick();
    }

    @Test
    public void invalidMailIsRefusedAndValidMailIsSaved() {
        LoggedIn.as("lisi", "ls123456");
        String before = serverMail("lisi");
        ActivityController<PersonalInfoActivity> info = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        LinearLayout rows = info.get().findViewById(R.id.ll_parent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TestServer.waitUntil(() -> mailRow(rows) != null);
        mailRow(rows).performClick();
        Intent next = shadowOf(info.get()).getNextStartedActivityForResult().intent;
        assertEquals("email", next.getStringExtra("key"));
        PersonalInfoEditActivity edit = Robolectric.buildActivity(PersonalInfoEditActivity.class, next).setup().get();
        // a text field with the mail keyboard
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, ((EditText) edit.findViewById(R.id.et)).getInputType());

        save(edit, "lisi.example.com");
        assertEquals(edit.getString(R.string.user_email_format_error), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals(before, serverMail("lisi"));

        save(edit, "lisi@mail.example.com");
        TestServer.waitUntil(edit::isFinishing);
        assertEquals("lisi@mail.example.com", serverMail("lisi"));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        shadowOf(info.get()).receiveResult(next, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("lisi@mail.example.com", ((TextView) mailRow(rows).findViewById(R.id.tv_value)).getText().toString());
    }
}
