/*
 * Checks whether a string consists only of CJK ideographs.
 */
package com.sh.teammanager.utils;

/**
 * 公用工具类
 */
public class PublicUtils {

	/**
	 * 是否全部为汉字，空值返回false，例如 "张三" 为true，"张3"、"张 三" 为false
	 */
	public static boolean isChiness(String str) {
		if (str == null || str.length() == 0) {
			return false;
		}
		for (int i = 0; i < str.length(); ) {
			// Reading by code point treats an Extension B character, stored as two chars, as one
			// unit; checking chars one by one would see surrogates and fail.
			int codePoint = str.codePointAt(i);
			Character.UnicodeBlock block = Character.UnicodeBlock.of(codePoint);
			if (block != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
					&& block != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
					&& block != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
					&& block != Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) {
				return false;
			}
			i += Character.charCount(codePoint);
		}
		return true;
	}
}
