package com.quicksdk.apiadapter.baidu;

import android.app.Activity;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;

/**
 * Adapter binding the Baidu game SDK's login to QuickSDK's login callbacks; one shared instance is
 * reached through getInstance.
 */
public class UserAdapter {

	private static String tag = ActivityAdapter.TAG;
	/**
	 * The activity of the latest login, handed back with a successful login.
	 */
	Activity activity;

	/**
	 * Holder idiom: the instance is built on the first getInstance call, and class initialisation
	 * makes that thread-safe.
	 */
	private static class AdapterHolder {
		private static final UserAdapter INSTANCE = new UserAdapter();
	}

	public static UserAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	public void login(Activity activity) {
		Log.d(tag, "login");
		// Stored before BDGameSDK.login, which can answer within the call.
		this.activity = activity;
		BDGameSDK.login(new LoginResponse(this));
	}

	public void loginSuccessed(Activity activity, String uid, String userName, String token) {
		Log.d(tag, "login successed");
		// With no login notifier set, the result is dropped, not queued.
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			UserInfo userInfo = new UserInfo();
			userInfo.setUID(uid);
			userInfo.setUserName(userName);
			userInfo.setToken(token);
			QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo);
		}
	}

	public void loginCanceled() {
		Log.d(tag, "login canceled");
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onCancel();
		}
	}

	public void loginFailed(String error) {
		Log.e(tag, "login failed:" + error);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onFailed(error, "");
		}
	}
}
