package com.quaralia.sso.bean;

/**
 * OAuth token as the server returns it in "custom".
 */
public class TokenBean {
    public String access_token;
    public String refresh_token;
    public String token_type;
    public String scope;
    public String jsessionid;
    /**
     * Lifetime in seconds.
     */
    public long expires_in;
}
