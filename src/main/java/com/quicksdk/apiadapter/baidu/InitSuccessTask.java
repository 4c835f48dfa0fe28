/*
 * Runs on the UI thread to report init success, then cancels the adapter's timer that scheduled
 * it.
 */
package com.quicksdk.apiadapter.baidu;

final class InitSuccessTask implements Runnable {
	final InitTimerTask parent;

	InitSuccessTask(InitTimerTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.parent.adapter.initSuccessed();
		parent.parent.adapter.timer.cancel();
	}
}
