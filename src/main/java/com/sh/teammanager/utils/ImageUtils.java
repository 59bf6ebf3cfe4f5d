package com.sh.teammanager.utils;

import com.sh.teammanager.values.HttpConnectUrl;

/**
 * 图片地址工具类
 */
public class ImageUtils {

	private static final String FILES_FOLDER = "Files/R/";
	private static final String SITE_FOLDER = "05sales_Website/";

	/**
	 * 把服务器返回的文件路径补全为HttpConnectUrl.IMAGE_URL下的完整地址。
	 * 已是完整地址（http/https）的原样返回，所以对同一地址调用两次结果不变；空值返回空字符串。
	 * 路径前的 "~"、"/"、反斜杠，以及IMAGE_URL已包含的 "05sales_Website/Files/R/" 或 "Files/R/" 会去掉，
	 * 例如 "~/Files/R/pack/a.jpg"、"/pack/a.jpg"、"pack\a.jpg" 都得到 IMAGE_URL + "pack/a.jpg"。
	 */
	public static String getUrl(String path) {
		if (StringUtils.isEmpty(path)) {
			return StringUtils.EMPTY_STRING;
		}
		String url = path.trim();
		String lower = url.toLowerCase();
		if (lower.startsWith("http://") || lower.startsWith("https://")) {
			return url;
		}
		url = url.replace('\\', '/');
		while (url.startsWith("~") || url.startsWith("/")) {
			url = url.substring(1);
		}
		if (url.startsWith(SITE_FOLDER)) {
			url = url.substring(SITE_FOLDER.length());
		}
		if (url.startsWith(FILES_FOLDER)) {
			url = url.substring(FILES_FOLDER.length());
		}
		return HttpConnectUrl.IMAGE_URL + url;
	}
}
