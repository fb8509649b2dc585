/*
 * Drives the contact tab of the main page through Robolectric against the test server. Static
 * helpers log in, build activities from the intents the app starts, and read a list as the visible
 * texts of its rows. The tests chain these steps: click a row, wait until the expected rows
 * appear, then assert. Server answers arrive asynchronously, so every wait goes through settle,
 * which advances the main looper in 100 ms steps until a condition holds. The row helpers,
 * contactTab and the person-picker walk are package-visible statics that ImPluginTest imports.
 */
package com.quaralia.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.quaralia.app.R;
import com.quaralia.app.support.TestServer;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.app.widget.chooseperson.ChooseOrganizationActivity;
import com.quaralia.app.widget.chooseperson.ChoosePersonActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The contact tab of the main page, logged in as lisi: the organisation page, a contact's detail menus, the group page and its person picker. */
@RunWith(RobolectricTestRunner.class)
public class ContactTabTest {

    /** Logs in and opens the main page the login opens. */
    static ActivityController<MainActivity> mainPage(String loginid, String pwd) {
        // The login runs the app's own start screens. The main page is then taken from the
        // application's started-activity queue rather than built fresh, so it carries the intent
        // the login gave it.
        LoggedIn.as(loginid, pwd);
        return mainPageOnceLoggedIn();
    }

