package com.quaralia.core.util.common;

import com.quaralia.core.application.AppUtil;
import com.quaralia.core.util.io.FileUtil;

import java.io.File;

/**
 * Folders the app writes to, under its external files folder (internal files folder when there is no
 * external storage). Each path ends with "/" and the folder exists.
 */
public class FileSavePath {

    public static String getStorageFolder() {
        File root = AppUtil.getApplication().getExternalFilesDir(null);
        if (root == null) {
            root = AppUtil.getApplication().getFilesDir();
        }
        return root.getAbsolutePath() + "/";
    }

    private static String folder(String name) {
        String path = getStorageFolder() + name + "/";
        FileUtil.foldCreate(path);
        return path;
    }

    /**
     * Downloaded attachments.
     */
    public static String getAttachFolder() {
        return folder("attach");
    }

    public static String getTempFolder() {
        return folder("temp");
    }

    public static String getLogFolder() {
        return folder("log");
    }

    /**
     * Downloaded installers.
     */
    public static String getUpgradeFolder() {
        return folder("upgrade");
    }

    /**
     * @return bytes used by the temp folder
     */
    public static long getTempFileSizeL() {
        return FileUtil.getDirSize(new File(getTempFolder()));
    }

    public static void clearTempFile() {
        FileUtil.deleteFile(new File(getTempFolder()));
    }
}
