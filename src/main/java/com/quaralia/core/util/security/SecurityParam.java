package com.quaralia.core.util.security;

/**
 * How the form field "params" of a request is protected.
 * <ul>
 * <li>type 0: sent as it is (default of new SecurityParam());</li>
 * <li>type 1: encrypted by FrmSecurity;</li>
 * <li>type 2: encrypted, and the header "clientid" (config oauth-client-id) is sent too.</li>
 * </ul>
 * The platform sets the type with its app parameter "security-type" and may hand its own keys in "key1"
 * (AES key, 16 characters) and "key2" (IV, 16 characters); without them the defaults below apply. A server
 * has to use the same keys to read the field.
 */
public class SecurityParam {
    /**
     * Default AES key of FrmSecurity (16 bytes, UTF-8).
     */
    public static final String DEFAULT_KEY1 = "QuaraliaParamKey";
    /**
     * Default AES IV of FrmSecurity (16 bytes, UTF-8).
     */
    public static final String DEFAULT_KEY2 = "QuaraliaParamIv0";
    /**
     * Secret mixed into the per-key AES keys of the local config store (AESCrypto); never leaves the device.
     */
    public static final String LOCAL_STORE_SECRET = "quaralia-local-config-store";

    private final int securityType;
    public String key1 = DEFAULT_KEY1;
    public String key2 = DEFAULT_KEY2;

    public SecurityParam() {
        this(0);
    }

    public SecurityParam(int securityType) {
        this.securityType = securityType;
    }

    public int getSecurityType() {
        return securityType;
    }

    public boolean isSecurityEnable() {
        return securityType != 0;
    }
}
