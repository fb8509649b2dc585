/*
 * Lazily created singleton holding the H5 page URLs used by the home modules. Most URLs are the
 * config prefix "ejs_goh5_prex" followed by a fixed relative path. The macro-economy URL comes
 * from its own config key, and two fields simply alias it. All values are read once, while the
 * single instance is built, so later config changes are not seen.
 */
package com.quaralia.gxfgy.util;

import com.quaralia.core.db.FrmDbUtil;

public class GXMainModuleGoH5PageUrl {
	/**
	 * volatile makes the double-checked locking in getInstance publish a fully constructed object.
	 */
	private static volatile GXMainModuleGoH5PageUrl sInstance;

	/**
	 * The second null check inside the lock stops two threads that both passed the first check
	 * from each creating an instance.
	 */
	public static GXMainModuleGoH5PageUrl getInstance() {
		if (sInstance == null) {
			synchronized (GXMainModuleGoH5PageUrl.class) {
				if (sInstance == null) {
					sInstance = new GXMainModuleGoH5PageUrl();
				}
			}
		}
		return sInstance;
	}

	/**
	 * A private constructor leaves getInstance as the only way to obtain the object.
	 */
	private GXMainModuleGoH5PageUrl() {

	}


	/**
	 * Field initializers run in declaration order, so H5_PREX must stay above every field built
	 * from it. If the lookup yields null, Java string concatenation puts the text "null" in front
	 * of each path.
	 */
	public final String H5_PREX = FrmDbUtil.getConfigValue(GXDBKeys.EJS_GOH5_PREX);

	/**
	 * 重大项目/项目库
	 */
	public final String URL_MAJOR_PROJECTS = H5_PREX + "ejs_m7_guangxicostcloud/pages/district/contactprojs/contact_list.html";


	/**
	 * 重大项目/项目库
	 */
	public final String URL_PROJECT_LIBRARY = H5_PREX + "ejs_m7_guangxicostcloud/pages/investproject/investproject_search.html";


	/**
	 * 宏观经济
	 */
	public final String URL_MACRO_ECONOMIC = FrmDbUtil.getConfigValue("ejs_macro_economic_url");


	/**
	 * 联系的重点项目 || 事项 领导专用
	 */
	public final String URL_CONTACT_PROJECTS_AND_MATTERS = H5_PREX + "ejs_m7_guangxicostcloud/pages/project_special/project_special_leader_index.html";


	/**
	 * 我的办件
	 */
	public final String URL_ENTERPRISE_MY_OFFICE = H5_PREX + "ejs_m7_guangxicostcloud/pages/business_department/mycase.html";

	/**
	 * 咨询管理
	 */
	public final String URL_ENTERPRISE_MY_CONSULT = H5_PREX + "ejs_m7_guangxicostcloud/pages/business_department/consult_list_forcampany.html?issuggest=0&isadd=1";

	/**
	 * 我的绩效
	 */
	public final String URL_ENTERPRISE_MY_ASSESS = H5_PREX + "";//此处链接地址暂无

	/**
	 * 我的申报
	 */
	public final String URL_ENTERPRISE_MY_DECLARE = H5_PREX + "ejs_m7_guangxicostcloud/pages/declaration/declaration_list.html";

	/**
	 * 項目填报
	 */
	public final String URL_ENTERPRISE_PROJECT_REPORT = "http://portal.example/service/project.jspx?isXmy=1&areaCode=450000&projectType=A00003&projectName=&locale=zh_CN";


	/**
	 * 更多
	 */
	public final String URL_ENTERPRISE_MORE = H5_PREX + "ejs_m7_guangxicostcloud/pages/company_more/company_moreindex.html";

	/**
	 * 业务处室首页项目库
	 */
	public final String URL_BUSSINESS_OFFICE_PROJECT_LIBRARAY = H5_PREX + "ejs_m7_guangxicostcloud/pages/investproject/investproject_search.html";

	/**
	 * 宏观经济
	 */
	public final String URL_BUSSINESS_OFFICE_MAJOR_ENCONOMIC = URL_MACRO_ECONOMIC;

	/**
	 * 我的投资计划
	 */
	public final String URL_BUSSINESS_OFFICE_MY_INVEST_PLAN = H5_PREX + "";

	/**
	 * 我的专项
	 */
	public final String URL_BUSSINESS_OFFICE_MY_SPECIALITY = H5_PREX + "ejs_m7_guangxicostcloud/pages/business_department/myplan.html";

	/**
	 * 待办中心/统计分析
	 */
	public final String URL_BUSSINESS_OFFICE_TODO = H5_PREX + "ejs_m7_guangxicostcloud/pages/business_department/todo.html";

	/**
	 * 发改委首页项目库
	 */
	public final String URL_FGW_PROJECT_LIBRARY = H5_PREX + "ejs_m7_guangxicostcloud/pages/investproject/investproject_search.html";

	/**
	 * 宏观经济
	 */
	public final String URL_FGW_MAJOR_ENCONOMIC = URL_MACRO_ECONOMIC;

	/**
	 * 上下级交办
	 */
	public final String URL_FGW_SXJB = H5_PREX + "ejs_m7_guangxicostcloud/pages/district/contactprojs/taskassignment_list.html";
	/**
	 * 待办事宜
	 */
	public final String URL_FGW_TODO = H5_PREX + "ejs_m7_guangxicostcloud/pages/business_department/todo.html";
}
