/*
 * Connects the game SDK's init and exit flow to QuickSDK's notifier callbacks through one lazily
 * created instance. init builds SDK settings from AppConfig, starts init with an InitResponse,
 * then registers listeners that re-run SDK login on the UI thread after an account switch or
 * session loss. Each outcome, including an exception thrown while starting init or exit, ends in a
 * matching success or failure method, which only logs when no notifier is registered.
 */
package com.quicksdk.apiadapter.baidu;

import android.app.Activity;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Timer;

public class SdkAdapter implements ISdkAdapter {

	private static String tag = ActivityAdapter.TAG;
	/**
	 * Set by InitResponse on successful init and cancelled by InitSuccessTask after the success
	 * report; null until init succeeds.
	 */
	Timer timer;

	/**
	 * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, with
	 * class-initialization thread safety.
	 */
	private static class AdapterHolder {
		private static final SdkAdapter INSTANCE = new SdkAdapter();
	}

	public static SdkAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	/*
	 * Utility Method
	 */
	public static void printThrowableInfo(Throwable t) {
		Log.e(tag, "====printThrowableInfo begin====");
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		String exceptionAsStrting = sw.toString();
		Log.e(tag, exceptionAsStrting);
		Log.e(tag, "====printThrowableInfo end====");
	}

	@Override
	public String getChannelSdkVersion() {
		return "3.7.4";
	}

	@Override
	public String getSdkSubVersion() {

		return "35";
	}

	@Override
	public void checkUpdate(Activity activity) {
	}

	@Override
	public void exit(Activity activity) {
		Log.d(tag, "exit");
		try {
			// Any response code is treated as a completed exit; only an exception thrown by
			// gameExit itself reaches exitFailed.
			BDGameSDK.gameExit(activity, new IResponse<Void>() {

				@Override
				public void onResponse(int resultCode,
						String resultDesc, Void extraData) {
					SdkAdapter.this.exitSuccessed();
				}

			});
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.EXIT);
			exitFailed(e);
		}
	}

	/**
	 * Always true here, since nothing in this class assigns it.
	 */
	private boolean showExitDialog = true;
	@Override
	public boolean isShowExitDialog() {
		return showExitDialog;
	}

	@Override
	public void init(final Activity activity) {
		Log.d(tag, "init");
		try {
			BDGameSDKSetting setting = new BDGameSDKSetting();
			
			// 设置百度开发者中心的APPID
			setting.setAppID(Integer.parseInt(AppConfig.getInstance()
					.getConfigValue("channel_app_id")));
			setting.setAppKey(AppConfig.getInstance().getConfigValue(
					"channel_app_key"));
			setting.setDomain(BDGameSDKSetting.Domain.RELEASE);
			setting.setOrientation(AppConfig.getInstance().isLandScape()?BDGameSDKSetting.Orientation.LANDSCAPE:BDGameSDKSetting.Orientation.PORTRAIT);
			
			// The listeners below are registered right after init starts, without waiting for its
			// result.
			BDGameSDK.init(activity, setting, new InitResponse(this, activity));
			// 监听切换账号
			BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {

						@Override
						public void onResponse(int resultCode,
								String resultDesc, Void extraData) {
							// Login is posted to the activity's UI thread rather than run inside
							// the listener callback.
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// 切换账号后的登录
									BDGameSDK.login(new LoginResponse(UserAdapter.getInstance()));
								}
							});
						}

					});
			// 监听会话失效
			BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {

				@Override
				public void onResponse(int resultCode, String resultDesc,
						Void extraData) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							BDGameSDK.login(new LoginResponse(UserAdapter.getInstance()));
						}
					});
				}
	
			});
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.INIT);
			initFailed(e);
		}
	}

	public void initFailed(String error) {
		Log.e(tag, "init failed:" + error);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			// A null message becomes an empty string before reaching the notifier.
			if (error == null) {
				error = "";
			}
			QuickSDK.getInstance().getInitNotifier().onFailed(error, "");
		}
	}

	public void initFailed(Throwable e) {
		Log.e(tag, "init failed");
		printThrowableInfo(e);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			// The message can be null, as Throwable.getMessage returns null when none was set; it
			// is passed on unchanged.
			QuickSDK.getInstance().getInitNotifier().onFailed(e.getMessage(), "");
		}
	}

	public void initSuccessed() {
		Log.d(tag, "init successed");
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
	}

	public void exitSuccessed() {
		Log.d(tag, "exit successed");
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onSuccess();
		}
	}

	public void exitFailed(String error) {
		Log.e(tag, "exit failed :" + error);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			if (error == null) {
				error = "";
			}
			QuickSDK.getInstance().getExitNotifier().onFailed(error, "");
		}
	}

	public void exitFailed(Throwable e) {
		Log.e(tag, "exit failed");
		printThrowableInfo(e);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onFailed(e.getMessage(), "");
		}
	}
}
