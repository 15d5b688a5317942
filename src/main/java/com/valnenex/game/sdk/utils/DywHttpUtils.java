/*
 * Two helpers, one over manifest meta-data and one over the platform server. getStringFromMateData
 * returns one meta-data value as text. post builds a URL-encoded form body, appends the action to
 * the DYW_SERVER_URL meta-data value, and returns the parsed JSON reply, turning any failure into
 * null. The login, token, logging and withdrawal requests in this SDK all go through post.
 */
package com.valnenex.game.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.valnenex.mobile.log.Log;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class DywHttpUtils {

	/**
	 * 读取 application 的 meta-data，没有时返回 null
	 */
	public static String getStringFromMateData(Context context, String key) {
		try {
			Bundle data = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// toString means numeric or boolean meta-data values also come back as text; a missing
			// key or a missing bundle gives null.
			Object value = data == null ? null : data.get(key);
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * 向平台服务器（meta-data DYW_SERVER_URL）的 action 发送表单 POST，参数为键值对，值为 null 的不发送。
	 * 返回服务器的 JSON，请求失败返回 null。
	 */
	public static JSONObject post(Context context, String action, String... params) {
		try {
			StringBuilder body = new StringBuilder();
			// Params alternate key and value. A trailing odd key is ignored, a null value drops
			// its pair, and keys are not encoded. Example: ("a","1","b",null,"c","x y") becomes
			// a=1&c=x+y.
			for (int i = 0; i + 1 < params.length; i += 2) {
				if (params[i + 1] != null) {
					body.append(body.length() == 0 ? "" : "&").append(params[i]).append('=')
							.append(URLEncoder.encode(params[i + 1], "UTF-8"));
				}
			}
			// The action is appended directly to the base URL, so a base ending in / with action
			// "login" gives .../login.
			URL url = new URL(getStringFromMateData(context, "DYW_SERVER_URL") + action);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Timeouts are in milliseconds: 5 s to connect, 10 s to read.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			// The \A delimiter makes next() return the whole stream. An empty body becomes "",
			// which JSONObject rejects, so the catch below returns null.
			Scanner scanner = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
			return new JSONObject(scanner.hasNext() ? scanner.next() : "");
		} catch (Exception e) {
			Log.i("request " + action + " failed : " + e);
			return null;
		}
	}
}
