package com.quaralia.core.util.io;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.quaralia.core.application.AppUtil;
import com.quaralia.core.util.common.FileSavePath;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * File helpers. Files are shared with other apps through the FileProvider with authority
 * "&lt;package&gt;.fileprovider" (paths: res/xml/frm_file_paths.xml).
 */
public class FileUtil {

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * Creates the folder and its parents.
     */
    public static void foldCreate(String path) {
        new File(path).mkdirs();
    }

    /**
     * Creates the file (and its folder) when it does not exist.
     */
    public static void fileCreate(String path) {
        File file = new File(path);
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the text and a line break to the file.
     */
    public static void writeText2PathEnd(String path, String text) {
        try (FileWriter writer = new FileWriter(path, true)) {
            writer.write(text + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return size in B, K, M or G with two decimals, e.g. "1.50M"
     */
    public static String formetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "K";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024) + "M";
        }
        return df.format(size / 1024.0 / 1024 / 1024) + "G";
    }

    /**
     * @return bytes used by the file or the folder and everything in it
     */
    public static long getDirSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getDirSize(child);
        }
        return size;
    }

    /**
     * @return the MIME type of the file's extension, "*&#47;*" when unknown
     */
    public static String getMIMEType(File file) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(file.getName()));
        return TextUtils.isEmpty(type) ? "*/*" : type;
    }

    /**
     * @return the icon for the file's type: mipmap "img_file_&lt;extension&gt;", 0 when there is none
     */
    public static int getImgByFileName(Context context, String fileName) {
        return context.getResources().getIdentifier("img_file_" + getExtension(fileName), "mipmap", context.getPackageName());
    }

    /**
     * @return a content:// URI other apps may read
     */
    public static Uri getFileUri(File file) {
        Context context = AppUtil.getApplication();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public static void doOpenFile(Activity activity, File file) {
        doOpenFile(activity, file, true);
    }

    /**
     * Opens the file in an app that views its type.
     *
     * @param chooser let the user pick the app every time
     */
    public static void doOpenFile(Activity activity, File file, boolean chooser) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getFileUri(file), getMIMEType(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(chooser ? Intent.createChooser(intent, file.getName()) : intent);
    }

    /**
     * Offers the file to another app (share).
     */
    public static void sendFileByOtherApp(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(getMIMEType(file));
        intent.putExtra(Intent.EXTRA_STREAM, getFileUri(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, file.getName());
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * Path of the file(s) a chooser returned: the file choosers of the app put a JSON array of paths or a
     * path in the extra "resultData"; other apps return a file:// or content:// URI, whose content is then
     * copied to the temp folder.
     *
     * @return the path(s), "" when there is none
     */
    public static String getFilePathFromFileChooser(Context context, Intent data) {
        if (data == null) {
            return "";
        }
        String result = data.getStringExtra("resultData");
        if (result != null) {
            return result;
        }
        Uri uri = data.getData();
        if (uri == null) {
            return "";
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                name = index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (name != null) {
            name = new File(name).getName();
        }
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        File file = new File(FileSavePath.getTempFolder(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return file.getAbsolutePath();
    }

    private static String getExtension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
