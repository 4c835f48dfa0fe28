package com.quicksdk.apiadapter;

import android.app.Activity;

/**
 * Stand-in for QuickSDK's channel adapter interface, with the members the Baidu adapter gives.
 */
public interface ISdkAdapter {
	String getChannelSdkVersion();

	String getSdkSubVersion();

	void checkUpdate(Activity activity);

	void exit(Activity activity);

	boolean isShowExitDialog();

	void init(Activity activity);
}
