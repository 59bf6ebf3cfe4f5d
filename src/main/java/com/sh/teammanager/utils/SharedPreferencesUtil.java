/*
 * Keeps the signed-in user's details and the WeChat details as strings in one private preferences
 * file, read and written by key. getUserInfo builds a LoginModel from those keys, and clearData
 * wipes both groups at once.
 */
package com.sh.teammanager.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sh.teammanager.models.LoginModel;

/**
 * 本地存储工具类：用户登录信息与微信授权信息都以字符串保存在同一个文件里
 */
public class SharedPreferencesUtil {

	/**
	 * Every instance opens this same file, so values written through one instance are seen by the
	 * others.
	 */
	private static final String FILE_NAME = "teammanager";

	/**
	 * 微信授权
	 */
	public static final String unionId = "unionId";
	public static final String openId = "openId";
	public static final String accessToken = "accessToken";
	public static final String refreshToken = "refreshToken";
	/**
	 * 微信用户信息
	 */
	public static final String nickName = "nickName";
	public static final String userHead = "userHead";
	public static final String userSex = "userSex";
	/**
	 * 登录用户信息
	 */
	public static final String userId = "userId";
	public static final String userName = "userName";
	public static final String userPhone = "userPhone";
	public static final String userType = "userType";
	public static final String upperLeveId = "upperLeveId";
	public static final String upperLeveName = "upperLeveName";
	public static final String userNumber = "userNumber";
	public static final String addTime = "addTime";

	private SharedPreferences preferences;

	public SharedPreferencesUtil(Context context) {
		preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 取值，未保存时返回空字符串
	 */
	public String getValue(String key) {
		return preferences.getString(key, StringUtils.EMPTY_STRING);
	}

	/**
	 * 保存，值为null时该项被删除
	 */
	public void saveValue(String key, String value) {
		// commit writes to disk before returning, and its boolean result is ignored.
		preferences.edit().putString(key, value).commit();
	}

	/**
	 * 清空全部保存的信息（退出登录）
	 */
	public void clearData() {
		// Because both groups share the file, this also drops the WeChat tokens.
		preferences.edit().clear().commit();
	}

	/**
	 * 由保存的信息组成当前登录用户
	 */
	public LoginModel getUserInfo() {
		LoginModel model = new LoginModel();
		model.setUserId(getValue(userId));
		model.setUserName(getValue(userName));
		model.setUserPhone(getValue(userPhone));
		// The value stored under userType goes into the model's body-type field.
		model.setUserBodyType(getValue(userType));
		model.setUpperLeveId(getValue(upperLeveId));
		model.setUpperLeveName(getValue(upperLeveName));
		model.setNumber(getValue(userNumber));
		model.setAddTime(getValue(addTime));
		// The tokens and unionId are not copied into the model.
		model.setOpenId(getValue(openId));
		model.setNickName(getValue(nickName));
		model.setHead(getValue(userHead));
		model.setSex(getValue(userSex));
		return model;
	}
}
