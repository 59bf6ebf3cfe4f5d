/*
 * Static helpers for showing server strings and checking input: a blank test that also treats the
 * exact text "null" as empty, formatters that fall back to "" or "0" for such input, a random
 * UUID, substring tests and a mobile number pattern check.
 */
package com.sh.teammanager.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.UUID;

/**
 * 动态数据工具类
 */
public class StringUtils {

	public static final String EMPTY_STRING = "";
	
	/**
	 * 判断是否为空值
	 */
	public static boolean isEmpty(String str) {
		// Only the blank test trims, so "   " and "null" count as empty, while " null " with
		// spaces counts as text.
		if (str == null || EMPTY_STRING.equals(str.trim())||"null".equals(str)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 展示文本内容，如有空值，返回EMPTY_STRING
	 */
	public static String showText(String str) {
		String text =EMPTY_STRING;
		if (!isEmpty(str)) {
			text=str;
		}
		return text;
	}
	
	/**
	 * 格式化钱
	 */
	public static String showMoney(String str) {
		String text = "0";
		if (!isEmpty(str)) {
			DecimalFormat df = new DecimalFormat();
			String style ="|0,000.00|0.00";
			// Double.valueOf throws NumberFormatException on non-numeric text. Splitting the style
			// gives ["", "0,000.00", "0.00"], so "1500" becomes "1,500.00" and "12.5" becomes
			// "12.50".
			double dd = Double.valueOf(str);
			if (dd >= 1000) {
				df.applyPattern(style.split("\\|")[1]);
			} else {
				df.applyPattern(style.split("\\|")[2]);
			}
			text = df.format(dd);
		}
		return text;

	}
	
	/**
	 * 格式化数值
	 */
	public static String showDouble(String str) {
		String text = "0";
		if (!isEmpty(str)) {
			DecimalFormat df = new DecimalFormat();
			String style ="|#0.00";
			double dd = Double.valueOf(str);
				// Pattern #0.00 always gives two decimals and no grouping, so "3" gives "3.00" and
				// "1500" gives "1500.00".
				df.applyPattern(style.split("\\|")[1]);
			text = df.format(dd);
		}
		return text;

	}
	
	/**
	 * 显示整数
	 */
	public static String showInt(String str) {
		String text = "0";
		if (!isEmpty(str)) {
			text=str;
		}
		return text;
	}
	
	/**
	 * 获取UUID
	 */
	public static String getUuid(){
		UUID uuid = UUID.randomUUID();
		return uuid.toString();
	}
	
	/**
	 * 包含关键字查询
	 */
	public static boolean isContainKey(String targetStr,String keyStr){
		boolean b=false;
		if(!isEmpty(targetStr)&&!isEmpty(keyStr)){
			if(targetStr.contains(keyStr)){
				b=true;
			}
		}
		return b;
	}
	
	/**
	 * 验证手机格式
	 */
	public static boolean isPhoneNO(String mobileNums) {

		if (TextUtils.isEmpty(mobileNums)) {
			return false;
		} else {
			// 第一位为1，第二、三位为允许的号段，后面是8位数字
			String telRegex = "^((13[0-9])|(14[579])|(15[0-35-9])|(16[0-9])|(18[0-9])|(17[0135678])|(19[0-9]))\\d{8}$";
			// matches needs the whole string to fit, 11 digits in all; after 14 only 5, 7 or 9 may
			// follow, so 14612345678 fails.
			return mobileNums.matches(telRegex);
		}
	}
	
	/**
	 * 模糊查询
	 */
	public static boolean isQueryKey(String targetStr,String keyStr){
		boolean b=false;
		if(!isEmpty(targetStr)&&!isEmpty(keyStr)){
			if(targetStr.contains(keyStr)){
				b=true;
			}
		}
		return b;
	}
	
}
