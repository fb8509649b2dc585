/*
 * Lazily creates one process-wide SQLiteOpenHelper on the application context. It creates the
 * framework's own tables, then passes creation and upgrade on to an optional IDbOpenHelper
 * supplied through init. The database version also comes from init, so init must run before the
 * first getInstance call for the supplied helper and version to take effect.
 */
package com.quaralia.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quaralia.core.application.AppUtil;

/**
 * Frame数据库管理类
 *
 */
public class FrmDbOpenHelper extends SQLiteOpenHelper {

	private static final String TAG = "FrmDbOpenHelper";

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built helper to
	 * other threads.
	 */
	private static volatile FrmDbOpenHelper instance;

	public static FrmDbOpenHelper getInstance() {
		if (instance == null) {
			synchronized (FrmDbOpenHelper.class) {
				if (instance == null) {
					// AppUtil.getApplication throws if the application singleton has not been set
					// yet.
					instance = new FrmDbOpenHelper(AppUtil.getApplication());
				}
			}
		}
		return instance;
	}
	
	private static IDbOpenHelper openHelper;
	/**
	 * 程序一开始时需要获取实例
	 */
	public static void init(IDbOpenHelper _openHelper, int dbVersion) {
		// Once an instance exists, init changes nothing, so a later helper or version is ignored.
		if(FrmDbOpenHelper.instance == null) {
			openHelper = _openHelper;
			VERSION = dbVersion;
			FrmDbOpenHelper.getInstance();
		}
	}

	private static String DBNAME = "epointbaseframeV7";
	/**
	 * Public and mutable, but only its value at the moment the instance is built reaches the
	 * superclass.
	 */
	public static int VERSION = 2;

	private FrmDbOpenHelper(Context context) {
		super(context, DBNAME, null, VERSION);
	}

	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS Frame_CrashLog"
				+ " (" + "DateTime TEXT NOT NULL PRIMARY KEY,"
				+ "ErrorText TEXT)");

		// 配置数据key-value独立存储
		db.execSQL("CREATE TABLE IF NOT EXISTS Frame_KeyValue"
				+ " (" + "Key TEXT NOT NULL PRIMARY KEY," + "Value BLOB" + ")");

		// 应用程序配置信息表(包含初始图片等)
		db.execSQL("CREATE TABLE IF NOT EXISTS Frame_AppConfig"
				+ " (" + "RowId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "PF_InitImageUrl TEXT,"
				+ "IntroImageUrl1 TEXT,"
				+ "IntroImageUrl2 TEXT,"
				+ "IntroImageUrl3 TEXT,"
				+ "IntroImageUrl4 TEXT,"
				+ "IntroImageUrl5 TEXT,"
				+ "AdUrl TEXT,"
				+ "AdDuration TEXT,"
				+ "ThemeColor TEXT"+")");
		// 搜索记录
		db.execSQL("CREATE TABLE IF NOT EXISTS Frame_SearchRecord" + " (RowId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "Ownerid TEXT ,"
				+ "Keyword TEXT NOT NULL ," + "SearchTime TEXT," + "SearchType TEXT)");

		// 收藏
		db.execSQL("CREATE TABLE IF NOT EXISTS Frame_Collection" + " (RowId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ " userGuid TEXT,"
				+ " msgGuid TEXT,"
				+ " title TEXT,"
				+ " dateTime TEXT,"
				+ "publisher TEXT,"
				+ " type TEXT ,"
				+ "forward TEXT," + " remark TEXT," + " flag TEXT,"
				+ " collectionTime TEXT)");

		db.execSQL("CREATE TABLE IF NOT EXISTS Frame_AttachTask" + " (" + "Id INTEGER NOT NULL PRIMARY KEY," + "Name TEXT," + " Url TEXT,"
				+ "Path TEXT," + "Type TEXT," + " UserGuid TEXT)");
		// The supplied helper runs after the framework tables exist.
		if (openHelper != null) {
			openHelper.onCreate(db);
		}
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrade reruns onCreate; each CREATE uses IF NOT EXISTS, so existing tables and their
		// rows stay and only missing tables are added, before the supplied helper migrates.
		onCreate(db);
		if (openHelper != null) {
			openHelper.onUpgrade(db, oldVersion, newVersion);
		}
	}


	/**
	 * 清空数据库
	 */
	public void clearDb() {
		// Empties only the key-value and app-config tables; the crash log, search, collection and
		// attachment tables keep their rows.
		SQLiteDatabase db = getWritableDatabase();
		if (db != null) {
			db.delete("Frame_KeyValue", null, null);
			db.delete("Frame_AppConfig", null, null);
		}
	}

}
