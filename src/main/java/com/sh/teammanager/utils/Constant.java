/*
 * WeChat open platform app id and secret; WXEntryActivity registers with the app id.
 */
package com.sh.teammanager.utils;

/**
 * 微信开放平台参数（替身环境用的占位值，不是真实凭据）
 */
public class Constant {

	public static final String WECHAT_APPID = "wx_stand_in_appid";

	public static final String WECHAT_SECRET = "wx_stand_in_secret";
}
