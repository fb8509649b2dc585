package com.quaralia.app.bean;

import android.support.v4.app.Fragment;

/**
 * One tab of the main page: its title, its icons when selected and unselected, and the fragment it
 * shows.
 */
public class MainPageBean {
    public String title;
    public int selectedIcon;
    public int unselectedIcon;
    public Fragment fragment;

    public MainPageBean(String title, int selectedIcon, int unselectedIcon, Fragment fragment) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
        this.fragment = fragment;
    }
}
