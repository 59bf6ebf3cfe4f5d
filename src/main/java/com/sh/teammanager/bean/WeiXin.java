/*
 * Plain holder for one callback result. Getters and setters read and write the three fields
 * directly, with no checks.
 */
package com.sh.teammanager.bean;

/**
 * 微信回调事件，由WXEntryActivity通过EventBus发出。
 * type：1 授权登录，2 分享，3 支付；code：授权登录得到的code；errCode：微信返回的错误码（0 成功，-2 取消，-4 拒绝）
 */
public class WeiXin {

	/**
	 * The ints default to 0, so an unset errCode already reads as the success code.
	 */
	private int type;
	private String code;
	private int errCode;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getErrCode() {
		return errCode;
	}

	public void setErrCode(int errCode) {
		this.errCode = errCode;
	}
}
