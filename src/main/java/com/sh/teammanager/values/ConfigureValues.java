/*
 * Server address parts come from the system property teammanager.host, read once when the class
 * initializes, so the property must be set before first use. When it is unset, URL plus IP_API
 * form a fixed default host. When it is set, every server, plus the two web APIs on ports 13011
 * and 13010, points at that host.
 */
package com.sh.teammanager.values;

public class ConfigureValues {
	/**
	 * 是否显示Log,true显示，false不显示
	 */
	public static final boolean LogIsShow = true;
	/**
	 * 加载框默认取消，true可点击外部取消，false不可取消
	 */
	public static final boolean ProgressTouchOut = false;
	
	/**
	 * 服务器所在主机：系统属性 teammanager.host（如 127.0.0.1）把所有服务器地址指向这台机器，不设时用下面的默认地址
	 */
	public static final String HOST = System.getProperty("teammanager.host");
	
	public static final String IP_API = HOST == null ? "235" : HOST;
	
	/**
	 * 升级*/
	public static final String IP_UPDATE = IP_API;
	public static final String UPGRADE_PORT =":13009/";
	/**
	 * URL is always placed directly before an IP_API-based value, so the unset form ends in a dot
	 * and joins with "235".
	 */
	public static final String URL = HOST == null ? "http://203.0.113." : "http://";
	public static final String PROJECT_PORT =":13006/";
	public static final String FILE_API = IP_API;
	public static final String FILE_PORT =":13000/";
	public static final String NEWS_API = IP_API;
	public static final String NEWS_PORT =":21880";
	public static final String NEWS_URL = URL;
	/**
	 * 微信网页接口与活动图接口
	 */
	public static final String WEIXIN_URL = HOST == null ? "https://api.weixin.qq.com/" : "http://" + HOST + ":13011/";
	public static final String ACTIVITY_URL = HOST == null ? "http://api.example/" : "http://" + HOST + ":13010/";
	
	
	/**
	 * 页面加载条数*/
	public static final int PAGE_SIZE=6;
	
}
