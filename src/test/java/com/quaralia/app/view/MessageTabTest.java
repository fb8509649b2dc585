/*
 * Drives the main page's message tab and the notification settings page under Robolectric, using
 * helpers shared from ContactTabTest to find fragments, read row texts and wait for a condition.
 * The first test reads the tab badge and module rows, then opens a type's history from a row and
 * the settings page it links to. There it marks the type read and checks that the badge drops once
 * the main page resumes. The second test checks that a message added on the test server reaches
 * the list, the badge and a system notification, first for one user and then for the next user
 * logged in on the same process. The third test flips a notification switch and checks that a
 * freshly built page reads it back.
 */
package com.quaralia.app.view;

import static com.quaralia.app.view.ContactTabTest.clickRow;
import static com.quaralia.app.view.ContactTabTest.fragment;
import static com.quaralia.app.view.ContactTabTest.rows;
import static com.quaralia.app.view.ContactTabTest.settle;
import static com.quaralia.app.view.ContactTabTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.quaralia.app.R;
import com.quaralia.app.support.AppFlow;
import com.quaralia.app.support.TestServer;
import com.quaralia.core.application.AppUtil;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.ui.widget.SwitchButton;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The message tab of the main page (as lisi) and the notification settings (as zhangsan). */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    @Test
    public void messageTabListsUsersMessagesAndMarkingReadDropsUnread() {
        // The assertions below need the lisi account to start with one unread message in each of
        // two types.
        ActivityController<MainActivity> main = ContactTabTest.mainPage("lisi", "ls123456");
        MainMessageFragment tab = fragment(main.get().getSupportFragmentManager().getFragments(), MainMessageFragment.class);
        // The badge is the tv_tips view in the second child of ll_tab, and the expected texts
        // below end with a space, the form texts() returns for it.
        View badge = ((ViewGroup) main.get().findViewById(R.id.ll_tab)).getChildAt(1).findViewById(R.id.tv_tips);
        // Waits for the first load, after which the badge shows the sum of the two unread counts,
        // 1 + 1 = 2.
        settle(() -> texts(badge).equals("2 "));
        List<String> types = rows(tab.rvModule);
        assertEquals(2, types.size());
        // Each row text holds the latest content, a time matched by .*, the unread count and the
        // type name, so each of the two rows here shows one unread.
        assertTrue(types.get(0), types.get(0).matches("周五下午召开处务会。 .* 1 通知公告 "));
        assertTrue(types.get(1), types.get(1).matches("您有3个项目待审核。 .* 1 待办提醒 "));

        // Clicking the notice row only records the started intent, so the test builds
        // MessageHistoryActivity from that intent itself.
        clickRow(tab.rvModule, "通知公告");
        Intent historyIntent = shadowOf(main.get()).getNextStartedActivity();
        MessageHistoryActivity history = Robolectric.buildActivity(MessageHistoryActivity.class, historyIntent).setup().get();
        MessageHistoryFragment list = fragment(history.getSupportFragmentManager().getFragments(), MessageHistoryFragment.class);
        settle(() -> rows(list.rv).toString().contains("处务会通知"));
        // The first right-hand button of the history page's navigation bar starts
        // MessageSetActivity.
        list.getNbViewHolder().nbRightTvs[0].performClick();
        Intent setIntent = shadowOf(history).getNextStartedActivity();
        MessageSetActivity set = Robolectric.buildActivity(MessageSetActivity.class, setIntent).setup().get();
        // Clicking rl_ingnore_all is the step the test name calls marking read, and the page
        // finishes when it is done, which is what settle waits for.
        set.findViewById(R.id.rl_ingnore_all).performClick();
        settle(set::isFinishing);
        // Passes the settings page's result code back to the history page by hand, because
        // separately built activities do not hand results to each other.
        shadowOf(history).receiveResult(setIntent, shadowOf(set).getResultCode(), null);
        history.finish();

        // The resume is what lets the tab pick up the change: the badge then counts only the
        // reminder, 2 - 1 = 1, and the notice row shows 公告 where its count was.
        main.pause().resume();
        settle(() -> texts(badge).equals("1 ") && rows(tab.rvModule).get(0).matches("周五下午召开处务会。 .* 公告 通知公告 "));
    }

    @Test
    public void pushedMessageShowsInListWithBadgeAndNotificationForTheUserLoggedInNow() {
        // Counts the earlier subscriptions first, so receivesPushedMessage waits for a new one
        // from this login rather than one left by another test.
        long lisiSubscribed = subscriptions("u-lisi");
        ActivityController<MainActivity> main = ContactTabTest.mainPage("lisi", "ls123456");
        receivesPushedMessage(main.get(), "u-lisi", lisiSubscribed);

        // lisi logs out (as 我的 → 编辑资料 → 退出登录 does) and zhangsan logs in on the login page that opens
        AppUtil.getApplication().quitLogin(main.get());
        // The count is taken after logout and before the new login, so the wait inside
        // receivesPushedMessage only passes on a subscription made for zhangsan.
        long zhangsanSubscribed = subscriptions("u-zhangsan");
        AppFlow.login(AppFlow.next(main.get(), LoginActivity.class), "zhangsan", "zs123456");
        receivesPushedMessage(ContactTabTest.mainPageOnceLoggedIn().get(), "u-zhangsan", zhangsanSubscribed);
        // The last subscribe request must be for zhangsan's topic, showing that the newest
        // subscription follows the user now logged in and not the previous one.
        List<JsonObject> subscribed = TestServer.get().store().posted("subscribe");
        assertEquals("topic-common-message-u-zhangsan", subscribed.get(subscribed.size() - 1).get("topic").getAsString());
    }

    /** The user's client subscribes (again, once more than `subscribed` times) and shows a message pushed to them. */
    private static void receivesPushedMessage(MainActivity main, String userguid, long subscribed) {
        MainMessageFragment tab = fragment(main.getSupportFragmentManager().getFragments(), MainMessageFragment.class);
        View badge = ((ViewGroup) main.findViewById(R.id.ll_tab)).getChildAt(1).findViewById(R.id.tv_tips);
        // the badge counts the unread of the IM chats too
        settle(() -> !rows(tab.rvModule).isEmpty() && !rows(tab.rvIM).isEmpty() && subscriptions(userguid) > subscribed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the badge follows the list 0.5 s later
        // Takes the settled badge and adds one, treating an empty badge as zero: "3 " gives "4 ",
        // and no badge gives "1 ".
        String oneMore = (texts(badge).isEmpty() ? 0 : Integer.parseInt(texts(badge).trim())) + 1 + " ";

        JsonObject message = new JsonObject();
        message.addProperty("userguid", userguid);
        message.addProperty("typeid", "system");
        message.addProperty("title", "系统维护");
        message.addProperty("content", "今晚十点系统维护。");
        // The message is only added on the server, so it has to reach the client through the
        // subscribed topic before the list, badge and notification can show it.
        TestServer.get().addMessage(message);
        settle(() -> rows(tab.rvModule).toString().matches(".*今晚十点系统维护。 .* 1 系统消息 .*") && texts(badge).equals(oneMore));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted with id 1 and compares its body text with the message
        // content.
        assertEquals("今晚十点系统维护。", shadowOf(notifications).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // the users' other tests expect their own message types only
        Map<String, String> delete = new HashMap<>();
        // The delete goes through the app's message provider route, so the client itself asks the
        // server to drop every message of type system, and the wait then checks the server's
        // store.
        delete.put("method", "deleteMsgByTypeId");
        delete.put("typeid", "system");
        PluginRouter.getInstance().route(main, "message.provider.serverOperation", delete, null);
        settle(() -> !TestServer.get().store().data("messages").toString().contains("今晚十点系统维护。"));
    }

    /** How many times a client has subscribed to the user's message topic on the stand-in broker. */
    private static long subscriptions(String userguid) {
        // Counts the recorded subscribe requests whose topic is "topic-common-message-" followed
        // by the userguid.
        return TestServer.get().store().posted("subscribe").stream()
                .filter(r -> r.get("topic").getAsString().equals("topic-common-message-" + userguid)).count();
    }

    @Test
    public void notificationSettingsKeepAChangedSwitch() {
        ContactTabTest.mainPage("zhangsan", "zs123456");
        // Builds SettingActivity directly and clicks its notification row, found by a view tag
        // equal to the row's title string.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(android.R.id.content).findViewWithTag(settings.getString(R.string.set_notification)).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        NotificationSettingActivity page = Robolectric.buildActivity(NotificationSettingActivity.class, intent).setup().get();
        // Waiting for all three type rows keeps the test from reading switches while the list is
        // still empty.
        settle(() -> rows(page.rvMsgType).size() == 3);
        SwitchButton notice = noticeSwitch(page);
        assertTrue(notice.isChecked());
        // The wait for the latest dialog to close is how the test knows the switch change has been
        // handled.
        notice.performClick();
        settle(() -> !ShadowDialog.getLatestDialog().isShowing());

        // A second page built from the same intent loads the state again, so its switch reflects
        // the stored setting and not the first page's views.
        NotificationSettingActivity again = Robolectric.buildActivity(NotificationSettingActivity.class, intent).setup().get();
        settle(() -> rows(again.rvMsgType).size() == 3);
        assertFalse(noticeSwitch(again).isChecked());
        // The second row's switch stays on, so only the changed type was turned off.
        assertTrue(((SwitchButton) ((ViewGroup) again.rvMsgType.getChildAt(1)).getChildAt(1)).isChecked());
    }

    private static SwitchButton noticeSwitch(NotificationSettingActivity page) {
        // Checks that the first row is the notice type before returning its switch, which is the
        // row's second child.
        assertEquals("通知公告 ", texts(page.rvMsgType.getChildAt(0)));
        return (SwitchButton) ((ViewGroup) page.rvMsgType.getChildAt(0)).getChildAt(1);
    }
}
