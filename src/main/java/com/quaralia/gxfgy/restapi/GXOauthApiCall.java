/*
 * Builds the OAuth password-grant token request sent to the base URL stored under config key
 * "gx_url". getToken puts the SSO bean's client settings, the user's credentials and any extra
 * parameters into one map. checkCrypt then decides whether that map is sent as separate form
 * fields or as a single encrypted "params" value. The method returns an unexecuted Call, or null
 * when the bean or the API proxy is missing.
 */
package com.quaralia.gxfgy.restapi;

import android.text.TextUtils;

import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.app.util.OkHttpUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.StringUtil;
import com.quaralia.core.util.reflect.ReflectUtil;
import com.quaralia.core.util.security.FrmSecurity;
import com.quaralia.sso.bean.SsoConfigBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 广西oauth接口
 */
public class GXOauthApiCall {
	/**
	 * Returns the bean's oauthresturl with a trailing slash added, for example "a/oauth" becomes
	 * "a/oauth/". It returns "" for a null bean and leaves an empty URL unchanged.
	 */
	private static String getOAuthUrl(SsoConfigBean ssoConfigBean) {
		String oauthurl = "";

		if (ssoConfigBean != null) {
			oauthurl = ssoConfigBean.oauthresturl;
			if (!TextUtils.isEmpty(oauthurl)) {
				if (!oauthurl.endsWith("/")) {
					oauthurl = oauthurl + "/";
				}
			}
		}

		return oauthurl;
	}

	/**
	 * A config value without a trailing slash gets one, for example "h/x" becomes "h/x/". A null
	 * lookup stays null.
	 */
	private static String getDefalutBaseUrl() {
		String gx_url = FrmDbUtil.getConfigValue("gx_url");
		if (gx_url != null && !gx_url.endsWith("/")) {
			gx_url += "/";
		}
		return gx_url;
	}

	//获取新的token，框架版本7.3.8及以上时在此处处理加密业务
	public static Call<ResponseBody> getToken(SsoConfigBean ssoBean, String username, String password,
											  String enterprisepwd, String params, Map<String, String> extraParams) {
		if (ssoBean == null) {
			return null;
		}
		// Uses the plain getApi builder, not the token-carrying builder used by GxApiCall.
		IGXOauthApi oauthapi = OkHttpUtil.getApi(getDefalutBaseUrl(), IGXOauthApi.class);
		if (oauthapi == null) {
			return null;
		}
		Map<String, String> map = new HashMap<>();
		map.put("client_id", ssoBean.oauthclientid);
		map.put("client_secret", ssoBean.oauthclientsecret);
		map.put("scope", ssoBean.oauthscope);
		map.put("grant_type", "password");
		map.put("username", username);
		map.put("password", password);
		map.put("enterprisepwd", enterprisepwd);
		map.put("params", params);
		map.put("platform", "mobile");
		// Extra parameters are added last, so they overwrite same-named standard fields such as
		// "platform".
		if (extraParams != null && !extraParams.isEmpty()) {
			map.putAll(extraParams);
		}
		Map<String, String> securityMap = new HashMap<>();

		// When encrypting, the whole map, including its own "params" entry, becomes one JSON
		// string. That string is encrypted and sent as the single "params" field.
		if (checkCrypt()) {
			String secJson = new Gson().toJson(map);
			securityMap.put("params", FrmSecurity.encrypt(secJson, CommonInfo.getInstance().getSecurityParam()));
		} else {
			securityMap.putAll(map);
		}

		return oauthapi.getToken(securityMap);
	}

	private static boolean checkCrypt() {
		boolean isCrypt = false;
		// Encryption applies only when the core VERSION_NAME, compared numerically per component, is
		// at or after "7.3.8" and the security setting is enabled.
		int compare = StringUtil.compareVersion(ReflectUtil.getField("com.quaralia.core.BuildConfig", "VERSION_NAME").toString(), "7.3.8");
		// A non-negative comparison means the version is 7.3.8 or newer.
		if (compare >= 0) {
			isCrypt = CommonInfo.getInstance().getSecurityParam().isSecurityEnable();
		}
		return isCrypt;
	}
}
