/*
 * Runs HTTP requests and image loads for subclasses and turns replies into Handler messages.
 * doPost and asyncJsonByURL queue OkHttp calls. doGet reads with HttpURLConnection on the calling
 * thread, and doGetAsyn moves that onto a new thread. Each of these sends its result to the given
 * Handler as a Message. doPost and doGet parse the body with JsonParseUtils and choose by state,
 * while asyncJsonByURL passes the raw body on. downloadFile streams a response into a file and
 * reports through a CallBackPro. setImage shares one static AQuery.
 */
package com.sh.teammanager.parents;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.sh.teammanager.interfaces.CallBackPro;
import com.sh.teammanager.interfaces.OnDataBackListener;
import com.sh.teammanager.models.JsonParseModel;
import com.sh.teammanager.utils.JsonParseUtils;
import com.sh.teammanager.utils.LogUtil;
import com.sh.teammanager.utils.StringUtils;
import com.sh.teammanager.values.StaticValues;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;

/**
 * Results reach the caller through the Handler. what NET_SUCEESS carries data and NET_ERROR
 * carries an error text.
 */
public abstract class HttpHelper {

	/**
	 * In seconds. doGet turns them into the milliseconds that HttpURLConnection reads.
	 */
	public static final int READ_TIME_OUT_DEFAULT = 360; // 读取时间

	public static final int CONNECTION_TIME_OUT_DEFAULT = 360; // 连接时间
	
	public static final int WRITE_TIME_OUT_DEFAULT = 360; // 上传下载时间
	
	/**
	 * Rebuilt on each doPost, so every post gets a new client with the 360-second timeouts.
	 */
	private OkHttpClient client;

	public OnDataBackListener bc;

	public RequestBody body;

	public Context context;

	/**
	 * Static and created by the first setImage call with that call's context, then shared by every
	 * later call.
	 */
	public static AQuery aq;

	public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

