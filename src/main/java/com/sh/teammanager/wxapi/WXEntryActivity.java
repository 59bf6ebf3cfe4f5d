/*
 * Receives WeChat's callback intents, turns each auth or share response into a WeiXin event on the
 * default EventBus, and closes itself, so it never shows anything to the user.
 */
package com.sh.teammanager.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sh.teammanager.bean.WeiXin;
import com.sh.teammanager.utils.Constant;
import com.sh.teammanager.utils.LogUtil;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信回调页：微信授权登录或分享结束后由微信启动，把结果作为WeiXin事件发到EventBus后立即关闭。
 * LoginActivity的onEventMainThread(WeiXin)接收。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The final false turns off the SDK's signature check.
		api = WXAPIFactory.createWXAPI(this, Constant.WECHAT_APPID, false);
		// 不是微信的回调时不会调用onResp，直接关闭
		if (!api.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() pointing at the newest callback.
		setIntent(intent);
		if (!api.handleIntent(intent, this)) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
		// Requests from WeChat are not handled; the activity just closes.
		finish();
	}

	/**
	 * 授权登录：type 1，带上code；分享：type 2。errCode为微信的结果码（0 成功，-2 取消，-4 拒绝）
	 */
	@Override
	public void onResp(BaseResp resp) {
		LogUtil.e("wxlog", "onResp type:" + resp.getType() + " errCode:" + resp.errCode);
		WeiXin weiXin = new WeiXin();
		weiXin.setErrCode(resp.errCode);
		if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
			weiXin.setType(1);
			// The cast is valid only for COMMAND_SENDAUTH; a cancelled or denied login is still
			// posted with its errCode, so the receiver must check it.
			weiXin.setCode(((SendAuth.Resp) resp).code);
			EventBus.getDefault().post(weiXin);
		} else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
			weiXin.setType(2);
			EventBus.getDefault().post(weiXin);
		}
		// Responses of other types post nothing but still close the activity.
		finish();
	}
}
