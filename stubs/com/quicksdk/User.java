package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.apiadapter.baidu.UserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.notifier.LogoutNotifier;

/**
 * Stand-in for QuickSDK's account entry: login goes to the Baidu adapter, logout answers through
 * the logout notifier, and the reported role is kept and logged.
 */
public class User {
	private static final User INSTANCE = new User();
	public GameRoleInfo gameRoleInfo;
	public boolean createRole;

	public static User getInstance() {
		return INSTANCE;
	}

	public void login(Activity activity) {
		UserAdapter.getInstance().login(activity);
	}

	public void logout(Activity activity) {
		LogoutNotifier notifier = QuickSDK.getInstance().getLogoutNotifier();
		if (notifier != null) {
			notifier.onSuccess();
		}
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
		gameRoleInfo = roleInfo;
		createRole = isCreateRole;
		Log.i("User", (isCreateRole ? "role created: " : "role updated: ") + roleInfo.getServerID() + "/"
				+ roleInfo.getGameRoleID() + " " + roleInfo.getGameRoleName() + " level " + roleInfo.getGameUserLevel());
	}
}
