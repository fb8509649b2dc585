/*
 * Plain data holder: an int resource and a url that defaults to empty.
 */
package com.quaralia.app.bean;

/**
 * 自动轮播固定的ViewPager的model
 */
public class AutoViewPagerBean {
    public int resource;
    public String url = "";

}
