/*
 * Runs the incoming-call feature end to end. It logs in and grants the call and phone-state
 * permissions and overlay drawing. From settings it opens the incoming-call page, syncs the
 * organization from the server and turns the switch on. With the call state set to ringing, it
 * broadcasts two numbers: an unknown one must start no service, and a stored one starts
 * PhoneService. The service's overlay text must begin with that contact's name and a newline.
 * Last, the service is started with a null intent, as the system restarts a sticky service.
 */
package com.quaralia.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.service.PhoneService;
import com.quaralia.app.support.TestApplication;
import com.quaralia.app.support.TestServer;
import com.quaralia.app.view.ComingCallSettingActivity;
import com.quaralia.app.view.LoggedIn;
import com.quaralia.app.view.SettingActivity;
import com.quaralia.app.widget.PhoneWindowManager;
import com.quaralia.ui.widget.SwitchButton;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

/** Incoming-call display: after the organization sync and the switch in settings, a ringing stored number shows its contact, an unknown one nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class AppReceiverTest {

    /**
     * A broadcast reaches its receivers only when the main looper runs, hence the idle before the
     * caller checks for started services.
     */
    private static void ring(Application app, String number) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void incomingCallFromStoredNumberShowsContactName() {
        LoggedIn.as("zhangsan", "zs123456");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        ShadowSettings.setCanDrawOverlays(true);

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The settings row is found by a tag equal to its title string, not by an id.
        setting.findViewById(android.R.id.content).findViewWithTag(setting.getString(R.string.coming_call_title)).performClick();
        ComingCallSettingActivity page = Robolectric.buildActivity(ComingCallSettingActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.rl_syn_org).performClick();
        // Confirming the dialog starts the sync; the sync-time text is filled in once it has
        // finished, which is what the wait below checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView synTime = page.findViewById(R.id.tv_syn_time);
        TestServer.waitUntil(() -> synTime.getText().length() > 0);
        // The tap goes to tb_btn, and the switch tb is checked afterward, so the tap has to toggle
        // it.
        page.findViewById(R.id.tb_btn).performClick();
        assertTrue(((SwitchButton) page.findViewById(R.id.tb)).isChecked());

        // The phone is set to ringing before any broadcast, so both numbers arrive during a
        // ringing call.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        ring(app, "13900000009");
        // getNextStartedService takes the intent off the queue; null means the unknown number
        // started nothing.
        assertNull(shadowOf(app).getNextStartedService());
        ring(app, "13800000003");
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(PhoneService.class.getName(), start.getComponent().getClassName());

        ServiceController<PhoneService> service = Robolectric.buildService(PhoneService.class, start).create().startCommand(0, 1);
        // The overlay is shown asynchronously, so the test waits until the window manager reports
        // it before reading the views.
        TestServer.waitUntil(PhoneWindowManager::isWindowShowing);
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        // The overlay is taken to be the last view added to the window manager.
        TextView shown = (TextView) views.get(views.size() - 1);
        assertTrue(shown.getText().toString(), shown.getText().toString().startsWith("王五\n"));
        service.destroy();
        // the system restarts the sticky service after the process died, without an intent
        Robolectric.buildService(PhoneService.class).create().get().onStartCommand(null, 0, 2);
    }
}
