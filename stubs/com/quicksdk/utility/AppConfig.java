package com.quicksdk.utility;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for QuickSDK's channel settings: the key=value asset channel.properties, and the
 * orientation that the game sets before init.
 */
public class AppConfig {
	private static final AppConfig INSTANCE = new AppConfig();
	private final Properties values = new Properties();
	private boolean landScape;

	public static AppConfig getInstance() {
		return INSTANCE;
	}

	public void load(Context context) {
		try (InputStream in = context.getAssets().open("channel.properties")) {
			values.load(in);
		} catch (IOException e) {
			Log.e("AppConfig", "channel.properties not read", e);
		}
	}

	public String getConfigValue(String key) {
		return values.getProperty(key);
	}

	public boolean isLandScape() {
		return landScape;
	}

	public void setLandScape(boolean landScape) {
		this.landScape = landScape;
	}
}
