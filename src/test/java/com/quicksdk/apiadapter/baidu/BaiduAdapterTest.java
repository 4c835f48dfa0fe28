/*
 * Tests the Baidu adapters' response handlers by calling them directly. It covers init responses
 * with non-zero codes, cancelled or failed logins, and the account-change and session-expiry
 * listeners that BDGameSDK keeps in static fields. Each test launches the app, clears the record
 * of Lua calls and routes results to LUA. It then reads the messages logged under MainActivity.TAG
 * and the Lua strings that follow.
 */
package com.quicksdk.apiadapter.baidu;

import static com.priviro.slg.android.cor.yx7477.MainActivityTest.launch;
import static com.priviro.slg.android.cor.yx7477.MainActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;
import com.priviro.slg.android.cor.yx7477.MainActivity;
import com.priviro.slg.android.cor.yx7477.QuickSDKPlugin;

import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BaiduAdapterTest {
    static final int LUA = 8;
    MainActivity activity;

    @Before
    public void setUp() throws InterruptedException {
        activity = launch().get();
        Cocos2dxLuaJavaBridge.called.clear();
        QuickSDKPlugin.setCallback(LUA);
    }

    @Test
    public void nonZeroInitCodesFailInit() {
        // Cleared first, so the final check shows that failed inits do not set it.
        ReflectionHelpers.setField(activity, "isActive", false);
        new InitResponse(SdkAdapter.getInstance(), activity).onResponse(-10, "network", null);
        new InitResponse(SdkAdapter.getInstance(), activity).onResponse(-1, "unknown", null);
        shadowOf(Looper.getMainLooper()).idle();
        // The two different non-zero codes, -10 and -1, each log the init-failure message once,
        // giving a count of 2 once the main looper has been idled.
        assertEquals(2, Collections.frequency(logged(MainActivity.TAG), "quick==初始化失败"));
        assertFalse((Boolean) ReflectionHelpers.getField(activity, "isActive"));
    }

    @Test
    public void cancelledOrFailedLoginLogsInAgain() {
        new LoginResponse(UserAdapter.getInstance()).onResponse(-20, "cancelled", null);
        // Code -20 is logged as a cancel.
        assertTrue(logged(MainActivity.TAG).contains("quick==取消登录"));
        new LoginResponse(UserAdapter.getInstance()).onResponse(-21, "timeout", null);
        // Code -21 is logged as a failure, with the code and message joined by a colon.
        assertTrue(logged(MainActivity.TAG).contains("quick==登录失败-21:timeout"));
        // Each of the two responses leads to a fresh login, so Lua receives two messages.
        assertEquals(2, Cocos2dxLuaJavaBridge.called.get(LUA).size());
    }

    @Test
    public void accountChangeAndSessionExpiryLogInAgain() {
        BDGameSDK.changeAccountListener.onResponse(0, "changed", null);
        // Each listener call logs in again with a new token, so the first token is saved before
        // the second login replaces it.
        String first = BDGameSDK.getLoginAccessToken();
        BDGameSDK.sessionInvalidListener.onResponse(0, "expired", null);
        List<String> lua = Cocos2dxLuaJavaBridge.called.get(LUA);
        assertEquals("login|9_" + BDGameSDK.getLoginUid() + "|" + first, lua.get(0));
        assertEquals("login|9_" + BDGameSDK.getLoginUid() + "|" + BDGameSDK.getLoginAccessToken(), lua.get(1));
        // The uid stays the same across logins while the token changes.
        assertNotEquals(first, BDGameSDK.getLoginAccessToken());
    }
}
