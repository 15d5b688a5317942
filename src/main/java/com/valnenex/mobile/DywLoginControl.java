/*
 * Sends registration, login, logout and device reports to the platform server. Registration and
 * login post on the calling thread, which must not be the main thread because Android rejects
 * network calls there; each hands its result to a DywRequestCallback along with the caller's flag.
 * Logout and the device upload run on the shared pool. A successful login fills
 * DywBaseInfo.gSessionObj, the DywSDK token and the saved account, and logout clears the first
 * two.
 */
package com.valnenex.mobile;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.DywUToken;
import com.valnenex.game.sdk.utils.DywHttpUtils;
import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.base.PhoneBaseInfoHelper;
import com.valnenex.mobile.status.DywBaseInfo;
import com.valnenex.mobile.utils.DywThreadManager;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.sdk.net.DywRequestCallback;
import com.valnenex.sdk.net.model.FastRegResult;
import com.valnenex.sdk.net.model.LoginResult;
import com.valnenex.statistics.util.NetUtils;
import com.valnenex.statistics.util.Util;

import org.json.JSONObject;

/**
 * 注册、登录、注销和设备信息的服务器请求。注册和登录在调用者的线程里执行，结果交给 callback。
 */
public class DywLoginControl {

	private static DywLoginControl instance;

	public static DywLoginControl getInstance() {
		if (instance == null) {
			instance = new DywLoginControl();
		}
		return instance;
	}

	/**
	 * 随机注册，callback 得到 FastRegResult，请求失败时为 null
	 */
	public void getRandomAccount(Activity activity, String flag, DywRequestCallback callback) {
		// Only the app ID is sent; FastRegResult reads ret, uname, pwd and uid from the reply.
		JSONObject json = DywHttpUtils.post(activity, "register", "appid", DywBaseInfo.gAppId);
		callback.onDywRequestFinished(flag, json == null ? null : new FastRegResult(json));
	}

	/**
	 * 登录，callback 得到 Integer：0 成功，拒绝时为服务器的 ret，请求失败为 -100
	 */
	public void startAutoLogin(Context context, String account, String password,
			boolean isInput, String netState, String resolution, String osVersion,
			String battery, String cpuName, String basebandVer, String deviceId,
			String model, String manufacturer, String totalMemory, String availMemory,
			String cpuCores, String maxCpuFreq, String totalStorage, String availStorage,
			String gameVersion, String flag, DywRequestCallback callback) {
		// Any null argument is left out of the form by post; isInput is sent as "true" or "false".
		JSONObject json = DywHttpUtils.post(context, "login", "appid", DywBaseInfo.gAppId,
				"channel", DywBaseInfo.gChannelId, "account", account, "password", password,
				"is_input", "" + isInput, "net", netState, "resolution", resolution,
				"os_version", osVersion, "battery", battery, "cpu_name", cpuName,
				"baseband", basebandVer, "device_id", deviceId, "model", model,
				"manufacturer", manufacturer, "total_memory", totalMemory,
				"avail_memory", availMemory, "cpu_cores", cpuCores, "max_cpu_freq", maxCpuFreq,
				"total_storage", totalStorage, "avail_storage", availStorage,
				"game_version", gameVersion);
		if (json == null) {
			callback.onDywRequestFinished(flag, -100);
			return;
		}
		// Any reply replaces the session, accepted or not; if the reply has no sessionid the value
		// is null, and logout then omits it.
		DywBaseInfo.gSessionObj = new LoginResult(json);
		// Only ret 0 stores the token, saves the account and records the server's is_upload flag;
		// optInt also reads a reply with no ret as 0.
		if (json.optInt("ret") == 0) {
			DywSDK.getInstance().setUToken(
					new DywUToken(json.optInt("user_id"), json.optString("token")));
			CommonFunctionUtils.setAccount(context, account, password);
			ImageUtils.setStringKeyForBoolValue(context, "valnenex_is_upload",
					json.optBoolean("is_upload"));
		}
		// Example: ret 0 reports 0; ret 3 reports 3 with nothing saved; no reply has already
		// reported -100.
		callback.onDywRequestFinished(flag, json.optInt("ret"));
	}

	/**
	 * 在线程池里注销：服务器结束会话，清除本地会话和 token，再回调 mLogoutListener
	 */
	public void startLogoutThread(final Context context) {
		DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {

			@Override
			public void run() {
				// Both values are read before they are cleared; a null session or token just drops
				// that field from the request.
				LoginResult session = DywBaseInfo.gSessionObj;
				DywUToken token = DywSDK.getInstance().getUToken();
				JSONObject json = DywHttpUtils.post(context, "logout", "sessionid",
						session == null ? null : session.getSessionid(), "token",
						token == null ? null : token.getToken());
				// Local state is cleared whether or not the server answered.
				DywBaseInfo.gSessionObj = null;
				DywSDK.getInstance().setUToken(null);
				// The listener runs on the pool thread; its code is the server ret, or -100 when
				// no reply came.
				if (DywCallBackListener.mLogoutListener != null) {
					DywCallBackListener.mLogoutListener.callback(
							json == null ? -100 : json.optInt("ret"), null);
				}
			}
		});
	}

	/**
	 * 在线程池里上传设备信息
	 */
	public void uploadInfo(final Context context) {
		DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {

			@Override
			public void run() {
				// The device ID is ANDROID_ID from Util; core and memory counts are sent as text
				// through concatenation.
				DywHttpUtils.post(context, "info", "appid", DywBaseInfo.gAppId,
						"device_id", Util.getMSADeviceParams(context), "model", Build.MODEL,
						"manufacturer", Build.MANUFACTURER, "os_version", Build.VERSION.RELEASE,
						"net", NetUtils.getNetworkStateName(context),
						"cpu_name", PhoneBaseInfoHelper.getCpuName(context),
						"cpu_cores", "" + PhoneBaseInfoHelper.getNumCpuCores(),
						"total_memory", "" + PhoneBaseInfoHelper.getTotalMemory(context),
						"game_version", CommonFunctionUtils.getDywGameVersion(context));
			}
		});
	}
}
