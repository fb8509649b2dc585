/*
 * Exercises the app's IM entry points, which hand off to the qim plug-in's chat page. The tests
 * cover sharing an image into the app and sending it to a person picked on the organisation page,
 * the contact tab's chat-group page, and the message tab's recent chats with their long-press
 * menu. Each hand-off is checked through imPage, which builds the ChatPageActivity that was
 * started and compares all its visible text with a line naming the method, the conversation and
 * any file. The list helpers come from ContactTabTest.
 */
package com.quaralia.app.view;

import static com.quaralia.app.view.ContactTabTest.clickRow;
import static com.quaralia.app.view.ContactTabTest.contactTab;
import static com.quaralia.app.view.ContactTabTest.fragment;
import static com.quaralia.app.view.ContactTabTest.rows;
import static com.quaralia.app.view.ContactTabTest.settle;
import static com.quaralia.app.view.ContactTabTest.texts;
import static com.quaralia.app.view.ContactTabTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.quaralia.app.R;
import com.quaralia.app.widget.chooseperson.ChooseOrganizationActivity;
import com.quaralia.app.widget.sendto.SendToActivity;
import com.quaralia.app.widget.sendto.SendToCheckActivity;
import com.quaralia.core.application.AppUtil;
import com.quaralia.qim.plugin.ChatPageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The IM plug-in's stand-in (qim) behind the app's IM entries: a shared image sent to a person, the chat-group tab,
 *  the message tab's recent chats. */
@RunWith(RobolectricTestRunner.class)
public class ImPluginTest {

    /** The texts the stand-in's page shows for what `from` started last. */
    private static String imPage(Activity from) {
        // Pops the next activity started by from, so an earlier start that was never read would be
        // taken instead and fail the class check.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ChatPageActivity.class.getName(), intent.getComponent().getClassName());
        return texts(Robolectric.buildActivity(ChatPageActivity.class, intent).setup().get().getWindow().getDecorView());
    }

    @Test
    public void sharedImageSentToPersonReachesImPageWithFile() throws IOException {
        LoggedIn.as("lisi", "ls123456");
        // The file is 2048 bytes, which the page later reports as 2.00K, that is 2048 / 1024 shown
        // with two decimals.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[2048]);
        }
        // the app's Application singleton is this JVM's first (FrmApplication keeps the first), not the one whose start
        // screen just ran: it is told the app is running, as it would be in a process
        AppUtil.getApplication().setAppIsKilled(false);
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
        // SendToCheckActivity receives the share and forwards it to SendToActivity. There the
        // person is picked with the same organisation-page walk the contact tests use.
        SendToCheckActivity check = Robolectric.buildActivity(SendToCheckActivity.class, share).setup().get();
        Intent sendToIntent = shadowOf(check).getNextStartedActivity();
        assertEquals(SendToActivity.class.getName(), sendToIntent.getComponent().getClassName());
        ActivityController<SendToActivity> sendToPage = Robolectric.buildActivity(SendToActivity.class, sendToIntent).setup();
        SendToActivity sendTo = sendToPage.get();

        ActivityController<ChooseOrganizationActivity> org = ContactTabTest.chooseZhangsan(sendTo);
        // For this caller, choosing a person finishes the organisation page without a confirm
        // press. Its result is then handed to the send page by hand.
        settle(() -> org.get().isFinishing());
        shadowOf(sendTo).receiveResult(org.get().getIntent(), shadowOf(org.get()).getResultCode(), shadowOf(org.get()).getResultIntent());
        // The send page asks for a confirmation that names the chosen person before anything is
        // sent.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定发送给 张三 吗？"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the posted start of the chat page run before imPage reads it.
        ShadowLooper.idleMainLooper();

