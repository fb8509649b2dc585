/*
 * Stores the module list and each module's key/value parameters in the two tables of
 * ModuleDbOpenHelper's per-user database, and reads them back as ModuleBean objects. updateModules
 * replaces both tables in one transaction, while the other writers change order, favourite flag or
 * tips on rows already stored. Every reader sorts parameters the same way: keys from the KEY_
 * constants fill named ModuleLoadBean fields, other keys plus rest-url go to its params list, and
 * the bean's own params keeps every row. getMenuList applies that sorting to menu beans parsed
 * from a config value instead of the database. The synchronized static methods share the class
 * lock.
 */
package com.quaralia.app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.quaralia.app.bean.MenuBean;
import com.quaralia.app.bean.ModuleBean;
import com.quaralia.app.bean.ModuleLoadBean;
import com.quaralia.app.bean.ParamBean;
import com.quaralia.core.db.FrmDbUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能模块数据库交互操作
 *
 */
public class ModuleDbUtil {

    /**
     * Parameter keys that the readers move into ModuleLoadBean fields; a key not listed here is
     * kept in loadBean.params instead.
     */
    public static final String KEY_REST_URL = "rest-url";
    public static final String KEY_H5_ENTER = "h5-enter";
    public static final String KEY_ANDROID_ENTER = "android-enter";
    public static final String KEY_CAN_SEARCH = "can-search";
    public static final String KEY_SEARCH_URL = "search-url";
    public static final String KEY_TIP_TYPE = "tip-type";
    public static final String KEY_NATIVE_MENU = "menukey";

    /**
     * 修改模块顺序
     *
     * @param moduleEntities
     * @return
     */
    public synchronized static long updateModulesOrder(List<ModuleBean> moduleEntities) {
        // -1 means a null or empty list and nothing was written; once the loop has run, the
        // per-row counts are overwritten by 1, so a moduleguid with no row still reports 1.
        long result = -1;
        if (moduleEntities != null && moduleEntities.size() > 0) {
            SQLiteDatabase db = ModuleDbOpenHelper.getInstance().getWritableDatabase();
            // One transaction groups all the updates, so the new order and favourite set are
            // committed together at setTransactionSuccessful and endTransaction.
            db.beginTransaction();
            for (int i = 0; i < moduleEntities.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("OrderNum", moduleEntities.get(i).orderNum);
                values.put("IsFav", moduleEntities.get(i).isFav);

                // Only OrderNum and IsFav change; name, icon, tips and parameters stay as stored.
                result = db.update("Frame_Module", values, "ModuleId=?", new String[]{moduleEntities.get(i).moduleguid});
            }

            db.setTransactionSuccessful();
            db.endTransaction();
            result = 1;
        }
        return result;
    }

    /**
     * 插入模块列表
     *
     * @param datas
     * @return
     */
    public synchronized static long updateModules(List<ModuleBean> datas) {
        long result = -1;
        // A null list writes nothing and returns -1, but an empty list still clears both tables
        // and returns 1.
        if (datas != null) {
            SQLiteDatabase db = ModuleDbOpenHelper.getInstance().getWritableDatabase();
            db.beginTransaction();
            // Both tables are emptied first, so the stored modules become exactly the given list
            // and parameters of modules no longer listed do not remain.
            db.delete("Frame_Module", null, null);
            db.delete("Frame_ModuleParam", null, null);

            if (datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    ModuleBean moduleEntity = datas.get(i);
                    // Descending order numbers keep the list order under the ORDER BY OrderNum
                    // desc used by getModules: with three modules the first gets 3, the second 2,
                    // the last 1. This also overwrites orderNum on the caller's beans.
                    moduleEntity.orderNum = datas.size() - i;
                    result = db.insert("Frame_Module", null, moduleEntity.toContentValues());
                    String ModuleId = datas.get(i).moduleguid;
                    List<ParamBean> params = datas.get(i).params;
                    // Each parameter becomes its own Frame_ModuleParam row tied to its module by
                    // ModuleId; RowId is assigned by AUTOINCREMENT.
                    if (params != null) {
                        for (ParamBean param : params) {
                            ContentValues paramValue = new ContentValues();
                            paramValue.put("ModuleId", ModuleId);
                            paramValue.put("Key", param.name);
                            paramValue.put("Value", param.value);
                            result = db.insert("Frame_ModuleParam", null, paramValue);
                        }
                    }
                }
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            result = 1;
        }
        return result;
    }

