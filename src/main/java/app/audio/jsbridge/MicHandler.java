/*
 * JS-callable microphone functions that read and write microphone settings through the
 * AudioController singleton and the Weldenor audio control. Getters return JSON strings whose
 * payload sits under a "result" key, either built here or produced by the inherited toJsonResult.
 * Setters read their input from the "params" field of the incoming object and return null, so the
 * JS side gets no callback value. When "params" is absent or cannot be parsed, the setters fall
 * back to a default instead of failing: 0 for setNoiseSuppressionState, false flags for
 * setUSBAudioProperty, and the current value for setDeviceById.
 */
package app.audio.jsbridge;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.weldenor.browser.platform.Platform;
import com.weldenor.common.Logger.LogUtil;
import com.weldenor.sdk.Weldenor;

import app.hardware.control.AudioController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 麦克风管理模块
 *
 */
public class MicHandler extends JsModuleBase {

  /**
   * 获取usb音频播放状态
   *
   * @param obj js调用native模块传入的参数
   * @return js中回调函数的入参
   */
  public String getUSBAudioProperty(JSONObject obj) {
    // The returned instance is not used here; only the call happens before the Weldenor query.
    AudioController.getInstance();
    int result = Weldenor.getIAudioControl().audioUSBGet();
    LogUtil.d(tag, "audioUSBGet result: " + result);
    // Only values 0 to 3 are decoded. Anything from 4 up is treated as 0, meaning both off. Bit 0
    // is the microphone and bit 1 the speaker, the same encoding setUSBAudioProperty writes.
    if (result >= 4) result = 0;
    boolean enableUSBMic = (result & 0x1) == 1;
    // Comparing the shifted value with 1 works because the result is below 4 at this point. For
    // example, 2 gives mic false and speaker true, and 3 gives both true.
    boolean enableUSBSpeaker = (result >> 1) == 1;

    // Builds {"result":{"enableUSBMic":..,"enableUSBSpeaker":..}} with Gson rather than going
    // through toJsonResult.
    JsonObject js = new JsonObject();
    js.addProperty("enableUSBMic", enableUSBMic);
    js.addProperty("enableUSBSpeaker", enableUSBSpeaker);
    JsonObject res = new JsonObject();
    res.add("result", js);
    return new Gson().toJson(res);
  }

  /**
   * 设置usb音频播放状态
   *
   * @param obj js调用native模块传入的参数
   * @return js中回调函数的入参， 这里不需要回调，直接返回null
   */
  public String setUSBAudioProperty(JSONObject obj) {
    boolean enableUSBMic = false;
    boolean enableUSBSpeaker = false;
    // When "params" is missing, both flags stay false and mode 0 is written. If only
    // enableUSBSpeaker is missing, getBoolean throws after the mic flag was read, so mic true and
    // speaker false give mode 1.
    try {
      if (obj.has("params")) {
        JSONObject data = obj.getJSONObject("params");
        enableUSBMic = data.getBoolean("enableUSBMic");
        enableUSBSpeaker = data.getBoolean("enableUSBSpeaker");
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // The mode uses the bit encoding that getUSBAudioProperty decodes: the mic adds 1 and the
    // speaker adds 2.
    int mode = 0; // 0: 关闭 1:播放usb麦克风 2:播放usb音箱 3:usb音箱和麦克风都播放
    if (enableUSBMic || enableUSBSpeaker) {
      if (enableUSBMic && enableUSBSpeaker) {
        mode = 3;
      } else if (enableUSBMic) {
        mode = 1;
      } else { // enableUSBSpeaker
        mode = 2;
      }
    }
    AudioController.getInstance();
    Weldenor.getIAudioControl().audioUSBSet(mode);
    return null; // 这里不需要回调，直接返回null
  }

  /**
   * 获取当前麦克风设备id
   *
   * @param obj js调用native模块传入的参数
   * @return js 中回调函数的入参
   */
  public String getCurrentDeviceId(JSONObject obj) {
    int id = AudioController.getInstance().getMICAi();
    LogUtil.d(tag, "getCurrentDeviceId called. params = " + id);
    return toJsonResult(id);
  }

  /**
   * 获取麦克风设备
   *
   * @param obj js调用native模块传入的参数
   * @return js 中回调函数的入参
   */
  public String getDeviceList(JSONObject obj) {
    // The first matching platform check decides the list, so the order of these checks matters.
    // Platforms that match none of them get an empty "result" array. The strings are built by
    // hand, not with Gson.
    String res = "";
    if (Platform.isTS3000()) {
      res = "{\"result\":[" +
              "\"卡农输入\"," +
              "\"外置线路输入\"," +
              "\"内置麦克输入\"" +
              "]}";
    } else if (Platform.isTS4000()) {
      res = "{\"result\":[" +
              "\"卡农输入\"," +
              "\"外置线路输入\"" +
              "]}";
    } else if (Platform.isTS2000CANON()) {
      res = "{\"result\":[" +
              "\"外置麦克输入\"," +
              "\"内置麦克输入\"" +
              "]}";
    } else {
      res = "{\"result\":[" +
              "]}";
    }
    return res;
  }

  /**
   * 获得麦克风音量
   *
   * @param obj js调用native模块传入的参数
   * @return js 中回调函数的入参
   */
  public String getMicAi(JSONObject obj) {
    return toJsonResult(AudioController.getInstance().getMICAi());
  }

  /**
   * 获取降噪级别
   *
   * @param obj js调用native模块传入的参数
   * @return js 中回调函数的入参
   */
  public String getNoiseSuppressionState(JSONObject obj) {
    int mode = AudioController.getInstance().getMode();
    LogUtil.d(tag, "getNoiseSuppressionState called. params = " + mode);
    return toJsonResult(mode);
  }

  /**
   * 设置当前麦克风设备, 通过id
   *
   * @param obj js调用native模块传入的参数
   * @return js 中回调函数的入参， 这里不需要回调，直接返回null
   */
  public String setDeviceById(JSONObject obj) {
    // Starts from the current value, so a call without a usable "params" integer writes back the
    // value already set.
    int id = AudioController.getInstance().getMICAi();
    try {
      if (obj.has("params")) {
        id = obj.getInt("params");
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    AudioController.getInstance().setMICAi(id);
    return null;  // 这里不需要回调，直接返回null
  }

  /**
   * 设置麦克风音量
   *
   * @param obj js调用native模块传入的参数
   * @return js 中回调函数的入参， 这里不需要回调，直接返回null
   */
  public String setMicAi(JSONObject obj) {
    // parseIntParam comes from JsModuleBase; whatever it yields is passed on to setMICAi without
    // further checks.
    int volume = parseIntParam(obj);
    AudioController.getInstance().setMICAi(volume);
    return null;  // 这里不需要回调，直接返回null
  }

  /**
   * 设置降噪级别
   *
   * @param obj js调用native模块传入的参数
   * @return js 中回调函数的入参， 这里不需要回调，直接返回null
   */
  public String setNoiseSuppressionState(JSONObject obj) {
    // A missing or non-integer "params" leaves mode at 0, and 0 is still sent to setMode.
    int mode = 0;
    try {
      if (obj.has("params")) {
        mode = obj.getInt("params");
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    LogUtil.d(tag, "setNoiseSuppressionState called. params = " + obj.toString());
    AudioController.getInstance().setMode(mode);
    return null; // 这里不需要回调，直接返回null
  }

}
