/*
 * Robolectric tests of the search screen used as the file manager's search, run over two empty
 * files created in the app's files directory. A keyword is typed into the box and submitted with
 * the IME search action. Results fill a RecyclerView later, so TestServer.waitUntil polls for
 * them. Picking a result finishes the screen, and its keyword then appears in the history of the
 * next screen opened, stored by SearchDbUtil under the "downloadfile" type. That store is shared
 * across tests, so setUp clears the type first.
 */
package com.quaralia.ui.component.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.support.TestApplication;
import com.quaralia.app.support.TestServer;
import com.quaralia.app.view.FileManageSearchActivity;
import com.quaralia.core.db.SearchDbUtil;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The search screen (as the file manager's search): a picked result keeps its keyword in the history, which the next search lists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class CommonSearchActivityTest {
    /**
     * The folder the search covers, holding report-2026.txt and notes.txt.
     */
    private File dir;

    /** The app's database helper is static and outlives a test, so each test starts with no file-search history. */
    @Before
    public void setUp() throws IOException {
        SearchDbUtil.deleteSearchRecordByType("downloadfile");
        dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "docs");
        dir.mkdirs();
        // createNewFile returns false and leaves the file as it is when an earlier test already
        // created it.
        new File(dir, "report-2026.txt").createNewFile();
        new File(dir, "notes.txt").createNewFile();
    }

    private FileManageSearchActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // go starts the search screen for a result, with dir as its only folder. The intent is
        // read back from the host and used to build the screen.
        FileManageSearchActivity.go(host, true, new String[]{dir.getPath()}, true, false, 7);
        return Robolectric.buildActivity(FileManageSearchActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
    }

    private static EditText keywordBox(Activity a) {
        return a.findViewById(R.id.et_keyword);
    }

    private static LinearLayout records(Activity a) {
        return a.findViewById(R.id.ll_records);
    }

    @Test
    public void pickedResultKeepsKeywordAndNextSearchListsIt() {
        FileManageSearchActivity first = open();
        // With no history yet, there are no record rows and the header is hidden.
        assertEquals(0, records(first).getChildCount());
        assertEquals(View.GONE, first.findViewById(R.id.ll_record_header).getVisibility());

        keywordBox(first).setText("report");
        // IME_ACTION_SEARCH submits the keyword as the keyboard's search key would.
        keywordBox(first).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView rv = first.rvResult;
        // Only report-2026.txt contains "report", so exactly one result is expected once the list
        // fills.
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        // A view holder exists only after the RecyclerView has laid out the row, so the click must
        // wait for it.
        TestServer.waitUntil(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_root).performClick();
        assertTrue(first.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
        // The result carries the picked file's path under resultData.
        assertTrue(shadowOf(first).getResultIntent().getStringExtra("resultData").endsWith("report-2026.txt"));

        FileManageSearchActivity second = open();
        // The history is shown because the previous pick saved "report".
        assertEquals(View.VISIBLE, second.searchRecordView.getVisibility());
        assertEquals(1, records(second).getChildCount());
        TextView record = (TextView) records(second).getChildAt(0);
        assertEquals("report", record.getText().toString());

        // A tapped record searches again with its keyword.
        record.performClick();
        // Tapping a record puts its keyword in the box and hides the history. The wait after that
        // shows a new search has run.
        assertEquals("report", keywordBox(second).getText().toString());
        assertEquals(View.GONE, second.searchRecordView.getVisibility());
        TestServer.waitUntil(() -> second.rvResult.getAdapter().getItemCount() == 1);
    }

    @Test
    public void historyHasNoDuplicatesNoBlanksAndClears() {
        FileManageSearchActivity screen = open();
        // addRecord is called directly here, bypassing a search.
        SearchRecordView history = screen.searchRecordView;
        history.addRecord("report");
        history.addRecord("  ");
        history.addRecord("notes");
        history.addRecord("report");
        // A duplicate and a whitespace-only keyword are not added, so four calls leave two rows:
        // "report" and "notes".
        assertEquals(2, records(screen).getChildCount());

        // Clearing the keyword box brings the history back in place of the results.
        keywordBox(screen).setText("x");
        keywordBox(screen).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Submitting a search hides the history.
        assertEquals(View.GONE, history.getVisibility());
        keywordBox(screen).setText("");
        // Emptying the box alone, with no submit, brings the history back and hides the results.
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(View.GONE, screen.rvResult.getVisibility());

        // Clearing empties this search type's history only.
        SearchDbUtil.addSearchRecord("kept", "other");
        screen.findViewById(R.id.tv_clear_record).performClick();
        assertEquals(0, records(screen).getChildCount());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_record_header).getVisibility());
        // tv_clear_record removes the rows, hides the header and empties the "downloadfile"
        // records in the store.
        assertTrue(SearchDbUtil.getSearchRecordByType("downloadfile").isEmpty());
        assertTrue(SearchDbUtil.getSearchRecordByType("other").contains("kept"));
    }
}
