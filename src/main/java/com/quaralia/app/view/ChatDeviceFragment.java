/*
 * Shows a device chat page whose single action, clickComputer, opens a chat with the current user
 * through an IM plugin. It prefers the "qim" plugin when it is enabled and falls back to "ccim"
 * otherwise. The click is wired by ChatDeviceFragment_ViewBinding, and pageControl is released in
 * onDestroy.
 */
package com.quaralia.app.view;

import android.os.Bundle;

import com.quaralia.app.R;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.ui.baseactivity.FrmBaseFragment;
import com.quaralia.ui.baseactivity.control.IBaseView;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class ChatDeviceFragment extends FrmBaseFragment implements IBaseView {

    /**
     * The "pageStyle" argument of -1 is passed on to the base fragment.
     */
    public static ChatDeviceFragment newInstance() {
        ChatDeviceFragment deviceFragment = new ChatDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageStyle", -1);
        deviceFragment.setArguments(bundle);
        return deviceFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout has to be set before initView, which shows the watermark on the page.
        setLayout(R.layout.wpl_chatdevice_fragment);

        pageControl.setStatusBarFontIconDark(false);
        initView();
    }

    @Override
    public void initView() {
        pageControl.showWaterMark();
    }

    /**
     * The chat target is the logged-in user's own sequenceid and display name, with a fixed
     * usertype "7".
     */
    public void clickComputer() {
        String pluginName = "";
        if (!CommonInfo.getInstance().pluginEnable("qim")) {
            pluginName = "ccim";
        } else {
            pluginName = "qim";
        }

        Map<String, String> map = new HashMap<>();
        map.put("method", "goChatting");
        map.put("sequenceid", CommonInfo.getInstance().getUserInfo().optString("sequenceid"));
        map.put("name", CommonInfo.getInstance().getUserInfo().optString("displayname"));
        map.put("usertype", "7");

        // A successful response does nothing here; only a failure is reported, through a toast of
        // the error message.
        PluginRouter.getInstance().route(getContext(), pluginName, "provider", "openNewPage", map, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject jsonObject) {

            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject error) {

                toast(errorMsg);
            }

        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pageControl != null) {
            pageControl = null;
        }
    }

}
