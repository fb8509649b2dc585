/*
 * Reads and writes the Frame_KeyValue table, where string values pass through AESCrypto keyed by
 * the entry key and are stored as bytes. It also keeps a single crash-log row. All database access
 * goes through the writable database of the FrmDbOpenHelper singleton.
 */
package com.quaralia.core.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.quaralia.core.util.common.DateUtil;
import com.quaralia.core.util.common.LogUtil;
import com.quaralia.core.util.security.AESCrypto;

/**
 * 一些常用基础数据的数据库操作（读取、写入）
 */

public class FrmDbUtil {
	/**
	 * 写入或更新基础配置信息表
	 */
	public static synchronized void setConfigValue(String key, String value) {
		try {
			// If encryption throws or returns an empty string, the plain value is kept; the
			// finally block writes in every case.
			String encryptStr = AESCrypto.encryptData(key, value);
			value = TextUtils.isEmpty(encryptStr) ? value : encryptStr;
		}  catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Bytes use the platform default charset, which getConfigValue also uses to rebuild
			// the string.
			setConfigBlob(key, value.getBytes());
		}
	}

	/**
	 * 读取基础配置信息表对应的Value
	 */
	public static synchronized String getConfigValue(String key) {
		byte[] blob = getConfigBlob(key);

		// A missing key passes an empty string to decryptData; if decryption throws, the
		// undecrypted text is returned instead.
		String result = "";
		if (blob != null) {
			result = new String(blob);
		}
		try {
			result = AESCrypto.decryptData(key, result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 写入基础信息表KeyValue
	 */
	private static synchronized void setConfigBlob(String key, byte[] value) {
		// Empty or null keys are skipped without error; replace inserts a new row or overwrites
		// the row with that primary key.
		if (!TextUtils.isEmpty(key)) {
			SQLiteDatabase db = FrmDbOpenHelper.getInstance().getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("Key", key);
			cv.put("Value", value);
			db.replace("Frame_KeyValue", null, cv);
		}
	}

	/**
	 * 读取基础信息表KeyValue对应的二进制值
	 */
	public static synchronized byte[] getConfigBlob(String key) {
		if (TextUtils.isEmpty(key)) {
			return null;
		}
		byte[] result = null;
		Cursor cursor = null;
		try {
			cursor = FrmDbOpenHelper.getInstance().getWritableDatabase().query("Frame_KeyValue", new String[]{"value"}, "key=?", new String[]{key}, null, null, null);
			// Key is the primary key, so at most one row matches; null means the key was not
			// found.
			while (cursor.moveToNext()) {
				result = cursor.getBlob(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.logBuried("getConfigBlob--->" + e.getMessage());
			// 查询本身失败时返回空数组
			if (cursor == null) {
				// A failure before the cursor exists returns an empty array, while a failure
				// during reading leaves the result null.
				result = new byte[0];
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return result;
	}

	/**
	 * 删除基础信息表数据
	 */
	public static void deleteConfigValue(String key) {
		if (!TextUtils.isEmpty(key)) {
			SQLiteDatabase db = FrmDbOpenHelper.getInstance().getWritableDatabase();
			db.delete("Frame_KeyValue", "key = ?", new String[]{key});
		}
	}

	/**
	 * ------------------一些特殊字段的操作-----------------
	 */

	/**
	 * 保存crashlog
	 */
	public static synchronized void setErrorLog(String errorLog) {
		String time = DateUtil.getCurrentTime();
		SQLiteDatabase db = FrmDbOpenHelper.getInstance().getWritableDatabase();
		//只保留一条数据
		db.delete("Frame_CrashLog", null, null);
		ContentValues cv = new ContentValues();
		cv.put("DateTime", time);
		cv.put("ErrorText", errorLog);
		db.insert("Frame_CrashLog", null, cv);
	}

	/**
	 * 获取crashlog
	 */
	public static String getErrorLog() {
		SQLiteDatabase db = FrmDbOpenHelper.getInstance().getWritableDatabase();
		String logs = "";
		Cursor cursor = null;
		try {
			cursor = db.query("Frame_CrashLog", new String[]{"DateTime", "ErrorText"}, null, null, null, null, null);
			while (cursor.moveToNext()) {
				// With at most one row, the result is the time, a newline, then the error text; it
				// is empty when no log is stored.
				logs = logs + cursor.getString(0) + "\n" + cursor.getString(1);
			}
		} catch(Exception e) {
			e.printStackTrace();
			LogUtil.logBuried("getErrorLog--->" + e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return logs;
	}

	/**
	 * 删除crashLog
	 */
	public static synchronized void deleteErrorLog() {
		SQLiteDatabase db = FrmDbOpenHelper.getInstance().getWritableDatabase();
		db.delete("Frame_CrashLog", null, null);
	}
}
