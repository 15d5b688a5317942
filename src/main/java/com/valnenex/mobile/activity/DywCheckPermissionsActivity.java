/*
 * Activity that requests the SDK's permission list when created and returns the outcome to its
 * caller as a result code: 10029 when nothing is lacking, 10028 when a permission is still
 * missing. startActivityForResult launches it and resolves the layout and string resource IDs by
 * name into static fields that onCreate reads. The request sent with code 10027 is answered in
 * onRequestPermissionsResult. A return with code 10030 is answered in onActivityResult. Each
 * outcome ends in allPermissionsGranted or showMissingPermissionDialog, and both finish the
 * activity.
 */
package com.valnenex.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.valnenex.mobile.DywAPI;
import com.valnenex.mobile.status.DywBaseInfo;
import com.valnenex.mobile.utils.permissions.PermissionsChecker;

public class DywCheckPermissionsActivity extends Activity {

	private static boolean isPermissionsToShowDialog = false;

	private PermissionsChecker permissionsChecker; // 权限检测器
	private static final String EXTRA_PERMISSIONS = "com.valnenex.mobile.permission.extra_permission"; // 权限参数

	/**
	 * Set by startActivityForResult. getIdentifier returns 0 when no such resource exists, and
	 * then onCreate sets no content view.
	 */
	private static int layoutID = 0;
	/**
	 * Looked up together with the layout. Each stays 0 if its string resource is missing.
	 */
	private static int stringID_help = 0;
	private static int stringID_help_text = 0;
	private static int stringID_help_quit = 0;
	private static int stringID_help_setting = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applies the orientation chosen through DywControlCenter.setScreenOrientation.
		setRequestedOrientation(DywBaseInfo.screenOrientation);
		if(layoutID!=0){
			setContentView(layoutID);
		}
		
		permissionsChecker = new PermissionsChecker(this);

		Log.i("valnenex", "permission oncreate");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			// Runtime requests exist only from M onward. 10027 is the code matched in
			// onRequestPermissionsResult.
			requestPermissions(DywAPI.getInstance().getDywPermissions(), 10027);

		}
	}

	public static void startActivityForResult(Activity activity,
			int requestCode) {

		Intent intent = new Intent(activity, DywCheckPermissionsActivity.class);

		ActivityCompat.startActivityForResult(activity, intent, requestCode,
				null);
		
		// The launch above is only queued, and onCreate runs later on the same main thread, so
		// these IDs are set before the activity reads them.
		Resources resource = activity.getResources();
		String packName = activity.getPackageName();
		
		layoutID = resource.getIdentifier("dyw_black","layout",packName);
		
		stringID_help = resource.getIdentifier("dyw_help","string",packName);

		stringID_help_text = resource.getIdentifier("dyw_help_text","string",packName);

		stringID_help_quit = resource.getIdentifier("dyw_help_quit","string",packName);

		stringID_help_setting = resource.getIdentifier("dyw_help_setting","string",packName);

	}

	/**
	 * An empty result array, which Android delivers when the request is interrupted, counts as
	 * not granted, so the caller checks the actual permission state.
	 */
	private boolean verifyPermissions(int[] grantResults) {
		if (grantResults.length == 0) {
			return false;
		}
		// 至少有一个权限没有授予
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (requestCode == 10027) {
				// If any result is not granted, the real state is checked again. A lacking
				// permission name leads to 10028, and null counts as all granted.
				if (!verifyPermissions(grantResults)) {

					String lackPermission = permissionsChecker
							.lacksPermissions(DywAPI.getInstance()
									.getDywPermissions());

					Log.i("valnenex",
							"permission requset lackPermission : "
									+ lackPermission);

					if (lackPermission != null) {
						showMissingPermissionDialog(this, lackPermission);

					} else {
						allPermissionsGranted();
					}

				} else {
					allPermissionsGranted();
				}
			}
		}
	}

	// 全部权限均已获取
	private void allPermissionsGranted() {

		// 10029 tells the caller every requested permission is held.
		setResult(10029);
		finish();
	}

	private static void showMissingPermissionDialog(Activity activity,
			String permission) {
		// Sets 10028 and finishes. No dialog is shown, and the permission argument is not read.
		activity.setResult(10028);
		activity.finish();
	}
	

	/**
	 * On O and later the install-packages permission maps to the unknown-sources screen. Every
	 * other case opens the app details screen.
	 */
	private static Intent getPermissionIntent(Activity activity, String permission) {
		Intent intent;
		// 适配 android 8.0
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			if (permission.equals("android.permission.REQUEST_INSTALL_PACKAGES")) {

				intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
			} else {
				intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			}
		} else {
			intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

		}
		// The "package:" URI points the settings screen at this app.
		intent.setData(Uri.parse("package:" + activity.getPackageName()));

		return intent;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A permission that cannot be asked for again is checked first, then any still lacking
		// one. Only when both are absent is 10029 returned.
		if (requestCode == 10030) {

			String checkPermission = checkPermissionsSelectNoMorePopUp(this,
					DywAPI.getInstance().getDywPermissions());

			Log.i("valnenex",
					"permission onactivityresult checkPermission : "
							+ checkPermission);

			if (checkPermission != null) {
				showMissingPermissionDialog(this, checkPermission);
			} else {
				String lackPermission = permissionsChecker
						.lacksPermissions(DywAPI.getInstance()
								.getDywPermissions());

				Log.i("valnenex",
						"permission onactivityresult lackPermission : "
								+ lackPermission);

				if (lackPermission != null) {
					showMissingPermissionDialog(this, lackPermission);

				} else {
					allPermissionsGranted();
				}

			}

		}

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Clears the shared static flag when the activity is destroyed.
		isPermissionsToShowDialog = false;

	}

	// 检测没有填加权限并且都勾选了不在提醒状态返回第一个权限名字，否则返回null
	private static String checkPermissionsSelectNoMorePopUp(Activity act,
			String[] allpermission) {

		Log.i("valnenex",
				"select checkPermissionsSelectNoMorePopUp");

		for (String permission : allpermission) {

			// Returns the first permission that is denied and has no rationale to show. Android
			// reports this both after "don't ask again" and before the first request.
			if (ContextCompat.checkSelfPermission(act, permission) == PackageManager.PERMISSION_DENIED) {

				if (!ActivityCompat.shouldShowRequestPermissionRationale(act,
						permission)) {

					Log.i("valnenex",
							"checkPermissionsSelectNoMorePopUp permission = "
									+ permission);

					return permission;
				}
			}
		}

		return null;

	}

}
