/*
 * Robolectric tests for GameHelper's static calls, which act on the running MainActivity. Each
 * test launches the activity and clears the record of Lua callbacks. It then drives one helper and
 * checks the result through platform shadows or through Cocos2dxLuaJavaBridge.called, which keeps
 * the strings sent to each Lua function id. The photo tests answer each activity request by hand.
 * The camera or gallery answer starts a crop request, and the crop's answer sends the output
 * file's path to Lua.
 */
package com.priviro.slg.android.cor.yx7477;

import static com.priviro.slg.android.cor.yx7477.MainActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class GameHelperTest {
    /**
     * The activity launched for the current test; started activities and requests for results are
     * read from its shadow.
     */
    MainActivity activity;

    @Before
    public void setUp() throws InterruptedException {
        // launch returns only after isActive is set or its wait runs out, so each test starts once
        // the channel init has reported.
        activity = launch().get();
        // Cleared after launch, so entries recorded before the test's own calls do not show in its
        // assertions.
        Cocos2dxLuaJavaBridge.called.clear();
    }

    /** Android's media provider, which Robolectric lacks, gives the camera's output file a content Uri. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Answers every method with the same Bundle, holding the Uri of image 1 under
         * EXTERNAL_CONTENT_URI in EXTRA_STREAM.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider was created successfully.
            return true;
        }

        /**
         * This and the other overrides return null or 0, so queries, inserts, deletes and updates
         * on this provider find and change nothing.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * The path that a finished crop is expected to send to Lua: out.jpg at the root of external
     * storage.
     */
    String outJpg() {
        return Environment.getExternalStorageDirectory() + "/out.jpg";
    }

    @Test
    public void clipTextFillsTheClipboard() {
        GameHelper.clipText("invite code 42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // If clipText set no clip, getPrimaryClip gives null and this line throws rather than
        // failing the comparison.
        assertEquals("invite code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void macAddressJoinsImeiMacAndAndroidId() {
        // The three ids are planted on the shadowed telephony and wifi services and in secure
        // settings before GameHelper reads them.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("861234567890123");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("02:11:22:33:44:55");
        shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // They are joined with underscores in the order IMEI, MAC, Android id: 861234567890123,
        // 02:11:22:33:44:55 and 9774d56d682e549c give the expected string.
        assertEquals("861234567890123_02:11:22:33:44:55_9774d56d682e549c", GameHelper.getMacAddress());
    }

    @Test
    public void locationUpdatesReachLua() {
        // The request for Lua function 31 comes before the fix, so the listener is in place when
        // the fix is simulated.
        GameHelper.getLocation(31);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(116.4);
        location.setLatitude(39.9);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Location delivery is posted to the paused main looper, so idling it lets the listener
        // run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Longitude comes first, joined to latitude by a bar: 116.4 and 39.9 give 116.4|39.9, sent
        // in a single call.
        assertEquals(Arrays.asList("116.4|39.9"), Cocos2dxLuaJavaBridge.called.get(31));
    }

    @Test
    public void versionIsTheManifests() {
        assertEquals("1.0.0", GameHelper.getVersionName());
        assertEquals(50, GameHelper.getVersionCode());
    }

    @Test
    public void exitGameKillsTheProcess() {
        GameHelper.exitGame();
        // ShadowProcess records the kill instead of ending the JVM, so the test can go on to check
        // it.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void rebootStartsTheGameInANewTaskAndKillsTheProcess() {
        GameHelper.reboot();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The flag is masked out of whatever other flags the intent carries.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void photoIsCroppedAndItsPathGoesToLua() {
        // Registered before takePhoto, so the media authority resolves to MediaProvider when the
        // photo request is built.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        GameHelper.takePhoto(41);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(801, camera.requestCode);
        // The camera answers RESULT_OK with no data intent, so the next step has to find the photo
        // by its own path, not in the result.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(803, crop.requestCode);
        // The crop works on the camera's file, tmp.jpg at the root of external storage, compared
        // by path.
        assertEquals(Uri.fromFile(Environment.getExternalStorageDirectory()).getPath() + "/tmp.jpg", crop.intent.getData().getPath());
        // The crop asks for 160 by 160 output; a missing extra would read as the default 0.
        assertEquals(160, crop.intent.getIntExtra("outputX", 0));
        assertEquals(160, crop.intent.getIntExtra("outputY", 0));
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // Lua function 41 gets a single call only once the crop is answered, and it carries
        // out.jpg, not the camera's tmp.jpg.
        assertEquals(Arrays.asList(outJpg()), Cocos2dxLuaJavaBridge.called.get(41));
    }

    @Test
    public void galleryPickIgnoresCancelAndReleasesEarlierRequest() {
        GameHelper.pickPicture(42);
        ShadowActivity.IntentForResult cancelled = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(802, cancelled.requestCode);
        shadowOf(activity).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
        // A cancelled pick starts no crop.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        GameHelper.pickPicture(43);
        // By the time the second pick is made, function 42 has been released.
        assertTrue(Cocos2dxLuaJavaBridge.released.contains(42));
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The gallery's answer carries the picked content Uri as its data, and the crop is
        // expected to use that Uri directly.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(picked, crop.intent.getData());
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertNull(Cocos2dxLuaJavaBridge.called.get(42));
        // Only the newest request is answered: 42 gets nothing and 43 gets out.jpg.
        assertEquals(Arrays.asList(outJpg()), Cocos2dxLuaJavaBridge.called.get(43));
    }
}
