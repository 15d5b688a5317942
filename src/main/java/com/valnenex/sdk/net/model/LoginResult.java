package com.valnenex.sdk.net.model;

import org.json.JSONObject;

/**
 * 登录的应答，ret 为 0 表示成功
 */
public class LoginResult {

	private int ret;
	private String sessionid;

	public LoginResult(JSONObject json) {
		ret = json.optInt("ret");
		sessionid = json.optString("sessionid", null);
	}

	public int getRet() {
		return ret;
	}

	public String getSessionid() {
		return sessionid;
	}
}
