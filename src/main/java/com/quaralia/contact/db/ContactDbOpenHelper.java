/*
 * Keeps one SQLiteOpenHelper for the contact database, which holds user, org-unit, secondary-user
 * and recent-contact tables. init must run before the first getInstance to take effect: it stores
 * an optional IDbOpenHelper and a version, and does nothing once the instance exists. The stored
 * helper runs after this class's own create and upgrade steps, letting it add its own tables to
 * the same database.
 */
package com.quaralia.contact.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quaralia.core.application.AppUtil;
import com.quaralia.core.db.IDbOpenHelper;

public class ContactDbOpenHelper extends SQLiteOpenHelper {
    /**
     * volatile so the double-checked locking in getInstance never sees a half-built instance.
     */
    private static volatile ContactDbOpenHelper instance;
    /**
     * Read only when the constructor runs; changing it after the instance exists does not change
     * the open database's version.
     */
    public static int VERSION = 3;
    private static String DBNAME = "epointV7contact";

    private static IDbOpenHelper openHelper;

    /**
     * Builds the helper lazily from the application context; the lock is taken only while instance
     * is still null.
     */
    public static ContactDbOpenHelper getInstance() {
        if (instance == null) {
            synchronized (ContactDbOpenHelper.class) {
                if (instance == null) {
                    instance = new ContactDbOpenHelper(AppUtil.getApplication());
                }
            }
        }
        return instance;
    }

    /**
     * Has effect only while no instance exists; a later call leaves helper and version unchanged.
     */
    public static void init(IDbOpenHelper openHelper, int version) {
        if (instance == null) {
            ContactDbOpenHelper.openHelper = openHelper;
            VERSION = version;
            instance = getInstance();
        }
    }

    private ContactDbOpenHelper(Context context) {
        super(context, DBNAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //FRAME_USER
        db.execSQL("CREATE TABLE IF NOT EXISTS Frame_User (" +
                "UserGuid TEXT NOT NULL PRIMARY KEY," +
                "LoginId TEXT," +
                "DisplayName TEXT," +
                "OuGuid TEXT," +
                "BaseOuName TEXT," +
                "OuName TEXT," +
                "OrderNumber INTEGER," +
                "Title TEXT," +
                "Telephoneoffice TEXT," +
                "Telephonehome TEXT," +
                "Mobile TEXT," +
                "Email TEXT," +
                "Sex TEXT," +
                "Fax TEXT," +
                "PostalAddress TEXT," +
                "PostalCode TEXT," +
                "SequenceId TEXT," +
                "ShortMobile TEXT," +
                "PinYinInitials TEXT," +
                "PhotoUrl TEXT)");
        //FRAME_OU
        db.execSQL("CREATE TABLE IF NOT EXISTS Frame_OU (" +
                "OuGuid TEXT NOT NULL PRIMARY KEY," +
                "FullOuName TEXT," +
                "OuName TEXT," +
                "ParentOuGuid TEXT," +
                "HasChildUser TEXT," +
                "HasChildOu TEXT," +
                "OrderNum TEXT," +
                "UserCount TEXT)");
        //FRAME_SECONDOU
        db.execSQL("CREATE TABLE IF NOT EXISTS Frame_SecondOU (" +//二级人员表
                "RowId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "UserGuid TEXT," +
                "OuGuid TEXT," +
                "Title TEXT," +
                "OrderNumber INTEGER," +
                "Mark TEXT)");
        //CURRENTCONTACT
        db.execSQL("CREATE TABLE IF NOT EXISTS Frame_CurrentContact (" +//最近联系表
                "UserGuid TEXT NOT NULL PRIMARY KEY," +
                "PhotoUrl TEXT," +
                "DisplayName TEXT," +
                "Title TEXT," +
                "DateTime TEXT," +
                "OwnerId TEXT," +
                "SequenceId TEXT" +
                ")");
        // The optional helper creates its tables after the four tables above.
        if (openHelper != null) {
            openHelper.onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every CREATE uses IF NOT EXISTS, so this adds tables missing from an older database but
        // keeps existing tables' columns, which the ALTER steps below handle; it also runs
        // openHelper.onCreate before openHelper.onUpgrade.
        onCreate(db);
        // Databases below version 2 lack BaseOuName; upgrading from 1 to 3 adds it here.
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE Frame_User ADD COLUMN BaseOuName Text");
        }
        // Decided by checking the table, not the version, so the column is added once for any old
        // version that lacks it.
        if (!hasColumn(db, "Frame_CurrentContact", "SequenceId")) {
            db.execSQL("ALTER TABLE Frame_CurrentContact ADD COLUMN SequenceId Text");

        }
        if (openHelper != null) {
            openHelper.onUpgrade(db, oldVersion, newVersion);
        }
    }

    private static boolean hasColumn(SQLiteDatabase db, String table, String column) {
        // LIMIT 0 returns no rows but the cursor still reports the table's column names;
        // getColumnIndex gives -1 for a missing one, and the cursor is closed in every case.
        Cursor cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
        try {
            return cursor.getColumnIndex(column) != -1;
        } finally {
            cursor.close();
        }
    }
}
