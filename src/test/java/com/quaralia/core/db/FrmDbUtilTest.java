/*
 * Checks the config store's round trip for one key: setConfigValue writes a value whose raw blob
 * does not contain the plain text, getConfigValue gives it back unchanged, a second write replaces
 * it, and after deleteConfigValue the key reads back as an empty string, not null.
 */
package com.quaralia.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.quaralia.app.support.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The config store keeps values encrypted and gives them back plain. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class FrmDbUtilTest {
    @Test
    public void valueIsStoredEncryptedAndReadsBack() {
        FrmDbUtil.setConfigValue(FrmConfigKeys.USER_UserPwd, "zs123456");
        // The raw bytes are decoded with the default charset only so the plain text can be
        // searched for; assertFalse prints the stored text if the check fails.
        String stored = new String(FrmDbUtil.getConfigBlob(FrmConfigKeys.USER_UserPwd));
        assertFalse(stored, stored.contains("zs123456"));
        assertEquals("zs123456", FrmDbUtil.getConfigValue(FrmConfigKeys.USER_UserPwd));

        // Non-ASCII text checks that the round trip keeps multi-byte characters intact.
        FrmDbUtil.setConfigValue(FrmConfigKeys.USER_UserPwd, "新密码1");
        assertEquals("新密码1", FrmDbUtil.getConfigValue(FrmConfigKeys.USER_UserPwd));
        FrmDbUtil.deleteConfigValue(FrmConfigKeys.USER_UserPwd);
        assertEquals("", FrmDbUtil.getConfigValue(FrmConfigKeys.USER_UserPwd));
    }
}
