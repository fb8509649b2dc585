/*
 * Creates a PDF and a JPG in the app's attachment folder and opens "my files" from the settings
 * screen the way a user does. It checks that each file appears alone on its own list in the pager,
 * then deletes the PDF through select mode and a confirm dialog. lists collects every RecyclerView
 * under the pager in view-tree order, and title reads a list's first row, so the two lists are
 * told apart by content rather than by position.
 */
package com.quaralia.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.support.TestApplication;
import com.quaralia.app.support.TestServer;
import com.quaralia.core.util.common.FileSavePath;
import com.quaralia.gxfgy.acty.GX_SettingActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** "My files" from the settings tab lists the downloaded files by type; a selected file is deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class FileManageActivityTest {

    private static void lists(View v, List<RecyclerView> out) {
        // Stops at a RecyclerView without searching inside it, so row views are never scanned for
        // nested lists.
        if (v instanceof RecyclerView) {
            out.add((RecyclerView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static String title(RecyclerView list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void listsFilesByTypeAndDeletesSelected() throws IOException {
        File pdf = new File(FileSavePath.getAttachFolder(), "report.pdf");
        File jpg = new File(FileSavePath.getAttachFolder(), "photo.jpg");
        // createNewFile returns false when the file already exists, so leftovers in the folder
        // from an earlier run fail this check.
        assertTrue(pdf.createNewFile() && jpg.createNewFile());
        GX_SettingActivity tab = Robolectric.buildActivity(GX_SettingActivity.class).setup().get();
        // The settings entry is found by its tag, which equals the localized my-file string.
        tab.findViewById(android.R.id.content).findViewWithTag(tab.getString(R.string.set_myfile)).performClick();
        Intent next = shadowOf(tab).getNextStartedActivity();
        FileManageActivity page = Robolectric.buildActivity(FileManageActivity.class, next).setup().get();
        List<RecyclerView> pages = new ArrayList<>();
        lists(page.findViewById(R.id.vp), pages);
        // Each list must show exactly one row, so any extra file of either type keeps this wait
        // from being met.
        TestServer.waitUntil(() -> pages.get(0).getChildCount() == 1 && pages.get(1).getChildCount() == 1);
        RecyclerView docs = pages.get(title(pages.get(0)).equals("report.pdf") ? 0 : 1);
        // XOR with 1 picks the other of the two pages: index 0 gives 1, and 1 gives 0.
        assertEquals("photo.jpg", title(pages.get(pages.indexOf(docs) ^ 1)));

        page.findViewById(R.id.tv_select).performClick();
        docs.getChildAt(0).findViewById(R.id.rl_root).performClick();
        // Select mode is switched on before the row click, and the looper is idled so the
        // selection is applied before delete is pressed.
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.btn_del).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Only the selected PDF is gone from disk. The image file remains, and the document list's
        // adapter is now empty.
        assertFalse(pdf.exists());
        assertTrue(jpg.exists());
        assertEquals(0, docs.getAdapter().getItemCount());
    }
}
