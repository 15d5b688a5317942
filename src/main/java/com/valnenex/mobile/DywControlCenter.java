/*
 * Singleton that keeps SDK-wide setup and drives the login and random-registration flow. inital
 * copies app settings into static DywBaseInfo fields. login either auto-logs-in with a saved
 * "account-password" value or requests a random account. Network work runs on DywThreadManager's
 * pool and returns through onDywRequestFinished, keyed by a flag string. That callback retries a
 * limited number of times and forwards outcomes to the static listeners in DywCallBackListener.
 * mContext is set by login or by the public getRandomAccount, and the callback casts it to
 * Activity, so one of them must run before any result arrives.
 */
package com.valnenex.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;

import com.valnenex.game.sdk.DywSDK;
import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.base.DywAppInfo;
import com.valnenex.mobile.base.DywR;
import com.valnenex.mobile.base.PhoneBaseInfoHelper;
import com.valnenex.mobile.log.Log;
import com.valnenex.mobile.status.DywBaseInfo;
import com.valnenex.mobile.utils.DywThreadManager;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.mobile.utils.StringHelper;
import com.valnenex.sdk.net.DywRequestCallback;
import com.valnenex.sdk.net.model.FastRegResult;
import com.valnenex.sdk.net.model.RegInfo;
import com.valnenex.statistics.util.NetUtils;
import com.valnenex.statistics.util.ScreenUtils;
import com.valnenex.statistics.util.Util;

public class DywControlCenter implements DywRequestCallback {
	private static final String TAG = "DywControlCenter";

	private static DywControlCenter instance = null;
	/**
	 * Activity from the latest login or public getRandomAccount call. The request callback uses it
	 * to store account data and to start retries.
	 */
	private Context mContext;
	/**
	 * Counts null random-account results across both registration flags. Only login() resets it,
	 * so a flow started through the public getRandomAccount keeps the earlier count.
	 */
	private int mRegisterCount = 0;
	/**
	 * Lets the private getRandomAccount run only one request at a time. Handling any
	 * DYW_REGISTER_FLAG result clears it.
	 */
	private boolean isRegistering = false;
	/**
	 * Counts -100 login results. login() zeroes it, and the callback restores it after a retry.
	 */
	private int mLoginCount = 0;
	/**
	 * Receives DYW_REGISTER_LISTENER successes. Set only by the public getRandomAccount.
	 */
	private RandomAccountListener randomAccountListener;

	private DywControlCenter() {
	}

	public static DywControlCenter getInstance() {
		if (instance == null) {
			instance = new DywControlCenter();
		}
		return instance;
	}

	/**
	 * 返回当前切换账号后是否需要重启的设置值
	 */
	public boolean isRestartSwitchAccount() {
		return DywBaseInfo.gIsRestartWhenSwitchAccount;
	}

	/**
	 * 设置切换账号后是否需要重启
	 */
	public void setRestartSwitchAccount(boolean restart) {
		DywBaseInfo.gIsRestartWhenSwitchAccount = restart;
	}

	/**
	 * @param gameCtx
	 *            游戏绘制界面的上下文
	 * @return true 登录 false 未登录
	 */
	public boolean isLogin(Context gameCtx) {
		// Logged in means a token exists and its user ID is non-zero. The context argument is not
		// read.
		if (DywSDK.getInstance().getUToken() != null
				&& DywSDK.getInstance().getUToken().getUserID() != 0) {
			return true;
		}
		return false;
	}

	/**
	 * @param gameCtx
	 *            游戏绘制界面的上下文
	 * @return 返回获取当前的德意玩账号
	 */
	public String getAccount(Context gameCtx) {
		return ImageUtils.getStringKeyForValue(gameCtx,
				"valnenex_account");
	}

	/**
	 * @param gameCtx
	 *            游戏绘制界面的上下文
	 * @return 返回获取当前的游戏角色名
	 */
	public String getGameRoleName(Context gameCtx) {
		return ImageUtils.getStringKeyForValue(gameCtx,
				"game_role");
	}

	/***
	 * 
	 * 用户手动退出列表功能
	 * 
	 * @param listener
	 */
	public void setOnExitPlatform(final DywCallBackListener.OnExitPlatformListener listener) {
		// A null listener leaves the previously registered one in place.
		if (listener != null) {
			DywCallBackListener.mExitPlatformListener = listener;
		}
	}

