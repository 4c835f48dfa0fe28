package com.quicksdk.ex;

import android.util.Log;

/**
 * Stand-in for QuickSDK's error collector: there is no server to report to, so errors are logged.
 */
public class ExCollector {

	public static void reportError(Throwable t, ExNode node) {
		Log.e("ExCollector", node + ": " + t);
	}
}
