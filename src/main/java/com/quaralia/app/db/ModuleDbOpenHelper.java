/*
 * Lazily opens one SQLite database per login id and creates the module and module-parameter tables
 * in it. init and sharePersonalDb only take effect when called before the first successful
 * getInstance, because both set values the constructor reads. cleanInstance closes the database
 * and clears the cached id, so the next getInstance reads the current user again. A registered
 * IDbOpenHelper runs after the module tables are created or upgraded.
 */
package com.quaralia.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.quaralia.core.application.AppUtil;
import com.quaralia.core.db.IDbOpenHelper;
import com.quaralia.core.util.common.CommonInfo;

public class ModuleDbOpenHelper extends SQLiteOpenHelper {


    private static final String DBNAME = "epointworkplatform";//数据库基础名字

    // 数据库版本
    public static int VERSION = 2;

    /**
     * volatile so the double-checked null test in getInstance sees a fully built instance on other
     * threads.
     */
    private static volatile ModuleDbOpenHelper instance;

    private static String loginid = "";

    private static IDbOpenHelper openHelper;
    private final static String TAG = "ModuleDbOpenHelper";

    /**
     * 获取数据库管理类实例对象
     *
     * @return
     */
    public static ModuleDbOpenHelper getInstance() {
        if (instance == null) {
            synchronized (ModuleDbOpenHelper.class) {
                if (instance == null) {
                    if (TextUtils.isEmpty(loginid)) {
                        loginid = CommonInfo.getInstance().getUserInfo().optString("loginid");
                    }

                    // Returns null without caching anything when neither sharePersonalDb nor the
                    // user info supplied an id, so a later call tries again.
                    if (TextUtils.isEmpty(loginid)) {
                        Log.e(TAG, "用户名获取失败，私有数据库初始化失败!如果想要共享私有数据库请先调用sharePersonalDb().");
                        return null;
                    }
                    instance = new ModuleDbOpenHelper(AppUtil.getApplication(), loginid);
                }
            }
        }
        return instance;
    }

    /**
     * 使用自定义数据库帮助类和版本初始化，需在所有数据库操作之前调用
     **/
    public static void init(IDbOpenHelper openHelper, int dbVersion) {
        // Once an instance exists, the helper and version were already fixed when the database was
        // opened, so nothing is changed.
        if (instance != null) {
            Log.e(TAG, "请在所有数据库操作之前初始化自定义数据库");
            return;
        }
        ModuleDbOpenHelper.openHelper = openHelper;
        VERSION = dbVersion;
        getInstance();
    }

    /**
     * 控制该数据库是否为共享数据库。如果不手动指定数据库使用策略，默认为私有数据库
     */
    public static void sharePersonalDb() {
        loginid = "share";
    }


    public static void cleanInstance() {
        if (instance != null) {
            instance.close();
            loginid = null;
            instance = null;
        }

    }

    private ModuleDbOpenHelper(Context context, String loginid) {
        // The file name is the base plus the id, so login id "share" opens
        // epointworkplatform_share.
        super(context, DBNAME + "_" + loginid, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql_frame_module = "CREATE TABLE IF NOT EXISTS Frame_Module (" +
                "ModuleId TEXT NOT NULL PRIMARY KEY," +
                "Name TEXT," +
                "IconUrl TEXT," +
                "Type TEXT," +
                "Froward TEXT," +
                "OrderNum INTEGER," +
                "Tips TEXT," +
                "IsFav TEXT)";
        db.execSQL(sql_frame_module);

        String sql_frame_moduleparam = "CREATE TABLE IF NOT EXISTS Frame_ModuleParam (" +
                "RowId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "ModuleId TEXT," +
                "Key TEXT," +
                "Value TEXT)";
        db.execSQL(sql_frame_moduleparam);
        if (openHelper != null) {
            openHelper.onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The IF NOT EXISTS statements keep existing tables and rows and only add missing ones
        // before the custom helper migrates its own tables.
        onCreate(db);
        if (openHelper != null) {
            openHelper.onUpgrade(db, oldVersion, newVersion);
        }
    }

    // 删除模块相关数据表并重建
    public void clearDb() {
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db != null) {
                db.execSQL("DROP TABLE IF EXISTS Frame_SearchRecord");
                db.execSQL("DROP TABLE IF EXISTS Frame_Module");
                db.execSQL("DROP TABLE IF EXISTS Frame_ModuleParam");
                // Recreates the module tables empty and reruns the custom helper's onCreate; any
                // exception is swallowed, so callers get no signal of failure.
                onCreate(db);
            }
        } catch (Exception ignored) {
        }
    }
}
