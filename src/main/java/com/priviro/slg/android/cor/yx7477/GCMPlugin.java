/*
 * Gives Lua a push client id. register starts GTPushService and keeps one Lua callback handle,
 * releasing any earlier one. If PushManager already has a non-empty client id, the callback is
 * answered at once. Otherwise onRegistration, which GCMIntentService calls later, delivers the id.
 * The callback fires at most once and is then released and reset.
 */
package com.priviro.slg.android.cor.yx7477;

import android.content.Intent;
import android.util.Log;

import com.igexin.sdk.PushManager;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class GCMPlugin {
	
	public static final String TAG = "GcmPlugin";
	/**
	 * Zero means no Lua function is held. A positive value is a handle owned here until it is
	 * called or replaced.
	 */
	private static int s_callback = 0;
	
	public static void register(String senderId, int callback)
	{
		MainActivity.s_instance.startService(new Intent(MainActivity.s_instance, GTPushService.class));
		
        if(s_callback > 0)
            Cocos2dxLuaJavaBridge.releaseLuaFunction(s_callback);
        s_callback = callback;
        		 
        String regId = PushManager.getInstance().getClientid(MainActivity.s_instance);
        if(!regId.equals("")) {
            Log.d(TAG, "Registration ID:" + regId);
            onRegistration(regId);
        }
	}
	
	public static void onRegistration(String regId) 
	{
		Log.d(TAG, "RegId: " + regId);
        if(s_callback > 0)
        {
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(s_callback, regId);
            Cocos2dxLuaJavaBridge.releaseLuaFunction(s_callback);
            s_callback = 0;
        }
    }
	
}
