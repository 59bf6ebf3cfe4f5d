package com.sh.teammanager.values;

/**
 * EventBus通讯类
 */
public class EventWhat {
	/**
	 * 未读消息*/
	public static final int MAIN_GET_NEWS_SIZE = 100001;
	/**
	 * 个人推广*/
	public static final int ACTIVITY_ASSOCIATOR_REFRESH = 100002;
	/**
	 * 消息刷新*/
	public static final int NEWS_REFRESH = 100003;
	/**
	 * 负责片区刷新*/
	public static final int FRAGMENT_SPREAD_PRICE_DATE_REFRESH = 100004;
	/**
	 * 刷新查询*/
	public static final int MAIN_REFRESH_SEARCH = 100005;
}
