/*
 * Mutable account and password pair; the Example test reads getU in its register listener.
 */
package com.valnenex.sdk.net.model;

/**
 * 注册得到的账号和密码
 */
public class RegInfo {

	private String u;
	private String p;

	public String getU() {
		return u;
	}

	public void setU(String u) {
		this.u = u;
	}

	public String getP() {
		return p;
	}

	public void setP(String p) {
		this.p = p;
	}
}
