/*
 * Keeps a single SQLiteOpenHelper for message storage whose database name ends with a login id, so
 * each user gets a separate database, or a shared one after sharePersonalDb. The first getInstance
 * reads the id from the user info and returns null if none is found. cleanInstance closes the
 * helper and resets the id, so the next getInstance opens the database for whoever is logged in at
 * that point. onCreate defines the single Frame_Message table.
 */
package com.quaralia.message.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.quaralia.core.application.AppUtil;
import com.quaralia.core.util.common.CommonInfo;

public class MessageDbOpenHelper extends SQLiteOpenHelper {

    private static final String DBNAME = "epointV7message";
    /**
     * 定义数据库版本号
     */
    public static final int VERSION = 1;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile MessageDbOpenHelper instance;
    private static String loginid = "";

    public static MessageDbOpenHelper getInstance() {
        if (instance == null) {
            synchronized (MessageDbOpenHelper.class) {
                if (instance == null) {
                    // An id already set by sharePersonalDb takes priority over the logged-in
                    // user's id.
                    if (TextUtils.isEmpty(loginid)) {
                        loginid = CommonInfo.getInstance().getUserInfo().optString("loginid");
                    }
                    if (TextUtils.isEmpty(loginid)) {
                        Log.e("MessageDbOpenHelper", "用户名获取失败，私有数据库初始化失败!如果想要共享私有数据库请先调用sharePersonalDb().");
                        // Callers must handle null when no login id is available.
                        return null;
                    } else {
                        instance = new MessageDbOpenHelper(AppUtil.getApplication(), loginid);
                    }
                }
            }
        }
        return instance;
    }

    /**
     * 公用数据库
     */
    public static void sharePersonalDb() {
        // Takes effect only while no instance exists, because getInstance returns an existing one
        // unchanged. cleanInstance must run first to switch databases.
        loginid = "share";
    }

    public static void cleanInstance() {
        if (instance != null) {
            instance.close();
            // TextUtils.isEmpty treats null as empty, so the next getInstance reads the user info
            // again and drops shared mode.
            loginid = null;
            instance = null;
        }
    }

    private MessageDbOpenHelper(Context context, String loginId) {
        // For example, login id "share" opens DBNAME + "_share".
        super(context, DBNAME + "_" + loginId, null, VERSION);
    }

    /**
     * 该函数是在第一次创建数据库的时候执行
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        final String creat_Frame_Message = "CREATE TABLE IF NOT EXISTS Frame_Message (";
        // Every column except RowId is TEXT, including the flag and time columns.
        final String creat_Frame_Message_rowid = "RowId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,";//表id
        final String creat_Frame_Message_msgId = "MessageId TEXT,";//消息id
        final String creat_Frame_Message_typeId = "TypeId TEXT,";//type id
        final String creat_Frame_Message_typeName = "TypeName TEXT,";//type名
        final String creat_Frame_Message_moduleId = "ModuleId TEXT,";//模块id
        final String creat_Frame_Message_pushInfo = "PushInfo TEXT,";//推送寄宿key
        final String creat_Frame_Message_sendtime = "Sendtime TEXT,";//发送时间
        final String creat_Frame_Message_fromUserName = "FromUsername TEXT,";//发送者
        final String creat_Frame_Message_isTop = "IsTop TEXT,";//是否置顶
        final String creat_Frame_Message_tips = "Tips TEXT,";//推送文字
        final String creat_Frame_Message_isShow = "IsShow TEXT,";//是否显示消息
        final String creat_Frame_Message_isNotify = "IsNotify TEXT,";//是否消息提示
        final String creat_Frame_Message_topTime = "TopTime TEXT)";//置顶时间
        db.execSQL(creat_Frame_Message + creat_Frame_Message_rowid + creat_Frame_Message_msgId + creat_Frame_Message_typeId + creat_Frame_Message_typeName + creat_Frame_Message_moduleId + creat_Frame_Message_pushInfo + creat_Frame_Message_sendtime + creat_Frame_Message_fromUserName + creat_Frame_Message_isTop + creat_Frame_Message_tips + creat_Frame_Message_isShow + creat_Frame_Message_isNotify + creat_Frame_Message_topTime);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        // Because of IF NOT EXISTS, this only creates Frame_Message when it is missing and leaves
        // an existing table unchanged.
        onCreate(db);
    }
}
