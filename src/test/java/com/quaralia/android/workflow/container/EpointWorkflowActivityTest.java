package com.quaralia.android.workflow.container;

import static com.quaralia.ejs.jsbridge.JSBridgeTest.answer;
import static com.quaralia.ejs.jsbridge.JSBridgeTest.page;
import static com.quaralia.ejs.jsbridge.JSBridgeTest.prompt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.quaralia.app.support.TestApplication;
import com.quaralia.ejs.view.EJSFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The workflow container: its page sends epointtodo.refreshView, the container builds tabs and bottom buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class EpointWorkflowActivityTest {
    /**
     * Seven buttons against a maximum of five, so the grid has to overflow into the more sheet.
     */
    private static final String[] BUTTONS = {"同意", "退回", "转办", "传阅", "归档", "挂起", "终止"};
    private EpointWorkflowActivity activity;
    private String opinion;
    private String text;

    @Before
    public void setUp() throws Exception {
        // as the workflow plugin's openLocal opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EpointWorkflowActivity.class)
                .putExtra("url", page("todo"));
        // Built fresh before each test, so the build-once check runs within a single activity.
        activity = Robolectric.buildActivity(EpointWorkflowActivity.class, intent).setup().get();
        opinion = page("opinion");
        text = page("text");
    }

    /** The page's refreshView data: every field a string, bottomBtns a string holding a JSON array. */
    private JSONObject data(String tabTitles, String bottomBtns) throws Exception {
        // The two ';'-separated titles used by most tests line up with the two ';'-joined urls,
        // and bottomBtnsMaxSize goes as the string "5".
        return new JSONObject().put("title", "公文审批").put("tabTitles", tabTitles).put("views", "1;1")
                .put("urls", opinion + ";" + text).put("bottomBtns", bottomBtns).put("bottomBtnsMaxSize", "5");
    }

    private String buttons() throws Exception {
        JSONArray array = new JSONArray();
        for (int i = 0; i < BUTTONS.length; i++) {
            // The guids op-0 to op-6 let the asserts tie a click to the button's place in the full
            // list.
            array.put(new JSONObject().put("operationname", BUTTONS[i]).put("operationguid", "op-" + i));
        }
        return array.toString();
    }

    private void refreshView(JSONObject data) {
        // The data object's JSON text follows the method as the query, and idling the main looper
        // runs the UI work the call posts.
        prompt(activity.ejsFragment, "EpointJSBridge://epointtodo:20/refreshView?" + data);
        ShadowLooper.idleMainLooper();
    }

    private String lastUrl(EJSFragment fragment) {
        return shadowOf((WebView) fragment.getEjsWebView().getView()).getLastLoadedUrl();
    }

    @Test
    public void refreshViewBuildsTabsOfPagesAndBottomButtons() throws Exception {
        refreshView(data("办理意见;正文", buttons()));
        // Code 1 in the bridge's answer to the page marks success.
        assertEquals(1, answer(activity.ejsFragment).getInt("code"));

        TabLayout tabs = activity.findViewById(R.id.tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("正文", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.txt_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewpager).getVisibility());
        assertEquals(opinion, lastUrl((EJSFragment) activity.fragments.get(0)));
        assertEquals(text, lastUrl((EJSFragment) activity.fragments.get(1)));

        GridView grid = activity.findViewById(R.id.bottom_gv);
        // Five slots in five columns: four buttons, then a last slot that opens the rest.
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals(5, grid.getNumColumns());

        // the page asks again: the container is built once
        refreshView(data("一;二;三", buttons()));
        assertEquals(2, tabs.getTabCount());
    }

    @Test
    public void bottomButtonsGoToThePageAndOverflowToTheMoreSheet() throws Exception {
        refreshView(data("办理意见;正文", buttons()));
        GridView grid = activity.findViewById(R.id.bottom_gv);

        // A click on slot 1 calls the page's listener with that index and the button's JSON.
        grid.performItemClick(null, 1, 1);
        assertEquals("javascript:addOperateBtnEventListener(1,{\"operationname\":\"退回\",\"operationguid\":\"op-1\"})",
                lastUrl(activity.ejsFragment));

        // the last slot is "more": it lists the 5th to 7th buttons, not the 4th
        grid.performItemClick(null, 4, 4);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        sheet.findViewsWithText(found, "传阅", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(0, found.size());
        sheet.findViewsWithText(found, "归档", View.FIND_VIEWS_WITH_TEXT);
        sheet.findViewsWithText(found, "终止", View.FIND_VIEWS_WITH_TEXT);
        // found is shared between searches, so after the two further searches it holds the 5th
        // button and then the 7th.
        assertEquals(2, found.size());
        found.get(1).performClick();
        // The index sent is 6, the button's place among all seven, not its place in the sheet.
        assertEquals("javascript:addOperateBtnEventListener(6,{\"operationname\":\"终止\",\"operationguid\":\"op-6\"})",
                lastUrl(activity.ejsFragment));
    }

    @Test
    public void badDataClosesTheContainer() throws Exception {
        // A bottomBtns value that is not a JSON array makes the container finish.
        refreshView(data("办理意见;正文", "同意"));
        assertTrue(activity.isFinishing());
    }
}
