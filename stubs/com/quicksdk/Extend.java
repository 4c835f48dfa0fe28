package com.quicksdk;

import com.quicksdk.utility.AppConfig;

/**
 * Stand-in for QuickSDK's extras: the channel type is the channel setting channel_type.
 */
public class Extend {
	private static final Extend INSTANCE = new Extend();

	public static Extend getInstance() {
		return INSTANCE;
	}

	public int getChannelType() {
		return Integer.parseInt(AppConfig.getInstance().getConfigValue("channel_type"));
	}
}
