/*
 * Application class whose onCreate only runs QuickSdkApplication's own startup.
 */
package com.priviro.slg.android.cor.yx7477;

import com.quicksdk.QuickSdkApplication;

public class GlobalApplication extends QuickSdkApplication{

	@Override
	public void onCreate() {
		super.onCreate();
	}

}
