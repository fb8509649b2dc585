/*
 * Converts between the 0-100 volume scale used by the JS side and the device's music stream steps,
 * and exposes the output device list and selection. The static volumeScale, meaning device steps
 * per percent, is shared by every instance. getVolume and setVolume compute it lazily, and
 * getMaxVolume always recomputes it. Setters read "params" and return null, so the JS callback
 * gets no value.
 */
package app.audio.jsbridge;

import android.media.AudioManager;

import com.weldenor.browser.platform.Platform;
import com.weldenor.common.Logger.LogUtil;

import app.hardware.control.AudioController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音量管理模块
 *
 */
public class VolumeHandler extends JsModuleBase {

  /**
   * -1 means not computed yet. Otherwise it holds max steps / 100, for example a max of 15 gives
   * 0.15.
   */
  public static float volumeScale = -1.0F;

  /**
   * 获取音量
   *
   * @param obj js调用native模块传入的参数
   * @return js 中回调函数的入参
   */
  public String getVolume(JSONObject obj) {
    // Lazily derives the scale on the first call if getMaxVolume has not already done it.
    if (volumeScale < 0) {
      int volumeMax = AudioController.getInstance().getMaxVolume();
      LogUtil.d(tag, "getMaxSpeakerVolume: " + volumeMax);
      volumeScale = (float)(volumeMax * 1.0/100);
    }
    int volume = AudioController.getInstance().audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    LogUtil.d(tag, "getVolume called params: " + obj.toString() + "result = " + volume);
    // Maps steps to a percentage, for example 9 steps / 0.15 gives 60.
    return toJsonResult((int)Math.round(volume * 1.0/volumeScale));
  }

  /**
   * 设置音量
   *
   * @param obj js调用native模块传入的参数
   * @return js 中回调函数的入参，这里不需要回调，直接返回null
   */
  public String setVolume(JSONObject obj) {
    LogUtil.d(tag, "setVolume called params: " + obj.toString());
    if (volumeScale < 0) {
      int volumeMax = AudioController.getInstance().getMaxVolume();
      LogUtil.d(tag, "getMaxSpeakerVolume: " + volumeMax);
      volumeScale = (float)(volumeMax * 1.0 / 100);
    }
    // A missing or unparsable "params" leaves the volume at 0, so the stream is set to step 0.
    double volume = 0;
    try {
      if (obj.has("params")) {
        volume = obj.getDouble("params");
      }
    } catch (JSONException e) {
      LogUtil.d(tag, "setVolume JSONException = " + e.getMessage());
      e.printStackTrace();
    }
    // Maps a percentage to steps, for example 50 × 0.15 = 7.5, which rounds to 8. Math.round
    // returns a long, hence the int cast. Flags 0 means no system UI is shown.
    int result = (int)Math.round(volume * volumeScale);
    AudioController.getInstance().audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
        result, 0);
    return null;  // 这里不需要回调，直接返回null
  }


  /**
   * 获取当前扬声器设备
   *
   * @param obj js调用native模块传入的参数
   * @return js 中回调函数的入参
   */
  public String getCurrentDeviceId(JSONObject obj) {
    int res = AudioController.getInstance().getAudioOutputDevice();
    return toJsonResult(res);
  }

  /**
   * 获取扬声器设备
   *
   * @param obj js调用native模块传入的参数
   * @return js 中回调函数的入参
   */
  public String getDeviceList(JSONObject obj) {
    LogUtil.d(tag, "getDeviceList: " + obj.toString());
    String res = "";
    // Only HISI3798 platforms report devices. The three TS2000 variants get an extra first entry,
    // while TS2000CANON and all others get the same two entries.
    if (Platform.isHISI3798()) {
      if (Platform.isTS2000() || Platform.isTS2000X3() || Platform.isTS2000X10B()) {
        res = "{\"result\":[" +
                "\"内置音响\"," +
                "\"音响输出\"," +
                "\"电视输出\"" +
                "]}";
      } else if (Platform.isTS2000CANON()) {
        res = "{\"result\":[" +
                "\"音响输出\"," +
                "\"电视输出\"" +
                "]}";
      } else {
        res = "{\"result\":[" +
                "\"音响输出\"," +
                "\"电视输出\"" +
                "]}";
      }
    } else {
      res = "{\"result\":[" +
              "]}";
    }
    return res;
  }

  /**
   * 获得音量最大值
   *
   * @param obj js调用native模块传入的参数
   * @return js 中回调函数的入参
   */
  public String getMaxVolume(JSONObject obj) {
    LogUtil.d(tag, "getMaxVolume called params: " + obj.toString());
    int volumeMax = AudioController.getInstance().getMaxVolume();
    LogUtil.d(tag, "getMaxSpeakerVolume: " + volumeMax);
    // Refreshes the shared scale from the current device maximum, so later get and set calls use
    // it.
    volumeScale = (float)(volumeMax * 1.0 / 100);
    LogUtil.d(tag, "getVolume called params: " + obj.toString() + "result = " + volumeMax);
    // Always reports 100, because the JS side works in percent and the device range is hidden
    // behind volumeScale.
    return toJsonResult(100);
  }

  /**
   * 设置扬声器设备, 通过id
   *
   * @param obj js调用native模块传入的参数
   * @return js 中回调函数的入参， 这里不需要回调，直接返回null
   */
  public String setDeviceById(JSONObject obj) {
    // -1 marks "no id given". Without "params" nothing is changed, and a getInt failure throws
    // before setAudioOutputDevice is reached.
    int id = -1;
    try {
      if (obj.has("params")) {
        id = obj.getInt("params");
      }
      if (id != -1) {
        AudioController.getInstance().setAudioOutputDevice(id);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;  // 这里不需要回调，直接返回null
  }
}
