/*
 * Base for the JavaScript bridge modules: it gives each module a log tag, wraps int replies as
 * JSON, and reads an integer "params" field from requests.
 */
package app.audio.jsbridge;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.weldenor.browser.module.BaseModule;

import org.json.JSONException;
import org.json.JSONObject;

public class JsModuleBase extends BaseModule{
	
	/**
	 * getClass() is the runtime class, so a subclass such as VideoSettingsModule gets the tag
	 * "__VideoSettingsModule__".
	 */
	public String tag = "__" + getClass().getSimpleName() + "__";

	/**
	 * Builds a one-field object, so 3 becomes {"result":3}; the getters in the subclasses return
	 * this string.
	 */
	public String toJsonResult(int result) {
		JsonObject json = new JsonObject();
		json.addProperty("result", result);
		return new Gson().toJson(json);
	}
	
	public int parseIntParam(JSONObject obj){
		// A missing or non-integer "params" gives 0, so setters that use this write 0 rather than
		// keep the current value.
		int value = 0;
		try {
			if (obj.has("params")) {
				value = obj.getInt("params");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}
}
