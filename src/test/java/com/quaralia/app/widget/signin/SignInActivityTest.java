/*
 * Tests the attendance sign-in page reached from the app menu. menuIntent finds the menu entry
 * whose Android entry names SignInActivity and builds its intent as the menu does. signIn opens
 * the page, waits for the clock and the loading dialog, and sets a GPS location. It then taps the
 * sign-in row and hands the map page's result back to the sign-in page. One test checks that the
 * posted record carries that location and that the list row shows its time. The other passes a
 * different key2 extra, so the sign-in is kept locally with the offline message and sent on the
 * next open.
 */
package com.quaralia.app.widget.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quaralia.app.R;
import com.quaralia.app.bean.MenuBean;
import com.quaralia.app.db.ModuleDbUtil;
import com.quaralia.app.support.TestApplication;
import com.quaralia.app.support.TestServer;
import com.quaralia.app.util.OpenModuleUtil;
import com.quaralia.app.view.LoggedIn;
import com.quaralia.baidumap.plugin.LocationActivity;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.util.device.PermissionUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The attendance menu entry opens SignInActivity on the server's clock; the place the map plug-in answers (the
 *  device's location) is recorded and listed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class SignInActivityTest {

    /** The attendance entry of the app's menu (from the server's app config), as the menu opens it. */
    private static Intent menuIntent() {
        // Returns null when no menu entry names SignInActivity as its Android entry.
        for (MenuBean menu : ModuleDbUtil.getMenuList()) {
            if (SignInActivity.class.getName().equals(menu.loadBean.androidEnter)) {
                return new OpenModuleUtil(null).getNativeIntent(RuntimeEnvironment.getApplication(), menu.loadBean);
            }
        }
        return null;
    }

    /** Opens the page, waits for the server's clock and the list (the page's loading dialog closes), and signs in
     *  where the device is: the sign-in row opens the map plug-in's page, whose answer goes back to the sign-in page. */
    private static SignInActivity signIn(Intent open, double latitude, double longitude) {
        SignInActivity page = Robolectric.buildActivity(SignInActivity.class, open).setup().get();
        TextView clock = page.findViewById(R.id.tv_time);
        // An empty tv_time means the server's time has not arrived yet.
        TestServer.waitUntil(() -> clock.getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Waits until no progress dialog owned by this page is still showing, which marks the list
        // load as done.
        TestServer.waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.getOwnerActivity() == page && d.isShowing()));
        // Grants the location permission and sets a GPS fix stamped with the current time, so the
        // map page has a location to answer with.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.PERMISSION_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) page.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        page.findViewById(R.id.ll_sigin).performClick();
        Intent map; // the map page, past what the login started
        do {
            // Takes the recorded for-result starts one by one, oldest first, until one targets
            // LocationActivity.
            map = shadowOf(page).getNextStartedActivityForResult().intent;
        } while (!LocationActivity.class.getName().equals(map.getComponent().getClassName()));
        Activity picker = Robolectric.buildActivity(LocationActivity.class, map).setup().get();
        // Passes the result code and data the map page set during setup back to the sign-in page,
        // which then posts the sign-in.
        shadowOf(page).receiveResult(map, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return page;
    }

    private static JsonObject lastPosted(String loginid) {
        JsonObject last = null;
        for (JsonObject r : TestServer.get().store().posted("signin")) {
            // Keeps the latest signin request whose by field equals the loginid, so a later post
            // replaces an earlier one, and returns null when there is none.
            last = loginid.equals(r.get("by").getAsString()) ? r : last;
        }
        return last;
    }

    /** The remark line of the sign-in result dialog, null while none is shown. */
    private static String resultRemark() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Returns the text of the first shown dialog that is still showing and has a
            // tv_message view.
            TextView remark = d.findViewById(R.id.tv_message);
            if (d.isShowing() && remark != null) {
                return remark.getText().toString();
            }
        }
        return null;
    }

    @Test
    public void signInRecordsCheckWithServerTimeAndListsIt() {
        LoggedIn.as("zhangsan", "zs123456");
        SignInActivity page = signIn(menuIntent(), 22.817, 108.366);
        RecyclerView list = page.findViewById(R.id.rv_signin);
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);

        JsonObject record = lastPosted("zhangsan");
        // The location is sent as latitude,longitude with six decimals, so 22.817 becomes
        // "22.817000,108.366000", and anything after that is not checked.
        assertTrue(record.get("attendlocation").getAsString().startsWith("22.817000,108.366000"));
        // attendtime holds a date and a time separated by a space, and the row shows the first
        // five characters of the time, for example 09:15:30 as 09:15.
        String time = record.get("attendtime").getAsString().split(" ")[1];
        // The newest row is taken as the last child of the list.
        TextView rowPlace = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_location);
        TextView rowTime = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_time);
        assertEquals(time.substring(0, 5), rowTime.getText().toString());
        assertTrue(rowPlace.getText().toString().startsWith("22.817000,108.366000"));
    }

    @Test
    public void failedSignInIsKeptWithServerTimeAndSentOnNextOpen() {
        LoggedIn.as("lisi", "ls123456");
        // A copy of the menu intent with a different key2 extra makes the sign-in fail, so it is
        // stored under lisi_kaoqindata instead.
        signIn(new Intent(menuIntent()).putExtra("key2", "wrong-key-16byte"), 22.795, 108.389);
        TestServer.waitUntil(() -> resultRemark() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.signin_offline), resultRemark());
        // The kept value is a JSON array of SignInBean, and its first entry holds the location
        // signed at.
        SignInBean kept = new Gson().fromJson(FrmDbUtil.getConfigValue("lisi_kaoqindata"), SignInBean[].class)[0];
        assertTrue(kept.attendlocation.startsWith("22.795000,108.389000"));

        // Opening the page again sends the kept sign-in; the wait ends when its config value is
        // empty, and the posted record must match the kept time and location exactly.
        Robolectric.buildActivity(SignInActivity.class, menuIntent()).setup();
        TestServer.waitUntil(() -> FrmDbUtil.getConfigValue("lisi_kaoqindata").isEmpty());
        assertEquals(kept.attendtime, lastPosted("lisi").get("attendtime").getAsString());
        assertEquals(kept.attendlocation, lastPosted("lisi").get("attendlocation").getAsString());
    }
}
