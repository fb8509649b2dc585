package com.quaralia.app.model;

import com.quaralia.app.impl.ISecuritySetting;

public class SecuritySettingModel implements ISecuritySetting.IModel {

    /**
     * -1: face login is not available (the app carries no face-login plugin), so the row stays
     * hidden; 0 off, 1 on.
     */
    @Override
    public int getFaceLoginState() {
        return -1;
    }
}