	/**
	 * 初始化入口
	 * 
	 * @return 0 表示初始化成功
	 * @return -5 参数错误
	 */
	public int inital(final DywAppInfo appInfo) {

		/*
		 * 验证传递进来的参数是否符合初始化 条件，此处主要限制非空判断
		 */
		if (appInfo == null || appInfo.getCtx() == null
				|| appInfo.getAppId() == null || appInfo.getAppKey() == null) {
			return -5;
		}

		/* 初始化 APPID APPKEY 获取ctx 获取渠道号 */
		DywBaseInfo.gAppId = appInfo.getAppId();
		DywBaseInfo.gAppKey = appInfo.getAppKey();
		DywBaseInfo.gContext = appInfo.getCtx();
		DywBaseInfo.gChannelId = appInfo.getChannelId();
		// Drops any earlier session, so getSessionId returns null until a new session object is
		// stored.
		DywBaseInfo.gSessionObj = null;

		// The application lookup and DywR.init run on the pool, so inital can return 0 before they
		// complete.
		DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {

			@Override
			public void run() {
				DywPlatformApplication.getApp();

				// 初始化R文件
				DywR.init(appInfo.getCtx());
			}
		});

		// The upload runs only when the boolean stored under "valnenex_is_upload" is true.
		if (ImageUtils.getStringKeyForBoolValue(appInfo.getCtx(),
				"valnenex_is_upload")) {
			DywLoginControl.getInstance().uploadInfo(appInfo.getCtx());
		}

