package com.weldenor.browser.module;

import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * A native module the meeting page calls. Each public method "String name(JSONObject)" is one
 * call: it gets the whole request, reads its argument under "params", and answers the JSON text
 * {"result": ...}, or null when there is nothing to answer.
 */
public class BaseModule {

    /** Runs the named method; null when the module has none of that name. */
    public String call(String name, JSONObject obj) throws Exception {
        Method method;
        try {
            method = getClass().getMethod(name, JSONObject.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
        return (String) method.invoke(this, obj);
    }

    /** The "params" argument as text; "" when there is none. */
    public String getParamStr(JSONObject obj) {
        return obj.optString("params", "");
    }
}
