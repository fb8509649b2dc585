/*
 * Keeps a search history per user and per type in Frame_SearchRecord, scoping every query to the
 * current user's loginid. Adding a keyword that already exists moves it to the newest position,
 * because the old row is deleted first. Adding a new keyword also trims the oldest entries. Reads
 * return keywords newest first.
 */
package com.quaralia.core.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchDbUtil {

	/**
	 * 增加搜索记录
	 *
	 * @param keyword
	 * @return long 新增记录的id
	 */
	public static synchronized long addSearchRecord(String keyword, String type)
	{
		SQLiteDatabase db = FrmDbOpenHelper.getInstance().getWritableDatabase();
		// 先删除已有相同的
		long i = deleteSearchRecord(keyword, type);

		String currentTime = DateUtil.getCurrentTime();

		String ownerid = CommonInfo.getInstance().getUserInfo().optString("loginid");

		ContentValues cv = new ContentValues();
		cv.put("Ownerid", ownerid);
		cv.put("KeyWord", keyword);
		cv.put("SearchTime", currentTime);
		cv.put("SearchType", type);
		// insert returns -1 on failure, and that value is passed back as the id.
		long id = db.insert("Frame_SearchRecord", null, cv);
		// 删除最新50条以后的记录（每次最多10条）
		if(i < (long) 1) {
			String whereClause =
					"Rowid in (select Rowid from Frame_SearchRecord Where SearchType=? And Ownerid=? order by SearchTime desc limit 10 offset 50)";
			String[] whereArgs = {type, ownerid};
			db.delete("Frame_SearchRecord", whereClause, whereArgs);
		}
		return id;
	}

	/**
	 * 删除搜索记录
	 *
	 * @param keyword
	 * @return 删除的记录数
	 */
	public static synchronized long deleteSearchRecord(String keyword, String type)
	{
		SQLiteDatabase db = FrmDbOpenHelper.getInstance().getWritableDatabase();
		// Matches the exact keyword and type for the current user; returns 0 if nothing matches.
		String whereClause = "KeyWord=? AND SearchType=? AND Ownerid=?";
		String[] whereArgs =
				{keyword, type, CommonInfo.getInstance().getUserInfo().optString("loginid")};
		return db.delete("Frame_SearchRecord", whereClause, whereArgs);
	}

	/**
	 * 删除当前用户下所有搜索记录
	 *
	 * @return 删除的记录数
	 */
	public static synchronized long deleteUserSearchRecord()
	{
		SQLiteDatabase db = FrmDbOpenHelper.getInstance().getWritableDatabase();
		String whereClause = "Ownerid=?";
		String[] whereArgs = {CommonInfo.getInstance().getUserInfo().optString("loginid")};
		return db.delete("Frame_SearchRecord", whereClause, whereArgs);
	}

	/**
	 * 根据type删除当前用户搜索记录
	 *
	 * @return 删除的记录数
	 */
	public static synchronized long deleteSearchRecordByType(String type)
	{
		SQLiteDatabase db = FrmDbOpenHelper.getInstance().getWritableDatabase();
		String whereClause = "SearchType=? AND Ownerid=?";
		String[] whereArgs = {type, CommonInfo.getInstance().getUserInfo().optString("loginid")};
		return db.delete("Frame_SearchRecord", whereClause, whereArgs);
	}

	/**
	 * 根据type返回本地搜索记录
	 *
	 * @param type
	 * @return 按搜索时间倒序的关键字列表
	 */
	public static List<String> getSearchRecordByType(String type) {
		SQLiteDatabase db = FrmDbOpenHelper.getInstance().getWritableDatabase();
		String ownerid = CommonInfo.getInstance().getUserInfo().optString("loginid");
		// SearchTime is a TEXT column, so the order is the text order of DateUtil's time strings.
		String sql = "select Keyword from Frame_SearchRecord where SearchType =? AND Ownerid=? order by SearchTime desc";
		String[] keys = new String[]{type, ownerid};
		Cursor cursor = null;
		List<String> result = new ArrayList<>();
		try {
			cursor = db.rawQuery(sql, keys);
			while (cursor.moveToNext()) {
				String keyword = cursor.getString(0);
				result.add(keyword);
			}
		} catch (Exception e) {
			// Query errors are swallowed, and the keywords read so far are returned, possibly an
			// empty list.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return result;
	}
}