		// 0 means the null checks passed. It does not wait for the background task.
		return 0;
	}

	/**
	 * 设置屏幕方向为横屏还是竖屏还是自动
	 * 
	 * int orientation 0为竖屏1为横屏2为自由模式
	 */
	public void setScreenOrientation(int orientation) {
		// Maps the public codes to Android ActivityInfo orientation values: 0 to portrait, 1 to
		// landscape, and anything else to sensor.
		int realOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;

		switch (orientation) {
		case 0:
			realOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			break;
		case 1:
			realOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			break;
		case 2:
			realOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
			break;
		default:
			realOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
			break;
		}

		// Activities read this value, for example DywCheckPermissionsActivity passes it to
		// setRequestedOrientation.
		DywBaseInfo.screenOrientation = realOrientation;
	}

	/**
	 * 用户登陆入口
	 */
	public void login(Activity activity) {

		// Zeroing both counters gives each user-started login a fresh retry budget.
		mContext = activity;
		mRegisterCount = 0;
		mLoginCount = 0;

		String local = CommonFunctionUtils.getAccount(activity);
		// A blank saved value means no stored account, so a random account is requested and
		// registration then logs in.
		if (StringHelper.isBlank(local)) {
			Log.i("list is 0");
			getRandomAccount(activity);
		} else {
			// The saved value joins account and password with '-'. "abc-123" gives account "abc"
			// and password "123", and any part after a second '-' is dropped.
			String[] localArray = local.split("-");
			String localAccount = localArray[0];
			String localPwd = localArray[1];
			autoLogin(activity, localAccount, localPwd, true);

		}
	}

	/**
	 * Internal registration path. Its result returns with flag DYW_REGISTER_FLAG and, on success,
	 * leads to registerSuccess and auto-login.
	 */
	private void getRandomAccount(final Activity activity) {
		if (!isRegistering) {
			// Set before the task is queued, so calls made before the callback clears it are
			// ignored.
			isRegistering = true;
			DywAPI.getInstance().dywUploadSDKBehavior(activity, 5);
			android.util.Log.i("valnenex", "execute random account");
			DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {

				@Override
				public void run() {
					DywLoginControl.getInstance().getRandomAccount(activity,
							"DYW_REGISTER_FLAG", DywControlCenter.this);
				}
			});

		}
	}

	/**
	 * 自定义界面使用 获取随机账号回调
	 * 
	 * @param activity
	 * @param listener
	 */
	public void getRandomAccount(final Activity activity,
			RandomAccountListener listener) {
		// Public variant for custom screens. It has no isRegistering guard, and its
		// DYW_REGISTER_LISTENER result goes to the listener instead of logging in.
		this.randomAccountListener = listener;
		mContext = activity;
		DywAPI.getInstance().dywUploadSDKBehavior(activity, 5);
		android.util.Log.i("valnenex", "execute random account activity : "
				+ activity);
		DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {

			@Override
			public void run() {
				DywLoginControl.getInstance().getRandomAccount(activity,
						"DYW_REGISTER_LISTENER", DywControlCenter.this);
			}
		});

	}

	/**
	 * 默认界面或用户自定义面板调用自动登录
	 * 
	 * @param context
	 *            游戏绘制Activity界面的对象 上下文
	 * @param account
	 *            用户账户号码
	 * @param password
	 *            用户账户密码
	 * @param isInput
	 */
	public void autoLogin(final Context context, final String account,
			final String password, final boolean isInput) {
		// Read on the calling thread before the hand-off. Here and in getAvailMemory the context
		// is cast to Activity, so callers must pass one.
		final String screenResolution = ScreenUtils.getScreenResolution((Activity) context);
		
		// Device, network and memory details are gathered on the pool thread. The "int" flag
		// routes the Integer result to the login branch of onDywRequestFinished.
		DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				DywLoginControl.getInstance().startAutoLogin(
						context,
						account,
						password,
						isInput,
						NetUtils.getNetworkStateName(context),
						screenResolution,
						Build.VERSION.RELEASE,
						""
								+ ImageUtils.getIntKeyForValue(context,
										"valnenex_phone_battery"),
						PhoneBaseInfoHelper.getCpuName(context),
						PhoneBaseInfoHelper.getBaseband_Ver(),
						Util.getMSADeviceParams(context), Build.MODEL,
						Build.MANUFACTURER,
						"" + PhoneBaseInfoHelper.getTotalMemory(context),
						"" + PhoneBaseInfoHelper.getAvailMemory((Activity) context),
						"" + PhoneBaseInfoHelper.getNumCpuCores(),
						PhoneBaseInfoHelper.getMaxCpuFreq(),
						""
								+ PhoneBaseInfoHelper.getTotalInternalMemorySize(),
						""
								+ PhoneBaseInfoHelper
										.getAvailableInternalMemorySize(),
						CommonFunctionUtils.getDywGameVersion(context),
						"int", DywControlCenter.this);
			}
		});
	}

	/**
	 * 注销入口
	 */
	public void logout(Context gameCtx,
			final DywCallBackListener.OnCallbackListener listener) {
		/* 注销回调 */
		if (listener != null) {
			// A null listener keeps the existing logout listener. The logout thread still starts.
			DywCallBackListener.mLogoutListener = listener;
		}
		DywLoginControl.getInstance().startLogoutThread(gameCtx);
	}

	/**
	 * 获取当前的sessionId
	 */
	public String getSessionId(Context gameCtx) {
		// Both a logged-in token and a session object are needed. Otherwise null is returned.
		if(isLogin(gameCtx) && DywBaseInfo.gSessionObj != null){
			return DywBaseInfo.gSessionObj.getSessionid();
		}else{
			return null;
		}
	}

	/**
	 * 用于自动注册模式的 注册回调设置
	 * 
	 * @param listener
	 */
	public void setRegisterListener(final DywCallBackListener.OnCallbackListener listener) {
		if (listener != null) {
			DywCallBackListener.mRegisterListener = listener;
		}
	}

	/**
	 * 注册回调处理
	 */
	public void registerSuccess(Context context, String account,
			String password, boolean isInput) {
		// Reports code 0 with the new credentials, then logs in using mContext rather than the
		// context argument.
		if (DywCallBackListener.mRegisterListener != null) {
			RegInfo info = new RegInfo();
			info.setU(account);
			info.setP(password);
			DywCallBackListener.mRegisterListener.callback(0, info);
		}
		autoLogin(mContext, account, password, isInput);
	}

	/**
	 * 处理随机注册和自动登录的请求结果，并回调给游戏方。结果在线程池里到达，同步处理，
	 * 以免重试请求的结果打乱重试计数。
	 */
	@Override
	public synchronized void onDywRequestFinished(String flag, Object object) {
		// Each flag has its own branch. A flag matching none of them is ignored.
		if (flag.equals("DYW_REGISTER_FLAG")) {
			FastRegResult result = (FastRegResult) object;
			if (result == null) {
				// Counts null results and releases the guard so the retry can run. On the third
				// null (count 3 > 2), no further request is made.
				mRegisterCount++;
				isRegistering = false;
				if (mRegisterCount > 2) {
					return;
				}
				// Retry goes back through the guarded method, which isRegistering=false just
				// reopened. One call plus two retries allows three requests.
				getRandomAccount((Activity) mContext);
				return;
			}
			// Any ret other than 1 reaches the register listener as -260 with no data.
			if (result.getRet() == 1) {
				// A success with an empty name triggers no callback. Only isRegistering is cleared
				// below.
				if (!TextUtils.isEmpty(result.getUname())) {
					Log.i("uname = " + result.getUname());
					String account = result.getUname();
					String pwd = result.getPwd();
					String uid = result.getUid();
					if (result.getUname() == null) {
						if (DywCallBackListener.mRegisterListener != null) {
							DywCallBackListener.mRegisterListener
									.callback(
											-260,
											null);
						}
					} else if (null != account && null != pwd) {
						// 设置账号

						CommonFunctionUtils.setAccountID(mContext, uid);

						// The uid and the credentials are stored through CommonFunctionUtils
						// before registerSuccess logs in with them.
						CommonFunctionUtils.setAccount(mContext, account, pwd);

						registerSuccess(mContext, account, pwd, true);
					}
				}
			} else {
				if (DywCallBackListener.mRegisterListener != null) {
					DywCallBackListener.mRegisterListener.callback(
							-260, null);
				}
			}
			// Cleared after every non-null result, so a later call can start a new request.
			isRegistering = false;
		} else if (flag.equals("DYW_REGISTER_LISTENER")) {
			FastRegResult result = (FastRegResult) object;
			if (result == null) {
				// No isRegistering handling here. Retries reuse randomAccountListener and share
				// mRegisterCount with the other branch.
				mRegisterCount++;
				if (mRegisterCount > 2) {
					return;
				}
				getRandomAccount((Activity) mContext, randomAccountListener);
				return;
			}
			if (result.getRet() == 1) {
				if (!TextUtils.isEmpty(result.getUname())) {
					Log.i("uname = " + result.getUname());
					String account = result.getUname();
					String pwd = result.getPwd();
					String uid = result.getUid();
					if (result.getUname() == null) {
						if (DywCallBackListener.mRegisterListener != null) {
							DywCallBackListener.mRegisterListener
									.callback(
											-260,
											null);
						}
					} else if (null != account && null != pwd) {
						// 设置账号

						CommonFunctionUtils.setAccount(mContext, account, pwd);

						// The uid is only passed on, not stored as in the other branch. Failures
						// still go to mRegisterListener, not to this listener.
						randomAccountListener.result(account, pwd, uid);
					}
				}
			} else {
				if (DywCallBackListener.mRegisterListener != null) {
					DywCallBackListener.mRegisterListener.callback(
							-260, null);
				}
			}
		} else if (flag.equals("int")) {
			// Login reports an Integer code, and -100 triggers a login retry.
			int result = (Integer) object;
			if (result == -100) {
				// 自动登录
				mLoginCount++;
				if (mLoginCount <= 2) {
					// Trace: the first -100 sets the count to 1 and retries, the second sets 2 and
					// retries, the third sets 3 and only forwards. The method is synchronized, so
					// the retried result cannot be handled before the count is restored.
					int loginCount = mLoginCount;
					login((Activity) mContext);
					// login() 会清零计数，这里保留已重试次数
					mLoginCount = loginCount;
				}
			} else {
				// Codes other than -100 are forwarded only when a session object exists. Without
				// one they are dropped silently.
				if (DywBaseInfo.gSessionObj == null) {
					return;
				}
			}
			// 此处加入登录回调的处理
			if (DywCallBackListener.mOnLoginProcessListener != null) {
				// The code goes to the handler as the message's what value.
				DywCallBackListener.mOnLoginProcessListener
						.sendEmptyMessage(result);
			} else {
				Log.d(TAG,
						"DywCallBackListener.mOnLoginProcessListener = null");
			}
		}
	}

	/**
	 * Implemented by custom screens to receive the account, password and uid of a successful
	 * random registration.
	 */
	public static interface RandomAccountListener {
		void result(String account, String password, String uid);

	}
}
