/*
 * Holds which personal-info field is being edited and its current text, both read from the intent
 * extras "key" and "text", and sends an edited value to the contact server provider.
 */
package com.quaralia.app.model;

import android.content.Context;
import android.content.Intent;

import com.quaralia.app.impl.IPersonalInfoEdit;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.plugin.router.PluginRouter;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息编辑Model
 */
public class PersonalInfoEditModel implements IPersonalInfoEdit.IModel {
    private String key;
    private String value;

    public PersonalInfoEditModel(Intent intent) {
        this.key = intent.getStringExtra("key");
        // This is the starting text; updateInfo never changes it, so getValue keeps returning it
        // after a save.
        this.value = intent.getStringExtra("text");
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void updateInfo(Context context, String value, SimpleCallBack callback) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("method", "editPersonalInfo");
        // The key comes from the intent and the value from the argument. The callback receives the
        // provider response directly.
        parameters.put("key", key);
        parameters.put("value", value);
        PluginRouter.getInstance().route(context, "contact.provider.serverOperation", parameters, callback);
    }
}
