/*
 * Reads and writes the local contact database through the shared open helper. Every read goes
 * through query(), which turns each cursor row into a JsonObject keyed by the lower-cased column
 * name, with SQL NULL stored as an empty string. Organization sync replaces three tables in one
 * transaction, mapping lower-case JSON keys back to fixed column lists. Recent contacts are kept
 * per signed-in user, keyed by the userguid from CommonInfo.
 */
package com.quaralia.contact.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quaralia.core.util.common.CommonInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * 本地通讯录读写（ContactDbOpenHelper）。查询结果以小写列名为键，与服务端字段一致
 */
public class ContactDbUtil {

    /**
     * Columns copied from each user object during sync; the JSON key read is the lower-cased name,
     * so "PinYinInitials" reads "pinyininitials", and any field not listed here is dropped.
     */
    private static final String[] USER_COLUMNS = {"UserGuid", "LoginId", "DisplayName", "OuGuid", "BaseOuName",
            "OuName", "OrderNumber", "Title", "Telephoneoffice", "Telephonehome", "Mobile", "Email", "Sex", "Fax",
            "PostalAddress", "PostalCode", "SequenceId", "ShortMobile", "PinYinInitials", "PhotoUrl"};
    private static final String[] OU_COLUMNS = {"OuGuid", "FullOuName", "OuName", "ParentOuGuid", "HasChildUser",
            "HasChildOu", "OrderNum", "UserCount"};
    /**
     * Rows linking a user to an extra department; getOUAndUserList and getSecondOUList read them
     * through the Frame_SecondOU table.
     */
    private static final String[] SECONDOU_COLUMNS = {"UserGuid", "OuGuid", "Title", "OrderNumber", "Mark"};

    private static SQLiteDatabase getDb() {
        // Fetched on every call instead of cached, so each method works on whatever database the
        // helper currently holds.
        return ContactDbOpenHelper.getInstance().getWritableDatabase();
    }

