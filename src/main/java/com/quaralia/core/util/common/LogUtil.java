package com.quaralia.core.util.common;

import android.util.Log;

import com.quaralia.core.util.io.FileUtil;

import java.io.File;
import java.util.Date;

/**
 * App log files, one folder per kind under the log folder (e.g. logDir + "/ejs/yyyy-MM-dd.log").
 */
public class LogUtil {
    private static final String TAG = "AppLog";
    /**
     * Files older than this are removed by clearLogs.
     */
    public static final long KEEP_DAYS = 7;

    /**
     * Log folder, without a trailing "/".
     */
    public static String logDir = new File(FileSavePath.getLogFolder()).getAbsolutePath();

    /**
     * Records a framework fault: to logcat and to logDir/buried/yyyy-MM-dd.log.
     */
    public static void logBuried(String text) {
        Log.e(TAG, text);
        String path = logDir + "/buried/" + DateUtil.convertDate(new Date(), "yyyy-MM-dd") + ".log";
        FileUtil.fileCreate(path);
        FileUtil.writeText2PathEnd(path, DateUtil.getCurrentTime() + " " + text);
    }

    /**
     * Deletes log files older than KEEP_DAYS days.
     */
    public static void clearLogs() {
        clear(new File(logDir), System.currentTimeMillis() - KEEP_DAYS * 24 * 3600 * 1000L);
    }

    private static void clear(File dir, long before) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clear(file, before);
            } else if (file.lastModified() < before) {
                file.delete();
            }
        }
    }
}
