package com.quaralia.core.util.common;

import android.text.TextUtils;

import com.quaralia.core.application.AppUtil;
import com.quaralia.core.db.FrmConfigKeys;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.util.reflect.ResManager;
import com.quaralia.core.util.security.SecurityParam;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Session and platform settings: the logged-in user, the token, the platform addresses and the platform
 * parameters fetched at start (kept in the config store, cached here).
 * <p>
 * Platform REST URL and app key are the app's string resources "platform_url" and "app_key". Parameters
 * read from the config store: business-rest-url, oauth-mobile-authorize ("cookie" or "token", default
 * "token"), security-type (see SecurityParam), key1, key2.
 */
public class CommonInfo {
    public static final String PF_SecurityType = "security-type";
    public static final String PF_OAuthMobileAuthorize = "oauth-mobile-authorize";

    private static volatile CommonInfo instance;

    private JSONObject userInfo;
    private JSONObject token;
    private String platformVersion;
    private SecurityParam securityParam;
    private final Map<String, String> photoUrlCache = new HashMap<>();
    private final Map<String, Boolean> plugins = new HashMap<>();

    public static CommonInfo getInstance() {
        if (instance == null) {
            synchronized (CommonInfo.class) {
                if (instance == null) {
                    instance = new CommonInfo();
                }
            }
        }
        return instance;
    }

    /**
     * @return the user's info (loginid, userguid, displayname, ouname, ouguid, sequenceid, photourl ...),
     * an empty object when nobody is logged in
     */
    public synchronized JSONObject getUserInfo() {
        if (userInfo == null) {
            userInfo = parse(FrmDbUtil.getConfigValue(FrmConfigKeys.USER_UserInfo));
        }
        return userInfo;
    }

    /**
     * @param json the user's info as JSON text, null to forget it
     */
    public synchronized void setUserInfo(String json) {
        if (json == null) {
            FrmDbUtil.deleteConfigValue(FrmConfigKeys.USER_UserInfo);
        } else {
            FrmDbUtil.setConfigValue(FrmConfigKeys.USER_UserInfo, json);
        }
        userInfo = parse(json);
    }

    public void setUserPwd(String pwd) {
        FrmDbUtil.setConfigValue(FrmConfigKeys.USER_UserPwd, pwd);
    }

    public boolean isLogin() {
        return "1".equals(FrmDbUtil.getConfigValue(FrmConfigKeys.USER_IsLogin));
    }

    public void setLoginState(boolean login) {
        FrmDbUtil.setConfigValue(FrmConfigKeys.USER_IsLogin, login ? "1" : "0");
    }

    /**
     * @return the OAuth token (access_token, expires_in, jsessionid ...), an empty object when there is none
     */
    public synchronized JSONObject getToken() {
        if (token == null) {
            token = parse(FrmDbUtil.getConfigValue(FrmConfigKeys.USER_Token));
        }
        return token;
    }

    /**
     * Keeps the token for this process (the token's owner stores it).
     */
    public synchronized void setToken(JSONObject token) {
        this.token = token == null ? new JSONObject() : token;
    }

    /**
     * Forgets the token, also in the config store, and so ends the login state.
     */
    public synchronized void clearToken() {
        token = new JSONObject();
        setLoginState(false);
        FrmDbUtil.deleteConfigValue(FrmConfigKeys.USER_Token);
        FrmDbUtil.deleteConfigValue(FrmConfigKeys.USER_GetTokenTime);
    }

    /**
     * A plugin is present when its entry class com.quaralia.&lt;name&gt;.plugin.ApplicationLogic is built in;
     * names joined by "|" (e.g. "qim|fastmsg|ccim") ask whether any of them is.
     */
    public synchronized boolean pluginEnable(String pluginName) {
        if (pluginName.contains("|")) {
            for (String name : pluginName.split("\\|")) {
                if (pluginEnable(name)) {
                    return true;
                }
            }
            return false;
        }
        Boolean enable = plugins.get(pluginName);
        if (enable == null) {
            try {
                Class.forName("com.quaralia." + pluginName + ".plugin.ApplicationLogic");
                enable = true;
            } catch (ClassNotFoundException e) {
                enable = false;
            }
            plugins.put(pluginName, enable);
        }
        return enable;
    }

