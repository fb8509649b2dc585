/*
 * Data holder with no logic. No field is initialised, so params and loadBean stay null until a
 * caller fills them.
 */
package com.quaralia.app.bean;

import java.util.List;

/**
 * 快捷菜单，来自配置entermenuparams
 */
public class MenuBean {
    public String menuname;
    /**
     * 图标：网络地址(String)或本地资源id(Integer)
     */
    public Object menulogo;
    public List<ParamBean> params;
    public ModuleLoadBean loadBean;
}
