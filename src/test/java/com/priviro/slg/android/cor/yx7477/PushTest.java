/*
 * Tests how push ids and messages reach Lua, Umeng and the notification bar. Lua asks through
 * GTPlugin.register or GCMPlugin.register with a function id. When a Getui client id already
 * exists, the function is called with it at once and released. Otherwise the request waits, and an
 * earlier waiting function is released uncalled. When an id arrives, only the latest function is
 * answered, and only once. launchWithoutPhoneState holds push back until the test hands in the
 * permission result.
 */
package com.priviro.slg.android.cor.yx7477;

import static com.priviro.slg.android.cor.yx7477.MainActivityTest.launch;
import static com.priviro.slg.android.cor.yx7477.MainActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.igexin.sdk.PushManager;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The application Robolectric set up for the current test.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Cocos2dxLuaJavaBridge.called.clear();
    }

    String clientId() {
        // Empty until push has been initialised and given an id.
        return PushManager.getInstance().getClientid(app);
    }

    /** Starts the app without READ_PHONE_STATE, so that push is not initialised and asks for it. */
    MainActivity launchWithoutPhoneState() throws InterruptedException {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The installed package info is changed in place; the entry is set to null, not removed,
        // so the array keeps its length and the other entries their positions. If the permission
        // were not requested, indexOf would give -1 and this write would throw.
        info.requestedPermissions[Arrays.asList(info.requestedPermissions).indexOf("android.permission.READ_PHONE_STATE")] = null;
        MainActivity activity = launch().get();
        // The launch then asks for permissions, with READ_PHONE_STATE expected second in that
        // request.
        assertEquals("android.permission.READ_PHONE_STATE", shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);
        assertEquals("", clientId());
        return activity;
    }

    void handToGcm(Intent intent) {
        // Each intent gets a newly created service instance, handled synchronously on the test
        // thread.
        Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
    }

    @Test
    public void getuiRegisterGivesLuaTheClientIdAtOnce() throws InterruptedException {
        launch();
        GTPlugin.register(11);
        assertEquals(Arrays.asList(clientId()), Cocos2dxLuaJavaBridge.called.get(11));
        // With an id already there, the answer comes during the register call itself, and the
        // function is released straight after.
        assertTrue(Cocos2dxLuaJavaBridge.released.contains(11));
        assertEquals(GTPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void getuiRegisterWaitsForTheClientIdAndGivesItOnce() throws InterruptedException {
        MainActivity activity = launchWithoutPhoneState();
        GTPlugin.register(12);
        GTPlugin.register(13);
        assertTrue(Cocos2dxLuaJavaBridge.released.contains(12));
        // With no id yet, the second register releases the first function, 12, and leaves 13
        // waiting.
        assertNull(Cocos2dxLuaJavaBridge.called.get(13));

        // The user grants the permissions: push starts and the client id goes to GTPushIntentService, twice.
        activity.onRequestPermissionsResult(0, shadowOf(activity).getLastRequestedPermission().requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        List<Intent> started = shadowOf(app).getAllStartedServices();
        // The client-id intent is the last service started after the grant; it is handled twice to
        // show that the waiting function gets the id only once.
        Intent clientId = started.get(started.size() - 1);
        assertEquals(GTPushIntentService.class.getName(), clientId.getComponent().getClassName());
        Robolectric.buildIntentService(GTPushIntentService.class, clientId).create().handleIntent();
        Robolectric.buildIntentService(GTPushIntentService.class, clientId).create().handleIntent();
        assertNull(Cocos2dxLuaJavaBridge.called.get(12));
        assertEquals(Arrays.asList(clientId()), Cocos2dxLuaJavaBridge.called.get(13));
    }

    @Test
    public void gcmRegisterGivesLuaTheGetuiId() throws InterruptedException {
        launch();
        // With a Getui client id present, the GCM register answers at once with that id rather
        // than waiting for GCM.
        GCMPlugin.register(GCMIntentService.SENDER_ID, 21);
        assertEquals(Arrays.asList(clientId()), Cocos2dxLuaJavaBridge.called.get(21));
        assertTrue(Cocos2dxLuaJavaBridge.released.contains(21));
    }

    @Test
    public void gcmRegistrationAndErrorReachLuaAndUmeng() throws InterruptedException {
        launchWithoutPhoneState();
        GCMPlugin.register(GCMIntentService.SENDER_ID, 22);
        // Without a Getui id the request waits for a GCM registration.
        assertNull(Cocos2dxLuaJavaBridge.called.get(22));

        handToGcm(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "gcm-22"));
        handToGcm(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "gcm-23"));
        // Two registrations arrive; the waiting function gets only the first, gcm-22.
        assertEquals(Arrays.asList("gcm-22"), Cocos2dxLuaJavaBridge.called.get(22));
        handToGcm(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "SERVICE_NOT_AVAILABLE"));
        // Umeng logs one success event for each registration, then a failure that carries the
        // error extra as error_id.
        assertEquals(Arrays.asList("onEvent eventId:gcm_register_success", "onEvent eventId:gcm_register_success",
                "onEvent eventId:gcm_register_fail,key:error_id,value:SERVICE_NOT_AVAILABLE"), logged(UMengPlugin.TAG));
    }

    @Test
    public void gcmMessagePostsNotification() throws InterruptedException {
        launch();
        // The RECEIVE message's title and text extras become one notification.
        handToGcm(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("title", "Castle").putExtra("text", "Attacked"));
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Castle", shadowOf(posted.get(0)).getContentTitle());
        assertEquals("Attacked", shadowOf(posted.get(0)).getContentText());
    }

    @Test
    public void showNotificationPostsANewOneOpeningTheGame() throws InterruptedException {
        launch();
        GameHelper.showNotification(app, "Title 1", "Text 1");
        GameHelper.showNotification(app, "Title 2", "Text 2");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Each call posts a new notification rather than replacing the last one, so two calls
        // leave two.
        assertEquals(2, posted.size());
        Notification last = posted.get(1);
        assertEquals("Text 2", shadowOf(last).getContentText());
        assertEquals(R.mipmap.icon, last.getSmallIcon().getResId());
        // Tapping the notification opens MainActivity, and its small icon is the app's icon
        // mipmap.
        assertEquals(MainActivity.class.getName(), shadowOf(last.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
