package com.quicksdk;

import android.app.Application;

import com.quicksdk.utility.AppConfig;

/**
 * Stand-in for QuickSDK's application class: loads the channel settings that AppConfig serves.
 */
public class QuickSdkApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AppConfig.getInstance().load(this);
	}
}
