package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Getui push SDK's message service: PushManager starts it with the client id,
 * which it hands to onReceiveClientId.
 */
public abstract class GTIntentService extends IntentService {
	static final String CLIENT_ID = "clientid";

	public GTIntentService() {
		super("GTIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String clientid = intent.getStringExtra(CLIENT_ID);
		if (clientid != null) {
			onReceiveClientId(this, clientid);
		}
	}

	public abstract void onReceiveClientId(Context context, String clientid);
}
