package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK (no push server here): initialize starts the app's push service
 * and gives this install a client id, kept in SharedPreferences; the registered intent service is
 * started with the id once there is one.
 */
public class PushManager {
	private static final PushManager INSTANCE = new PushManager();
	private Class<? extends GTIntentService> intentService;

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context, Class<? extends PushService> service) {
		if (getClientid(context).isEmpty()) {
			prefs(context).edit().putString(GTIntentService.CLIENT_ID, UUID.randomUUID().toString().replace("-", "")).commit();
		}
		Log.i("PushManager", "initialized, client id " + getClientid(context));
		context.startService(new Intent(context, service));
		deliverClientId(context);
	}

	public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
		intentService = service;
		deliverClientId(context);
	}

	public String getClientid(Context context) {
		return prefs(context).getString(GTIntentService.CLIENT_ID, "");
	}

	private void deliverClientId(Context context) {
		String clientid = getClientid(context);
		if (intentService != null && !clientid.isEmpty()) {
			context.startService(new Intent(context, intentService).putExtra(GTIntentService.CLIENT_ID, clientid));
		}
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("getui", Context.MODE_PRIVATE);
	}
}
