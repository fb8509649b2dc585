/*
 * Checks that the mine page lists the card entry at platform version 7.10.0 and leaves it out at
 * 7.1.9. Compared part by part, 10 > 2 puts 7.10.0 above 7.2, while as strings "7.10.0" sorts
 * before "7.2". entries flattens the model's item groups into their texts. The shared CommonInfo
 * version is restored in finally, so later tests in the same JVM see the old value.
 */
package com.quaralia.app.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quaralia.app.R;
import com.quaralia.app.support.TestApplication;
import com.quaralia.core.util.common.CommonInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The mine page's card entry follows the platform version, compared part by part as numbers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class MainSettingModelTest {

    private static List<String> entries(Application app) {
        List<String> out = new ArrayList<>();
        for (List<Map<String, String>> group : new MainSettingModel(app).getItemLists()) {
            for (Map<String, String> item : group) {
                out.add(item.get(MainSettingModel.ITEM_TEXT));
            }
        }
        return out;
    }

    @Test
    public void cardEntryShowsFromPlatformVersion72On() {
        Application app = RuntimeEnvironment.getApplication();
        String before = CommonInfo.getInstance().getPlatformVersion();
        try {
            // 7.10.0 against 7.2: 7 equals 7, then 10 > 2, so the entry shows; 7.1.9 stops at 1 <
            // 2 and hides it.
            CommonInfo.getInstance().setPlatformVersion("7.10.0");
            assertTrue(entries(app).contains(app.getString(R.string.set_myCard)));
            CommonInfo.getInstance().setPlatformVersion("7.1.9");
            assertFalse(entries(app).contains(app.getString(R.string.set_myCard)));
        } finally {
            CommonInfo.getInstance().setPlatformVersion(before);
        }
    }
}