    /**
     * Every column is read with getString whatever its stored type, so numbers come back as text;
     * for example, a NULL DisplayName becomes {"displayname":""}.
     */
    private static JsonArray query(String sql, String... args) {
        JsonArray array = new JsonArray();
        Cursor cursor = getDb().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                JsonObject obj = new JsonObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String value = cursor.getString(i);
                    obj.addProperty(cursor.getColumnName(i).toLowerCase(), value == null ? "" : value);
                }
                array.add(obj);
            }
        } finally {
            // Closed in finally, so the cursor is released even when building a row throws.
            cursor.close();
        }
        return array;
    }

    /**
     * 部门下的子部门和人员（含以二级部门挂在该部门的人员）；ouguid为空取顶级部门
     */
    public static JsonObject getOUAndUserList(String ouguid) {
        // A null id is treated as an empty string, and ifnull(ParentOuGuid,'') then matches
        // top-level departments whose parent is NULL or empty.
        if (ouguid == null) {
            ouguid = "";
        }
        JsonObject result = new JsonObject();
        // OrderNum is cast to an integer so that "10" sorts above "9" in this descending order.
        result.add("oulist", query("SELECT * FROM Frame_OU WHERE ifnull(ParentOuGuid,'')=? ORDER BY CAST(OrderNum AS INTEGER) DESC", ouguid));
        // Returns users whose main department is this one, plus users linked to it in
        // Frame_SecondOU; the same id is bound to both placeholders.
        result.add("userlist", query("SELECT * FROM Frame_User WHERE OuGuid=? OR UserGuid IN (SELECT UserGuid FROM Frame_SecondOU WHERE OuGuid=?) ORDER BY OrderNumber DESC", ouguid, ouguid));
        return result;
    }

    public static JsonObject getOUInfo(String ouguid) {
        JsonArray array = query("SELECT * FROM Frame_OU WHERE OuGuid=?", ouguid == null ? "" : ouguid);
        // Only the first matching row is returned, or null when there is none.
        return array.size() > 0 ? array.get(0).getAsJsonObject() : null;
    }

    /**
     * 按userguid（优先）或sequenceid查人员
     */
    public static JsonObject getUser(String userguid, String sequenceid) {
        JsonArray array;
        // An empty userguid counts as absent, so the lookup falls back to sequenceid.
        if (userguid != null && userguid.length() > 0) {
            array = query("SELECT * FROM Frame_User WHERE UserGuid=?", userguid);
        } else {
            array = query("SELECT * FROM Frame_User WHERE SequenceId=?", sequenceid == null ? "" : sequenceid);
        }
        return array.size() > 0 ? array.get(0).getAsJsonObject() : null;
    }

    public static JsonArray getSecondOUList(String userguid) {
        // The LEFT JOIN keeps secondary entries whose department row is missing; their
        // secondouname then comes back as "" through query().
        return query("SELECT s.OuGuid AS ouguid, o.OuName AS secondouname, s.Title AS title FROM Frame_SecondOU s"
                + " LEFT JOIN Frame_OU o ON s.OuGuid=o.OuGuid WHERE s.UserGuid=? ORDER BY s.OrderNumber DESC", userguid == null ? "" : userguid);
    }

    /**
     * 按姓名、登录名、拼音首字母、各电话号码模糊查询，分页（页码从1开始）
     */
    public static JsonArray searchContacts(String keyword, int pageIndex, int pageSize) {
        // A null keyword becomes "%%", which matches every non-null value in the searched columns.
        String like = "%" + (keyword == null ? "" : keyword) + "%";
        // LIMIT and OFFSET are bound as strings. The offset is (pageIndex - 1) * pageSize, with
        // the page clamped at 1: page 3 of size 50 skips 100 rows, and page 0 skips none.
        return query("SELECT * FROM Frame_User WHERE DisplayName LIKE ? OR LoginId LIKE ? OR PinYinInitials LIKE ?"
                        + " OR Mobile LIKE ? OR ShortMobile LIKE ? OR Telephoneoffice LIKE ? OR Telephonehome LIKE ?"
                        + " ORDER BY OrderNumber DESC LIMIT ? OFFSET ?", like, like, like, like, like, like, like,
                String.valueOf(pageSize), String.valueOf(Math.max(pageIndex - 1, 0) * pageSize));
    }

    private static String ownerId() {
        // optString gives an empty string when the user info has no userguid.
        return CommonInfo.getInstance().getUserInfo().optString("userguid");
    }

    /**
     * 当前登录人的最近联系人，最近的在前
     */
    public static JsonArray getRecentContacts() {
        return query("SELECT UserGuid, PhotoUrl, DisplayName, Title, DateTime, SequenceId FROM Frame_CurrentContact"
                + " WHERE OwnerId=? ORDER BY DateTime DESC", ownerId());
    }

    /**
     * replace() inserts or overwrites, so a row that clashes with an existing one on a unique key
     * replaces it. Values are read from the map's lower-case keys.
     */
    public static void addRecentContact(Map<String, String> user) {
        ContentValues values = new ContentValues();
        values.put("UserGuid", user.get("userguid"));
        values.put("PhotoUrl", user.get("photourl"));
        values.put("DisplayName", user.get("displayname"));
        values.put("Title", user.get("title"));
        values.put("SequenceId", user.get("sequenceid"));
        values.put("DateTime", String.valueOf(System.currentTimeMillis()));
        values.put("OwnerId", ownerId());
        getDb().replace("Frame_CurrentContact", null, values);
    }

    public static void deleteRecentContact(String userguid) {
        // Removes the entry only for the current owner.
        getDb().delete("Frame_CurrentContact", "UserGuid=? AND OwnerId=?", new String[]{userguid, ownerId()});
    }

    /**
     * 同步组织架构：整表替换部门、人员、二级部门
     */
    public static void saveOrganization(JsonArray oulist, JsonArray userlist, JsonArray secondoulist) {
        SQLiteDatabase db = getDb();
        // The deletes and inserts commit together. If any step throws, setTransactionSuccessful is
        // never reached, endTransaction rolls back, and the previous data stays.
        db.beginTransaction();
        try {
            db.delete("Frame_OU", null, null);
            db.delete("Frame_User", null, null);
            db.delete("Frame_SecondOU", null, null);
            insert(db, "Frame_OU", OU_COLUMNS, oulist);
            insert(db, "Frame_User", USER_COLUMNS, userlist);
            insert(db, "Frame_SecondOU", SECONDOU_COLUMNS, secondoulist);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static void insert(SQLiteDatabase db, String table, String[] columns, JsonArray rows) {
        // A null list leaves its table empty, because the deletes have already run.
        if (rows == null) {
            return;
        }
        for (JsonElement row : rows) {
            // Array elements that are not objects are skipped.
            if (!row.isJsonObject()) {
                continue;
            }
            JsonObject obj = row.getAsJsonObject();
            ContentValues values = new ContentValues();
            for (String column : columns) {
                JsonElement value = obj.get(column.toLowerCase());
                // Only primitive values are stored, as text. Nested objects, arrays and JSON nulls
                // leave the column unset.
                if (value != null && value.isJsonPrimitive()) {
                    values.put(column, value.getAsString());
                }
            }
            db.replace(table, null, values);
        }
    }
}
