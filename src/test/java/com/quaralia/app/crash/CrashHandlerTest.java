/*
 * Checks that the app's default uncaught-exception handler stores the crash in the error log and
 * ends the process with status 10, and that the next launch posts that log to the server and
 * empties it. NoExit turns System.exit into a SecurityException carrying the status. uploaded
 * scans the bodies posted to "errorlog" for a marker text.
 */
package com.quaralia.app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.quaralia.app.support.AppFlow;
import com.quaralia.app.support.TestApplication;
import com.quaralia.app.support.TestServer;
import com.quaralia.core.db.FrmDbUtil;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An uncaught exception is stored by the app's handler, and the next start uploads it once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class CrashHandlerTest {

    /** Test code only: the handler ends the process with System.exit, which must not end the test JVM. */
    private static final class NoExit extends SecurityManager {
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            // Every other permission check passes; only exit throws, and its message carries the
            // status so that the test can assert it.
            throw new SecurityException("exit " + status);
        }
    }

    private static boolean uploaded(String text) {
        for (JsonObject log : TestServer.get().store().posted("errorlog")) {
            // Matching is done on the JSON's text form, so the marker may appear in any field of a
            // posted log.
            if (log.toString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("removal")
    @Test
    public void crashIsStoredAndUploadedOnNextStart() throws Exception {
        TestServer.get();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The security manager is in place only around the handler call and is removed in finally,
        // so later code in the JVM can exit normally.
        System.setSecurityManager(new NoExit());
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("settings-crash-1"));
            fail("process not ended");
        } catch (SecurityException exited) {
            assertEquals("exit 10", exited.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(FrmDbUtil.getErrorLog().contains("settings-crash-1"));

        AppFlow.launch();
        // The upload runs off the main thread; an emptied log marks it done, after which the
        // server must hold the marker.
        TestServer.waitUntil(() -> FrmDbUtil.getErrorLog().isEmpty());
        assertTrue(uploaded("settings-crash-1"));
    }
}
