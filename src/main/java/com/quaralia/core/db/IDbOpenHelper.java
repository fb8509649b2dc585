package com.quaralia.core.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Extension hook passed to a database helper's init: it creates and upgrades the caller's own tables
 * in the same database.
 */
public interface IDbOpenHelper {
    void onCreate(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
