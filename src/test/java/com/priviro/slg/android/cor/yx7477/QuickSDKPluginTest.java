/*
 * Tests QuickSDKPlugin, the Lua-facing entry to the channel SDK for init, login, reboot, pay, role
 * reports and exit. Each test sends every result to one Lua function, LUA, set with setCallback
 * before it runs. Results are bar-separated strings such as login|9_uid|token or pay|1|success.
 * Payment.paid is a static switch that makes an order complete; tearDown resets it so that later
 * tests place unpaid orders.
 */
package com.priviro.slg.android.cor.yx7477;

import static com.priviro.slg.android.cor.yx7477.MainActivityTest.idleUntil;
import static com.priviro.slg.android.cor.yx7477.MainActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import com.baidu.gamesdk.BDGameSDK;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.OrderInfo;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class QuickSDKPluginTest {
    /**
     * The Lua function id set as the plugin's callback; the tests read only the calls made under
     * it.
     */
    static final int LUA = 7;

    @Before
    public void setUp() {
        Cocos2dxLuaJavaBridge.called.clear();
        QuickSDKPlugin.setCallback(LUA);
    }

    @After
    public void tearDown() {
        // paid is static, so a test that sets it would otherwise make payments succeed in later
        // tests.
        Payment.paid = false;
    }

    static String loginMessage() {
        // Built from the current uid and token, so it must be called after the login it is
        // compared with, because each login draws a new token.
        return "login|9_" + BDGameSDK.getLoginUid() + "|" + BDGameSDK.getLoginAccessToken();
    }

    @Test
    public void initsdkInitialisesAgain() throws InterruptedException {
        MainActivity activity = launch().get();
        // Cleared by hand, so the wait can end only when the init started by initsdk reports
        // again.
        activity.isActive = false;
        QuickSDKPlugin.initsdk();
        idleUntil(() -> activity.isActive);
        assertTrue(activity.isActive);
    }

    @Test
    public void loginGivesLuaChannelUidAndToken() throws InterruptedException {
        launch();
        QuickSDKPlugin.login();
        assertEquals(Arrays.asList(loginMessage()), Cocos2dxLuaJavaBridge.called.get(LUA));
    }

    @Test
    public void loginBeforeInitWaitsForIt() throws InterruptedException {
        MainActivity activity = launch().get();
        activity.isActive = false;
        QuickSDKPlugin.login();
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        // After 700 ms and an idle of the main thread, Lua has still received nothing.
        assertNull(Cocos2dxLuaJavaBridge.called.get(LUA));

        QuickSDK.getInstance().getInitNotifier().onSuccess();
        idleUntil(() -> Cocos2dxLuaJavaBridge.called.containsKey(LUA));
        // Firing the init notifier's success by hand lets the held login go ahead, and Lua then
        // gets a single login message.
        assertEquals(Arrays.asList(loginMessage()), Cocos2dxLuaJavaBridge.called.get(LUA));
    }

    @Test
    public void rebootLogsOut() throws InterruptedException {
        launch();
        QuickSDKPlugin.reboot();
        // Reboot sends the bare word reboot to Lua.
        assertEquals(Arrays.asList("reboot"), Cocos2dxLuaJavaBridge.called.get(LUA));
    }

    @Test
    public void payPlacesOrderThatStaysUnpaid() throws InterruptedException {
        launch();
        // The amount 6, the name 60 gems, the count 60 and the trade id trade-1 become the order's
        // fields, as the checks below show.
        QuickSDKPlugin.pay(6f, "60 gems", "s1", 60, "trade-1", "Server 1", "Hero", "r1", "12", "3", "Guild", "android");
        OrderInfo order = Payment.getInstance().orderInfo;
        // The order id is 32 lowercase hex digits, not any of the given arguments.
        assertTrue(order.getCpOrderID().matches("[0-9a-f]{32}"));
        assertEquals("60 gems", order.getGoodsName());
        assertEquals(60, order.getCount());
        assertEquals(6.0, order.getAmount(), 0);
        assertEquals("trade-1", order.getGoodsID());
        // The trade id is used both as the goods id and as the extra params.
        assertEquals("trade-1", order.getExtrasParams());
        // Placing an unpaid order sends nothing to Lua.
        assertNull(Cocos2dxLuaJavaBridge.called.get(LUA));

        Payment.paid = true;
        QuickSDKPlugin.pay(6f, "60 gems", "s1", 60, "trade-2", "Server 1", "Hero", "r1", "12", "3", "Guild", "android");
        // With paid set, the same call reports pay|1|success to Lua at once.
        assertEquals(Arrays.asList("pay|1|success"), Cocos2dxLuaJavaBridge.called.get(LUA));
    }

    @Test
    public void setPlayerLevelReportsRole() throws InterruptedException {
        launch();
        // The role id and level pass through as strings, and the final true is kept as createRole.
        QuickSDKPlugin.setPlayerLevel("s1", "Server 1", "Hero", "r1", "12", "3", "Guild", true);
        assertEquals("r1", User.getInstance().gameRoleInfo.getGameRoleID());
        assertEquals("12", User.getInstance().gameRoleInfo.getGameUserLevel());
        assertTrue(User.getInstance().createRole);
    }

    @Test
    public void exitFinishesAndKillsTheProcess() throws InterruptedException {
        MainActivity activity = launch().get();
        // Checked first, so the kill seen afterwards comes from quickSDKExit.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        QuickSDKPlugin.quickSDKExit();
        assertTrue(activity.isFinishing());
        // Exit both finishes the activity and kills the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
