/*
 * Connects Lua to QuickSDK. Lua calls these static methods, and each one posts the matching
 * MainActivity method to the UI thread. Results flow back through _callback, which runs the
 * registered Lua function on the GL thread. Only one Lua function handle is held at a time. Every
 * method dereferences MainActivity.s_instance, so none can be called before the activity's
 * onCreate.
 */
package com.priviro.slg.android.cor.yx7477;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class QuickSDKPlugin {
    public static final String TAG = "quickSDK";
    //调到lua的回调方法
    private static int s_callback = 0;

    /**
     * Replaces the stored Lua handle, first releasing the previous one when it is positive.
     * Passing 0 clears the handle, so later messages are dropped.
     */
    public static void setCallback( int callback)
    {
        if( s_callback > 0 ) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction( s_callback );
        }
        s_callback = callback;
    }

    public static void _callback(final String message) {
        // With no registered handle the message is dropped. Otherwise it is posted to the GL
        // thread, where the Lua state runs.
        if( s_callback > 0 ) {
            MainActivity.s_instance.runOnGLThread( new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString( s_callback, message);
                }
            });
        }
    }

    public static void initsdk(){
        MainActivity.s_instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.s_instance.initQuickSDK();
            }
        });
    }

    public static void login(){
        MainActivity.s_instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.s_instance.quickSDKlogin();
            }
        });
    }

    public static void reboot(){
        MainActivity.s_instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.s_instance.quickSDKLogout();
            }
        });
    }

    public static void quickSDKExit(){
        MainActivity.s_instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.s_instance.quickSDKExit();
            }
        });
    }

    public static void pay(final float mon,final String goodsName,final String ServerID,final int exchange,final String outTradeNo,
                           final String serverName,final String roleName,final String roleID,final String roleLevel,final String vipLevel,final String guideName,final String platform){
        MainActivity.s_instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The float is widened to double: 6.0f stays 6.0, while 0.1f becomes
                // 0.10000000149011612.
                double money=mon;
                Log.e(TAG,"==pay: "+money+goodsName+ServerID+outTradeNo+exchange+serverName+roleName+roleID+roleLevel+vipLevel+guideName+platform);
                MainActivity.s_instance.quickSDKPay(money,goodsName,ServerID,exchange,outTradeNo,serverName,roleName,roleID,roleLevel,vipLevel,guideName,platform);
            }
        });
    }

    public static void setPlayerLevel(final String ServerID,final String serverName,final String roleName,final String roleID,final String roleLevel,final String vipLevel,final String guideName,final boolean isMake) {
        MainActivity.s_instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.s_instance.quickSDKUserInfo(ServerID,serverName,roleName,roleID,roleLevel,vipLevel,guideName,isMake);
            }
        });
    }

}
