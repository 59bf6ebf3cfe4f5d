/*
 * Posts cash-withdrawal, commission-record and withdrawal-settings requests as JSON and hands each
 * parsed reply to the listener set through setOnDataBackListener. Each method builds its body, and
 * an anonymous Handler then turns success text into a model or string and passes error text
 * straight to onFailure. WithdrawCash and the commission query both answer with code 0, so a
 * listener serving both has to tell them apart by the payload type.
 */
package com.sh.teammanager.connections;

import android.os.Handler;
import android.os.Message;

import com.sh.teammanager.interfaces.OnDataBackListener;
import com.sh.teammanager.models.MoneyInfoModel;
import com.sh.teammanager.parents.HttpHelper;
import com.sh.teammanager.utils.JsonParseUtils;
import com.sh.teammanager.utils.JsonUtil;
import com.sh.teammanager.values.HttpConnectUrl;
import com.sh.teammanager.values.StaticValues;

import java.util.List;

import org.json.JSONObject;

public class MoneyConnection extends HttpHelper {

	@Override
	public void setOnDataBackListener(OnDataBackListener bc) {
		this.bc = bc;
	}

	/**
	 * 提现
	 */
	public void WithdrawCash(String userId, String openId,
			String withNumber, String name, String tel, String ip) {
		JSONObject obj = JsonUtil.getJson();
		// Every field here uses the four-argument putJosnString with "" as the last argument, and
		// wechatNumber is given "" as its value instead of a parameter.
		JsonUtil.putJosnString(obj, "ipAddress", ip, "");
		JsonUtil.putJosnString(obj, "wechatNumber", "", "");
		// withNumber goes out unchanged as the amount, as text.
		JsonUtil.putJosnString(obj, "amount", withNumber, "");
		JsonUtil.putJosnString(obj, "openId", openId, "");
		JsonUtil.putJosnString(obj, "customerName", name, "");
		JsonUtil.putJosnString(obj, "customerTel", tel, "");
		JsonUtil.putJosnString(obj, "operatorId", userId, "");
		
		doPost(HttpConnectUrl.WITHDRAW_CASH, obj.toString(), new Handler(){

			@Override
			public void handleMessage(Message msg) {
				String info = msg.obj.toString();
				switch (msg.what) {
				case StaticValues.NET_SUCEESS:
					// parseWithdrawCash reduces the reply to a single string before it reaches the
					// listener with code 0.
					String result = JsonParseUtils.parseWithdrawCash(info);
					bc.onSuccess(0, result);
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
	 * 通过openId将参加活动获取到的利润
	 */
	public void GetChannelCommissionRecordsByOpenId(String openId){
		JSONObject json = JsonUtil.getJson();
		JsonUtil.putJosnString(json, "openId", openId, "");
		// Only page 1 is requested, with a page size of 999999, so a single request returns up to
		// 999999 records.
		JsonUtil.putJosnString(json, "pageIndex", "1", "");
		JsonUtil.putJosnString(json, "pageSize", "999999", "");
		
		doPost(HttpConnectUrl.GET_CHANNEL_COMMISSION_RECORDS_BY_OPENID, json.toString(), new Handler() {

					@Override
					public void handleMessage(Message msg) {
						String data = msg.obj.toString();
						switch (msg.what) {
						case StaticValues.NET_SUCEESS:
							List<MoneyInfoModel> list = JsonParseUtils
									.parseGetChannelCommissionRecordsByOpenId(data);
							bc.onSuccess(0, list);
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
	 * 获取 提现设置
	 */
	public void GetWithdrawDepositSet(){
		// The settings request sends an empty JSON object; the reply is parsed into a
		// MoneyInfoModel and delivered with code 1.
		JSONObject object = JsonUtil.getJson();
		
		MoneyConnection.this.doPost(HttpConnectUrl.GET_WITHDRAW_DEPOSIT_SET, object.toString(), new Handler(){
			@Override
			public void handleMessage(Message msg) {
				String data = msg.obj.toString();
				switch (msg.what) {
				case StaticValues.NET_SUCEESS:
					MoneyInfoModel info = JsonParseUtils.parseGetWithdrawDepositSet(data);
					MoneyConnection.this.bc.onSuccess(1, info);
					break;
				case StaticValues.NET_ERROR:
					MoneyConnection.this.bc.onFailure(data);
					break;

				default:
					break;
				}
				super.handleMessage(msg);
			}
			
		});
	}

}
