/*
 * Singleton tracking the current user's role string. The role is loaded from config key "ejs_role"
 * when getInstance first creates the instance, and it is written back on every setCurrentRole. The
 * is* checks test whether the role contains one of four fixed labels, so a string holding several
 * labels can satisfy several checks. A null or empty role matches none.
 */
package com.quaralia.gxfgy.util;

import android.text.TextUtils;

import com.quaralia.core.db.FrmDbUtil;

/**
 * 广西角色相关type管理
 */
public class GXRoleTypeUtil {

    /**
     * Labels are matched by substring. For example, a stored "1:自治区领导" makes
     * isLeadersOfAutonomousRegions true.
     */
    private final String roletypeLeadersOfAutonomousRegions = "1:自治区领导";
    private final String roletypeNdrcLeader = "2:发改委领导";
    private final String roletypeEnterpriseCustomers = "3:企业用户";
    private final String roletypeBusinessOffice = "4:业务处室";

    private String currentRole;
    private static volatile GXRoleTypeUtil instance;

    public static GXRoleTypeUtil getInstance() {
        if (instance == null) {
            synchronized (GXRoleTypeUtil.class) {
                if (instance == null) {
                    instance = new GXRoleTypeUtil();
                    String role = FrmDbUtil.getConfigValue(GXDBKeys.ROLE_TYPE);
                    // Going through setCurrentRole writes the value just read back to the same
                    // config key.
                    instance.setCurrentRole(role);
                }
            }
        }
        return instance;
    }

    private GXRoleTypeUtil() {

    }

    /**
     * 是否是自治区领导
     */
    public boolean isLeadersOfAutonomousRegions() {
        // getCurrentRole turns null into "", so contains never throws even before any role is set.
        return instance.getCurrentRole().contains(roletypeLeadersOfAutonomousRegions);
    }

    /**
     * 是否是业务处室
     */
    public boolean isBusinessOffice() {
        return instance.getCurrentRole().contains(roletypeBusinessOffice);
    }

    /**
     * 是否是企业用户
     */
    public boolean isEnterpriseCustomer() {
        return instance.getCurrentRole().contains(roletypeEnterpriseCustomers);
    }

    /**
     * 是否是发改委领导
     */
    public boolean isNdrcLeader() {
        return instance.getCurrentRole().contains(roletypeNdrcLeader);
    }

    /**
     * 是否是发改委领导、业务处室中的一种
     */
    public boolean isNdrcLeaderOrBusinessOffice() {
        return instance.getCurrentRole().contains(roletypeNdrcLeader)
                || instance.getCurrentRole().contains(roletypeBusinessOffice);
    }

    /**
     * Checks the raw field, so it is true both after clear and when no role was ever stored.
     */
    public boolean isRoleEmpty() {
        return TextUtils.isEmpty(currentRole);
    }

    /**
     * 当前角色
     */
    public String getCurrentRole() {
        return TextUtils.isEmpty(currentRole) ? "" : currentRole;
    }

    public void setCurrentRole(String currentRole) {
        this.currentRole = currentRole;
        // Persists immediately, including null, so the stored role follows the in-memory one.
        FrmDbUtil.setConfigValue(GXDBKeys.ROLE_TYPE, currentRole);
    }

    public void clear() {
        // Resets memory only and leaves the config value as it was. getInstance never reloads an
        // existing instance, so the role stays empty until setCurrentRole is called.
        currentRole = null;
    }
}
