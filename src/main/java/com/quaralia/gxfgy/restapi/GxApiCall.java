/*
 * Wraps each IGxApi endpoint. Every method builds a token-carrying Retrofit proxy on the "gx_url"
 * base URL and serializes a JsonObject to a string. That string is passed as the only "params"
 * form field, and the method returns the unexecuted Call, or null when no proxy was built. Most
 * methods send an empty object. videoControl and getTyyloginKey add fields, videoControl also
 * rewrites the base URL, and getBannerUrls picks its endpoint from the current role in
 * GXRoleTypeUtil.
 */
package com.quaralia.gxfgy.restapi;

import android.text.TextUtils;

import com.quaralia.app.util.OkHttpUtil;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.gxfgy.util.GXRoleTypeUtil;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class GxApiCall {

	/**
	 * Appends a missing trailing slash, and a null config value stays null.
	 */
	private static String getDefalutBaseUrl() {
		String gx_url = FrmDbUtil.getConfigValue("gx_url");
		if (gx_url != null && !gx_url.endsWith("/")) {
			gx_url += "/";
		}
		return gx_url;
	}

	/**
	 * 获取神灯双录-用户角色
	 */
	public static Call<ResponseBody> checkIsYz() {
		IGxApi api = OkHttpUtil.getApiWithToken(getDefalutBaseUrl(), IGxApi.class);
		if (api == null) {
			return null;
		}

		// An empty JsonObject serializes to "{}", so the server still receives a params field.
		JsonObject json = new JsonObject();
		return api.checkIsYz(json.toString());
	}

	/**
	 * 获取神灯双录-登录密码
	 */
	public static Call<ResponseBody> blspLogin() {
		IGxApi api = OkHttpUtil.getApiWithToken(getDefalutBaseUrl(), IGxApi.class);
		if (api == null) {
			return null;
		}

		JsonObject json = new JsonObject();
		return api.blspLogin(json.toString());
	}

	public static Call<ResponseBody> getMeetingAccount() {
		IGxApi api = OkHttpUtil.getApiWithToken(getDefalutBaseUrl(), IGxApi.class);
		if (api == null) {
			return null;
		}

		JsonObject json = new JsonObject();
		return api.getMeetingAccount(json.toString());
	}

	/**
	 * 摄像头控制接口调用
	 */
	public static Call<ResponseBody> videoControl(String cameraIndexCode, String command) {
		String baseUrl = getDefalutBaseUrl();
		// The null check has to come first, because replace on a null base URL would throw.
		if (baseUrl == null) {
			return null;
		}
		// Replaces every "commonService" in the base URL only. For example, "h/commonService/"
		// becomes "h/visualAndStatisticService/". The relative endpoint path in IGxApi is not
		// touched.
		String url = baseUrl.replace("commonService", "visualAndStatisticService");
		IGxApi api = OkHttpUtil.getApiWithToken(url, IGxApi.class);
		if (api == null) {
			return null;
		}

		JsonObject json = new JsonObject();
		json.addProperty("cameraindexcode", cameraIndexCode);
		json.addProperty("command", command);
		// The speed sent is always fixed at 100.
		json.addProperty("speed", 100);

		return api.videoControl(json.toString());
	}

	/**
	 * 应用首页-banner位的地址url接口
	 */
	public static Call<ResponseBody> getBannerUrls(String type) {
		IGxApi api = OkHttpUtil.getApiWithToken(getDefalutBaseUrl(), IGxApi.class);
		if (api == null) {
			return null;
		}
		JsonObject json = new JsonObject();
		// "count" is added only for a non-empty type, so null or "" sends "{}".
		if (!TextUtils.isEmpty(type)) {
			json.addProperty("count", type);
		}

		// Autonomous-region leaders get the zzqLeaderRest carousel endpoint, and every other role,
		// including an empty one, gets commonService/getInformationsPics.
		if (GXRoleTypeUtil.getInstance().isLeadersOfAutonomousRegions()) {
			return api.getNewBannerUrls(json.toString());
		} else {
			return api.getOldBannerUrls(json.toString());
		}
	}

	/**
	 * 广西获取免登陆的角色
	 */
	public static Call<ResponseBody> gxhGetRole() {
		IGxApi api = OkHttpUtil.getApiWithToken(getDefalutBaseUrl(), IGxApi.class);
		if (api == null) {
			return null;
		}
		JsonObject json = new JsonObject();
		return api.newCheckRole(json.toString());
	}


	/**
	 * 获取待办列表
	 */
	public static Call<ResponseBody> getWaitHandleList() {
		IGxApi api = OkHttpUtil.getApiWithToken(getDefalutBaseUrl(), IGxApi.class);
		if (api == null) {
			return null;
		}
		JsonObject json = new JsonObject();
		return api.getWaitHandleList(json.toString());
	}

	/**
	 * 获取项目申报地址
	 */
	public static Call<ResponseBody> getApplyProjectUrl() {
		IGxApi api = OkHttpUtil.getApiWithToken(getDefalutBaseUrl(), IGxApi.class);
		if (api == null) {
			return null;
		}
		JsonObject json = new JsonObject();
		return api.getApplyProjectUrl(json.toString());
	}

	/**
	 * 获取云会议登录key
	 */
	public static Call<ResponseBody> getTyyloginKey() {
		IGxApi api = OkHttpUtil.getApiWithToken(getDefalutBaseUrl(), IGxApi.class);
		if (api == null) {
			return null;
		}
		JsonObject json = new JsonObject();
		// Of these endpoints, this is the only one that tells the server the client type.
		json.addProperty("clienttype", "mobile");
		return api.getTyyloginKey(json.toString());
	}
}
