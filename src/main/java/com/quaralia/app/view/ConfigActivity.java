/*
 * Diagnostic page that shows platform settings and the versions of the client and each routed
 * component in two lists. Everything can be copied to the clipboard at once, or one long-pressed
 * entry at a time. A debug switch talks to the "testtool.provider.operation" route. On start the
 * page asks whether the test tool is open and, when that component is enabled, registers a close
 * callback; tapping btn_debug asks to open or close it. All three route calls share the map field,
 * each clearing and refilling it first, so initView must create the map before calling them.
 */
package com.quaralia.app.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quaralia.app.R;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.RuntimeUtil;
import com.quaralia.core.util.reflect.ReflectUtil;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.baseactivity.control.IBaseView;
import com.quaralia.ui.widget.SwitchButton;
import com.quaralia.ui.widget.dialog.DialogUtil;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConfigActivity extends FrmBaseActivity implements IBaseView, AdapterView.OnItemLongClickListener {

    ListView lvPlatform;
    ListView lvPlugin;
    SwitchButton sb;
    LinearLayout llDebug;

    private List<String> platformInfo;
    private List<String> pluginInfo;
    /**
     * Request parameters reused by every test-tool route call; each call leaves only its own
     * "method" entry in it.
     */
    Map<String, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_config_activity);
        pageControl.setStatusBarFontIconDark(false);
        setTitle("配置参数");
        initView();
        initData();
    }

    @Override
    public void initView() {
        getNbViewHolder().nbRightTvs[0].setText(getString(R.string.copy));
        getNbViewHolder().nbRightTvs[0].setVisibility(View.VISIBLE);
        lvPlatform.setOnItemLongClickListener(this);
        lvPlugin.setOnItemLongClickListener(this);
        // Must come before getIsOpenTestTool and setTestToolCallBack, since both clear and fill
        // this map.
        map = new HashMap<>();
        //是否打开测试状态
        getIsOpenTestTool();
        //当组件打开的时候才让他显示debug开关 否则屏蔽它
        if (!CommonInfo.getInstance().pluginEnable("testtool")) {
            llDebug.setVisibility(View.GONE);
        } else {
            setTestToolCallBack();
        }
    }

    /**
     * Runs after initView, so both lists already have their long-click listener when the adapters
     * are set.
     */
    private void initData() {
        platformInfo = new ArrayList<>();
        // In "%1s" and "%2s" the digit is a minimum width, not an argument index, so label and
        // value fill in order, giving "label\nvalue" on two lines.
        platformInfo.add(String.format("%1s\n%2s", "中间平台接口地址：", getString(R.string.platform_url)));
        platformInfo.add(String.format("%1s\n%2s", "中间平台appkey：", getString(R.string.app_key)));
        platformInfo.add(String.format("%1s\n%2s", "平台类型(1-手机,2-平板,5-通用)：", getString(R.string.platform)));
        platformInfo.add(String.format("%1s\n%2s", "业务接口地址(中间平台配置)：", CommonInfo.getInstance().getBusinessRestUrl()));

        pluginInfo = new ArrayList<>();
        pluginInfo.add(String.format("%1s\n版本号：" + "%2s", "工作平台客户端", getString(R.string.wpl_version) + "(20190222)"));
        pluginInfo.add(String.format("组件名：%1s\n版本号：%2s", "core", "7.3.9.r"));
        pluginInfo.add(String.format("组件名：%1s\n版本号：%2s", "plugin", "1.0.0a"));
        pluginInfo.add(String.format("组件名：%1s\n版本号：%2s", "ui", "1.0.10.c"));

        // Each provider key adds one entry, named by its text before the first dot; for example
        // "contact.provider.serverOperation" yields "contact", and its version is read from
        // com.quaralia.contact.BuildConfig. Keys that share a prefix each add their own line.
        for (Iterator<String> iterator = PluginRouter.getInstance().getPluginProviders().keySet().iterator(); iterator.hasNext(); ) {
            String pluginName = iterator.next().split("\\.")[0];
            //workplatform 不在组件列表中显示
            if ("workplatform".equals(pluginName)) {
                continue;
            }
            // The version is read by reflection from the component's own
            // com.quaralia.<name>.BuildConfig.VERSION_NAME.
            String className = "com.quaralia." + pluginName + ".BuildConfig";
            Object versionName = ReflectUtil.getField(className, "VERSION_NAME");
            pluginInfo.add(String.format("组件名：%1s\n版本号：%2s", pluginName, versionName));
        }

        lvPlatform.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, platformInfo));
        lvPlugin.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, pluginInfo));
    }

    public void setDebug() {
        // The request follows the current switch state: unchecked asks to open, checked asks to
        // close.
        if (!sb.isChecked()) {
            map.clear();
            map.put("method", "openTestTool");
        } else {
            map.clear();
            map.put("method", "closeTestTool");
        }
        PluginRouter.getInstance().route(pageControl.getContext().getApplicationContext(),
                "testtool.provider.operation",
                map,
                new SimpleCallBack<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject object) {
                        // Only an isOpen of 1 changes the switch here; unchecking comes from the
                        // callback registered in setTestToolCallBack.
                        int isOpen = object.get("isOpen").getAsInt();
                        if (isOpen == 1) {
                            sb.setChecked(true);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {

                    }
                });
    }

    @Override
    public void onNbRight(View v, int index) {
        super.onNbRight(v, index);
        // Joins every platform line and then every plugin line, each followed by a newline, into
        // one clipboard text.
        String message = "";
        for (String str : platformInfo) {
            message = message + str + "\n";
        }
        for (String str : pluginInfo) {
            message = message + str + "\n";
        }
        RuntimeUtil.clipboard(getContext(), message);
        toast(getString(R.string.copy_success));
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
        // One handler serves both lists, so the parent decides which backing list the position
        // indexes; position is final so the dialog listener can use it.
        if (parent == lvPlatform) {
            DialogUtil.showConfirmDialog(getContext(), platformInfo.get(position), "", true, getString(R.string.copy), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RuntimeUtil.clipboard(getContext(), platformInfo.get(position));
                    toast(getString(R.string.copy_success));
                }
            }, null);
        } else if (parent == lvPlugin) {
            DialogUtil.showConfirmDialog(getContext(), pluginInfo.get(position), "", true, getString(R.string.copy), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RuntimeUtil.clipboard(getContext(), pluginInfo.get(position));
                    toast(getString(R.string.copy_success));
                }
            }, null);
        }
        // Reports the long press as not consumed.
        return false;
    }

    private void setTestToolCallBack() {
        map.clear();
        map.put("method", "setCloseCallBack");
        // Each reply delivered to this registered callback unchecks the debug switch.
        PluginRouter.getInstance().route(pageControl.getContext().getApplicationContext(), "testtool.provider.operation", map, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject object) {
                sb.setChecked(false);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {

            }
        });
    }

    private void getIsOpenTestTool() {
        map.clear();
        map.put("method", "getIsOpenTestTool");
        PluginRouter.getInstance().route(pageControl.getContext().getApplicationContext(), "testtool.provider.operation", map, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject object) {
                int isOpenTestTool = object.get("isOpenTestTool").getAsInt();
                // Sets the switch from the provider's answer: 1 means on, any other integer means
                // off.
                sb.setChecked(isOpenTestTool == 1 ? true : false);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pageControl != null) {
            // Cleared only after super.onDestroy, so the base class still has it during its own
            // teardown.
            pageControl = null;
        }
    }

    public static void go(Context mContext) {
        mContext.startActivity(new Intent(mContext, ConfigActivity.class));
    }
}
