package com.umeng.onlineconfig;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's online config agent (not served; its server can't be had): the update
 * request is only logged.
 */
public class OnlineConfigAgent {
	private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

	public static OnlineConfigAgent getInstance() {
		return INSTANCE;
	}

	public void updateOnlineConfig(Context context) {
		Log.i("OnlineConfigAgent", "online config update asked for " + context.getPackageName());
	}
}
