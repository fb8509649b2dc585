/*
 * Bridge handlers for image inversion, for opening the system Settings screen, and for an
 * auto-join flag. The inversion handlers read and write the shared VideoSettings singleton and
 * push its option object to the controller.
 */
package app.audio.jsbridge;

import android.content.ComponentName;
import android.content.Intent;

import app.App;
import app.hardware.control.VideoSettings;

import com.weldenor.common.Logger.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoInversionModule extends JsModuleBase {

	public String getInversion(JSONObject jsonObject) {
		boolean inverted = VideoSettings.getInstance().option.isInverted();
		int result = inverted ? 1: 0;
		return toJsonResult(result);
	}

	
	public String setInversion(JSONObject obj) {
		// The current state is the default, so a request without "params" applies the existing
		// inversion again.
		boolean inverted = VideoSettings.getInstance().option
				.isInverted();
		int value = inverted ? 1 : 0;
		boolean invert = false;
		try {
			if (obj.has("params")) {
				value = obj.getInt("params");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Any nonzero value inverts, and inversion also sets a 180-degree rotation: params 1 gives
		// inverted true with rotate 180, and 0 gives false with rotate 0.
		invert = value == 0 ? false : true;
		VideoSettings inst = VideoSettings.getInstance();
		inst.option.setInverted(invert);
		inst.option.setRotate(invert ? 180 : 0);
		inst.controller.setVideoInOption(inst.option);
		return null;
	}
   
	public String jumpSettings(JSONObject obj) {
		LogUtil.d(tag, "jumpSettings called "+obj.toString());
		// 设置的包名和类名
		ComponentName cp = new ComponentName("com.android.settings",
				"com.android.settings.Settings");
		// NEW_TASK is required because the launch comes from the application context and not from
		// an activity.
		Intent intent = new Intent();
		// 将包名和类名放到intent对象中
		intent.setComponent(cp);
		// 打开这个新的Activity
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		App.context.startActivity(intent);
		return null;
	}

	
	public String getAutoJoin(JSONObject obj) {
		// Reports 1 whatever the request holds; setAutoJoin below ignores its input.
		int autoJoin = 1;
		return toJsonResult(autoJoin);
	}

	
	public String setAutoJoin(JSONObject obj) {
		return null;
	}	
}