    /**
     * 更新模块消息提示
     *
     * @param module
     * @return
     */
    public synchronized static long updateModuleTips(ModuleBean module) {
        // Returns the number of rows the update changed, 0 for an unknown moduleguid, or -1 for a
        // null module.
        long result = -1;
        if (module != null) {
            SQLiteDatabase db = ModuleDbOpenHelper.getInstance().getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Tips", module.tips);

            result = db.update("Frame_Module", values, "ModuleId=?", new String[]{module.moduleguid});
        }
        return result;
    }

    /**
     * 根据模块id获取模块
     *
     * @param moduleId
     * @return
     */
    public synchronized static ModuleBean getModuleById(String moduleId) {
        // Only the first matching row is read; ModuleId is the primary key, so at most one exists.
        SQLiteDatabase db = ModuleDbOpenHelper.getInstance().getWritableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT ModuleId,Name,IconUrl,Type,Froward,OrderNum,IsFav,Tips" +
                        " FROM Frame_Module WHERE ModuleId=?", new String[]{moduleId});


        ModuleBean module = null;
        if (cursor.moveToNext()) {
            module = new ModuleBean();
            module.moduleguid = cursor.getString(0);
            module.modulename = cursor.getString(1);
            module.logo = cursor.getString(2);
            module.type = cursor.getString(3);
            module.forward = cursor.getString(4);
            // A NULL column reads back as null from getString, so these checks leave the bean's
            // default in place rather than reading a number through getInt.
            if (!TextUtils.isEmpty(cursor.getString(5))) {
                module.orderNum = cursor.getInt(5);
            }
            if (!TextUtils.isEmpty(cursor.getString(6))) {
                module.isFav = cursor.getInt(6);
            }

            if (!TextUtils.isEmpty(cursor.getString(7))) {
                module.tips = cursor.getInt(7);
            }

            // Parameters come from a second query on the same database, keyed by the id just read.
            Cursor subCursor = db.rawQuery("SELECT Key,Value FROM Frame_ModuleParam WHERE ModuleId=?",
                    new String[]{module.moduleguid});

            ModuleLoadBean loadBean = new ModuleLoadBean();
            List<ParamBean> loadParam = new ArrayList<>();
            List<ParamBean> params = new ArrayList<>();
            while (subCursor.moveToNext()) {
                ParamBean param = new ParamBean(subCursor.getString(0), subCursor.getString(1));
                params.add(param);

                // rest-url is both copied into restUrl and kept in loadParam, unlike the other
                // known keys, which only set their field; if a key repeats, the last row read
                // wins.
                if (TextUtils.equals(KEY_REST_URL, param.name)) {
                    loadBean.restUrl = param.value;
                    loadParam.add(param);
                } else if (TextUtils.equals(KEY_H5_ENTER, param.name)) {
                    loadBean.h5Enter = param.value;
                } else if (TextUtils.equals(KEY_ANDROID_ENTER, param.name)) {
                    loadBean.androidEnter = param.value;
                } else if (TextUtils.equals(KEY_CAN_SEARCH, param.name)) {
                    loadBean.canSearch = param.value;
                } else if (TextUtils.equals(KEY_SEARCH_URL, param.name)) {
                    loadBean.searchUrl = param.value;
                } else if (TextUtils.equals(KEY_TIP_TYPE, param.name)) {
                    loadBean.tipType = param.value;
                } else if (TextUtils.equals(KEY_NATIVE_MENU, param.name)) {
                    loadBean.menukey = param.value;
                } else {
                    loadParam.add(param);
                }
            }
            subCursor.close();
            loadBean.params = loadParam;
            module.loadBean = loadBean;
            module.params = params;
        }
        // Returns null when no module has this id.
        cursor.close();
        return module;
    }

    /**
     * 获取指定条件下的模块
     *
     * @param isFav 指定筛选出的模块类别 为 常用或全部
     * @return
     */
    public synchronized static List<ModuleBean> getModules(String isFav) {
        SQLiteDatabase db = ModuleDbOpenHelper.getInstance().getWritableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT ModuleId,Name,IconUrl,Type,Froward,OrderNum,IsFav,Tips" +
                        " FROM Frame_Module WHERE IsFav=? Order By OrderNum desc", new String[]{isFav});
        List<ModuleBean> modules = new ArrayList<>();
        while (cursor.moveToNext()) {
            ModuleBean module = new ModuleBean();
            module.moduleguid = cursor.getString(0);
            module.modulename = cursor.getString(1);
            module.logo = cursor.getString(2);
            module.type = cursor.getString(3);
            module.forward = cursor.getString(4);
            if (!TextUtils.isEmpty(cursor.getString(5))) {
                module.orderNum = cursor.getInt(5);
            }
            // Read without the empty check used for the other numbers, since rows matching IsFav=?
            // cannot have a NULL IsFav.
            module.isFav = cursor.getInt(6);

            if (!TextUtils.isEmpty(cursor.getString(7))) {
                module.tips = cursor.getInt(7);
            }

            // One extra query per module row, run while the outer cursor is still open.
            Cursor subCursor = db.rawQuery("SELECT Key,Value FROM Frame_ModuleParam WHERE ModuleId=?",
                    new String[]{module.moduleguid});

            ModuleLoadBean loadBean = new ModuleLoadBean();
            List<ParamBean> loadParam = new ArrayList<>();
            List<ParamBean> params = new ArrayList<>();
            while (subCursor.moveToNext()) {
                ParamBean param = new ParamBean(subCursor.getString(0), subCursor.getString(1));
                params.add(param);

                if (TextUtils.equals(KEY_REST_URL, param.name)) {
                    loadBean.restUrl = param.value;
                    loadParam.add(param);
                } else if (TextUtils.equals(KEY_H5_ENTER, param.name)) {
                    loadBean.h5Enter = param.value;
                } else if (TextUtils.equals(KEY_ANDROID_ENTER, param.name)) {
                    loadBean.androidEnter = param.value;
                } else if (TextUtils.equals(KEY_CAN_SEARCH, param.name)) {
                    loadBean.canSearch = param.value;
                } else if (TextUtils.equals(KEY_SEARCH_URL, param.name)) {
                    loadBean.searchUrl = param.value;
                } else if (TextUtils.equals(KEY_TIP_TYPE, param.name)) {
                    loadBean.tipType = param.value;
                } else if (TextUtils.equals(KEY_NATIVE_MENU, param.name)) {
                    loadBean.menukey = param.value;
                } else {
                    loadParam.add(param);
                }

            }
            subCursor.close();
            loadBean.params = loadParam;
            module.loadBean = loadBean;
            module.params = params;
            // Each module is added with its full parameter set; a module with no Frame_ModuleParam
            // rows gets empty lists.
            modules.add(module);
        }
        cursor.close();
        return modules;
    }


    /**
     * 获取指定条件下的模块
     *
     * @param isFav    指定筛选出的模块类别 为 常用或全部
     * @param openType 参数type需匹配的值
     * @return
     */
    public synchronized static List<ModuleBean> getModules(String isFav, String openType) {
        SQLiteDatabase db = ModuleDbOpenHelper.getInstance().getWritableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT ModuleId,Name,IconUrl,Type,Froward,OrderNum,IsFav,Tips" +
                        " FROM Frame_Module WHERE IsFav=? Order By OrderNum desc", new String[]{isFav});
        List<ModuleBean> modules = new ArrayList<>();
        while (cursor.moveToNext()) {
            ModuleBean module = new ModuleBean();
            module.moduleguid = cursor.getString(0);
            module.modulename = cursor.getString(1);
            module.logo = cursor.getString(2);
            module.type = cursor.getString(3);
            module.forward = cursor.getString(4);
            if (!TextUtils.isEmpty(cursor.getString(5))) {
                module.orderNum = cursor.getInt(5);
            }
            module.isFav = cursor.getInt(6);

            if (!TextUtils.isEmpty(cursor.getString(7))) {
                module.tips = cursor.getInt(7);
            }

            Cursor subCursor = db.rawQuery("SELECT Key,Value FROM Frame_ModuleParam WHERE ModuleId=?",
                    new String[]{module.moduleguid});

            ModuleLoadBean loadBean = new ModuleLoadBean();
            List<ParamBean> loadParam = new ArrayList<>();
            List<ParamBean> params = new ArrayList<>();
            // type starts as the empty string, so a module with no "type" parameter is kept only
            // when openType is the empty string.
            String type = "";
            while (subCursor.moveToNext()) {
                ParamBean param = new ParamBean(subCursor.getString(0), subCursor.getString(1));
                params.add(param);

                if (TextUtils.equals(KEY_REST_URL, param.name)) {
                    loadBean.restUrl = param.value;
                    loadParam.add(param);
                } else if (TextUtils.equals(KEY_H5_ENTER, param.name)) {
                    loadBean.h5Enter = param.value;
                } else if (TextUtils.equals(KEY_ANDROID_ENTER, param.name)) {
                    loadBean.androidEnter = param.value;
                } else if (TextUtils.equals(KEY_CAN_SEARCH, param.name)) {
                    loadBean.canSearch = param.value;
                } else if (TextUtils.equals(KEY_SEARCH_URL, param.name)) {
                    loadBean.searchUrl = param.value;
                } else if (TextUtils.equals(KEY_TIP_TYPE, param.name)) {
                    loadBean.tipType = param.value;
                } else if (TextUtils.equals(KEY_NATIVE_MENU, param.name)) {
                    loadBean.menukey = param.value;
                } else {
                    loadParam.add(param);
                }
                // Checked apart from the chain above, so a "type" parameter is also kept in
                // loadParam and params; with repeated type rows the last one decides.
                if (TextUtils.equals("type", param.name)) {
                    type = param.value;
                }

            }
            subCursor.close();
            loadBean.params = loadParam;
            module.loadBean = loadBean;
            module.params = params;
            // Filtering happens after the parameters are read, so the SQL still returns every
            // module with this IsFav value.
            if (TextUtils.equals(type, openType)) {
                modules.add(module);
            }
        }
        cursor.close();
        return modules;
    }

    /**
     * 从配置中获取菜单列表
     *
     * @return
     */
    public static List<MenuBean> getMenuList() {
        List<MenuBean> datas = new ArrayList<>();
        // The menu JSON comes from the config store rather than this class's database, and this
        // method takes no class lock.
        String json = FrmDbUtil.getConfigValue("entermenuparams");
        if (!TextUtils.isEmpty(json)) {
            JsonParser parser = new JsonParser();//解析json源
            JsonElement arr = parser.parse(json);
            // Anything other than a top-level JSON array, such as an object, yields the empty list
            // created above.
            if (arr instanceof JsonArray) {
                Gson gson = new Gson();
                datas = gson.fromJson(arr.getAsJsonArray(), new TypeToken<ArrayList<MenuBean>>() {
                }.getType());

                for (MenuBean module : datas) {
                    // Menus without params are returned without a loadBean being built here.
                    if (module.params != null) {
                        ModuleLoadBean loadBean = new ModuleLoadBean();
                        List<ParamBean> loadParam = new ArrayList<>();
                        // Same key sorting as the database readers, but no separate all-params
                        // list is built because MenuBean.params already came from the JSON.
                        for (ParamBean param : module.params) {
                            if (TextUtils.equals(KEY_REST_URL, param.name)) {
                                loadBean.restUrl = param.value;
                                loadParam.add(param);
                            } else if (TextUtils.equals(KEY_H5_ENTER, param.name)) {
                                loadBean.h5Enter = param.value;
                            } else if (TextUtils.equals(KEY_ANDROID_ENTER, param.name)) {
                                loadBean.androidEnter = param.value;
                            } else if (TextUtils.equals(KEY_CAN_SEARCH, param.name)) {
                                loadBean.canSearch = param.value;
                            } else if (TextUtils.equals(KEY_SEARCH_URL, param.name)) {
                                loadBean.searchUrl = param.value;
                            } else if (TextUtils.equals(KEY_TIP_TYPE, param.name)) {
                                loadBean.tipType = param.value;
                            } else if (TextUtils.equals(KEY_NATIVE_MENU, param.name)) {
                                loadBean.menukey = param.value;
                            } else {
                                loadParam.add(param);
                            }

                        }

                        loadBean.params = loadParam;
                        module.loadBean = loadBean;
                    }
                }
            }
        }
        return datas;
    }

    /**
     * 获取可以查询模块
     *
     * @return
     */
    public synchronized static List<ModuleBean> getCanSearchModules() {
        SQLiteDatabase db = ModuleDbOpenHelper.getInstance().getWritableDatabase();
        List<ModuleBean> modules = new ArrayList<>();
        // Finds modules whose can-search parameter is exactly the string "1"; any other value,
        // such as "true", does not count.
        Cursor subCursor = db.rawQuery("SELECT ModuleId FROM Frame_ModuleParam WHERE Key=? AND Value=?",
                new String[]{KEY_CAN_SEARCH, "1"});


        while (subCursor.moveToNext()) {
            // getModuleById takes the same class lock, which this thread already holds, so the
            // nested call does not block; a parameter row whose module row is missing gives null
            // and is skipped.
            ModuleBean module = getModuleById(subCursor.getString(0));
            if (module != null) {
                modules.add(module);
            }

        }
        // A module with more than one can-search=1 row appears once per such row.
        subCursor.close();

        return modules;
    }
}
