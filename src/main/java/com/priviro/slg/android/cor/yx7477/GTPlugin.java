/*
 * Starts GTPushService and hands PushManager's client id to a Lua callback. register keeps a
 * single callback handle, releasing the previous one. It answers immediately when the id is
 * already non-empty. Otherwise a later onRegistration call delivers it. After one delivery the
 * handle is released and set back to zero, so repeat calls do nothing.
 */
package com.priviro.slg.android.cor.yx7477;

import android.content.Intent;
import android.util.Log;

import com.igexin.sdk.PushManager;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class GTPlugin {
	
	public static final String TAG = "GTPlugin";
	/**
	 * Zero means no Lua function is held. Any positive handle is released exactly once, either
	 * when it is replaced or after delivery.
	 */
	private static int s_callback = 0;
	
	public static void register(int callback)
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
