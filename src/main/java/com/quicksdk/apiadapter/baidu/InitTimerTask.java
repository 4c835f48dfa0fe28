/*
 * Fires on the timer's background thread after the 500 ms delay and hands the success report to
 * the activity's UI thread.
 */
package com.quicksdk.apiadapter.baidu;

import android.app.Activity;

import java.util.TimerTask;

final class InitTimerTask extends TimerTask {

	final InitResponse parent;
	private final Activity activity;

	InitTimerTask(InitResponse parent, Activity activity) {
		this.parent = parent;
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new InitSuccessTask(this));
	}
}
