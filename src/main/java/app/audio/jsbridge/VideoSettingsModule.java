/*
 * Bridge handlers that expose camera image settings to JavaScript as get/set pairs. Every handler
 * works on the shared VideoSettings singleton. Getters read a field of one of its model objects
 * (exposure, focus, sharpness, denoise, white balance, color) and return it as {"result":n}. Most
 * setters change that model object in place and then pass the whole object to inst.controller.
 * Setters return null. Several settings are encoded, so the integer the page sends is an index or
 * a flag that is mapped here to the model's own value.
 */
package app.audio.jsbridge;

import app.hardware.control.VideoSettings;
import app.hardware.control.WhiteBalanceModes;

import com.google.gson.Gson;
import com.weldenor.common.Logger.LogUtil;
import com.weldenor.sdk.model.VideoInDenoise;
import com.weldenor.sdk.model.VideoInExposure;
import com.weldenor.sdk.model.VideoInFocus;
import com.weldenor.sdk.model.VideoInSharpness;
import com.weldenor.sdk.model.VideoInWhiteBalance;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoSettingsModule extends JsModuleBase {

	
	public String getAntiFlickerMode(JSONObject obj) {
		// Anti-flicker and gain pass through as raw integers with no mapping.
		int mode  = VideoSettings.getInstance().exposure.getAntiFlicker();
		LogUtil.d(tag, "getAntiFlickerMode called result: "+mode);
		return toJsonResult(mode);
	}

	
	public String setAntiFlickerMode(JSONObject obj) {
		LogUtil.d(tag, "setAntiFlickerMode called params: "+obj.toString());
		// parseIntParam returns 0 when "params" is absent, so a call with no params writes 0.
		int value = parseIntParam(obj);
		VideoSettings inst = VideoSettings.getInstance();
		inst.exposure.setAntiFlicker(value);
		// The exposure object is handed to the controller only after it has been changed; the
		// setters below follow the same order.
		inst.controller.setVideoInExposure(inst.exposure);
		return null;
	}

	
	public String getFocusMode(JSONObject obj) {
		LogUtil.d(tag, "getFocusMode = "+obj.toString());
		return toJsonResult(VideoSettings.getInstance().getFocusStatus());
	}

	
	public String setFocusMode(JSONObject obj) {
		LogUtil.d(tag, "setFocusMode = "+obj.toString());
		LogUtil.d(tag, new Gson().toJson(obj));
		// Defaults to the current focus status before the mapping below is applied.
		int value = VideoSettings.getInstance().getFocusStatus();
		try {
			if (obj.has("params")) {
				value = obj.getInt("params");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VideoSettings inst = VideoSettings.getInstance();
		if (inst.focus != null) {
			// The page's flag maps to the model's mode: 0 becomes 2 and any other value becomes 3.
			// When focus is null, nothing is sent.
			inst.focus.setMode(value == 0 ? 2 : 3);
			inst.controller.setVideoInFocus(inst.focus);
		}
		return null;
	}
	
	public String getFocusSensibility(JSONObject obj) {
		int value = 1;
		VideoInFocus focus = VideoSettings.getInstance().focus;
		// Falls back to 1 when the focus model is absent.
		value = (focus == null) ? 1 : focus.getSensitivity();
		return toJsonResult(value);
	}
	
	public String setFocusSensibility(JSONObject obj) {
		int value = 1;
		VideoInFocus focus = VideoSettings.getInstance().focus;
		value = (focus == null) ? 1 : focus.getSensitivity();
		try {
			if (obj.has("params")) {
				value = obj.getInt("params");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VideoSettings inst = VideoSettings.getInstance();
		if (focus != null) {
			// Values of 2 and above are capped at 2, so 5 stores 2; values below 2 pass unchanged,
			// so 1 stays 1.
			focus.setSensitivity(value >= 2 ? 2 : value);
			inst.controller.setVideoInFocus(focus);
		}
		return null;
	}

	
	public String getFocusRangeMode(JSONObject obj) {
		int value = 0;
		VideoInFocus focus = VideoSettings.getInstance().focus;
		// A null focus or the "Auto" limit mode reports 0, and any other mode string reports 1.
		value = (focus == null) ? 0 : "Auto".equals(focus.getFocusLimitSelectMode()) ? 0
				: 1;
		return toJsonResult(value);
	}

	
	public String setFocusRangeMode(JSONObject obj) {
		int value = 0;
		VideoInFocus focus = VideoSettings.getInstance().focus;
		value = (focus == null) ? 0 : "Auto".equals(focus.getFocusLimitSelectMode()) ? 0
				: 1;
		try {
			if (obj.has("params")) {
				value = obj.getInt("params");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VideoSettings inst = VideoSettings.getInstance();
		if (focus != null) {
			// 0 selects "Auto" and every other value selects "Manual".
			focus.setFocusLimitSelectMode(value == 0 ? "Auto" : "Manual");
			inst.controller.setVideoInFocus(focus);
		}
		return null;
	}

	
	public String getFocusRange(JSONObject obj) {
		int value = 0;
		VideoInFocus focus = VideoSettings.getInstance().focus;
		if (null != focus) {
			// The far limit is reported as its position in VideoInFocus.FocusFarLimitRange, not as
			// the limit itself.
			value = VideoInFocus.FocusFarLimitRange.indexOf(Integer.valueOf(focus.getFocusFarLimit()));
		}
		return toJsonResult(value);
	}

	
	public String setFocusRange(JSONObject obj) {
		int value = 0;
		VideoInFocus focus = VideoSettings.getInstance().focus;
		if (null != focus) {
			value = VideoInFocus.FocusFarLimitRange.indexOf(Integer.valueOf(focus.getFocusFarLimit()));
		}
		try {
			if (obj.has("params")) {
				value = obj.getInt("params");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VideoSettings inst = VideoSettings.getInstance();
		
		if(focus != null){
			// The incoming value is an index into FocusFarLimitRange, the inverse of
			// getFocusRange; without "params", the current index maps back to the current limit.
			focus.setFocusFarLimit(VideoInFocus.FocusFarLimitRange.get(value));
			inst.controller.setVideoInFocus(focus);
		}
		return null;
	}

	
	public String getSharpness(JSONObject obj) {
		int value = 0;
		VideoInSharpness sp = VideoSettings.getInstance().sharpness;
		value = sp.getLevel();
		return toJsonResult(value);
	}

	
	public String setSharpness(JSONObject obj) {
		int value = parseIntParam(obj);
		VideoSettings inst = VideoSettings.getInstance();
		inst.sharpness.setLevel(value);
		inst.controller.setVideoInSharpness(inst.sharpness);
		return null;
	}

	
	public String getImageDenoising(JSONObject obj) {
		int value = 0;
		VideoInDenoise denoise = VideoSettings.getInstance().denoise;
		// Image denoising is the denoise model's 2D level; set3DLevel below changes the 3D level
		// on the same object.
		value = denoise.get2DLevel();
		return toJsonResult(value);
	}

	
	public String setImageDenoising(JSONObject obj) {
		int value = parseIntParam(obj);
		VideoSettings inst = VideoSettings.getInstance();
		inst.denoise.set2DLevel(value);
		inst.controller.setVideoInDenoise(inst.denoise);
		return null;
	}

	
	public String get3DLevel(JSONObject obj) {
		int result = VideoSettings.getInstance().denoise.get3DLevel();
		LogUtil.d(tag, "get3DLevel called. result: "+result);
		return toJsonResult(result);
	}

	
	public String set3DLevel(JSONObject obj) {
		LogUtil.d(tag, "set3DLevel called . params: "+obj.toString());
		int value = parseIntParam(obj);
		VideoSettings inst = VideoSettings.getInstance();
		// Both denoise setters send the same denoise object, so the 2D and 3D levels are submitted
		// together.
		inst.denoise.set3DLevel(value);
		inst.controller.setVideoInDenoise(inst.denoise);
		return null;
	}

	
	public String getGain(JSONObject obj) {
		int value = 0;
		VideoInExposure exposure = VideoSettings.getInstance().exposure;
		value = exposure.getGain();
		return toJsonResult(value);
	}

	
	public String setGain(JSONObject obj) {
		int value = parseIntParam(obj);
		VideoSettings inst = VideoSettings.getInstance();
		inst.exposure.setGain(value);
		inst.controller.setVideoInExposure(inst.exposure);
		return null;
	}

	
	public String getCompensationMode(JSONObject obj) {
		int value = 0;
		VideoSettings vs = VideoSettings.getInstance();
		int wide = vs.exposure.getWideDynamicRangeMode();
		int glareInhibition = vs.exposure.getGlareInhibition();
		int backlight = vs.exposure.getBacklight();
		// The three exposure flags collapse into one mode, with priority to wide dynamic range,
		// then glare inhibition, then backlight. For example, wide 0, glare 1 and backlight 1
		// report 2, and all three off report 0.
		if (wide == 1) {
			value = 1;
		} else if (glareInhibition == 1) {
			value = 2;
		} else if (backlight == 1) {
			value = 3;
		} else {
			value = 0;
		}
		return toJsonResult(value);
	}

	
	public String setCompensationMode(JSONObject obj) {
		int value = parseIntParam(obj);
		VideoSettings vs = VideoSettings.getInstance();
		VideoInExposure exposure = vs.exposure;
		if (exposure != null) {
			// Modes 1 to 3 each turn on exactly one flag and clear the other two, and 0 clears all
			// three; an absent "params" parses as 0 and so clears them.
			switch (value) {
			case 0:
				exposure.setWideDynamicRangeMode(0);
				vs.exposure.setGlareInhibition(0);
				vs.exposure.setBacklight(0);
				break;
			case 1:
				exposure.setWideDynamicRangeMode(1);
				vs.exposure.setGlareInhibition(0);
				vs.exposure.setBacklight(0);
				break;
			case 2:
				exposure.setWideDynamicRangeMode(0);
				vs.exposure.setGlareInhibition(1);
				vs.exposure.setBacklight(0);
				break;
			case 3:
				exposure.setWideDynamicRangeMode(0);
				vs.exposure.setGlareInhibition(0);
				vs.exposure.setBacklight(1);
				break;
			default:
				// Other values leave the flags as they were, but the exposure object is still sent
				// below.
				break;
			}
			vs.controller.setVideoInExposure(exposure);
		}
		return null;
	}

	
	public String getWhiteBalanceMode(JSONObject obj) {
		int result = 0;
		VideoSettings vs = VideoSettings.getInstance();
		VideoInWhiteBalance wb = vs.whiteBalance;
		if (wb == null){
			result = 0;
		}else{
			LogUtil.d("_camera_","get mode:" + wb.getMode());
			String mode = wb.getMode();
			// The mode string is reported as its position in WhiteBalanceModes.modeList, and a
			// null white balance model reports 0.
			result = WhiteBalanceModes.modeList.indexOf(mode);
		}
		LogUtil.d(tag, "getWhiteBalanceMode called. result: "+result);
		return toJsonResult(result);
	}

	
	public String setWhiteBalanceMode(JSONObject obj) {
		
		LogUtil.d(tag, "setWhiteBalanceMode called . params: "+obj.toString());
		int value = parseIntParam(obj);
		VideoSettings vs = VideoSettings.getInstance();
		// The incoming value is an index into modeList, the reverse of getWhiteBalanceMode; the
		// string at that index becomes the new mode.
		String mode  = WhiteBalanceModes.modeList.get(value);
		LogUtil.d("_camera_","set mode:" + mode);
		vs.whiteBalance.setMode(mode);
		LogUtil.d("_camera_","after setValue tmp mode:" + mode);
		vs.controller.setVideoInWhiteBalance(vs.whiteBalance);
		LogUtil.d("_camera_","after setValue mode:" + vs.whiteBalance.getMode());
		return null;
	}

	
	public String getWhiteBalanceBlueGain(JSONObject obj) {
		int result = 0;
		VideoInWhiteBalance wb  = VideoSettings.getInstance().whiteBalance;
		result =  (wb == null) ? 0 : wb.getGainBlue();
		LogUtil.d(tag, "getWhiteBalanceBlueGain called. result: "+result);
		return toJsonResult(result);
	}
	
	
	public String setWhiteBalanceBlueGain(JSONObject obj) {
		LogUtil.d(tag, "setWhiteBalanceBlueGain called . params: "+obj.toString());
		int value = parseIntParam(obj);
		VideoSettings inst = VideoSettings.getInstance();
		// The blue and red gains are written as given, and each is sent in the same white balance
		// object along with its current mode.
		inst.whiteBalance.setGainBlue(value);
		inst.controller.setVideoInWhiteBalance(inst.whiteBalance);
		return null;
	}

	
	public String getWhiteBalanceRedGain(JSONObject obj) {
		int result = 0;
		VideoInWhiteBalance wb  = VideoSettings.getInstance().whiteBalance;
		result = (wb == null) ? 0 : wb.getGainRed();
		LogUtil.d(tag, "getWhiteBalanceRedGain called. result: "+result);
		return toJsonResult(result);
	}
	
	
	public String setWhiteBalanceRedGain(JSONObject obj) {
		LogUtil.d(tag, "setWhiteBalanceRedGain called . params: "+obj.toString());
		int value = parseIntParam(obj);
		VideoSettings inst = VideoSettings.getInstance();
		inst.whiteBalance.setGainRed(value);
		inst.controller.setVideoInWhiteBalance(inst.whiteBalance);
		return null;
	}

	
	public String getVideoColorStyle(JSONObject obj) {
		int result = VideoSettings.getInstance().color.getStyle();
		LogUtil.d(tag, "getVideoColorStyle called. result: "+result);
		return toJsonResult(result);
	}

	
	public String setVideoColorStyle(JSONObject obj) {
		LogUtil.d(tag, "setVideoColorStyle called . params: "+obj.toString());
		int value = parseIntParam(obj);
		VideoSettings inst = VideoSettings.getInstance();
		// Color style, contrast, saturation, gamma and brightness share the color object, so each
		// setter sends the whole object again with one field changed.
		inst.color.setStyle(value);
		inst.controller.setVideoColor(inst.color);
		return null;
	}

	
	public String getOSD(JSONObject obj) {
		int result = VideoSettings.getInstance().getOSD();
		return toJsonResult(result);
	}

	
	public String setOSD(JSONObject obj) {
		int value = parseIntParam(obj);
		// The OSD value is stored through VideoSettings directly, with no model object and no
		// controller call in this handler.
		VideoSettings.getInstance().setOSD(value);
		return null;
	}
	
	
	public String setVideoWidgetText(JSONObject obj) {
		LogUtil.d(tag, "setVideoWidgetText called . params: "+obj.toString());
		// The text is read as a string through getParamStr instead of parseIntParam.
		String text = getParamStr(obj);
		VideoSettings.getInstance().setVideoWidgetText(text);
		return null;
	}

	
	public String getContrast(JSONObject obj) {
		int result = VideoSettings.getInstance().color.getContrast();
		return toJsonResult(result);
	}

	
	public String setContrast(JSONObject obj) {
		int value = parseIntParam(obj);
		VideoSettings inst = VideoSettings.getInstance();
		inst.color.setContrast(value);
		inst.controller.setVideoColor(inst.color);
		return null;
	}

	
	public String getSaturation(JSONObject obj) {
		int result = VideoSettings.getInstance().color.getSaturation();
		return toJsonResult(result);
	}
	
	
	public String setSaturation(JSONObject obj) {
		int value = parseIntParam(obj);
		VideoSettings inst = VideoSettings.getInstance();
		inst.color.setSaturation(value);
		inst.controller.setVideoColor(inst.color);
		return null;
	}

	
	public String getGamma(JSONObject obj) {
		int result = VideoSettings.getInstance().color.getGamma();
		return toJsonResult(result);
	}

	
	public String setGamma(JSONObject obj) {
		int value = parseIntParam(obj);
		VideoSettings inst = VideoSettings.getInstance();
		inst.color.setGamma(value);
		inst.controller.setVideoColor(inst.color);
		return null;
	}

	
	public String getLightness(JSONObject obj) {
		// Lightness on the page corresponds to the color model's brightness.
		int result = VideoSettings.getInstance().color.getBrightness();
		return toJsonResult(result);
	}

	
	public String setLightness(JSONObject obj) {
		// Unlike the other color setters, this one defaults to the current brightness, so a
		// missing "params" keeps it unchanged instead of writing 0.
		int value = VideoSettings.getInstance().color.getBrightness();
		try {
			if (obj.has("params")) {
				value = obj.getInt("params");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VideoSettings inst = VideoSettings.getInstance();
		inst.color.setBrightness(value);
		inst.controller.setVideoColor(inst.color);
		return null;
	}

	

}
