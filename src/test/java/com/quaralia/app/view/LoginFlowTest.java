/*
 * Runs the app's start sequence through AppFlow and the test server, then logs in with accounts
 * whose server answers lead down different paths. These cover going straight to the main page,
 * wrong passwords up to a lock-out, a forced password change, an empty login id, and a device-code
 * check. The Before step leaves a LoginActivity in login for each test. The After step clears the
 * login flag and lisi's lock record, which live in app state that outlasts a test in one JVM.
 * Server answers are awaited through TestServer.waitUntil and read from Robolectric's toast,
 * dialog and started-activity shadows.
 */
package com.quaralia.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.support.AppFlow;
import com.quaralia.app.support.TestApplication;
import com.quaralia.app.support.TestServer;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.ui.widget.dialog.EpointPasswordDialog;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The start: launcher → init (app params, APK hash) → login → main screen, device check, lock-out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class LoginFlowTest {
    private LoginActivity login;

    @Before
    public void startReachesLogin() throws Exception {
        Activity init = AppFlow.launch();
        AppFlow.passInit();
        // AppFlow.next takes the previous screen and the expected class. Once the login screen has
        // replaced the init screen, the init screen is finishing.
        login = AppFlow.next(init, LoginActivity.class);
        assertTrue(init.isFinishing());
    }

    @After
    public void logOut() { // the app's database outlives a test in one JVM
        CommonInfo.getInstance().setLoginState(false);
        FrmDbUtil.deleteConfigValue("lock_lisi");
    }

    @Test
    public void rightPasswordReachesMainWithFourTabs() {
        AppFlow.login(login, "zhangsan", "zs123456");
        // peek leaves the intent in the queue for AppFlow.next to take.
        TestServer.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = AppFlow.next(login, MainActivity.class);
        ViewGroup tabs = main.findViewById(R.id.ll_tab);
        assertEquals(4, tabs.getChildCount());
        // The four tabs are checked in order against the home, message, contact and mine titles.
        int[] titles = {R.string.tab_home, R.string.tab_message, R.string.tab_contact, R.string.tab_mine};
        for (int i = 0; i < 4; i++) {
            assertEquals(main.getString(titles[i]), ((TextView) tabs.getChildAt(i).findViewById(R.id.tv_tab)).getText().toString());
        }
    }

    @Test
    public void mainPageClosedBeforeItsSessionCheckAnswers() {
        AppFlow.login(login, "zhangsan", "zs123456");
        TestServer.waitUntil(() -> CommonInfo.getInstance().isLogin());
        // a main page opened while logged in checks the session each time it comes back
        CommonInfo.getInstance().setPlatformVersion(null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.waitUntil(() -> !CommonInfo.getInstance().getPlatformVersion().isEmpty());
        // One simulated second lets the work posted by the first check finish before the page is
        // paused.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // it comes back and is closed before the answer comes
        CommonInfo.getInstance().setPlatformVersion(null);
        // pause/resume triggers a second check, and destroying the page at once makes its answer
        // land after the page is gone. The test passes if handling that late answer on the looper
        // throws nothing.
        main.pause().resume().destroy();
        TestServer.waitUntil(() -> !CommonInfo.getInstance().getPlatformVersion().isEmpty());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void wrongPasswordShowsServerMessageAndLocksOutOnTheFourth() {
        // Each of the three wrong tries shows the server's message and leaves a lock record ending
        // in +1, +2 and then +3.
        for (int i = 1; i <= 3; i++) {
            // The toast count is read first, so the wait needs a new toast rather than the earlier
            // one with the same text.
            int shown = ShadowToast.shownToastCount();
            AppFlow.login(login, "lisi", "wrong");
            TestServer.waitUntil(() -> ShadowToast.shownToastCount() > shown);
            assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
            assertTrue(FrmDbUtil.getConfigValue("lock_lisi").endsWith("+" + i));
        }
        AppFlow.login(login, "lisi", "wrong");
        // The fourth wrong try shows the too-many-failures dialog instead of a toast.
        TestServer.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().equals(login.getString(R.string.login_more_fail)));
        // locked: even the right password is refused before any request
        ShadowAlertDialog.reset();
        AppFlow.login(login, "lisi", "ls123456");
        // The dialog is read without any waiting, so it must appear during the login call itself.
        assertEquals(login.getString(R.string.login_more_fail), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void forcedPasswordChangeNeedsTheOldPasswordAndKeepsOnlyTheNew() {
        AppFlow.login(login, "zhaoliu", "zl123456");
        TestServer.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // zhaoliu's login reaches the main page, which then opens the password change page.
        ChangePwdActivity change = AppFlow.next(AppFlow.next(login, MainActivity.class), ChangePwdActivity.class);
        save(change, "zl000000");
        // A wrong old password is refused with a toast, and the form stays open for another save.
        TestServer.waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        save(change, "zl123456");
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof EpointPasswordDialog && change.getString(R.string.pwd_change_success)
                .equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString()));
        // Confirming the success dialog leads back to a login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        login = AppFlow.next(change, LoginActivity.class);
        AppFlow.login(login, "zhaoliu", "zl123456");
        // The old password is now refused and the new one works, and the stored user info no
        // longer asks for a change.
        TestServer.waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        AppFlow.login(login, "zhaoliu", "Zl654321");
        TestServer.waitUntil(() -> CommonInfo.getInstance().isLogin());
        assertEquals("0", CommonInfo.getInstance().getUserInfo().optString("forcemodifypwd"));
    }

    private static void save(ChangePwdActivity change, String oldPwd) {
        ((EditText) change.findViewById(R.id.et_oldpwd)).setText(oldPwd);
        ((EditText) change.findViewById(R.id.et_newpwd)).setText("Zl654321");
        ((EditText) change.findViewById(R.id.et_confirmnewpwd)).setText("Zl654321");
        // Fills in the old, new and confirm fields, with new and confirm both set to Zl654321. The
        // first right-hand title-bar button then saves.
        change.getNbViewHolder().nbRightTvs[0].performClick();
    }

    @Test
    public void emptyLoginIdIsRefusedBeforeAnyRequest() {
        // An id of only spaces counts as empty: the toast appears during the call, and no screen
        // starts even after the looper is idled.
        AppFlow.login(login, "  ", "zs123456");
        assertEquals(login.getString(R.string.login_id_empty), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void code1010LeadsToDeviceCheckWhoseCodeOpensHomeOfTheRole() {
        // wangwu's login is sent to the device check page, which gets his id as an extra while the
        // login page finishes.
        AppFlow.login(login, "wangwu", "ww123456");
        TestServer.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        DeviceCheckActivity check = AppFlow.next(login, DeviceCheckActivity.class);
        assertEquals("wangwu", check.getIntent().getStringExtra("loginid"));
        assertTrue(login.isFinishing());

        // his device code: the first home greets him with the tiles of his role (2)
        check.verifyCodeView.setText(check, "246810");
        TestServer.waitUntil(() -> shadowOf(check).peekNextStartedActivity() != null);
        MainActivity main = AppFlow.next(check, MainActivity.class);
        // The greeting uses his name, and his role's card block is visible.
        assertEquals("王五，欢迎您！", ((TextView) main.findViewById(R.id.gx_tv_hello)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_fgwCard_parent).getVisibility());
    }
}
