/*
 * Data holder with no logic. Every field starts null, and flag-like values such as canSearch are
 * kept as text rather than booleans.
 */
package com.quaralia.app.bean;

import java.util.List;

/**
 * 模块打开方式：参数中有专门含义的键取到各字段，其余参数留在params
 */
public class ModuleLoadBean {
    public String restUrl;
    public String h5Enter;
    public String androidEnter;
    public String canSearch;
    public String searchUrl;
    public String tipType;
    public String menukey;
    public List<ParamBean> params;
}
