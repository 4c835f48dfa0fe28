package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's account switch notifier.
 */
public interface SwitchAccountNotifier {
	void onSuccess(com.quicksdk.entity.UserInfo userInfo);

	void onCancel();

	void onFailed(String message, String trace);
}
