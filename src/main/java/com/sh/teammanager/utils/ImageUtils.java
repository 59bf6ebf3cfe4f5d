/*
 * Turns a file path from the server into a full image URL.
 */
package com.sh.teammanager.utils;

import com.sh.teammanager.values.HttpConnectUrl;

/**
 * 图片地址工具类
 */
public class ImageUtils {

	/**
	 * 把服务器返回的文件路径（如 "pack/a.jpg"）补全为HttpConnectUrl.IMAGE_URL下的完整地址；
	 * 已是完整地址的原样返回，空值返回空字符串。
	 */
	public static String getUrl(String path) {
		if (StringUtils.isEmpty(path)) {
			return StringUtils.EMPTY_STRING;
		}
		if (path.startsWith("http")) {
			return path;
		}
		// A leading slash is dropped, so "/pack/a.jpg" and "pack/a.jpg" give the same address.
		return HttpConnectUrl.IMAGE_URL + (path.startsWith("/") ? path.substring(1) : path);
	}
}
