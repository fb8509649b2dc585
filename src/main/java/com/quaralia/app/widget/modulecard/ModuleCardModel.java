/*
 * Keeps the list of favourite modules shown as cards and keeps it in step with the server.
 * requestBussinessInfo fetches the module list and hands it to updateSql. updateSql compares it in
 * the background with the JSON last stored under the user's config key and rewrites the module
 * table when it changed. The changed path reloads dataList from the database and then fetches
 * tips; the unchanged or failed path fetches tips straight away. The listener is called with a
 * module list after a load, with null when no module has a tip type, and with the tips JSON after
 * tip counts are applied. Role filtering happens only when getDataList is read.
 */
package com.quaralia.app.widget.modulecard;

import android.content.Context;
import android.text.TextUtils;

import com.quaralia.app.bean.ModuleBean;
import com.quaralia.app.bean.ModuleLoadBean;
import com.quaralia.app.bean.ParamBean;
import com.quaralia.app.db.ModuleDbUtil;
import com.quaralia.app.restapi.EmpApiCall;
import com.quaralia.app.restapi.FrameApiCall;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.OnResponseListener;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.net.SimpleRequest;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.easythread.AsyncCallback;
import com.quaralia.core.util.task.FrmAsynTask;
import com.quaralia.gxfgy.util.GXRoleTypeUtil;
import com.quaralia.ui.widget.toast.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ModuleCardModel {
    /**
     * Filled only by the getSql methods and changed in place by the tip code, so it holds the last
     * loaded favourites.
     */
    private List<ModuleBean> dataList = new ArrayList<>();
    public OnResponseListener listener;
    public Call<ResponseBody> moduleCall;
    public Call<ResponseBody> tipsCall;
    /**
     * Tip-type string of the last tips request; a new Call is built only when it changes.
     */
    private String tipTypesParams;
    private int spanCount = 4;
    private int rowCount = 2;
    private FrmAsynTask favTask;
    private FrmAsynTask updateTask;
    /**
     * App key plus login id, so each user on each app keeps separate stored module JSON.
     */
    private String lastModuleJsonKey;
    private String lastModuleJsonValue;
    private String tipRestUrl;

    public ModuleCardModel() {
        tipRestUrl = FrmDbUtil.getConfigValue("tip-rest-url");
        lastModuleJsonKey = CommonInfo.getInstance().getAppKey() + CommonInfo.getInstance().getUserInfo().optString("loginid");
    }

    /**
     * Loads favourites without then fetching tips, unlike the private getSql(Context).
     */
    public void getSql() {
        if (favTask == null) {
            favTask = new FrmAsynTask();
        }
        favTask.start(new Callable() {
            @Override
            public Object call() {
                return ModuleDbUtil.getModules("1");
            }
        }, new AsyncCallback<List<ModuleBean>>() {
            @Override
            public void onSuccess(List<ModuleBean> value) {
                dataList.clear();
                dataList.addAll(value);
                if (listener != null) {
                    listener.onResponse(value);
                }
            }

            @Override
            public void onFailed(Throwable exception) {

            }
        });
    }

    /**
     * 请求模块列表
     */
    public void requestBussinessInfo(final Context context) {
        if (moduleCall == null) {
            moduleCall = EmpApiCall.getModuleList();
        }
        // A Retrofit Call can run only once, so a used one is cloned before each new request.
        if (moduleCall != null && moduleCall.isExecuted()) {
            moduleCall = moduleCall.clone();
        }
        new SimpleRequest(context, moduleCall, new SimpleCallBack<JsonArray>() {

            @Override
            public void onResponse(JsonArray resultJson) {
                updateSql(resultJson, context);
            }

            @Override
            public void onFailure(int error, String errorMsg, JsonObject response) {
                ToastUtil.toastShort(context, errorMsg);
            }
        }).call();
    }

    public void setOnResponseListener(OnResponseListener listener) {
        this.listener = listener;
    }

    public List<ModuleBean> getDataList() {
        // With no current role the live dataList itself is returned, not a copy.
        if (TextUtils.isEmpty(GXRoleTypeUtil.getInstance().getCurrentRole())) {
            return dataList;
        }
        List<ModuleBean> datas = new ArrayList<>();
        boolean hasModuleMange = false;
        for (int i = 0; i < dataList.size(); i++) {
            // params为null或者长度为0什么也不做
            List<ParamBean> params = dataList.get(i).loadBean.params;
            // Unlike the manage screen's filter, modules without params are left out here.
            if (params == null || params.size() < 1) {
                continue;
            }
            // 通过roletype参数判断是否包含当前登录身份，是显示，添加到datas;
            for (int j = 0; j < params.size(); j++) {
                if (TextUtils.equals("roletype", params.get(j).name) && !TextUtils.isEmpty(params.get(j).value) &&
                        params.get(j).value.contains(GXRoleTypeUtil.getInstance().getCurrentRole())) {
                    // The manage card is not added in place; when the role may use it, a fresh
                    // entry is added after the loop so it always comes last.
                    if (TextUtils.equals(ModuleCardManageActivity.class.getName(), dataList.get(i).loadBean.androidEnter)) {
                        hasModuleMange = true;
                        break;
                    }
                    datas.add(dataList.get(i));
                    break;
                }
            }
        }

        if (hasModuleMange) {
            // This entry has only a name and an entry class; it has no guid or logo.
            ModuleBean bean = new ModuleBean();
            bean.modulename = "模块管理";
            bean.loadBean = new ModuleLoadBean();
            bean.loadBean.androidEnter = ModuleCardManageActivity.class.getName();
            datas.add(bean);
        }

        return datas;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    private void getSql(final Context context) {

        if (favTask == null) {
            favTask = new FrmAsynTask();
        }

        favTask.start(new Callable() {
            @Override
            public Object call() throws Exception {
                return ModuleDbUtil.getModules("1");
            }
        }, new AsyncCallback<List<ModuleBean>>() {
            @Override
            public void onSuccess(List<ModuleBean> value) {
                dataList.clear();
                dataList.addAll(value);
                if (listener != null) {
                    listener.onResponse(value);
                }
                // Tips are fetched after the reload so they are matched against the new module
                // list.
                getTips(context);
            }

            @Override
            public void onFailed(Throwable exception) {

            }
        });
    }

    private void updateSql(final JsonArray jsonArray, final Context context) {

        if (updateTask == null) {
            updateTask = new FrmAsynTask();
        }
        updateTask.start(new Callable() {
            @Override
            public Object call() throws Exception {
                return checkServerModuleJson(jsonArray);
            }
        }, new AsyncCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                // True only when the module table was rewritten, which is the only case where
                // dataList needs reloading.
                if (value) {
                    getSql(context);
                } else {
                    getTips(context);
                }
            }

            @Override
            public void onFailed(Throwable exception) {
                // Tips are still fetched when the comparison or database write fails.
                getTips(context);
            }
        });
    }

    private void getTips(final Context context) {
        String tipTypes = "";
        // Reads each bean's params field, not loadBean.params, and uses only its first tip-type
        // param. For example, types "a" and "b" give "a;b;". A bean with an empty tip type has its
        // tips reset to 0.
        for (ModuleBean bean : dataList) {
            for (ParamBean param : bean.params) {
                if ("tip-type".equals(param.name)) {
                    if (!TextUtils.isEmpty(param.value)) {
                        tipTypes += (param.value + ";");
                    } else {
                        bean.tips = 0;
                    }
                    break;
                }
            }
        }

        // With no tip types there is nothing to request, so the listener gets null and the stored
        // types are cleared.
        if (TextUtils.isEmpty(tipTypes)) {
            if (listener != null) {
                listener.onResponse(null);
            }
            tipTypesParams = tipTypes;
            return;
        }


        if (tipsCall == null || !TextUtils.equals(tipTypesParams, tipTypes)) {
            tipsCall = FrameApiCall.getTips(tipRestUrl, tipTypes);
            tipTypesParams = tipTypes;
        }
        if (tipsCall != null && tipsCall.isExecuted()) {
            tipsCall = tipsCall.clone();
        }

        new SimpleRequest(context, tipsCall, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject jsonObject) {

                if (jsonObject.get("cornerlist") instanceof JsonArray) {
                    JsonArray jsonArray = jsonObject.get("cornerlist").getAsJsonArray();
                    if (jsonArray.size() > 0) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JsonObject tipObject = jsonArray.get(i).getAsJsonObject();
                            String tip_type = tipObject.get("type").getAsString();
                            int tip_count = tipObject.get("count").getAsInt();
                            boolean find = false;
                            for (ModuleBean bean : dataList) {
                                for (ParamBean paramBean : bean.params) {
                                    // The count goes to the first module whose tip type equals the
                                    // returned type exactly, and it is saved to the database at
                                    // once.
                                    if ("tip-type".equals(paramBean.name) && TextUtils.equals(paramBean.value, tip_type)) {
                                        bean.tips = tip_count;
                                        ModuleDbUtil.updateModuleTips(bean);
                                        find = true;
                                        break;
                                    }
                                }
                                if (find) {
                                    break;
                                }
                            }
                        }

                        // The listener is called once per response, and only when cornerlist is a
                        // non-empty array.
                        if (listener != null) {
                            listener.onResponse(jsonObject);
                        }
                    }
                }

            }

            @Override
            public void onFailure(int error, final String errorMsg, JsonObject response) {
            }
        }).setAutoRefreshToken(false).call();
    }

    private boolean checkServerModuleJson(JsonArray resultJson) {
        boolean result = false;
        if (resultJson != null) {
            //比较jsonArray中是否存在数据变化的情况
            String jsonStr = resultJson.toString();
            // Returns false only when the JSON matches the stored copy and dataList already has
            // modules. A changed list, or a first run with nothing loaded, goes on to rewrite the
            // table.
            if (!(!isSameModuleJson(jsonStr) || dataList.isEmpty())) {
                return result;
            }
            Type listType = new TypeToken<ArrayList<ModuleBean>>() {
            }.getType();
            List<ModuleBean> moduleBeans = new Gson().fromJson(resultJson, listType);

            for (int i = 0; i < moduleBeans.size(); i++) {
                ModuleBean moduleBean = moduleBeans.get(i);
                moduleBean.isFav = 0;
                // The test is a substring search of the previous JSON for the guid, and with no
                // previous JSON every module counts as new.
                boolean isNew = TextUtils.isEmpty(lastModuleJsonValue) || !lastModuleJsonValue.contains(moduleBean.moduleguid);
                // A known module takes its stored order, favourite flag and tips from the database,
                // which dataList may not have been filled from yet. One with no stored row counts
                // as new too.
                ModuleBean localModuleBean = isNew ? null : ModuleDbUtil.getModuleById(moduleBean.moduleguid);
                if (localModuleBean == null) {
                    moduleBean.isFav = 1;
                    // New modules become favourites with order 999, so the sort places them by
                    // that value among the stored orders.
                    moduleBean.orderNum = 999;
                } else {
                    moduleBean.orderNum = localModuleBean.orderNum;
                    moduleBean.isFav = localModuleBean.isFav;
                    moduleBean.tips = localModuleBean.tips;
                }
            }
            // The new JSON is stored before the database write, so it counts as the latest even if
            // updateModules returns 0.
            lastModuleJsonValue = jsonStr;
            FrmDbUtil.setConfigValue(lastModuleJsonKey, jsonStr);
            Collections.sort(moduleBeans);
            long resultCode = ModuleDbUtil.updateModules(moduleBeans);
            if (resultCode > 0) {
                result = true;
            }
        }
        return result;
    }

    private boolean isSameModuleJson(String jsonString) {
        if (TextUtils.isEmpty(lastModuleJsonValue)) {
            lastModuleJsonValue = FrmDbUtil.getConfigValue(lastModuleJsonKey);
        }
        return TextUtils.equals(lastModuleJsonValue, jsonString);
    }

    /**
     * 获取Tips总和
     */
    public int getAllTips() {
        int tips = 0;
        for (ModuleBean bean : dataList) {
            // Only positive counts are added. For example, tips of 3, 0, -1 and 2 give 5.
            if (bean.tips > 0) {
                tips += bean.tips;
            }
        }
        return tips;
    }

}
