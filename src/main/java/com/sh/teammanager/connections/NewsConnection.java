/*
 * Calls the message and article endpoints with GET requests whose parameters are appended to the
 * URL, and relays the results to the listener set through setOnDataBackListener. getUrlString adds
 * one key=value pair per call, so requests with several parameters chain it. Free text is
 * URL-encoded first by getUTF8Text. Each request's Handler parses the reply, sends a fixed
 * confirmation string, or forwards the error text to onFailure. The codes 0, 1 and 2 are reused
 * across methods; the push list, reply and modify calls all answer with 0.
 */
package com.sh.teammanager.connections;

import android.os.Handler;
import android.os.Message;

import com.sh.teammanager.interfaces.OnDataBackListener;
import com.sh.teammanager.models.NewsModel;
import com.sh.teammanager.parents.HttpHelper;
import com.sh.teammanager.utils.JsonParseUtils;
import com.sh.teammanager.utils.LogUtil;
import com.sh.teammanager.utils.StringUtils;
import com.sh.teammanager.values.HttpConnectUrl;
import com.sh.teammanager.values.StaticValues;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class NewsConnection extends HttpHelper {

	@Override
	public void setOnDataBackListener(OnDataBackListener bc) {
		this.bc = bc;
	}

	/**
	 * 根据url和key生成携带参数的完整url
	 * 
	 * @param serverUrl
	 *            服务器地址
	 * @param key
	 *            参数键
	 * @param value
	 *            参数值
	 * @return 携带参数的完整url
	 */
	private String getUrlString(String serverUrl, String key, String value) {
		// When either the URL or the key is empty, the URL comes back unchanged. The value is
		// appended exactly as given, so callers must encode it first where needed.
		if (StringUtils.isEmpty(serverUrl) || StringUtils.isEmpty(key))
			return serverUrl;

		StringBuffer sb = new StringBuffer(serverUrl);

		// Three cases pick the separator: with no "?", it adds "?key=value"; after a trailing "?",
		// it adds "key=value"; otherwise it adds "&key=value". For example, "h/a" becomes
		// "h/a?uid=5", "h/a?" becomes "h/a?uid=5", and "h/a?p=7" becomes "h/a?p=7&uid=5".
		if (!serverUrl.contains("?")) {
			sb.append("?");
			sb.append(key);
			sb.append("=");
			sb.append(value);
		} else if (serverUrl.contains("?")
				&& serverUrl.indexOf("?") == serverUrl.length() - 1) {
			sb.append(key);
			sb.append("=");
			sb.append(value);
		} else {
			sb.append("&");
			sb.append(key);
			sb.append("=");
			sb.append(value);
		}
		return sb.toString();
	}

	/**
	 * 把参数转化成utf-8格式
	 */
	public String getUTF8Text(String oringStr) {
		String str = null;
		try {
			// URLEncoder applies form encoding, so a space becomes "+" and non-ASCII text becomes
			// %-escaped UTF-8 bytes; if the charset is refused, the result is "" rather than null.
			str = URLEncoder.encode(oringStr, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			str = "";
		}
		return str;
	}

	/**
	 * 消息接口
	 * 
	 * @param uid
	 */
	public void countPushAtc(String uid) {
		// Only uid is added; parseCountPushAtc reduces the reply to one string, which is delivered
		// with code 2.
		String new_url = getUrlString(HttpConnectUrl.COUNT_PUSH_ATC, "uid", uid);
		doGetAsyn(new_url, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				
				String data = msg.obj.toString();
				switch (msg.what) {
				case StaticValues.NET_SUCEESS:
					String result = JsonParseUtils.parseCountPushAtc(data);
					NewsConnection.this.bc.onSuccess(2, result);
					break;
				case StaticValues.NET_ERROR:
					NewsConnection.this.bc.onFailure(data);
					break;
				default:
					break;
				}
				
				super.handleMessage(msg);
			}
		});

	}

	/**
	 * 获取推送列表
	 * 
	 * @param uid
	 */
	public void getPushedAtc(String uid) {
		String url = getUrlString(HttpConnectUrl.GET_PUSHED_ATC, "uid", uid);
		doGetAsyn(url, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String data = msg.obj.toString();
				switch (msg.what) {
				case StaticValues.NET_SUCEESS:
					// The push list is parsed into NewsModel objects and delivered with code 0.
					List<NewsModel> list = JsonParseUtils.parseGetPushedAtc(data);
					NewsConnection.this.bc.onSuccess(0, list);
					break;
				case StaticValues.NET_ERROR:
					NewsConnection.this.bc.onFailure(data);
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		});
	}

	/**
	 * 查看文章
	 * 
	 * @param pushId
	 * @param uid
	 */
	public void viewAtc(String pushId, String uid) {
		String url = getUrlString(HttpConnectUrl.VIEW_ATC, "pushId", pushId);
		// This second call sees the "?" added by the first and joins uid with "&".
		url = getUrlString(url, "uid", uid);
		doGetAsyn(url, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				
				String data = msg.obj.toString();
				switch (msg.what) {
				case StaticValues.NET_SUCEESS:
					// The reply body is not read on success; the listener gets a fixed
					// confirmation with code 1.
					NewsConnection.this.bc.onSuccess(1, "文章查看成功");
					break;
				case StaticValues.NET_ERROR:
					NewsConnection.this.bc.onFailure(data);
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		});
	}

	/**
	 * 回复消息
	 * 
	 * @param pushId
	 * @param uid
	 * @param message
	 */
	public void replyMessage(String pushId, String uid, String message) {

		String url = getUrlString(HttpConnectUrl.REPLY_MESSAGE, "pushId", pushId);
		url = getUrlString(url, "uid", uid);
		// Only the message is URL-encoded; pushId and uid are appended as given.
		url = getUrlString(url, "message", getUTF8Text(message));
		doGetAsyn(url, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String data = msg.obj.toString();
				switch (msg.what) {
				case StaticValues.NET_SUCEESS:
					NewsConnection.this.bc.onSuccess(0, "回执成功");
					break;
				case StaticValues.NET_ERROR:
					NewsConnection.this.bc.onFailure(data);

					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		});
	}

	/**
	 * 修改回复
	 * 
	 * @param pushId
	 * @param uid
	 * @param message
	 */
	public void modifyMessage(String pushId, String uid, String message) {

		String url = getUrlString(HttpConnectUrl.MODIFY_MESSAGE, "pushId", pushId);
		url = getUrlString(url, "uid", uid);
		// Builds the same URL as replyMessage, against MODIFY_MESSAGE. Success reports the same
		// code 0 and text, so a listener cannot tell a reply from an edit by the callback alone.
		url = getUrlString(url, "message", getUTF8Text(message));
		doGetAsyn(url, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String data = msg.obj.toString();
				switch (msg.what) {
				case StaticValues.NET_SUCEESS:
					LogUtil.e("cl","11111111");
					NewsConnection.this.bc.onSuccess(0, "回执成功");
					break;
				case StaticValues.NET_ERROR:
					NewsConnection.this.bc.onFailure(data);

					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		});
	}

}
