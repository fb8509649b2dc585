/*
 * Checks the home tab after a real login through LoggedIn: which module tiles, counts, banners and
 * cards the server gives each role, and which page each tap opens. openHome builds a fresh
 * MainActivity, finds its MainModuleFragment and drains the screens that the start and login
 * queued, so the queues hold only what the test's own taps start. Helpers read the home view tree
 * by id and drive the module manager and card editor as separate activities, whose results are
 * handed back to the main page by hand. FrmDbUtil and CommonInfo values outlive a test, so tests
 * reset the values they rely on first.
 */
package com.quaralia.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralia.android.workflow.container.EpointWorkflowActivity;
import com.quaralia.app.R;
import com.quaralia.app.support.TestApplication;
import com.quaralia.app.support.TestServer;
import com.quaralia.app.widget.modulecard.EJSCardView;
import com.quaralia.app.widget.modulecard.ModuleCardManageActivity;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.ejs.bean.EJSBean;
import com.quaralia.ejs.view.EJSWebLoader;
import com.quaralia.ui.component.scan.ScanCaptureActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The home tab after the app's own login: modules, counts, banners and cards by role (lisi is role 4, zhangsan role 3), opening,
 *  managing and searching modules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class MainModuleFragmentTest {
    /**
     * Set by openHome for each test. home stays null if no MainModuleFragment is among the main
     * page's fragments.
     */
    private MainActivity main;
    private MainModuleFragment home;

    private void openHome(String loginid, String pwd) {
        // the app's config store outlives one test in this JVM: start logged out, so that the login is awaited
        CommonInfo.getInstance().setLoginState(false);
        LoggedIn.as(loginid, pwd);
        // Built with no intent, unlike the contact tests, which use the intent the login started.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // If several fragments match, the last one wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainModuleFragment) {
                home = (MainModuleFragment) f;
            }
        }
        // forget the screens the start and login opened
        while (shadowOf(main).getNextStartedActivityForResult() != null || shadowOf(main).getNextStartedActivity() != null) {
        }
    }

    /** lisi's home, once the module grid has come from the server. */
    private void openLisiHome() {
        openHome("lisi", "ls123456");
        // Returns once at least one module name is shown.
        TestServer.waitUntil(() -> !moduleNames().isEmpty());
    }

    private List<TextView> moduleViews() {
        List<TextView> out = new ArrayList<>();
        // Walks the whole home view depth first, so the names come in view-tree order, which the
        // tests take as the grid's order.
        collect(home.getView(), out);
        return out;
    }

    private static void collect(View v, List<TextView> out) {
        // The children of a matched view are not searched.
        if (v.getId() == R.id.gx_tv_module_name) {
            out.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private List<String> moduleNames() {
        List<String> names = new ArrayList<>();
        for (TextView tv : moduleViews()) {
            names.add(tv.getText().toString());
        }
        return names;
    }

    private EJSBean nextWebLoaderBean() {
        // Takes the next start from the application's queue, which all activities share, and
        // expects the web loader carrying an EJSBean under "bean".
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EJSWebLoader.class.getName(), next.getComponent().getClassName());
        return (EJSBean) next.getSerializableExtra("bean");
    }

    @Test
    public void homeListsTheModulesServerGivesThisRole() {
        openLisiHome();
        // The list is compared in order, so a reordered grid fails.
        assertEquals(Arrays.asList("项目申报", "并联审批", "待办提醒", "待办审批", "考勤签到", "意见反馈", "扫一扫", "模块管理"), moduleNames());
    }

    @Test
    public void businessOfficeSeesWaitHandleCount() {
        openLisiHome();
        TextView todo = home.getView().findViewById(R.id.gxTodoTextOfFiveCard);
        // The count text stays empty until the server answers.
        TestServer.waitUntil(() -> todo.length() > 0);
        assertEquals("待办事项\n(7)", todo.getText().toString());
    }

    @Test
    public void tappingH5ModuleOpensWebLoaderOnItsUrl() {
        openLisiHome();
        ((View) moduleViews().get(0).getParent()).findViewById(R.id.gx_module_parent_content).performClick();
        // The tile's click target is a sibling of its name view, found through the name's parent.
        String url = nextWebLoaderBean().pageUrl;
        // Only the start of the URL is checked, so more query parameters may follow.
        assertTrue(url, url.startsWith(TestServer.get().baseUrl() + "pages/projects?type=xmsb"));
    }

    /** Opens the manager for the home tab as its module card does, runs `change` on it, presses Finish and hands the result back. */
    private void manage(java.util.function.Consumer<ModuleCardManageActivity> change) {
        // The start is made from the home fragment but recorded on main, the activity that hosts
        // it.
        ModuleCardManageActivity.goForResult(home, 0, 3);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ModuleCardManageActivity.class.getName(), started.intent.getComponent().getClassName());
        ModuleCardManageActivity manager = Robolectric.buildActivity(ModuleCardManageActivity.class, started.intent).setup().get();
        change.accept(manager);
        // Finish makes the manager finish. Only its result code goes back, with no data intent.
        manager.findViewById(R.id.nbRightTv1).performClick();
        assertTrue(manager.isFinishing());
        shadowOf(main).receiveResult(started.intent, shadowOf(manager).getResultCode(), null);
    }

    @Test
    public void hidingModuleInManagerRemovesItFromHomeAndRecoverBringsItBack() {
        openLisiHome();
        manage(manager -> {
            RecyclerView fav = manager.findViewById(R.id.rv_fav);
            // Removing the first favourite takes 项目申报, the first home tile, off the grid, which
            // leaves seven tiles.
            fav.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_btn).performClick();
        });
        TestServer.waitUntil(() -> moduleNames().size() == 7);
        assertEquals(Arrays.asList("并联审批", "待办提醒", "待办审批", "考勤签到", "意见反馈", "扫一扫", "模块管理"), moduleNames());

        // Recover brings back all eight tiles in their first order.
        manage(manager -> manager.findViewById(R.id.tv_recover).performClick());
        TestServer.waitUntil(() -> moduleNames().size() == 8);
        assertEquals(Arrays.asList("项目申报", "并联审批", "待办提醒", "待办审批", "考勤签到", "意见反馈", "扫一扫", "模块管理"), moduleNames());
    }

    @Test
    public void bannerClickOpensItsPageWithTitle() {
        openLisiHome();
        ((ViewGroup) home.getView().findViewById(R.id.bannerViewPager)).getChildAt(0).performClick();
        // The banner URL carries the banner id and its project name as query parameters.
        assertEquals(TestServer.get().baseUrl() + "pages/banner?id=1&projectName=重大项目建设", nextWebLoaderBean().pageUrl);
    }

    @Test
    public void unreadModuleTipsMarkHomeTab() {
        openLisiHome();
        View homeTab = ((ViewGroup) main.findViewById(R.id.ll_tab)).getChildAt(0);
        // The tip on the first tab becomes visible once unread module tips arrive.
        TestServer.waitUntil(() -> homeTab.findViewById(R.id.tips).getVisibility() == View.VISIBLE);
    }

    @Test
    public void meetingAccountIsStoredWithDecryptedPassword() {
        // The password is cleared first so that the wait sees the value written by this login.
        FrmDbUtil.setConfigValue("TRTC_PWD", "");
        openLisiHome();
        TestServer.waitUntil(() -> !FrmDbUtil.getConfigValue("TRTC_PWD").isEmpty());
        assertEquals("m-lisi", FrmDbUtil.getConfigValue("TRTC_ID"));
        // Both the meeting id and the password are written for lisi.
        assertEquals("Mt#1002", FrmDbUtil.getConfigValue("TRTC_PWD"));
    }

    @Test
    public void searchListsSearchableModulesAndOpensOne() {
        openLisiHome();
        SearchActivity.go(main, false);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView modules = search.findViewById(R.id.rv_module);
        // Only one module is searchable for lisi, and it is not one of the grid tiles.
        assertEquals(1, modules.getAdapter().getItemCount());
        View item = modules.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("通知公告", ((TextView) item.findViewById(R.id.tv_content)).getText().toString());

        item.findViewById(R.id.rl).performClick();

        assertEquals(TestServer.get().baseUrl() + "pages/notice?type=xmsb", nextWebLoaderBean().pageUrl);
        // Opening a result also finishes the search page.
        assertTrue(search.isFinishing());
    }

    @Test
    public void enterpriseHomeShowsItsCardsAndOpensServersApplyProjectUrl() {
        openHome("zhangsan", "zs123456");
        // zhangsan's role shows the four-card block and hides the five-card block that lisi's role
        // uses.
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.cl_fourcard_parent).getVisibility());
        assertEquals(View.GONE, home.getView().findViewById(R.id.cl_fiveCard_parent).getVisibility());
        View report = home.getView().findViewById(R.id.fourcard_project_report);
        // the apply-project URL arrives after the tab opens: tap until the page it opens has it
        TestServer.waitUntil(() -> {
            // Each try takes the next started activity and taps again until the URL carries
            // zhangsan's userguid.
            report.performClick();
            return nextWebLoaderBean().pageUrl.startsWith(TestServer.get().baseUrl() + "pages/applyproject?userguid=u-zhangsan");
        });
    }

    @Test
    public void scanButtonScansAndOpensScannedPage() {
        openLisiHome();
        // The first right-hand icon in the title bar starts the scanner for a result. The scanned
        // text comes back as SCAN_RESULT and is opened as a page.
        home.getNbViewHolder().nbRightIvs[0].performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        String page = TestServer.get().baseUrl() + "pages/notice";

        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(ScanCaptureActivity.SCAN_RESULT, page));

        assertEquals(page, nextWebLoaderBean().pageUrl);
    }

    @Test
    public void blspModuleOpensWithServersToken() {
        openLisiHome();
        ((View) moduleViews().get(1).getParent()).findViewById(R.id.gx_module_parent_content).performClick();
        // This tile opens only after a server answer, so the start is awaited with peek before it
        // is taken.
        TestServer.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        String url = nextWebLoaderBean().pageUrl;
        assertTrue(url, url.startsWith(TestServer.get().baseUrl() + "pages/approval?from=app&blsp=1&"));
        // The URL must end with a non-empty token parameter.
        assertTrue(url, url.matches(".*&token=[^&]+$"));
    }

    @Test
    public void roleTilesOpenTheirPages() {
        openLisiHome();
        home.getView().findViewById(R.id.fivecardOfTodo).performClick();
        String todo = nextWebLoaderBean().pageUrl;
        assertTrue(todo, todo.startsWith(TestServer.get().baseUrl() + "h5/") && todo.endsWith("/todo.html?roletype=4:业务处室"));
        home.getView().findViewById(R.id.fivecardOfMacroEconomy).performClick();
        assertEquals(TestServer.get().baseUrl() + "pages/macroeconomic?roletype=4:业务处室", nextWebLoaderBean().pageUrl);
    }

    /** The titles on the home's web card: its own, then its tabs. */
    private List<String> cardTitles() {
        List<String> titles = new ArrayList<>();
        // Reads only the EJSCardView children of the container, skipping the "|" separators
        // between titles.
        ViewGroup container = home.getView().findViewById(R.id.ll_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof EJSCardView) {
                ViewGroup row = ((EJSCardView) container.getChildAt(i)).ll_title_contanier;
                for (int j = 0; j < row.getChildCount(); j++) {
                    String title = ((TextView) row.getChildAt(j)).getText().toString();
                    if (!title.equals("|")) {
                        titles.add(title);
                    }
                }
            }
        }
        return titles;
    }

    /** Opens the card editor from the home tab, moves the first card of one of its lists to the other, presses Finish. */
    private void editCards(int list) {
        // The editor is started for a result through main. The first item of the given list is
        // moved by its own button before Finish.
        home.getView().findViewById(R.id.iv_edit_card).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        EditCardActivity editor = Robolectric.buildActivity(EditCardActivity.class, started.intent).setup().get();
        ((RecyclerView) editor.findViewById(list)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_btn).performClick();
        editor.findViewById(R.id.nbRightTv1).performClick();
        // Only the result code is handed back.
        shadowOf(main).receiveResult(started.intent, shadowOf(editor).getResultCode(), null);
        // the card's page is added 50 ms after the card, as on a device before the next edit
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    @Test
    public void editingCardsHidesAndOrdersTheHomeCard() {
        // lisi's own card settings, which the config store keeps between tests in this JVM
        FrmDbUtil.setConfigValue("lisi_displaycards", "");
        FrmDbUtil.setConfigValue("lisi_hiddedcards", "");
        openLisiHome();
        // With the settings cleared, lisi's card shows two titles.
        assertEquals(Arrays.asList("领导视窗", "通知公告"), cardTitles());
        // Moving the first displayed card to the other list hides 领导视窗 and stores it as hidden.
        editCards(R.id.rv_fav);
        assertEquals(Arrays.asList("通知公告"), cardTitles());
        assertFalse(FrmDbUtil.getConfigValue("lisi_hiddedcards").isEmpty());
        // Moving it back adds it after 通知公告.
        editCards(R.id.rv_other);
        assertEquals(Arrays.asList("通知公告", "领导视窗"), cardTitles());
    }

    @Test
    public void workflowEntryOpensTheContainerWithItsTabsAndButtons() {
        openLisiHome();
        ((View) moduleViews().get(moduleNames().indexOf("待办审批")).getParent()).findViewById(R.id.gx_module_parent_content).performClick();
        // The 待办审批 tile is found by its name's index in the grid.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EpointWorkflowActivity flow = Robolectric.buildActivity(EpointWorkflowActivity.class, open).setup().get();
        // The container takes its title from the module and shows two tabs and two bottom buttons.
        assertEquals("待办审批", flow.getNbViewHolder().nbTitle.getText().toString());
        // This R is the workflow library's own resource class.
        assertEquals(2, ((TabLayout) flow.findViewById(com.quaralia.android.workflow.container.R.id.tab)).getTabCount());
        assertEquals(2, ((android.widget.GridView) flow.findViewById(com.quaralia.android.workflow.container.R.id.bottom_gv)).getCount());
    }
}
