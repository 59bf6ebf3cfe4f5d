/*
 * Plain holder for a user profile's openid, nickname and head image URL, read and written through
 * unchecked getters and setters.
 */
package com.sh.teammanager.bean;

/**
 * 微信用户信息（sns/userinfo）
 */
public class WeiXinInfo {

	/**
	 * All three stay null until set.
	 */
	private String openid;
	private String nickname;
	private String headimgurl;

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}
}
