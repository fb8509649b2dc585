package com.quaralia.app.model;

import com.quaralia.app.impl.ISecuritySetting;
import com.quaralia.core.db.FrmConfigKeys;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.util.common.CommonInfo;

public class SecuritySettingModel implements ISecuritySetting.IModel {

    /**
     * -1: face login is not available (the face-login plugin is not built in), so the row stays
     * hidden; otherwise the user's stored setting, 0 off, 1 on.
     */
    @Override
    public int getFaceLoginState() {
        if (!CommonInfo.getInstance().pluginEnable("facelogin")) {
            return -1;
        }
        return "1".equals(FrmDbUtil.getConfigValue(FrmConfigKeys.SET_FaceLogin())) ? 1 : 0;
    }
}
