/*
 * Holds one module's display, routing and ordering data; toContentValues turns its eight scalar
 * fields into a database row, and compareTo sorts modules by isFav and then by orderNum.
 */
package com.quaralia.app.bean;

import android.content.ContentValues;

import java.util.List;

/**
 * 模块Bean
 */
public class ModuleBean implements Comparable<ModuleBean> {
    public String moduleguid;
    public String modulename;
    public String logo = "";
    public String type = "";// 模块类型
    public String forward = "";// URL
    public int isFav = 1;// 是否为常用0常用1不常用，默认为1
    public int orderNum = 0;// 排序号
    public int tips = 0;// 提示num
    public ModuleLoadBean loadBean;// modle切换时候的动画bean

    public List<ParamBean> params;// 扩展参数

    /**
     * 获取相关字段值，存储到数据库
     * 
     * @return
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // Keys are used as column names exactly as spelled, Froward included; loadBean and params
        // get no key and are not stored.
        values.put("ModuleId", moduleguid);
        values.put("Name", modulename);
        values.put("IconUrl", logo);
        values.put("Type", type);
        values.put("Froward", forward);
        values.put("OrderNum", orderNum);
        values.put("IsFav", isFav);
        values.put("Tips", tips);
        return values;
    }

    public int compareTo(ModuleBean moduleBean) {
        // In an ascending sort a higher isFav comes first (this 0 against other 1 returns 1, so
        // this goes after), and on equal isFav a higher orderNum comes first (this 5 against other
        // 3 returns -2).
        if (moduleBean.isFav == isFav) {
            return moduleBean.orderNum - orderNum;
        } else {
            return moduleBean.isFav - isFav;
        }
    }

    @Override
    public String toString() {
        return "ModuleId:" + moduleguid + " Name:" + modulename + " IconUrl:" + logo + " Type:" + type + " Froward:" + forward + " OrderNum:" + orderNum + " Tips:" + tips + " IsFav:" + isFav;
    }

}
