/*
 * Sends login, verification-code, upline lookup and version-check requests to the server, relays
 * each reply to the listener given to setOnDataBackListener, and downloads an app file while
 * reporting its progress through a caller's Handler. Each request method builds a JSON body or
 * takes a URL and hands it to an inherited post or get helper together with an anonymous Handler.
 * That Handler either parses a success payload or passes the error text on. The first argument of
 * onSuccess tells which reply arrived. Every Handler reads the stored listener only when the reply
 * comes in, so setOnDataBackListener must be called before any request, and a later call redirects
 * replies that are still pending.
 */
package com.sh.teammanager.connections;

import android.os.Handler;
import android.os.Message;

import com.sh.teammanager.interfaces.CallBackPro;
import com.sh.teammanager.interfaces.OnDataBackListener;
import com.sh.teammanager.models.LoginModel;
import com.sh.teammanager.models.UpgradeModel;
import com.sh.teammanager.parents.HttpHelper;
import com.sh.teammanager.utils.JsonParseUtils;
import com.sh.teammanager.utils.JsonUtil;
import com.sh.teammanager.utils.LogUtil;
import com.sh.teammanager.values.HttpConnectUrl;
import com.sh.teammanager.values.StaticValues;

import java.io.File;

import org.json.JSONObject;

public class LoginConnection extends HttpHelper {

	/**
	 * Stores the listener that every reply handler in this class reports to; it is looked up when
	 * a reply arrives, not when the request is sent.
	 */
	@Override
	public void setOnDataBackListener(OnDataBackListener bc) {
		this.bc = bc;
	}
	
