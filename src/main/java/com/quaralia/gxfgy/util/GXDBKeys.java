/*
 * Holds the config-database keys for role flags, the role type and the H5 URL prefix.
 */
package com.quaralia.gxfgy.util;

public class GXDBKeys {
    /**
     * 角色相关key
     **/
    public final static String PERMISSIONS = "permissions";
    /**
     * GXRoleTypeUtil reads this on first use and rewrites it on every setCurrentRole.
     */
    public final static String ROLE_TYPE = "ejs_role";
    public final static String IS_MANAGER = "ismanager";
    public final static String IS_QJFG = "isqjfg";
    public final static String Is_SJFG = "issjfg";
    public final static String Is_XJFG = "isxjfg";
    public final static String Is_FIVENET = "isfivenet";
    public final static String Is_YZ = "gx_isyz";
    public final static String Is_ZZQLEADER = "iszzqleader";


    /**
     * GXMainModuleGoH5PageUrl prefixes each of its page paths with this value.
     */
    public final static String EJS_GOH5_PREX = "ejs_goh5_prex";
}
