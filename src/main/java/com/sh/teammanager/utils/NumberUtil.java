/*
 * Lenient number parsing for strings from the server.
 */
package com.sh.teammanager.utils;

/**
 * 数值工具类
 */
public class NumberUtil {

	/**
	 * 字符串转数值，空值或无法解析时返回0，例如 "12.5" 得 12.5，"" 与 "abc" 得 0
	 */
	public static double strToNum(String str) {
		if (StringUtils.isEmpty(str)) {
			return 0;
		}
		try {
			// Trimmed first, so " 3 " gives 3.0; exponent forms such as "1e3" also parse.
			return Double.parseDouble(str.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
