/*
 * Robolectric tests that reach the about screen the way a user does, by clicking a row on the
 * settings tab, and then check the page chrome the screen is built on. One test reads the nav
 * bar's title and presses its left icon. The other drives the status page through its no-network
 * and empty-result states and its reload button.
 */
package com.quaralia.ui.baseactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.support.TestApplication;
import com.quaralia.app.view.AboutActivity;
import com.quaralia.gxfgy.acty.GX_SettingActivity;
import com.quaralia.ui.baseactivity.control.IErrorControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A first-commit screen on the page base: its nav bar shows the title and its back button closes it; the status page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class FrmBaseActivityTest {

    /**
     * Builds and sets up the settings activity, clicks the view tagged with the about title
     * string, and then builds the about activity from the intent that the click started. If no
     * view carries that tag, findViewWithTag returns null and the click throws.
     */
    public static AboutActivity openAbout() {
        // The settings tab's "about" row opens it, as in the app.
        GX_SettingActivity tab = Robolectric.buildActivity(GX_SettingActivity.class).setup().get();
        tab.findViewById(android.R.id.content).findViewWithTag(tab.getString(R.string.about_title)).performClick();
        // getNextStartedActivity removes the intent it returns, so a second call here would return
        // null.
        Intent intent = shadowOf(tab).getNextStartedActivity();
        return Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
    }

    @Test
    public void navBarShowsTitleAndBackFinishes() {
        AboutActivity about = openAbout();
        TextView title = about.findViewById(R.id.nbTitle);
        assertEquals(about.getString(R.string.about_title), title.getText().toString());
        assertEquals(View.VISIBLE, about.findViewById(R.id.nbRoot).getVisibility());

        // Clicking the nav bar's left icon must finish the activity, and isFinishing reports that
        // before the activity is destroyed.
        about.findViewById(R.id.nbLeftIv1).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void statusPageReloadHidesItAndCallsListener() {
        AboutActivity about = openAbout();
        // The status page comes from the public pageControl field and drives the tv_status text
        // and the btn_reload button looked up next.
        IErrorControl status = about.pageControl.getStatusPage();
        View reload = about.findViewById(R.id.btn_reload);
        // The count is kept in a one-element array because the lambda may only capture an
        // effectively final local.
        final int[] reloads = {0};
        status.setReloadListener(v -> reloads[0]++);

        // Status 0 is the no-network state: its text must match frm_status_nonet and the reload
        // button must be visible.
        status.showStatus(0);
        TextView text = about.findViewById(R.id.tv_status);
        assertEquals(about.getString(R.string.frm_status_nonet), text.getText().toString());
        assertEquals(View.VISIBLE, reload.getVisibility());
        reload.performClick();
        assertEquals(1, reloads[0]);
        // After the reload click the text is no longer shown, so one click both hides the status
        // page and calls the listener once.
        assertFalse(text.isShown());

        // An empty-result status offers no reload.
        status.showStatus(R.mipmap.frm_status_error, "none");
        assertTrue(text.isShown());
        assertEquals(View.GONE, reload.getVisibility());
    }
}