    public String getAppKey() {
        return AppUtil.getApplication().getString(ResManager.getStringInt("app_key"));
    }

    public String getPlatformRestUrl() {
        return AppUtil.getApplication().getString(ResManager.getStringInt("platform_url"));
    }

    public String getBusinessRestUrl() {
        return FrmDbUtil.getConfigValue(FrmConfigKeys.PF_BusinessRestUrl);
    }

    public String getOauthMobileAuthorize() {
        String value = FrmDbUtil.getConfigValue(PF_OAuthMobileAuthorize);
        return TextUtils.isEmpty(value) ? "token" : value;
    }

    public synchronized String getPlatformVersion() {
        if (platformVersion == null) {
            platformVersion = FrmDbUtil.getConfigValue(FrmConfigKeys.USER_PlatformVersion);
        }
        return platformVersion;
    }

    public synchronized void setPlatformVersion(String version) {
        platformVersion = version == null ? "" : version;
    }

    public synchronized SecurityParam getSecurityParam() {
        if (securityParam == null) {
            initEMPParams();
        }
        return securityParam;
    }

    /**
     * Reads the platform parameters just stored in the config store.
     */
    public synchronized void initEMPParams() {
        SecurityParam param = new SecurityParam(StringUtil.parse2int(FrmDbUtil.getConfigValue(PF_SecurityType), 0));
        String key1 = FrmDbUtil.getConfigValue(FrmConfigKeys.PF_SecurityParamKey1);
        String key2 = FrmDbUtil.getConfigValue(FrmConfigKeys.PF_SecurityParamKey2);
        if (!TextUtils.isEmpty(key1) && !TextUtils.isEmpty(key2)) {
            param.key1 = key1;
            param.key2 = key2;
        }
        securityParam = param;
    }

    /**
     * Forgets the platform parameters (after a switch to another platform or app key).
     */
    public synchronized void clearPlatformConfig() {
        String[] keys = {FrmConfigKeys.PF_InitImageUrl, FrmConfigKeys.PF_InitJumpUrl, FrmConfigKeys.PF_MenuList,
                FrmConfigKeys.PF_NbColor, FrmConfigKeys.PF_TipRestUrl, FrmConfigKeys.PF_OAuthRestUrl,
                FrmConfigKeys.PF_OAuthClientId, FrmConfigKeys.PF_OAuthClientSecret, FrmConfigKeys.PF_OAuthScope,
                FrmConfigKeys.PF_SecurityParamKey1, FrmConfigKeys.PF_SecurityParamKey2, FrmConfigKeys.PF_MessageRestUrl,
                FrmConfigKeys.PF_MessageMqttUri, FrmConfigKeys.PF_MessageChannelid, FrmConfigKeys.PF_BusinessRestUrl,
                FrmConfigKeys.PF_MailSendUrl, PF_SecurityType, PF_OAuthMobileAuthorize};
        for (String key : keys) {
            FrmDbUtil.deleteConfigValue(key);
        }
        securityParam = null;
        platformVersion = null;
        photoUrlCache.clear();
    }

    /**
     * @return a user's head image URL: an absolute URL as it is, a path resolved against the platform URL,
     * "" for none
     */
    public String getHeadUrl(String photoUrl) {
        return getEMPImageUrl(photoUrl);
    }

    public String getMyHeadUrl() {
        return getHeadUrl(getUserInfo().optString("photourl"));
    }

    /**
     * @return an image URL of the platform: an absolute URL as it is, a path resolved against the platform
     * URL, "" for none
     */
    public String getEMPImageUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        try {
            return new URL(new URL(getPlatformRestUrl()), path).toString();
        } catch (Exception e) {
            return path;
        }
    }

    /**
     * Head image URLs of users by sequence id.
     */
    public Map<String, String> getPhotoUrlCache() {
        return photoUrlCache;
    }

    public void addPhotoUrlCache(String sequenceId, String url) {
        photoUrlCache.put(sequenceId, url);
    }

    private static JSONObject parse(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }
}
