/*
 * Opens the login screen, taps the avatar ten times and expects ConfigActivity to be started, with
 * its debug switch unchecked. The first tap on btn_debug starts the log viewer and checks the
 * switch; the viewer is then built to show that it opens. A second tap unchecks the switch again.
 */
package com.quaralia.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quaralia.app.R;
import com.quaralia.app.support.TestApplication;
import com.quaralia.testtool.view.EpointTestLogActivity;
import com.quaralia.ui.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Ten taps on the login avatar open ConfigActivity; its test tool switch opens the log viewer and closes it again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ConfigActivityTest {

    @Test
    public void testToolSwitchOpensLogViewer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ten taps in a row; the started intent is then taken from the login activity's queue.
        for (int i = 0; i < 10; i++) {
            login.findViewById(R.id.iv_head).performClick();
        }
        Intent config = shadowOf(login).getNextStartedActivity();
        assertEquals(ConfigActivity.class.getName(), config.getComponent().getClassName());
        ConfigActivity page = Robolectric.buildActivity(ConfigActivity.class, config).setup().get();
        SwitchButton sb = page.findViewById(R.id.tb_debug);
        assertFalse(sb.isChecked());

        page.findViewById(R.id.btn_debug).performClick();
        // The viewer's intent is taken from the application's queue, not from the page's.
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EpointTestLogActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(sb.isChecked());
        // setup takes the viewer through create, start and resume, so an error while opening it
        // fails the test.
        Robolectric.buildActivity(EpointTestLogActivity.class, viewer).setup();

        page.findViewById(R.id.btn_debug).performClick();
        assertFalse(sb.isChecked());
    }
}
