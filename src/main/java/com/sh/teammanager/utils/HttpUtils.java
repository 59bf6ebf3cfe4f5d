/*
 * Runs GET requests to third-party endpoints on one shared OkHttp client and reports each outcome
 * to the caller's Handler as a Message; it also downloads images with a blocking
 * HttpURLConnection. doGet never blocks the caller: the request is queued, and the callback turns
 * the body, the HTTP status or the connection error into one GET_SUCCESS or GET_ERROR message.
 */
package com.sh.teammanager.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 直接访问第三方接口（微信网页授权等）的网络工具。结果通过Handler返回：
 * what 为GET_SUCCESS时obj为响应正文，为GET_ERROR时obj为错误提示。
 */
public class HttpUtils {

	public static final int GET_SUCCESS = 10002;
	public static final int GET_ERROR = 10001;

	/**
	 * Used for both the connect and the read limits of doGet's client and, converted to
	 * milliseconds, in getBitMBitmap.
	 */
	private static final int TIME_OUT = 30; // 秒

	private static HttpUtils instance;

	private OkHttpClient client;

	private HttpUtils() {
		client = new OkHttpClient.Builder()
				.connectTimeout(TIME_OUT, TimeUnit.SECONDS)
				.readTimeout(TIME_OUT, TimeUnit.SECONDS)
				.build();
	}

	/**
	 * Synchronized so that concurrent first calls build only one client.
	 */
	public static synchronized HttpUtils getInstance() {
		if (instance == null) {
			instance = new HttpUtils();
		}
		return instance;
	}

	/**
	 * GET请求在OkHttp的线程里执行，结果发到handler（handler在主线程创建时，回调就在主线程）。
	 * 正文原样返回，不经过JsonParseUtils.parseInfo；HTTP状态码不是2xx、正文带非0的errcode或连接失败时发GET_ERROR。
	 */
	public void doGet(String url, final Handler handler) {
		LogUtil.e("cl", "url = " + url);
		Request request;
		try {
			request = new Request.Builder().url(url).get().build();
		} catch (IllegalArgumentException e) {
			// 地址格式错误时OkHttp在这里抛异常，同样以GET_ERROR返回
			sendMessage(handler, GET_ERROR, "请求地址错误");
			return;
		}
		// enqueue returns at once; onResponse or onFailure later runs on one of OkHttp's
		// background threads.
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body can be read only once, so it is kept here for both the errcode check
				// and the success message.
				String body = response.body() == null ? "" : response.body().string();
				LogUtil.e("cl", "obj == " + body);
				if (response.isSuccessful()) {
					// 微信接口出错时也返回200，正文带errcode与errmsg，按失败返回errmsg
					JSONObject json = JsonUtil.getJson(body);
					// A body that is not a JSON object, or has no errcode, yields 0 and is sent as
					// success; {"errcode":1,"errmsg":"x"} sends GET_ERROR with "x".
					if (JsonUtil.getJsonInt(json, "errcode") != 0) {
						sendMessage(handler, GET_ERROR, JsonUtil.getJsonString(json, "errmsg"));
					} else {
						sendMessage(handler, GET_SUCCESS, body);
					}
				} else {
					sendMessage(handler, GET_ERROR, "服务器错误：" + response.code());
				}
			}

			@Override
			public void onFailure(Call call, IOException e) {
				LogUtil.e("cl", "onFailure == " + e);
				sendMessage(handler, GET_ERROR, "服务器连接失败,请重试");
			}
		});
	}

	/**
	 * Message.obtain takes a message from the system pool instead of allocating a new one.
	 */
	private static void sendMessage(Handler handler, int what, String obj) {
		Message message = Message.obtain();
		message.what = what;
		message.obj = obj;
		handler.sendMessage(message);
	}

	/**
	 * 下载图片（如微信头像）。同步阻塞，不可在主线程调用；地址为空或下载、解码失败时返回null。
	 */
	public static Bitmap getBitMBitmap(String url) {
		if (StringUtils.isEmpty(url)) {
			return null;
		}
		HttpURLConnection conn = null;
		InputStream inputStream = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIME_OUT * 1000);
			conn.setReadTimeout(TIME_OUT * 1000);
			conn.setDoInput(true);
			conn.connect();
			// Any status other than 200 gives null without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			inputStream = conn.getInputStream();
			return BitmapFactory.decodeStream(inputStream);
		} catch (Exception e) {
			LogUtil.e("cl", "getBitMBitmap == " + e);
			return null;
		} finally {
			try {
				if (inputStream != null)
					inputStream.close();
			} catch (IOException e) {
			}
			if (conn != null)
				conn.disconnect();
		}
	}
}
