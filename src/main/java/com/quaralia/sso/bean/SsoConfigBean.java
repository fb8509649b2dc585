package com.quaralia.sso.bean;

/**
 * OAuth client settings (config oauth-rest-url, oauth-client-id, oauth-client-secret, oauth-client-scope).
 */
public class SsoConfigBean {
    public String oauthresturl;
    public String oauthclientid;
    public String oauthclientsecret;
    public String oauthscope;
}