	public void doPost(String url, String json, final Handler handler) {
		LogUtil.e("cl", "url = " + url);
		LogUtil.e("cl", "json = " + json);
		client = new OkHttpClient.Builder()
				.connectTimeout(CONNECTION_TIME_OUT_DEFAULT, TimeUnit.SECONDS)
				.writeTimeout(WRITE_TIME_OUT_DEFAULT, TimeUnit.SECONDS)
				.readTimeout(READ_TIME_OUT_DEFAULT, TimeUnit.SECONDS)
				.build();
		body = RequestBody.create(JSON, json);
		Request request = new Request.Builder().url(url).post(body).build();
		Call call = client.newCall(request);
		// The callback runs on an OkHttp thread; sendMessage hands the result over to the
		// Handler's own thread.
		call.enqueue(new Callback() {
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				LogUtil.e("cl", "code == " + response.code());
				LogUtil.e("cl", "message == " + response.message());
				LogUtil.e("cl", "isSuccessful == " + response.isSuccessful());
				LogUtil.e("cl", "networkResponse = " + response.networkResponse().message());
				String obj = response.body().string();
				LogUtil.e("cl", "obj == " + obj);
				JsonParseModel model = null;
				Message message = new Message();
				// state 2 sends data as NET_SUCEESS, and any other state sends msg as NET_ERROR. If
				// parseInfo returns null, the message goes out with what 0 and a null obj.
				if (response.isSuccessful()) {
					model = JsonParseUtils.parseInfo(obj);
					if (model != null) {
						if (model.state == 2) {
							message.what = StaticValues.NET_SUCEESS;
							message.obj = model.data;
						} else {
							message.what = StaticValues.NET_ERROR;
							message.obj = model.msg;
						}
					}
				} else {
					// A failed reply is searched for an ErrorMessage field. Each pass cuts from
					// the last '{' to the last '}', strips backslashes, parses the cut and
					// replaces obj with its ErrorMessage, repeating while braces remain. Example:
					// the body {"ErrorMessage":"bad id"} gives bad id after one pass. If parsing
					// fails, obj keeps the cut text.
					if(obj.contains("{") && obj.contains("}")){
						// 逐层解析嵌套的ErrorMessage
						boolean flag = true;
						while(flag){
							Log.e("liub", "flag == "+flag);
							if(obj.contains("{") && obj.contains("}")){
								obj = obj.substring(obj.lastIndexOf("{"),obj.lastIndexOf("}") + 1).replace("\\", "");
								JSONObject js = null;
								try {
									js = new JSONObject(obj);
									obj = js.getString("ErrorMessage");
								} catch (JSONException e) {
									e.printStackTrace();
									flag = false;
								}
							}else{
								flag = false;
							}
						}
					}else{
						Log.e("liub", "44444");
						// A reply with no braces is treated as carrying no message, so the
						// fallback below is used.
						obj = null;
					}
					if(StringUtils.isEmpty(obj)){
						// Example: a 500 reply with nothing readable gives
						// "500：System.ServiceModel.ServiceActivationException".
						obj = response.code() + "：System.ServiceModel.ServiceActivationException";
					}
					message.what = StaticValues.NET_ERROR;
					message.obj = obj;
				}
				handler.sendMessage(message);
			}

			@Override
			public void onFailure(Call call, IOException e) {
				LogUtil.e("cl", "onFailure == " + e);
				// Transport failures such as no connection or a timeout get a fixed message, not
				// the exception text.
				Message message = new Message();
				message.what = StaticValues.NET_ERROR;
				message.obj = "服务器连接失败,请重试";
				handler.sendMessage(message);
			}
		});

	}

	public void doGetAsyn(final String urlStr, final Handler handler) {
		// doGet blocks, so it runs on its own thread. doGet itself hands its failures to the
		// handler as NET_ERROR.
		new Thread() {
			public void run() {
				try {
					doGet(urlStr, handler);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Blocks on the network; on Android's main thread the connection attempt throws, and the catch
	 * turns that into NET_ERROR.
	 */
	public void doGet(String url, final Handler handler) {
		LogUtil.e("cl", "url = " + url);
		HttpURLConnection conn = null;
		InputStream inputStream = null;
		ByteArrayOutputStream outputStream = null;
		try {
			URL uri = new URL(url);
			conn = (HttpURLConnection) uri.openConnection();
			conn.setReadTimeout(READ_TIME_OUT_DEFAULT * 1000);
			conn.setConnectTimeout(CONNECTION_TIME_OUT_DEFAULT * 1000);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("accept", "*/*");
			conn.setRequestProperty("connection", "Keep-Alive");
			conn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
			// A non-200 code throws into the catch below, which sends the handler NET_ERROR.
			int responseCode = conn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				inputStream = conn.getInputStream();
				LogUtil.e("cl", "conn.getResponseMessage()==>" + conn.getResponseMessage());
				outputStream = new ByteArrayOutputStream();
				// Copies the body in 128-byte chunks; toString decodes the bytes with the platform
				// default charset.
				byte[] data = new byte[128];
				int len = 0;
				while ((len = inputStream.read(data)) != -1) {
					outputStream.write(data, 0, len);
				}
				outputStream.flush();
				String obj = outputStream.toString();
				LogUtil.e("cl", "obj == " + obj);
				JsonParseModel model = JsonParseUtils.parseInfo(obj);
				Message message = new Message();
				// As in doPost, a null model leaves the message at what 0 with a null obj.
				if (model != null) {
					if (model.state == 2) {
						message.what = StaticValues.NET_SUCEESS;
						message.obj = model.data;
					} else {
						message.what = StaticValues.NET_ERROR;
						message.obj = model.msg;
					}
				}
				handler.sendMessage(message);
			} else {
				throw new RuntimeException(" responseCode is not 200 ... ");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message message = new Message();
			message.what = StaticValues.NET_ERROR;
			message.obj = "服务器连接失败,请重试";
			handler.sendMessage(message);
		} finally {
			// Close failures are ignored so one failing close doesn't stop the remaining cleanup.
			try {
				if (inputStream != null)
					inputStream.close();
			} catch (IOException e) {
			}
			try {
				if (outputStream != null)
					outputStream.close();
			} catch (IOException e) {
			}
			if (conn != null)
				conn.disconnect();
		}
	}

	public static void setImage(ImageView img, String url, Context context) {
		LogUtil.e("cl", "url == " + url);
		if (aq == null) {
			aq = new AQuery(context);
		}
		// A cached file for the url is shown from disk; otherwise AQuery fetches the url.
		File cacheFile = aq.getCachedFile(url);
		if (cacheFile != null && cacheFile.exists()) {
			aq.id(img).image(cacheFile, 0);
		} else {
			aq.id(img).image(url);
		}
	}

	public static void setImage(PhotoView img, String url, Context context) {
		LogUtil.e("cl", "url == " + url);
		if (aq == null) {
			aq = new AQuery(context);
		}
		File cacheFile = aq.getCachedFile(url);
		if (cacheFile != null && cacheFile.exists()) {
			aq.id(img).image(cacheFile, 0);
		} else {
			aq.id(img).image(url);
		}
	}

	public void asyncJsonByURL(String url, final Handler handler) {
		Log.e("liub", "url == "+url);
		// A default OkHttpClient, so the 360-second timeouts used by doPost don't apply here.
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder().url(url).build();
		Call call = client.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				Log.e("liub", "code == " + response.code());
				Log.e("liub", "message == " + response.message());
				Log.e("liub", "isSuccessful == " + response.isSuccessful());
				Log.e("liub", "networkResponse = " + response.networkResponse().message());
				Message message = new Message();
				// A successful reply goes out as NET_SUCEESS with the raw body unparsed. A failed
				// reply or a connection failure gives NET_ERROR.
				String obj = response.body().string();
				Log.e("liub", "obj == " + obj);
				if (response.isSuccessful()) {
					message.what = StaticValues.NET_SUCEESS;
					message.obj = obj;
				} else {
					message.what = StaticValues.NET_ERROR;
					// Unlike doPost, only one pass is made: the text from the last '{' to the last
					// '}' is parsed once, and a body without braces is sent as is, with no
					// fallback text.
					if(obj.contains("{") && obj.contains("}")){
						obj = obj.substring(obj.lastIndexOf("{"), obj.lastIndexOf("}") + 1).replace("\\", "");
						JSONObject js = null;
						try {
							js = new JSONObject(obj);
							obj = js.getString("ErrorMessage");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					message.obj = obj;
				}
				handler.sendMessage(message);
			}

			@Override
			public void onFailure(Call call, IOException e) {
				Log.e("liub", "onFailure == " + e);
				Message message = new Message();
				message.what = StaticValues.NET_ERROR;
				message.obj = "服务器连接失败,请重试";
				handler.sendMessage(message);
			}
		});
	}
	
	public void downloadFile(File file,String Url,final CallBackPro callBack){
		 // The parent directory and an empty file are created before the request, so the file
		 // exists even if the download fails.
		 File dir = file.getParentFile();
		  // mkdirs creates every missing level.
		  if(!dir.exists()){
		    dir.mkdirs();
		  }
		  if (!file.exists())
		    try {
		      file.createNewFile();
		    } catch (IOException e) {
		      e.printStackTrace();
		    }
		  Request request = new Request.Builder().url(Url).get().build();
		  OkHttpClient.Builder builder = new OkHttpClient.Builder().readTimeout(100000L, TimeUnit.SECONDS)
		    .writeTimeout(100000L, TimeUnit.SECONDS).connectTimeout(100000L, TimeUnit.SECONDS);
		  // The timeouts are 100000 seconds each. An unsuccessful response calls onFailed.
		  builder.build().newCall(request).enqueue(new Callback() {
		   @Override
		   public void onFailure(Call call, IOException e) {
			   callBack.onFailed(e);
		   }
		   
		   @Override
		   public void onResponse(Call call, Response response) throws IOException {
		    if (response.isSuccessful()){        
				ResponseBody body = response.body();
				long fileSize = body.contentLength();
				InputStream is = body.byteStream();
				FileOutputStream fos = new FileOutputStream(file);
				byte[] buf = new byte[2048];
				int len = 0;
				int bytesRead=0;
				while ((len = is.read(buf)) != -1) {  // is为response.body().byteStream()
					bytesRead+=len;
					fos.write(buf, 0, len);
					// The cast to long keeps bytesRead * 100 in long arithmetic. Example: 2500 of
					// 10000 bytes gives 25.
					long progress = (long) bytesRead * 100 / fileSize;
					callBack.onProgressBar(progress,fileSize);
				}
				fos.flush();
				fos.close();
				is.close();
				// Runs after the streams are flushed and closed, so the file at this path is
				// complete.
				callBack.onSuccess(file.getPath());	 
		    } else {
				// Closing the response releases its connection before onFailed is given the HTTP
				// code.
				response.close();
				callBack.onFailed(new IOException("HTTP " + response.code()));
		    }
		   }
		  });
	}

	/**
	 * Each subclass decides how an OnDataBackListener is registered.
	 */
	public abstract void setOnDataBackListener(OnDataBackListener onDataBackListener);
}
