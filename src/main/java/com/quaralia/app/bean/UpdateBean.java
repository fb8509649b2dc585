package com.quaralia.app.bean;

/**
 * Answer of the update check: the newest version name, its release notes, whether the update is
 * forced (must = 1) and the APK address.
 */
public class UpdateBean {
    public String versionname;
    public String message;
    public String url;
    public int must;
}
