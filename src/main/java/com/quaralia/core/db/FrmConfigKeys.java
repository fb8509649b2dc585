/*
 * Holds the string keys for stored configuration values, grouped into multi-business settings,
 * basic user data and per-user settings. The keys built by the methods are prefixed with the
 * loginid from CommonInfo's current user info, so each account gets its own stored entry. The
 * methods read that user info on every call, so a key changes when the logged-in user changes.
 * Because of this, a value saved under one user is not found after another user logs in.
 */
package com.quaralia.core.db;

import com.quaralia.core.util.common.CommonInfo;

public class FrmConfigKeys {
    /*******************************多业务配置*******************************/
    //界面布局
    public static final String PF_InitImageUrl = "app-init-image-url";
    public static final String PF_InitJumpUrl = "app-init-jump-url";
    public static final String PF_MenuList = "entermenuparams";
    public static final String PF_NbColor = "app-navigationbar-color";

    //基础
    public static final String PF_TipRestUrl = "tip-rest-url";
    public static final String PF_OAuthRestUrl = "oauth-rest-url";
    public static final String PF_OAuthClientId = "oauth-client-id";
    public static final String PF_OAuthClientSecret = "oauth-client-secret";
    public static final String PF_OAuthScope = "oauth-client-scope";
    public static final String PF_SecurityParamKey1 = "key1";
    public static final String PF_SecurityParamKey2 = "key2";

    //消息
    public static final String PF_MessageRestUrl = "message-rest-url";
    public static final String PF_MessageMqttUri = "message-mqtt-uri";
    public static final String PF_MessageChannelid = "message-channel-id";

    //业务
    public static final String PF_BusinessRestUrl = "business-rest-url";

    //邮件
    public static final String PF_MailSendUrl = "mail-send-url";

    /*******************************基础配置*******************************/
    //用户信息
    public static final String USER_IsFirst = "key_isFirst";
    /**
     * Keys for login state, user info, token, password and the time the token was fetched; they
     * are not prefixed by user, so one value is shared across accounts.
     */
    public static final String USER_IsLogin = "key_isLogin";
    public static final String USER_UserInfo = "key_userInfo";
    public static final String USER_Token = "key_userToken";
    public static final String USER_UserPwd = "key_userPwd";
    public static final String USER_GetTokenTime = "key_userGetTokenTime";

    public static final String USER_LastSynURL = "key_lastSynURL";
    public static final String USER_LastSynTime = "key_lastSynTime";

    public static final String USER_PlatformVersion = "key_PlatformVersion";
    public static final String USER_PlatformURL = "key_PlatformURL";

    /**
     * 隐藏卡片
     */
    public static String LOGIN_HiddedCards() {
        // Prefixes the current loginid, e.g. loginid "u01" gives the key "u01_hiddedcards".
        return CommonInfo.getInstance().getUserInfo().optString("loginid") + "_hiddedcards";
    }
    /**
     * 显示卡片
     */
    public static String LOGIN_DisplayCards() {
        // Same pattern as the hidden-cards key with a different suffix, so one user has two
        // separate entries.
        return CommonInfo.getInstance().getUserInfo().optString("loginid") + "_displaycards";
    }

    //主题样式
    public static final String SET_ThemeId = "SET_ThemeId";


    /**
     * 人脸登录Key:SET_FaceLogin
     */
    public static String SET_FaceLogin() {
        // E.g. loginid "u01" gives "u01_SET_FaceLogin"; the overload below builds the same key for
        // any given loginid.
        return String.format("%s_SET_FaceLogin", CommonInfo.getInstance().getUserInfo().optString("loginid"));
    }

    /**
     * Lets callers read or write a face-login key for a loginid other than the current user's.
     */
    public static String SET_FaceLogin(String loginid) {
        return String.format("%s_SET_FaceLogin", loginid);
    }

    /**
     * 来电提醒Key:SET_ComingCall
     */
    public static String SET_ComingCall() {
        // Same per-user prefix pattern, e.g. "u01_SET_ComingCall".
        return String.format("%s_SET_ComingCall", CommonInfo.getInstance().getUserInfo().optString("loginid"));
    }

    /**
     * 推送提醒Key:SET_Notification
     */
    public static String SET_Notification() {
        // Same per-user prefix pattern, e.g. "u01_SET_Notification".
        return String.format("%s_SET_Notification", CommonInfo.getInstance().getUserInfo().optString("loginid"));
    }
}
