package com.quaralia.app.widget.signin;

/**
 * One attendance record: "yyyy-MM-dd HH:mm:ss" time and the location text.
 */
public class SignInBean {
    public String attendtime;
    public String attendlocation;
}
