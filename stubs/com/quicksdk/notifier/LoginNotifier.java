package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's login result notifier.
 */
public interface LoginNotifier {
	void onSuccess(com.quicksdk.entity.UserInfo userInfo);

	void onCancel();

	void onFailed(String message, String trace);
}
