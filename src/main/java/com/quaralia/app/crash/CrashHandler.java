package com.quaralia.app.crash;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.quaralia.core.application.AppUtil;
import com.quaralia.core.db.FrmDbUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Catches uncaught exceptions of the main process: the stack trace is stored with
 * FrmDbUtil.setErrorLog (InitPresenter uploads it on the next start), CrashActivity shows it in its
 * own task, and the crashed process ends.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        String errors = writer.toString();
        try {
            FrmDbUtil.setErrorLog(errors);
            Context context = AppUtil.getApplication();
            Intent intent = new Intent(context, CrashActivity.class);
            intent.putExtra("extra_errors", errors);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Process.killProcess(Process.myPid());
        System.exit(10);
    }
}
