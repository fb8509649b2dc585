/*
 * Static helpers over the Frame_Message table, opened through MessageDbOpenHelper's instance. When
 * that instance is null, each helper does nothing or returns its defaults. saveLastMsg replaces
 * the whole table from a server list, and getLastMsg reads one row per type back under the same
 * JSON keys. The remaining helpers read, change or delete the rows of one type, and the JSON key
 * isenable is stored in the IsNotify column.
 */
package com.quaralia.message.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 消息中心本地缓存（Frame_Message）：每个消息类型的最新一条，供首次打开时先显示本地数据
 */
public class MessageDbUtil {

    private static SQLiteDatabase getDb() {
        MessageDbOpenHelper helper = MessageDbOpenHelper.getInstance();
        return helper == null ? null : helper.getWritableDatabase();
    }

    private static String getString(JsonObject obj, String key, String def) {
        JsonElement e = obj.get(key);
        // A missing key or a non-primitive value, including JSON null, objects and arrays, gives
        // the default; a number such as 3 is read as "3".
        return e != null && e.isJsonPrimitive() ? e.getAsString() : def;
    }

    /**
     * 用服务端getLastMsg的infolist替换本地缓存
     */
    public static void saveLastMsg(JsonArray infolist) {
        SQLiteDatabase db = getDb();
        if (db == null) {
            return;
        }
        // The delete and the inserts share one transaction. If anything throws before
        // setTransactionSuccessful, including a null infolist, endTransaction rolls back and the
        // old rows stay.
        db.beginTransaction();
        try {
            db.delete("Frame_Message", null, null);
            for (JsonElement item : infolist) {
                if (!item.isJsonObject()) {
                    continue;
                }
                JsonObject obj = item.getAsJsonObject();
                ContentValues values = new ContentValues();
                values.put("TypeId", getString(obj, "typeid", ""));
                values.put("TypeName", getString(obj, "typename", ""));
                // Absent fields default to not on top, notification on and zero tips. Every saved
                // row is marked IsShow 1, so getLastMsg sees all of them.
                values.put("IsTop", getString(obj, "istop", "0"));
                values.put("IsNotify", getString(obj, "isenable", "1"));
                values.put("Tips", getString(obj, "tips", "0"));
                values.put("Sendtime", getString(obj, "sendtime", ""));
                values.put("IsShow", "1");
                db.insert("Frame_Message", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 本地缓存的各类型最新消息：typeid, typename, istop, isenable, tips, sendtime
     */
    public static JsonArray getLastMsg() {
        JsonArray array = new JsonArray();
        SQLiteDatabase db = getDb();
        if (db == null) {
            return array;
        }
        // SQLite takes the other selected columns from the row holding max(Sendtime) in each
        // TypeId group. Sendtime is compared as text, so its format decides which row counts as
        // latest.
        Cursor cursor = db.rawQuery("SELECT TypeId, TypeName, IsTop, IsNotify, Tips, max(Sendtime) FROM Frame_Message"
                + " WHERE IsShow=? GROUP BY TypeId", new String[]{"1"});
        try {
            while (cursor.moveToNext()) {
                JsonObject obj = new JsonObject();
                obj.addProperty("typeid", cursor.getString(0));
                obj.addProperty("typename", cursor.getString(1));
                obj.addProperty("istop", cursor.getString(2));
                obj.addProperty("isenable", cursor.getString(3));
                obj.addProperty("tips", cursor.getString(4));
                obj.addProperty("sendtime", cursor.getString(5));
                array.add(obj);
            }
        } finally {
            cursor.close();
        }
        return array;
    }

    /**
     * 某类型的置顶和提醒状态；无记录时为不置顶、提醒
     */
    public static JsonObject getMsgWithTypeid(String typeid) {
        JsonObject obj = new JsonObject();
        obj.addProperty("istop", "0");
        obj.addProperty("isenable", "1");
        SQLiteDatabase db = getDb();
        if (db == null) {
            return obj;
        }
        // A null typeid is matched as an empty string; if several rows share the type, only the
        // first one returned is read.
        Cursor cursor = db.rawQuery("SELECT IsTop, IsNotify FROM Frame_Message WHERE TypeId=?", new String[]{typeid == null ? "" : typeid});
        try {
            if (cursor.moveToFirst()) {
                obj.addProperty("istop", cursor.getString(0) == null ? "0" : cursor.getString(0));
                obj.addProperty("isenable", cursor.getString(1) == null ? "1" : cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        return obj;
    }

    /**
     * 更新某类型的一列（IsTop / IsNotify / Tips）
     */
    public static void update(String typeid, String column, String value) {
        SQLiteDatabase db = getDb();
        if (db != null) {
            ContentValues values = new ContentValues();
            // column is used as given, so it must name an existing column. An unknown typeid
            // changes no rows and creates none.
            values.put(column, value);
            db.update("Frame_Message", values, "TypeId=?", new String[]{typeid == null ? "" : typeid});
        }
    }

    public static void deleteByTypeId(String typeid) {
        SQLiteDatabase db = getDb();
        if (db != null) {
            db.delete("Frame_Message", "TypeId=?", new String[]{typeid == null ? "" : typeid});
        }
    }
}