        assertEquals("方法：goChattingSendFile 会话：张三（ID 1001，类型 1） 文件：site.png（2.00K） ", imPage(sendTo));
        sendToPage.destroy(); // as the finished page is: forgets the shared file
    }

    @Test
    public void chatGroupTabListsUsersGroupsAndRoomsAndOpensOne() {
        MainActivity main = ContactTabTest.mainPage("zhangsan", "zs123456").get();
        // zhangsan's lists differ from lisi's. The page is found by class among subFragments
        // rather than by index.
        ChatGroupFragment groups = fragment(contactTab(main).subFragments, ChatGroupFragment.class);
        settle(() -> !groups.swipeRefreshLayout.isRefreshing());
        ExpandableListView elv = groups.elv;
        // Both groups are expanded so their children become rows: group 0 is 群组 and group 1 is
        // 讨论组.
        elv.expandGroup(0);
        elv.expandGroup(1);
        waitForRows(elv, "群组", "重大项目推进群", "企业服务群", "讨论组", "申报材料讨论", "项目现场踏勘");
        assertFalse(texts(elv).contains("委机关工作群") || texts(elv).contains("处务会筹备")); // lisi's, not zhangsan's

        // Child 0 of group 0 is the first chat group, which opens as a group conversation.
        elv.performItemClick(null, elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        assertEquals("方法：goChatting 会话：重大项目推进群（ID im-g-1，类型 2） ", imPage(main));
    }

    /** Long-presses the chat row showing `row` and picks `item` in its menu. */
    private static void chatMenu(ViewGroup list, String row, String item) {
        // Long-presses the first row that contains row and reads that menu's items from the latest
        // alert dialog. If item is missing, the search moves on to later matching rows, and each
        // one leaves its own menu dialog open. The matching item is clicked by index.
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(row)) {
                list.getChildAt(i).performLongClick();
                AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
                CharSequence[] items = shadowOf(menu).getItems();
                for (int j = 0; j < items.length; j++) {
                    if (items[j].toString().equals(item)) {
                        shadowOf(menu).clickOnItem(j);
                        return;
                    }
                }
            }
        }
        throw new AssertionError(row + " / " + item + " not in " + rows);
    }

    @Test
    public void messageTabListsUsersChatsKeepsPinIgnoreAndDeleteAndOpensOne() {
        ActivityController<MainActivity> main = ContactTabTest.mainPage("zhangsan", "zs123456");
        MainMessageFragment tab = fragment(main.get().getSupportFragmentManager().getFragments(), MainMessageFragment.class);
        // The tip view inside the second tab is the unread badge checked below.
        View badge = ((ViewGroup) main.get().findViewById(R.id.ll_tab)).getChildAt(1).findViewById(R.id.tv_tips);
        waitForRows(tab.rvIM, "李四 2 李四", "重大项目推进群", "申报材料讨论"); // newest first, 李四's 2 unread
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the badge follows the lists 0.5 s later
        int unread = Integer.parseInt(texts(badge).trim());

        chatMenu(tab.rvIM, "重大项目推进群", "置顶");
        // Pinning moves the group to the first row while its unread count of 3 still shows.
        // Ignoring it next removes the count but keeps the row first.
        settle(() -> rows(tab.rvIM).get(0).endsWith("进群 3 重大项目推进群 "));
        chatMenu(tab.rvIM, "重大项目推进群", "忽略");
        settle(() -> rows(tab.rvIM).get(0).endsWith("进群 重大项目推进群 "));
        main.pause().resume(); // the tab reloads the chats
        // After the tab reloads, the group's 3 ignored messages leave the badge total: for
        // example, a badge of 5 becomes 2.
        settle(() -> texts(badge).equals(unread - 3 + " "));
        chatMenu(tab.rvIM, "申报材料讨论", "删除");
        // Deleting leaves two of the three rows.
        settle(() -> rows(tab.rvIM).size() == 2);

        // A fresh main page loads the chats again, and the pin, the ignore and the deletion must
        // all still hold there.
        MainActivity reloaded = Robolectric.buildActivity(MainActivity.class, main.get().getIntent()).setup().get();
        MainMessageFragment again = fragment(reloaded.getSupportFragmentManager().getFragments(), MainMessageFragment.class);
        settle(() -> !rows(again.rvIM).isEmpty());
        List<String> chats = rows(again.rvIM);
        assertEquals(2, chats.size());
        assertTrue(chats.get(0), chats.get(0).endsWith("进群 重大项目推进群 "));
        assertTrue(chats.get(1), chats.get(1).endsWith("李四 2 李四 "));

        // clickRow takes the first row containing 李四, which is now the second row.
        clickRow(again.rvIM, "李四");
        assertEquals("方法：goChatting 会话：李四（ID 1002，类型 1） ", imPage(reloaded));
    }
}