	/**
	 * 微信授权登录并绑定手机号
	 */
	public void loginAndBindingWechatWithMobileNumber(LoginModel model,String ip){
		// Fields go in under the server's key names; userBodyType is fixed at "3", as in
		// loginForWeChat, and the value from getUpperLeveId is sent under the key upperLeveMobile.
		JSONObject obj = JsonUtil.getJson();
		JsonUtil.putJosnString(obj, "mobileNumber", model.getUserPhone());
		JsonUtil.putJosnString(obj, "nickname", model.getNickName());
		JsonUtil.putJosnString(obj, "verificationCode", model.getCode());
		JsonUtil.putJosnString(obj, "openId", model.getOpenId());
		JsonUtil.putJosnString(obj, "ip", ip);
		JsonUtil.putJosnString(obj, "userBodyType", "3");
		JsonUtil.putJosnString(obj, "name",model.getUserName());
		JsonUtil.putJosnString(obj, "sex", model.getSex());
		JsonUtil.putJosnString(obj, "upperLeveMobile", model.getUpperLeveId());
		LoginConnection.this.doPost(
				HttpConnectUrl.LOGIN_AND_BINDING_WECHAT_WITH_MOBILE_NUMBER,
				obj.toString(), new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// msg.obj is turned into text before the switch, so both the success body
						// and the error message reach the listener as strings.
						String data = msg.obj.toString();
						switch (msg.what) {
						case StaticValues.NET_SUCEESS:
							LoginModel model = JsonParseUtils
									.parseLoginAndBindingWechatWithMobileNumber(data);
							// Code 1 carries the parsed LoginModel, while loginForWeChat reports
							// with code 0 and the raw reply text.
							LoginConnection.this.bc.onSuccess(1, model);
							break;
						case StaticValues.NET_ERROR:
							bc.onFailure(data);
							break;
						default:
							break;
						}
						super.handleMessage(msg);
					}

				});
	}

	/**
	 * 获取上级编号
	 */
	
	public void GetUpperLevelMobileByUnionId(String unionId){
		JSONObject obj = JsonUtil.getJson();
		JsonUtil.putJosnString(obj, "unionId", unionId);
		doPost(HttpConnectUrl.GET_UPPER_LEVEL_MOBILE_BY_UNIONID, obj.toString(), new Handler(){
			@Override
			public void handleMessage(Message msg) {
				String data = msg.obj.toString();
				switch (msg.what) {
				case StaticValues.NET_SUCEESS:
					// The reply text is passed on unparsed, with code 2.
					bc.onSuccess(2, data);
					break;
				case StaticValues.NET_ERROR:
					bc.onFailure(data);
					break;

				default:
					break;
				}
				super.handleMessage(msg);
			}
			
		});
	}
	
	/**
	 * 验证码请求接口
	 * @param phone  手机号
	 */
	public void sendVerificationCodeForLogin(String phone) {
		JSONObject json = JsonUtil.getJson();
		JsonUtil.putJosnString(json, "phone", phone);

		doPost(HttpConnectUrl.SEND_VERIFICATION_CODE_FORLOGIN, json.toString(),
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						String info = msg.obj.toString();
						switch (msg.what) {
						case StaticValues.NET_SUCEESS:
							// The reply body is dropped on success; the listener only receives a
							// fixed confirmation text with code 0.
							bc.onSuccess(0, "验证码请求成功");
							break;
						case StaticValues.NET_ERROR:
							bc.onFailure(info);
							break;
						default:
							break;
						}
						super.handleMessage(msg);
					}
				});
	}
	
	
	/**
	 * 微信登录
	 * @param openId 微信唯一编号
	 * @param ip	当前ip地址
	 * @param type 未使用
	 */
	public void loginForWeChat(String openId, String ip, String type) {
		JSONObject json = JsonUtil.getJson();
		JsonUtil.putJosnString(json, "openId", openId);
		JsonUtil.putJosnString(json, "ip", ip);
		// The type parameter is not put into the body, and userBodyType is the literal "3" here as
		// well.
		JsonUtil.putJosnString(json, "userBodyType", "3");

		doPost(HttpConnectUrl.LOGIN_FOR_WECHAT, json.toString(), new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String data = msg.obj.toString();
				switch (msg.what) {
				case StaticValues.NET_SUCEESS:
					// The raw reply is passed with code 0, so the listener has to parse it itself.
					bc.onSuccess(0, data);
					break;
				case StaticValues.NET_ERROR:
					bc.onFailure(data);
					break;

				default:
					break;
				}
				super.handleMessage(msg);
			}
		});
	}

	/**
	 * 请求 最新版本接口
	 */
	public void update(String url) {

		// The version check fetches the given URL through asyncJsonByURL instead of posting a JSON
		// body; the parsed UpgradeModel comes back with code 1.
		asyncJsonByURL(url, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String data = msg.obj.toString();
				switch (msg.what) {
				case StaticValues.NET_SUCEESS:
					UpgradeModel mode = JsonParseUtils.parseUpgradeInfo(data);
					bc.onSuccess(1, mode);
					break;
				case StaticValues.NET_ERROR:
					bc.onFailure(data);
					break;
				default:
					break;

				}
				super.handleMessage(msg);
			}
		});

	}

	/**
	 * 下载最新的app
	 */
	public void downLoad(File f, String url, final Handler handler) {
		// Results go to the caller's handler, not to the stored listener: what 0 carries the
		// download result, 1 a progress increment, 2 a failure, and 3 the total size.
		LogUtil.e("cl", "file==>" +f);
		LogUtil.e("cl", "url==>" +url);
		
		downloadFile(f, url, new CallBackPro() {

			@Override
			public void onSuccess(Object data) {
				Message msg = new Message();
				msg.what = 0;
				msg.obj = data;
				handler.sendMessage(msg);
			}

			// progress is the percentage downloaded so far, and the dialog's bar adds up what it is
			// sent, so only the gain since the last report goes out.
			private long sent;

			@Override
			public void onProgressBar(Long progress, Long total) {
				Message msg = new Message();
				msg.what = 1;
				// With reports of 10, 25 and 40, the messages carry 10, 15 and 15, and sent ends
				// at 40, so the bar's running sum equals the latest progress.
				msg.obj = progress - sent;
				sent = progress;
				handler.sendMessage(msg);

				

				// The total is sent, as what 3, only for reports of 0 or 1, which come at the
				// start of the download.
				if (progress <= 1) {
					Message msg2 = new Message();
					msg2.what = 3;
					msg2.obj = total;

					handler.sendMessage(msg2);
				}

			}

			@Override
			public void onFailed(Exception e) {
				Message msg = new Message();
				// A failure carries no exception or text; the handler only sees what 2.
				msg.what = 2;
				handler.sendMessage(msg);
			}
		});

	}

}
