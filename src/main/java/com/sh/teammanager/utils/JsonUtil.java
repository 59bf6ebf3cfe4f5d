/*
 * Wraps org.json parsing, reading and writing so that callers never handle JSONException: reads
 * fall back to empty or zero values, and writes log the failure and skip it.
 */
package com.sh.teammanager.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * org.json 的读写封装：读取时缺失、null 或格式错误都给默认值而不抛异常，
 * 所以解析类可以直接使用返回值（空对象、空数组、空字符串、0）。
 */
public class JsonUtil {

	/**
	 * 新建空对象，用于组装请求参数
	 */
	public static JSONObject getJson() {
		return new JSONObject();
	}

	/**
	 * 解析对象，空值或格式错误时返回空对象
	 */
	public static JSONObject getJson(String str) {
		if (!StringUtils.isEmpty(str)) {
			try {
				return new JSONObject(str);
			} catch (JSONException e) {
				LogUtil.e("JsonUtil", "not a JSON object: " + str);
			}
		}
		return new JSONObject();
	}

	/**
	 * 新建空数组，用于组装请求参数
	 */
	public static JSONArray getJsonArray() {
		return new JSONArray();
	}

	/**
	 * 解析数组，空值或格式错误时返回空数组
	 */
	public static JSONArray getJsonArray(String str) {
		if (!StringUtils.isEmpty(str)) {
			try {
				return new JSONArray(str);
			} catch (JSONException e) {
				LogUtil.e("JsonUtil", "not a JSON array: " + str);
			}
		}
		return new JSONArray();
	}

	/**
	 * 数组第index项（JSONObject、JSONArray、String等原样返回），越界或数组为null时返回null
	 */
	public static Object getJsonArrayItem(JSONArray array, int index) {
		if (array == null) {
			return null;
		}
		return array.opt(index);
	}

	/**
	 * 取字符串，键缺失或值为null时返回空字符串。嵌套的对象或数组以其JSON文本返回，
	 * 可再交给getJson/getJsonArray解析。
	 */
	public static String getJsonString(JSONObject json, String key) {
		// isNull is true for a missing key and for JSON null; without it, optString would return
		// the text "null" for a JSON null.
		if (json == null || key == null || json.isNull(key)) {
			return StringUtils.EMPTY_STRING;
		}
		return json.optString(key, StringUtils.EMPTY_STRING);
	}

	/**
	 * 取整数，键缺失或无法转换时返回0（"2" 这样的数字字符串也会转换）
	 */
	public static int getJsonInt(JSONObject json, String key) {
		if (json == null || key == null) {
			return 0;
		}
		// optInt also converts numeric strings and cuts off fractions, so 2.9 and "2.9" both give
		// 2.
		return json.optInt(key, 0);
	}

	/**
	 * 取布尔值，键缺失、值为null或无法转换时返回defaultValue
	 */
	public static boolean getJsonBoolean(JSONObject json, String key, boolean defaultValue) {
		if (json == null || key == null) {
			return defaultValue;
		}
		return json.optBoolean(key, defaultValue);
	}

	/**
	 * 放入字符串，value为null时不放入该键
	 */
	public static void putJosnString(JSONObject json, String key, String value) {
		// The cast selects the Object overload; without it, this call would resolve to itself and
		// recurse forever.
		putJosnString(json, key, (Object) value);
	}

	/**
	 * 放入字符串，value为空时改放defaultValue，例如 ("pageIndex", "", "1") 放入 "1"
	 */
	public static void putJosnString(JSONObject json, String key, String value, String defaultValue) {
		// If defaultValue is null too, the key is left out (or removed if already present), as in
		// the three-argument form.
		putJosnString(json, key, StringUtils.isEmpty(value) ? defaultValue : value);
	}

	/**
	 * 放入其他值：JSONArray、JSONObject、Boolean、数字等原样放入
	 */
	public static void putJosnString(JSONObject json, String key, Object value) {
		try {
			// put throws for a null key or for a NaN or infinite number; the value is then not
			// stored.
			json.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void putJsonBoolean(JSONObject json, String key, boolean value) {
		// The boolean is boxed and goes through the Object overload.
		putJosnString(json, key, value);
	}
}
