/*
 * Keeps the module list for one page type: it reads the stored modules for that type, refreshes
 * the local module table from the server's module list, and fetches badge counts for those
 * modules. requestBussinessInfo fetches the server JSON. updateSql then compares it with the last
 * stored JSON on a background task through checkServerModuleJson. When rows were written, the
 * private getSql reloads dataList and then runs getTips; otherwise getTips runs straight away on
 * the current dataList. dataList is shared by these steps and read by getTips and getAllTips, and
 * listener is told of each reload and each badge update.
 */
package com.quaralia.gxfgy.model;

import android.content.Context;
import android.text.TextUtils;

import com.quaralia.app.bean.ModuleBean;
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
import com.quaralia.ui.widget.toast.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 页面卡片数据存储获取类
 */
public class GX_ModuleCardModel {
    /**
     * 模块列表
     */
    private List<ModuleBean> dataList = new ArrayList<>();
    /**
     * 默认span
     */
    private int spanCount = 4;
    /**
     * 多行
     */
    private int rowCount = 2;
    /**
     * 当前页面type
     */
    private String type = "";
    /**
     * 模块列表回调
     */
    public OnResponseListener listener;
    /**
     * 模块平台上一次获取的json文件
     */
    private String lastModuleJsonValue;
    /**
     * lastModuleJson存储对应的key
     */
    private String lastModuleJsonKey;
    /**
     * 获取模块列表网络请求
     */
    public Call<ResponseBody> moduleCall;
    /**
     * 获取模块角标网络请求
     */
    public Call<ResponseBody> tipsCall;
    /**
     * 防重复请求设置
     */
    private FrmAsynTask updateTask;
    /**
     * Shared by both getSql overloads, so the public load and the post-update reload run on the
     * same FrmAsynTask instance.
     */
    private FrmAsynTask favTask;
    /**
     * 首页消息通知地址
     */
    private String tipRestUrl;
    /**
     * 首页消息通知请求上一次的参数
     */
    private String tipTypesParams;

    /**
     * lastModuleJsonKey joins the app key with the current user's loginid, so each user's last
     * module JSON is stored under its own config key; the user info must already be set when this
     * object is built.
     */
    public GX_ModuleCardModel(String type) {
        this.type = type;
        tipRestUrl = FrmDbUtil.getConfigValue("tip-rest-url");
        lastModuleJsonKey = CommonInfo.getInstance().getAppKey() + CommonInfo.getInstance().getUserInfo().optString("loginid");
    }

