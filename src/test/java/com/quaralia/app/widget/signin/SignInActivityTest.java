package com.quaralia.app.widget.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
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
import com.quaralia.core.db.FrmDbUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The attendance menu entry opens SignInActivity on the server's clock; a picked place is recorded and listed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class SignInActivityTest {

    /** The attendance entry of the app's menu (from the server's app config), as the menu opens it. */
    private static Intent menuIntent() {
        for (MenuBean menu : ModuleDbUtil.getMenuList()) {
            if (SignInActivity.class.getName().equals(menu.loadBean.androidEnter)) {
                return new OpenModuleUtil(null).getNativeIntent(RuntimeEnvironment.getApplication(), menu.loadBean);
            }
        }
        return null;
    }

    /** Opens the page, waits for the server's clock and the list (the page's loading dialog closes), and signs in at the picked place. */
    private static SignInActivity signIn(Intent open, String place) {
        SignInActivity page = Robolectric.buildActivity(SignInActivity.class, open).setup().get();
        TextView clock = page.findViewById(R.id.tv_time);
        TestServer.waitUntil(() -> clock.getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TestServer.waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.getOwnerActivity() == page && d.isShowing()));
        Intent picked = new Intent().putExtra("resultData", "{\"locations\":[{\"address\":\"" + place + "\",\"name\":\"\"}]}");
        shadowOf(page).callOnActivityResult(1, Activity.RESULT_OK, picked);
        return page;
    }

    private static JsonObject lastPosted(String loginid) {
        JsonObject last = null;
        for (JsonObject r : TestServer.get().store().posted("signin")) {
            last = loginid.equals(r.get("by").getAsString()) ? r : last;
        }
        return last;
    }

    /** The remark line of the sign-in result dialog, null while none is shown. */
    private static String resultRemark() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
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
        SignInActivity page = signIn(menuIntent(), "民族大道1号政务中心");
        RecyclerView list = page.findViewById(R.id.rv_signin);
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);

        JsonObject record = lastPosted("zhangsan");
        assertTrue(record.get("attendlocation").getAsString().startsWith("民族大道1号政务中心"));
        String time = record.get("attendtime").getAsString().split(" ")[1];
        TextView rowPlace = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_location);
        TextView rowTime = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_time);
        assertEquals(time.substring(0, 5), rowTime.getText().toString());
        assertTrue(rowPlace.getText().toString().startsWith("民族大道1号政务中心"));
    }

    @Test
    public void failedSignInIsKeptWithServerTimeAndSentOnNextOpen() {
        LoggedIn.as("lisi", "ls123456");
        signIn(new Intent(menuIntent()).putExtra("key2", "wrong-key-16byte"), "会展中心");
        TestServer.waitUntil(() -> resultRemark() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.signin_offline), resultRemark());
        SignInBean kept = new Gson().fromJson(FrmDbUtil.getConfigValue("lisi_kaoqindata"), SignInBean[].class)[0];
        assertTrue(kept.attendlocation.startsWith("会展中心"));

        Robolectric.buildActivity(SignInActivity.class, menuIntent()).setup();
        TestServer.waitUntil(() -> FrmDbUtil.getConfigValue("lisi_kaoqindata").isEmpty());
        assertEquals(kept.attendtime, lastPosted("lisi").get("attendtime").getAsString());
        assertEquals(kept.attendlocation, lastPosted("lisi").get("attendlocation").getAsString());
    }
}
