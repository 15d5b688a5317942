/*
 * Immutable pair of platform user ID and token; SDKWithDraw treats a null token or user ID 0 as
 * not logged in.
 */
package com.valnenex.game.sdk;

/**
 * 平台 token，userID 为 0 表示没有登录
 */
public class DywUToken {

	private int userID;
	private String token;

	public DywUToken(int userID, String token) {
		this.userID = userID;
		this.token = token;
	}

	public int getUserID() {
		return userID;
	}

	public String getToken() {
		return token;
	}
}
