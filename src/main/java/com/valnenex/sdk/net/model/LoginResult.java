/*
 * Takes the sessionid from a login reply, null when the reply has none; logout sends it back.
 */
package com.valnenex.sdk.net.model;

import org.json.JSONObject;

/**
 * 登录应答里的会话 id
 */
public class LoginResult {

	private String sessionid;

	public LoginResult(JSONObject json) {
		sessionid = json.optString("sessionid", null);
	}

	public String getSessionid() {
		return sessionid;
	}
}
