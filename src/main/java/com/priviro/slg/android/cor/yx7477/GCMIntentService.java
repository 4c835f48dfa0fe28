/*
 * Handles push-messaging callbacks for the GCM base service constructed with SENDER_ID. An
 * incoming message's "title" and "text" extras become a system notification through
 * GameHelper.showNotification. A new registration id is handed to GCMPlugin, which answers any
 * waiting Lua callback. Registration success and failure are also reported through
 * UMengPlugin.onEvent.
 */
package com.priviro.slg.android.cor.yx7477;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.yx7477.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService{

	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static final String TAG = "GCMIntentService";

    public GCMIntentService()
    {
      super(SENDER_ID);
    }
    
    @Override
    protected void onMessage(Context context, Intent intent) {
        Log.d(TAG, "onMessage:");
        String title = intent.getStringExtra("title");
        String text = intent.getStringExtra("text");
        // The application context is used so the notification does not hold on to the short-lived
        // service context.
        GameHelper.showNotification(context.getApplicationContext(), title, text);
    }

    @Override
    protected void onError(Context context, String error) {
        Log.d(TAG, "onError:" + error);
        UMengPlugin.onEvent("gcm_register_fail", "error_id", error);
    }

    @Override
    protected void onRegistered(Context context, String regId) {
        Log.d(TAG, "onRegistered:" + regId);
        // Called before the success event, so the Lua side gets the id even if event reporting
        // fails.
        GCMPlugin.onRegistration(regId);
        UMengPlugin.onEvent("gcm_register_success");
    }

    @Override
    protected void onUnregistered(Context context, String regId) {
        Log.d(TAG, "onUnregistered:" + regId);
    }
    
}
