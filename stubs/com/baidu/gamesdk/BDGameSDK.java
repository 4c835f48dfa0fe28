package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the Baidu game SDK (sign-in; no Baidu account or server here): init accepts a
 * setting with an app id and key, login signs in one local account (a uid kept for the run, a new
 * access token each login), and exit answers at once. The float window's listeners are kept where a
 * run can fire them, as the float window would.
 */
public class BDGameSDK {
	private static final String TAG = "BDGameSDK";
	public static IResponse<Void> changeAccountListener;
	public static IResponse<Void> sessionInvalidListener;
	private static String loginUid;
	private static String accessToken;

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
		boolean valid = setting.appID > 0 && setting.appKey != null && !setting.appKey.isEmpty();
		Log.i(TAG, "init app " + setting.appID + " " + setting.domain + " " + setting.orientation + ": " + valid);
		response.onResponse(valid ? 0 : -10, valid ? "init success" : "app id or key missing", null);
	}

	public static void login(IResponse<Void> response) {
		if (loginUid == null) {
			loginUid = String.valueOf(100000000 + new Random().nextInt(900000000));
		}
		accessToken = UUID.randomUUID().toString().replace("-", "");
		Log.i(TAG, "login " + loginUid);
		response.onResponse(0, "login success", null);
	}

	public static String getLoginUid() {
		return loginUid;
	}

	public static String getLoginAccessToken() {
		return accessToken;
	}

	public static void showFloatView(Activity activity) {
		Log.i(TAG, "float view shown");
	}

	public static void gameExit(Activity activity, IResponse<Void> response) {
		Log.i(TAG, "exit");
		response.onResponse(0, "exit", null);
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}
}
