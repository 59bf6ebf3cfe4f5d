/*
 * Lazily created single instance that shows short toasts.
 */
package com.sh.teammanager.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具类
 */
public class ToastUtils {

	private static ToastUtils instance;

	private ToastUtils() {
	}

	public static synchronized ToastUtils getInstance() {
		if (instance == null) {
			instance = new ToastUtils();
		}
		return instance;
	}

	/**
	 * 短时提示，须在主线程调用
	 */
	public void showToast(Context context, String text) {
		// A new Toast is made on each call, so rapid calls queue one after another instead of
		// replacing the text.
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
