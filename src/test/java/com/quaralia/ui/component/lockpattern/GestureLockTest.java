/*
 * Robolectric tests of the gesture lock's whole cycle: setting a pattern from the security screen,
 * confirming it, resetting it and unlocking with it. Patterns are drawn by sending synthetic touch
 * events to the pattern view. Outcomes are read from the tip text, from whether the screen is
 * finishing, and from the intents each activity starts. The lock state lives in LockPatternUtil's
 * static storage, which every test shares, so each test first switches the lock off. Patterns are
 * saved and checked as digit strings, so drawing dots 0, 1, 2, 5, 8 matches "01258".
 */
package com.quaralia.ui.component.lockpattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.support.TestApplication;
import com.quaralia.app.view.LoginActivity;
import com.quaralia.app.view.MainActivity;
import com.quaralia.app.view.SecuritySettingActivity;
import com.quaralia.ui.component.lockpattern.activity.CreateGestureActivity;
import com.quaralia.ui.component.lockpattern.activity.GestureLoginActivity;
import com.quaralia.ui.component.lockpattern.util.LockPatternUtil;
import com.quaralia.ui.component.lockpattern.widget.LockPatternView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The gesture lock: set on the security screen through CreateGestureActivity, then checked by GestureLoginActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class GestureLockTest {
    /**
     * Set by openCreate and passed back in receiveResult, so the security screen receives the
     * result for the request it made itself.
     */
    private Intent createIntent;

    /** The app's database helper is static and outlives a test, so each test starts with the lock off. */
    @Before
    public void lockOff() {
        LockPatternUtil.setLockpatterClose();
    }

    /** Draws the dots in order (0-8, row by row) on the screen's pattern view with one finger stroke. */
    private static void draw(Activity activity, int... dots) {
        LockPatternView lpv = activity.findViewById(R.id.lpv);
        // The view is split into a 3x3 grid of square cells sized by its shorter side. On a
        // 300x300 view each cell is 100, and dot 5 (column 2, row 1) is touched at (250, 150).
        float cell = Math.min(lpv.getWidth(), lpv.getHeight()) / 3f;
        // A cell size of zero means setup gave the view no layout, and every touch would land at
        // the origin.
        assertTrue("pattern view not laid out", cell > 0);
        // All events share one down time, which makes them a single gesture; each event's time is
        // one millisecond later than the last.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            float x = cell * (dots[i] % 3) + cell / 2, y = cell * (dots[i] / 3) + cell / 2;
            // The first dot starts the stroke with ACTION_DOWN, and every later dot extends it
            // with ACTION_MOVE.
            lpv.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // ACTION_UP ends the stroke one millisecond after the last dot.
        lpv.dispatchTouchEvent(MotionEvent.obtain(t, t + dots.length, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static String tip(Activity activity) {
        // tv_tip is where the gesture screens report the outcome of each drawing, and the asserts
        // compare it with string resources.
        return ((TextView) activity.findViewById(R.id.tv_tip)).getText().toString();
    }

    /** Opens the create screen from the security screen's gesture switch, as the app does. */
    private CreateGestureActivity openCreate(SecuritySettingActivity security) {
        // The switch does not set a pattern itself; it starts the create screen for a result.
        security.findViewById(R.id.tb_lockpattern_btn).performClick();
        // Kept in createIntent so that the later receiveResult matches the request that started
        // the create screen.
        createIntent = shadowOf(security).getNextStartedActivityForResult().intent;
        assertEquals(CreateGestureActivity.class.getName(), createIntent.getComponent().getClassName());
        return Robolectric.buildActivity(CreateGestureActivity.class, createIntent).setup().get();
    }

    @Test
    public void patternSetIsAcceptedAndAnotherRefused() {
        SecuritySettingActivity security = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        CreateGestureActivity create = openCreate(security);
        draw(create, 0, 1, 2, 5, 8);
        // A valid first drawing is not saved yet; the screen asks for it to be drawn again.
        assertEquals(create.getString(R.string.frm_gesture_again), tip(create));
        draw(create, 0, 1, 2, 5, 8);
        // A matching second drawing finishes the screen with RESULT_OK.
        assertTrue(create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        // The result turns the lock on in the security screen.
        shadowOf(security).receiveResult(createIntent, Activity.RESULT_OK, null);
        assertTrue(LockPatternUtil.isLockpatternOpen());
        // The reset row becomes visible once the returned result has turned the lock on.
        assertEquals(View.VISIBLE, security.findViewById(R.id.rl_resetlockpattern).getVisibility());

        // Resetting checks the old pattern, then waits for the new one to be made.
        security.findViewById(R.id.rl_resetlockpattern).performClick();
        GestureLoginActivity reset = Robolectric.buildActivity(GestureLoginActivity.class,
                shadowOf(security).getNextStartedActivityForResult().intent).setup().get();
        // Drawing the correct old pattern keeps the reset screen open, and it starts the create
        // screen for a result.
        draw(reset, 0, 1, 2, 5, 8);
        assertFalse(reset.isFinishing());
        assertEquals(CreateGestureActivity.class.getName(),
                shadowOf(reset).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Unlock as the start screen does, heading for the main screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Passing a target class makes the login screen start MainActivity after a correct
        // pattern.
        GestureLoginActivity.go(security, MainActivity.class);
        GestureLoginActivity login = Robolectric.buildActivity(GestureLoginActivity.class,
                shadowOf(security).getNextStartedActivity()).setup().get();
        draw(login, 0, 3, 6, 7);
        assertFalse(login.isFinishing());
        // A wrong pattern keeps the screen open, and the tip gives the attempts left: 4 after this
        // first miss.
        assertEquals(login.getString(R.string.frm_gesture_wrong, 4), tip(login));
        assertNull(shadowOf(login).getNextStartedActivity());

        draw(login, 0, 1, 2, 5, 8);
        assertTrue(login.isFinishing());
        // The correct pattern finishes the screen and starts the target class that was given to
        // go.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tooShortOrMismatchedPatternIsNotSaved() {
        SecuritySettingActivity security = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        CreateGestureActivity create = openCreate(security);
        // Three dots are refused as too short, while the four-dot drawing on the next line is
        // accepted as a first drawing.
        draw(create, 0, 1, 2);
        assertEquals(create.getString(R.string.frm_gesture_too_short), tip(create));
        draw(create, 0, 1, 2, 5);
        draw(create, 0, 1, 2, 4);
        // The second drawing differs only in its last dot (4 against 5), which is reported as a
        // mismatch, and nothing is saved.
        assertEquals(create.getString(R.string.frm_gesture_mismatch), tip(create));
        assertFalse(create.isFinishing());
        // After a mismatch the first drawing starts anew.
        draw(create, 0, 1, 2, 4);
        assertEquals(create.getString(R.string.frm_gesture_again), tip(create));
        // Neither four-dot pattern was saved, so both checks fail.
        assertFalse(LockPatternUtil.checkPattern("0125"));
        assertFalse(LockPatternUtil.checkPattern("0124"));
    }

    @Test
    public void unlockCannotBeLeftAndFiveWrongLogOut() {
        // Saving the pattern and opening the lock directly skips the create screen.
        LockPatternUtil.savePattern("01258");
        LockPatternUtil.setLockpatterOpen();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GestureLoginActivity.go(host);
        GestureLoginActivity login = Robolectric.buildActivity(GestureLoginActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The unlock screen cannot be backed out of.
        login.onBackPressed();
        assertFalse(login.isFinishing());
        for (int i = 0; i < 4; i++) {
            draw(login, 6, 7, 8, 5);
        }
        assertFalse(login.isFinishing());
        // After four wrong drawings one attempt remains.
        assertEquals(login.getString(R.string.frm_gesture_wrong, 1), tip(login));
        draw(login, 6, 7, 8, 5);
        assertTrue(login.isFinishing());
        // The fifth wrong drawing finishes the screen and starts LoginActivity. That intent is
        // read from the application's queue, not from the login screen's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