    /** The main page that a finished login opens. */
    static ActivityController<MainActivity> mainPageOnceLoggedIn() {
        // The login flag is awaited first. Then each check pops the application-wide
        // started-activity queue until an entry targets MainActivity, so any other starts in front
        // of it are consumed. The one-element array lets the lambda hand the matched intent out.
        TestServer.waitUntil(() -> CommonInfo.getInstance().isLogin());
        Intent[] next = {null};
        TestServer.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && MainActivity.class.getName().equals(next[0].getComponent().getClassName()));
        // setup() runs create, start, resume and visible, so the fragments exist and have made
        // their first requests when this returns.
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup();
    }

    /** From a person picker, its 组织架构 page with 张三 (under 企业用户) chosen. */
    static ActivityController<ChooseOrganizationActivity> chooseZhangsan(Activity picker) {
        // Taps the picker's organisation entry and builds that page from the intent it started. It
        // then walks the top level (two units) to 企业用户 and on to 张三. Clicking the person row is
        // what chooses him. The page is returned still open, so callers can go on choosing or
        // confirm.
        picker.findViewById(R.id.ll_choose_person_zzjg).performClick();
        Intent orgIntent = shadowOf(picker).getNextStartedActivity();
        ActivityController<ChooseOrganizationActivity> orgPage = Robolectric.buildActivity(ChooseOrganizationActivity.class, orgIntent).setup();
        ViewGroup list = orgPage.get().findViewById(R.id.rv_list);
        RecyclerView path = orgPage.get().findViewById(R.id.rv_parentou);
        // settle is used here rather than waitForRows because the path bar has no rows to match
        // until its adapter is set.
        settle(() -> path.getAdapter() != null);
        waitForRows(list, "发展和改革委员会", "企业用户");
        clickRow(list, "企业用户");
        waitForRows(list, "张三");
        clickRow(list, "张三");
        return orgPage;
    }

    /** Waits for the condition while time runs on (answers arrive on the main looper, some work is posted late). */
    static void settle(BooleanSupplier condition) {
        // Each check first idles the main looper for 100 ms of simulated time, so delayed posts
        // and server callbacks delivered to the main thread get to run. Without this idling, a
        // condition that depends on them would never change.
        TestServer.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /**
     * Returns the first fragment in list order that is an instance of type, subclasses included.
     * When none matches it throws AssertionError instead of returning null, so a missing fragment
     * fails where it is looked up.
     */
    static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The texts each row of a list shows, laid out at phone size first. */
    static List<String> rows(ViewGroup list) {
        // Measures the list at exactly 1080 px wide and at most 4000 px tall, then lays it out, so
        // an adapter-backed list binds as many rows as fit. Rows beyond that height are not
        // children and are not listed. Each entry is one child's texts, so an index here matches
        // getChildAt on the same list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    /**
     * Concatenates, depth first, the text of each visible TextView followed by one space;
     * invisible or gone TextViews give nothing. Only a TextView's own visibility is checked, so a
     * visible TextView inside a hidden parent still counts. A view that is neither a TextView nor
     * a group gives "". Example: a row with a visible 赵六 and a hidden subtitle gives "赵六 ".
     */
    static String texts(View v) {
        if (v instanceof TextView) {
            return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText() + " " : "";
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /**
     * Clicks the first row that contains text as a substring, so "李四" also matches a row reading
     * "李四 2 李四". The index from rows() equals the child index because rows() lists the children in
     * order right after layout.
     */
    static void clickRow(ViewGroup list, String text) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(text + " not in " + rows);
    }

    /**
     * Builds a regex that needs the texts in the given order anywhere in the joined row list, and
     * (?s) lets .* cross row boundaries. Example: ("办公室", "赵六") becomes (?s).*办公室.*赵六.*, which
     * matches "[办公室 , 投资处 , 赵六 ]". The texts are not quoted, so any regex metacharacters in them
     * act as regex.
     */
    static void waitForRows(ViewGroup list, String... texts) {
        settle(() -> rows(list).toString().matches("(?s).*" + String.join(".*", texts) + ".*"));
    }

    /**
     * Looks the tab up among the main activity's top-level fragments. The tests index its
     * subFragments directly: 0 is the organisation page and 3 the group page.
     */
    static MainContactFragment contactTab(MainActivity main) {
        return fragment(main.getSupportFragmentManager().getFragments(), MainContactFragment.class);
    }

    @Test
    public void orgPageListsServerUnitsAndUsersAndOpensDetail() {
        MainActivity main = mainPage("lisi", "ls123456").get();
        ContactFragment org = (ContactFragment) contactTab(main).subFragments.get(0);
        waitForRows(org.verticalRv, "发展和改革委员会", "企业用户");
        // The count is taken from the adapter, not from laid-out rows.
        assertEquals(2, org.verticalRv.getAdapter().getItemCount());

        clickRow(org.verticalRv, "发展和改革委员会");
        // Opening a unit replaces the list contents: its two sub-units are listed before its own
        // person, 赵六.
        waitForRows(org.verticalRv, "办公室", "投资处", "赵六");
        assertEquals(3, org.verticalRv.getAdapter().getItemCount());

        clickRow(org.verticalRv, "赵六");
        // The row click starts the detail page through the main activity. The page loads its name
        // and phone asynchronously, hence settle.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        ContactDetailActivity page = Robolectric.buildActivity(ContactDetailActivity.class, detail).setup().get();
        settle(() -> page.tvName.getText().toString().equals("赵六") && texts(page.llInfocontainer).contains("13800000004"));
    }

    @Test
    public void detailSmsMenuAfterCopyMenuShowsOnlyTheNumbers() {
        LoggedIn.as("lisi", "ls123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        Intent intent = new Intent().putExtra("userguid", "u-zhaoliu");
        // The detail page is built directly with only a userguid extra, so no main page is
        // involved.
        ContactDetailActivity page = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
        settle(() -> texts(page.llInfocontainer).contains("0771-5550004"));
        List<String> rows = rows(page.llInfocontainer);
        // Opening the copy sheet on the last info row and choosing 复制 first checks that an earlier
        // sheet does not carry over into the SMS sheet.
        page.llInfocontainer.getChildAt(rows.size() - 1).findViewById(R.id.ll_btn).performClick(); // 职务 row: copy sheet
        clickRow(sheet(), "复制");

        clickRow(page.llMenucontainer, "短信");
        // sheet() reads the newest dialog, so this is the SMS sheet: a heading, the mobile number,
        // the desk number and cancel, each with a trailing space.
        assertEquals("[选择号码 , 13800000004 , 0771-5550004 , 取消 ]", rows(sheet()).toString());
        clickRow(sheet(), "0771-5550004");
        // Picking the desk number starts an intent whose data is an smsto: URI carrying that
        // number.
        assertEquals("smsto:0771-5550004", shadowOf(page).getNextStartedActivity().getDataString());
    }

    static ViewGroup sheet() {
        // Takes the first child of the latest dialog's content frame, which is the root of the
        // layout the dialog set. rows() then treats that root's direct children as the sheet's
        // rows.
        return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void groupCreatedOnGroupPageIsListedAfterReload() {
        ActivityController<MainActivity> main = mainPage("lisi", "ls123456");
        GroupFragment groups = (GroupFragment) contactTab(main.get()).subFragments.get(3);
        settle(() -> !groups.swipeRefreshLayout.isRefreshing());
        groups.tvCreate.performClick();
        // The dialog's view is a FrameLayout whose first child is the name field.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((FrameLayout) shadowOf(dialog).getView()).getChildAt(0)).setText("  项目评审小组 ");
        // The name has spaces around it. The reload check below matches rows by substring, so it
        // passes whether or not the app trims the name.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> "新建成功".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh MainActivity built from the same intent loads its own group page. Finding the
        // new group there after 处室同事 shows it outlived the page that created it.
        MainActivity reloaded = Robolectric.buildActivity(MainActivity.class, main.get().getIntent()).setup().get();
        waitForRows(((GroupFragment) contactTab(reloaded).subFragments.get(3)).elv, "处室同事", "项目评审小组");
    }

    @Test
    public void pickerFromGroupReturnsTwoPickedPersonsInOrder() {
        MainActivity main = mainPage("lisi", "ls123456").get();
        GroupFragment groups = (GroupFragment) contactTab(main).subFragments.get(3);
        ExpandableListView elv = groups.elv;
        settle(() -> !groups.swipeRefreshLayout.isRefreshing());
        elv.expandGroup(0);
        int add = elv.getExpandableListAdapter().getChildrenCount(0) - 1; // the add-member row ends the group
        // performItemClick takes a flat list position, so the packed group/child position is
        // converted first.
        elv.performItemClick(null, elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, add)), 0);
        Intent pickerIntent = shadowOf(main).getNextStartedActivity();
        ChoosePersonActivity picker = Robolectric.buildActivity(ChoosePersonActivity.class, pickerIntent).setup().get();

        // 张三 is chosen first. Going back to the top level and into 发展和改革委员会 then adds 赵六, and the
        // result order is expected to follow the order of choosing.
        ActivityController<ChooseOrganizationActivity> orgPage = chooseZhangsan(picker);
        ViewGroup list = orgPage.get().findViewById(R.id.rv_list);
        // Here onBackPressed climbs one level inside the same page rather than closing it, so the
        // list view taken before stays valid.
        orgPage.get().onBackPressed();
        waitForRows(list, "发展和改革委员会");
        clickRow(list, "发展和改革委员会");
        waitForRows(list, "办公室", "赵六");
        // 办公室's one person is not chosen: coming back to it leaves select-all unchecked
        clickRow(list, "办公室");
        waitForRows(list, "王五");
        // Pausing and resuming the page acts as coming back to it before the select-all box is
        // read.
        orgPage.pause().resume();
        assertFalse(((CheckBox) orgPage.get().findViewById(R.id.choose_person_all_cb)).isChecked());
        orgPage.get().onBackPressed();
        waitForRows(list, "办公室", "赵六");
        clickRow(list, "赵六");
        // Confirm makes the organisation page finish. Robolectric does not pass results between
        // separately built activities, so the result is handed to the picker by hand.
        orgPage.get().findViewById(R.id.choose_person_confirm_dt).performClick();
        settle(() -> orgPage.get().isFinishing());

        shadowOf(picker).receiveResult(orgPage.get().getIntent(), shadowOf(orgPage.get()).getResultCode(), shadowOf(orgPage.get()).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker passes the choices on as a JSON array string in resultData, with one object
        // per person carrying a userguid.
        JsonArray picked = JsonParser.parseString(shadowOf(picker).getResultIntent().getStringExtra("resultData")).getAsJsonArray();
        assertEquals(2, picked.size());
        assertEquals("u-zhangsan", picked.get(0).getAsJsonObject().get("userguid").getAsString());
        assertEquals("u-zhaoliu", picked.get(1).getAsJsonObject().get("userguid").getAsString());

        // The picker's result goes back to the main page, which adds both people to group 0. With
        // 王五 already a member, the group then holds three people plus the add row, which makes
        // four children.
        shadowOf(main).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        settle(() -> elv.getExpandableListAdapter().getChildrenCount(0) == 4);
        elv.expandGroup(0);
        waitForRows(elv, "处室同事", "王五", "张三", "赵六");
    }
}
