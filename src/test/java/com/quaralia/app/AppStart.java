/*
 * Drives the app under Robolectric from its launcher activity through the start screens and prints
 * the visible texts of each screen it reaches. AppFlow.start builds the start screen, and passInit
 * lets its check run. If that screen started the intro, the pager jumps to its last page, which is
 * tapped; the login screen follows. With a login property set, it logs in, waits for either a
 * started activity or a toast, then builds each started activity in turn until one starts nothing
 * more. show and collect walk a view tree depth first and join the non-blank texts of its visible
 * text views.
 */
package com.quaralia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralia.app.support.AppFlow;
import com.quaralia.app.support.TestServer;
import com.quaralia.app.view.IntroActivity;
import com.quaralia.app.view.LoginActivity;
import com.quaralia.app.view.MainActivity;

import java.time.Duration;
import java.util.StringJoiner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Starts the app under Robolectric against the stand-in server and prints each screen as it moves on:
 *  mvn -o -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dlogin=zhangsan -Dpassword=zs123456] */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Activity init = AppFlow.start();
        show("init", init.getWindow().getDecorView());
        AppFlow.passInit();
        Activity before = init;
        // The start screen goes either to the intro on a first start or straight to login; peek
        // leaves the intent queued so that AppFlow.next can still take it.
        if (shadowOf(init).peekNextStartedActivity().getComponent().getClassName().equals(IntroActivity.class.getName())) {
            before = AppFlow.next(init, IntroActivity.class); // the first start: the intro's pages, then a tap on the last
            ViewPager pages = before.findViewById(R.id.vp);
            int last = pages.getAdapter().getCount() - 1;
            // With smoothScroll false the pager jumps without animation, and the idle that follows
            // lets it lay out and scroll so that the last page sits at the pager's scroll offset.
            pages.setCurrentItem(last, false);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== intro: " + (last + 1) + " pages");
            // Pager children need not be in adapter order, so the page on screen is found by its
            // left edge; e.g. with three pages of width w, the last one's left is 2w, which equals
            // scrollX after the jump.
            for (int i = 0; i < pages.getChildCount(); i++) {
                if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                    pages.getChildAt(i).performClick();
                }
            }
        }
        LoginActivity login = AppFlow.next(before, LoginActivity.class);
        show("login", login.getWindow().getDecorView());
        // Without -Dlogin the run stops at the login screen; a missing password defaults to empty.
        if (System.getProperty("login") == null) {
            return;
        }
        AppFlow.login(login, System.getProperty("login"), System.getProperty("password", ""));
        // A refused login shows a toast, while an accepted one starts the next activity; waitUntil
        // keeps the main looper running while the request completes elsewhere.
        TestServer.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0);
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("== login refused: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        // each screen, then whatever it starts by itself (e.g. the forced password change over the main screen)
        for (Intent intent = shadowOf(login).getNextStartedActivity(); intent != null; ) {
            // setup takes each activity through create, start and resume; asSubclass fails at once
            // if the intent names a class that is not an Activity.
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // 30 rounds of 100 ms move the looper's clock forward and also give background threads
            // real time: 3 s of each in all.
            for (int i = 0; i < 30; i++) { // 3 s for its requests and timers
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            // tabs is null on screens without ll_tab and is used only for MainActivity.
            ViewGroup tabs = screen.findViewById(R.id.ll_tab); // the main screen: its tab bar, then each tab
            show(screen.getClass().getSimpleName(), screen instanceof MainActivity ? tabs : screen.getWindow().getDecorView());
            if (screen instanceof MainActivity) {
                ViewPager pager = screen.findViewById(R.id.vp);
                for (int i = 0; i < tabs.getChildCount(); i++) {
                    // Tab i is paired with pager page i, so this loop relies on the tabs and the
                    // pages being in the same order.
                    tabs.getChildAt(i).performClick();
                    show("tab " + ((TextView) tabs.getChildAt(i).findViewById(R.id.tv_tab)).getText(),
                            ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView());
                }
            }
            // getNextStartedActivity takes the intent off the queue; null ends the loop.
            intent = shadowOf(screen).getNextStartedActivity();
        }
    }

    /**
     * Prints one line per screen, such as "== login: text1 | text2".
     */
    private static void show(String screen, View root) {
        StringJoiner texts = new StringJoiner(" | ");
        collect(root, texts);
        System.out.println("== " + screen + ": " + texts);
    }

    /** The texts of the visible text views under v. */
    private static void collect(View v, StringJoiner texts) {
        // A visible text view with text is recorded and its text trimmed; a hidden view group
        // (INVISIBLE or GONE) is skipped with its whole subtree, so nothing under it is printed.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().toString().trim().length() > 0) {
            texts.add(((TextView) v).getText().toString().trim());
        } else if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