    /**
     * 获取数据
     */
    public void getSql() {
        // Reads the stored modules off the main thread and fills dataList in the success callback;
        // unlike the private overload it does not fetch badges afterwards. A failure is ignored
        // and dataList is left as it was.
        if (favTask == null) {
            favTask = new FrmAsynTask();
        }
        favTask.start(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return ModuleDbUtil.getModules("1", type);
            }
        }, new AsyncCallback<List<ModuleBean>>() {
            @Override
            public void onSuccess(List<ModuleBean> result) {
                // Cleared and refilled in place rather than replaced, so a list reference returned
                // by getDataList stays current.
                dataList.clear();
                dataList.addAll(result);
                if (listener != null) {
                    listener.onResponse(result);
                }
            }

            @Override
            public void onFailed(Throwable t) {

            }
        });
    }

    /**
     * 请求模块列表数据
     */
    public void requestBussinessInfo(final Context context) {
        // The call is created once and cloned after it has run, because a Retrofit call can be
        // executed only once.
        if (moduleCall == null) {
            moduleCall = EmpApiCall.getModuleList();
        }
        if (moduleCall != null && moduleCall.isExecuted()) {
            moduleCall = moduleCall.clone();
        }

        new SimpleRequest(context, moduleCall, new SimpleCallBack<JsonArray>() {
            @Override
            public void onResponse(final JsonArray jsonArray) {
                updateSql(jsonArray, context);

            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                // A failure only shows a toast with the server message; dataList and the database
                // are left unchanged.
                ToastUtil.toastShort(context, errorMsg);
            }
        }).call();

    }

    /**
     * 设置监听回调
     */
    public void setOnResponseListener(OnResponseListener listener) {
        this.listener = listener;
    }

    public List<ModuleBean> getDataList() {
        return dataList;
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

    /**
     * 设置多行显示个数
     */
    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    /**
     * 查询最新数据
     */
    private void getSql(final Context context) {
        if (favTask == null) {
            favTask = new FrmAsynTask();
        }
        favTask.start(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return ModuleDbUtil.getModules("1", type);
            }
        }, new AsyncCallback<List<ModuleBean>>() {
            @Override
            public void onSuccess(List<ModuleBean> result) {
                dataList.clear();
                dataList.addAll(result);
                if (listener != null) {
                    listener.onResponse(result);
                }
                // Badges are fetched only after dataList holds the fresh modules, because getTips
                // builds its request from dataList.
                getTips(context);
            }

            @Override
            public void onFailed(Throwable t) {

            }
        });
    }

    /**
     * 将服务端最新数据保存
     */
    private void updateSql(final JsonArray jsonArray, final Context context) {
        // checkServerModuleJson reads and writes the database, so it runs on updateTask. A true
        // result means rows were written and dataList must be reloaded before badges are fetched.
        if (updateTask == null) {
            updateTask = new FrmAsynTask();
        }
        updateTask.start(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return checkServerModuleJson(jsonArray);
            }
        }, new AsyncCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    getSql(context);
                } else {
                    getTips(context);
                }
            }

            @Override
            public void onFailed(Throwable t) {

            }
        });
    }

    /**
     * 获取模块角标
     */
    private void getTips(final Context context) {
        // Builds a semicolon-terminated list from each module's first tip-type parameter; for
        // example, values a and b give "a;b;". A module whose tip-type is empty has its tips reset
        // to 0 and adds nothing.
        String tipTypes = "";
        for (ModuleBean moduleBean : dataList) {
            for (ParamBean paramBean : moduleBean.params) {
                if ("tip-type".equals(paramBean.name)) {
                    if (!TextUtils.isEmpty(paramBean.value)) {
                        tipTypes += paramBean.value + ";";
                        break;
                    } else {
                        //没有tiptype的默认不显示
                        moduleBean.tips = 0;
                        break;
                    }
                }
            }
        }
        // With no tip types the listener gets null and the stored params become empty, so the next
        // non-empty list builds a new call.
        if (TextUtils.isEmpty(tipTypes)) {
            if (listener != null) {
                listener.onResponse(null);
            }
            tipTypesParams = tipTypes;
            return;
        }

        //这里组装一下参数，如果和上次不一样的话，重新获取一遍call，只请求当前页面需要展示的接口
        if (tipsCall == null || !TextUtils.equals(tipTypesParams, tipTypes)) {
            tipsCall = FrameApiCall.getTips(tipRestUrl, tipTypes);
            tipTypesParams = tipTypes;
        }
        // A call reused for the same types is cloned once it has run.
        if (tipsCall != null && tipsCall.isExecuted()) {
            tipsCall = tipsCall.clone();
        }

        SimpleRequest request = new SimpleRequest(tipsCall, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(final JsonObject custom) {
                // A reply without a cornerlist array is ignored. An empty array also returns, and
                // in neither case is the listener told.
                if (custom.get("cornerlist") instanceof JsonArray) {
                    JsonArray cornerlist = custom.get("cornerlist").getAsJsonArray();
                    if (cornerlist == null || cornerlist.size() <= 0) {
                        return;
                    }
                    for (int i = 0; i < cornerlist.size(); i++) {
                        JsonObject cornerelement = cornerlist.get(i).getAsJsonObject();
                        String type = cornerelement.get("type").getAsString();
                        int count = cornerelement.get("count").getAsInt();
                        // Each corner entry updates only the first module whose tip-type equals
                        // its type and writes that count to the database; the is flag then ends
                        // the module loop.
                        for (ModuleBean moduleBean : dataList) {
                            boolean is = false;
                            for (ParamBean paramBean : moduleBean.params) {
                                if ("tip-type".equals(paramBean.name)) {
                                    if (TextUtils.equals(paramBean.value, type)) {
                                        moduleBean.tips = count;
                                        ModuleDbUtil.updateModuleTips(moduleBean);
                                        is = true;
                                        break;
                                    }
                                }
                            }
                            if (is) {
                                break;
                            }
                        }

                    }
                    // The listener gets the whole custom object once all matches have been
                    // applied.
                    if (listener != null) {
                        listener.onResponse(custom);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {

            }
        });
        request.setAutoRefreshToken(false);
        request.call();

    }

    /**
     * 存储模块平台获取的json和上次比较是否相等选择是否更新数据库
     *
     * @param jsonArray json
     * @return 是否更新数据库
     */
    private boolean checkServerModuleJson(JsonArray jsonArray) {
        // Runs on the updateTask thread. It returns true only when the list is rewritten and
        // updateModules reports at least one row.
        boolean isChange = false;
        if (jsonArray != null) {
            String content = jsonArray.toString();
            // Read here rather than from dataList, which the main thread may be refilling.
            List<ModuleBean> loadedList = ModuleDbUtil.getModules("1", type);
            // An empty stored module list forces a rewrite even when the JSON matches the last one stored.
            if (loadedList.isEmpty() || !isSameModuleJson(content)) {
                List<ModuleBean> receiveList = new Gson().fromJson(jsonArray,
                        new TypeToken<ArrayList<ModuleBean>>() {
                        }.getType());

                for (int i = 0; i < receiveList.size(); i++) {
                    ModuleBean moduleBean = receiveList.get(i);
                    // A module whose guid does not appear in the last JSON text is treated as new:
                    // it is favourited and gets orderNum 999, so it sorts after the existing ones.
                    // A known module copies orderNum, isFav and tips from the stored modules when
                    // it is found there.
                    moduleBean.isFav = 1;
                    // The guid test is a substring search over the raw JSON text. When loadedList
                    // is empty, short-circuiting skips isSameModuleJson, so on a new instance
                    // lastModuleJsonValue is still null and every module takes this branch with
                    // orderNum 999.
                    if (TextUtils.isEmpty(lastModuleJsonValue) || !lastModuleJsonValue.contains(moduleBean.moduleguid)) {
                        moduleBean.isFav = 1;
                        moduleBean.orderNum = 999;
                    } else {
                        for (ModuleBean loadBean : loadedList) {
                            if (moduleBean.moduleguid.equals(loadBean.moduleguid)) {
                                moduleBean.orderNum = loadBean.orderNum;
                                moduleBean.isFav = loadBean.isFav;
                                moduleBean.tips = loadBean.tips;
                                break;
                            }

                        }
                    }
                }
                // The new JSON is kept in memory and saved under the per-user key before the rows
                // are written, so the next comparison uses it.
                lastModuleJsonValue = content;
                FrmDbUtil.setConfigValue(lastModuleJsonKey, lastModuleJsonValue);
                // Sorted with ModuleBean's own ordering before the whole list goes to
                // updateModules.
                Collections.sort(receiveList);
                long updateCount = ModuleDbUtil.updateModules(receiveList);
                if (updateCount > 0) {
                    isChange = true;
                }
            }

        }
        return isChange;
    }

    /**
     * 判断是否和上次数据相等
     *
     * @param content json
     * @return 是否和上次相等
     */
    private boolean isSameModuleJson(String content) {
        boolean isSame = false;
        // The stored JSON is read from config only while the in-memory copy is empty; later
        // comparisons use memory.
        if (TextUtils.isEmpty(lastModuleJsonValue)) {
            lastModuleJsonValue = FrmDbUtil.getConfigValue(lastModuleJsonKey);
        }
        // This is exact string equality, so the same modules in a different order count as a
        // change and trigger a rewrite.
        if (TextUtils.equals(lastModuleJsonValue, content)) {
            isSame = true;
        }
        return isSame;
    }

    /**
     * 获取全部角标总数
     */
    public int getAllTips() {
        // Only positive tips are summed, so zero or negative counts add nothing; for example, tips
        // of 3, 0 and 5 give 8.
        int tips = 0;
        for (ModuleBean moduleBean : dataList) {
            if (moduleBean.tips > 0) {
                tips = tips + moduleBean.tips;
            }
        }
        return tips;
    }
}
