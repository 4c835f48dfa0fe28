/*
 * Receives the SDK init result: code 0 starts a delayed success notice, and every other code
 * reports init failure with an empty message.
 */
package com.quicksdk.apiadapter.baidu;

import android.app.Activity;

import com.baidu.gamesdk.IResponse;

import java.util.Timer;

final class InitResponse implements IResponse<Void> {
	final SdkAdapter adapter;
	private final Activity activity;

	InitResponse(SdkAdapter adapter, Activity activity) {
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public void onResponse(int resultCode, String resultDesc, Void extraData) {
		switch (resultCode) {
		case 0:
			// Stored on the adapter so the success task can cancel this timer once it has fired.
			adapter.timer = new Timer();
			// 延迟500毫秒后在UI线程通知初始化成功
			adapter.timer.schedule(new InitTimerTask(this, activity), 500);
			break;
		case -10:
			adapter.initFailed("");
			break;
		default:
			adapter.initFailed("");
			break;
		}
	}
}
