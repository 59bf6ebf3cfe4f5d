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
	
	public static final String IP_API = "235";
	
	/**
	 * 升级*/
	public static final String IP_UPDATE = IP_API;
	public static final String UPGRADE_PORT =":13009/";
	public static final String URL = "http://203.0.113.";
	public static final String PROJECT_PORT =":13006/";
	public static final String FILE_API = "235";
	public static final String FILE_PORT =":13000/";
	public static final String NEWS_API = "235";
	public static final String NEWS_PORT =":21880";
	public static final String NEWS_URL = "http://203.0.113.";
	
	
	/**
	 * 页面加载条数*/
	public static final int PAGE_SIZE=6;
	
}
