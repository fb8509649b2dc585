package com.quaralia.core.util.common;

import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Conversions between Gson and org.json values.
 */
public class JsonUtil {

    public static JSONObject json2JSON(JsonObject json) throws JSONException {
        return new JSONObject(json.toString());
    }

    /**
     * @return the array's items as strings, or defValue when the array is null
     */
    public static String[] parseJSONArray(JSONArray array, String[] defValue) {
        if (array == null) {
            return defValue;
        }
        String[] result = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            result[i] = array.optString(i);
        }
        return result;
    }
}
