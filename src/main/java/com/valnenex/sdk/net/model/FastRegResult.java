/*
 * Parses a registration reply with optInt and optString, so an absent ret reads as 0 and absent
 * strings read as null rather than empty.
 */
package com.valnenex.sdk.net.model;

import org.json.JSONObject;

/**
 * 随机注册的应答，ret 为 1 表示成功
 */
public class FastRegResult {

	private int ret;
	private String uname;
	private String pwd;
	private String uid;

	public FastRegResult(JSONObject json) {
		ret = json.optInt("ret");
		uname = json.optString("uname", null);
		pwd = json.optString("pwd", null);
		uid = json.optString("uid", null);
	}

	public int getRet() {
		return ret;
	}

	public String getUname() {
		return uname;
	}

	public String getPwd() {
		return pwd;
	}

	public String getUid() {
		return uid;
	}
}
