package com.priviro.slg.android.cor.yx7477;

import android.content.Context;

import com.igexin.sdk.GTIntentService;

/**
 * Receives the Getui client id and hands it to the Lua callback waiting in GTPlugin.
 */
public class GTPushIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // Runs for every client-id report, repeats included; GTPlugin decides what reaches Lua.
        GTPlugin.onRegistration(clientid);
    }
}
