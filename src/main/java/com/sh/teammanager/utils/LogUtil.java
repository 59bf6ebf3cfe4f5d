/*
 * Thin wrappers over android.util.Log, checked against one global switch on every call.
 */
package com.sh.teammanager.utils;

import android.util.Log;

import com.sh.teammanager.values.ConfigureValues;

/**
 * 日志工具类，ConfigureValues.LogIsShow为false时不输出
 */
public class LogUtil {

	public static void e(String tag, String msg) {
		if (ConfigureValues.LogIsShow) {
			// String.valueOf turns a null message into "null".
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void i(String tag, String msg) {
		if (ConfigureValues.LogIsShow) {
			Log.i(tag, String.valueOf(msg));
		}
	}
}
