/*
 * Static functions that Lua scripts call into the Android host, all through
 * MainActivity.s_instance: clipboard, a device identifier, GPS updates, process exit and restart,
 * version lookup, notifications and a picture flow. In the picture flow, takePhoto or pickPicture
 * stores one Lua callback and starts an activity with its own request code. cropPicture then
 * writes a square JPEG to out.jpg under CROP_PICTURE_REQUEST_CODE. onPictureSaved passes that
 * file's path to the stored callback on the GL thread. Callback fields hold Lua function handles,
 * where zero means none.
 */
package com.priviro.slg.android.cor.yx7477;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class GameHelper {
    
    public static final String TAG = "GameHelper";
    /**
     * Post-incremented on each notify, so every notification gets a fresh id starting at 1 and
     * none replaces an earlier one.
     */
    private static int notificationId = 1;
    /**
     * Called on every GPS fix while positive. getLocation overwrites it, and nothing here resets
     * it.
     */
    private static int s_locationChangedCallback = 0;
    /**
     * Shared by takePhoto and pickPicture. A new request releases the previous handle, so only the
     * latest request is answered.
     */
    private static int s_getPictureCallback = 0;
    
    /**
     * These codes tell the activity results apart: camera capture, gallery pick and crop.
     */
    public static final int TAKE_PHOTO_REQUEST_CODE = 801;
    public static final int PICK_PICTURE_REQUEST_CODE = 802;
    public static final int CROP_PICTURE_REQUEST_CODE = 803;
    
    /**
     * Width and height in pixels asked of the crop activity, which is also given a 1:1 aspect
     * ratio.
     */
    public static final int PICTURE_SIZE = 160;
    /**
     * tmp.jpg receives the camera capture and out.jpg the cropped result. Both sit at the root of
     * external storage.
     */
    public static final String PHOTO_NAME = "tmp.jpg";
    public static final String OUTPUT_NAME = "out.jpg";

    //  Copy text to the clipboard
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void clipText(final String text) {
        Log.d(TAG, text);
        // Posted to the UI thread, so the copy happens after this method has returned.
        MainActivity.s_instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Below API 11 only the text ClipboardManager exists. From API 11 a plain-text
                // ClipData labelled clip_text is set as the primary clip.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) MainActivity.s_instance.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(text);
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) MainActivity.s_instance.getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText("clip_text", text);
                    clipboard.setPrimaryClip(clip);
                }
            }
        });
    }

    //  Get device unique id
    public static String getMacAddress() {
        TelephonyManager tm = (TelephonyManager) MainActivity.s_instance.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        WifiManager wifi = (WifiManager) MainActivity.s_instance.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        String mac = null;
        if (info != null) {
            mac = info.getMacAddress();
        }

        String androidId = Settings.Secure.getString(MainActivity.s_instance.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Joins IMEI, Wi-Fi MAC and ANDROID_ID with underscores. A part that is null appears as
        // the text "null", so with no Wi-Fi info the result is "<imei>_null_<androidId>".
        return imei + "_" + mac + "_" + androidId ;
    }

    /**
     * Zero minimum time and distance make the listener fire on every GPS fix. Registering on the
     * UI thread means that thread's looper delivers the callbacks.
     */
    public static void getLocation(int callback) {
        s_locationChangedCallback = callback;
        MainActivity.s_instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((LocationManager) MainActivity.s_instance.getSystemService(Context.LOCATION_SERVICE))
                        .requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, s_locationListener);
            }
        });
    }

    private static final LocationListener s_locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            Log.d(TAG, "longitude:" + longitude + ", latitude:" + latitude);
            if(s_locationChangedCallback > 0) {
                // Sent longitude first as "longitude|latitude". For example, longitude 116.4 and
                // latitude 39.9 give "116.4|39.9".
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(s_locationChangedCallback, longitude +  "|" + latitude);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.d(TAG, "location provider: " + provider + " disabled");
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.d(TAG, "location provider: " + provider + " enabled");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };
   
    //  Exit the game
    public static void exitGame() {   
        // Ends the process at once, so no activity lifecycle callbacks run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    
    //  Reboot the game
    public static void reboot() {
        Intent i = new Intent(MainActivity.s_instance, MainActivity.class);
        // NEW_TASK is set on the relaunch intent. startActivity is called before killProcess
        // because reversing the order would end the process before the relaunch is requested.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainActivity.s_instance.startActivity(i);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    
    //  Get game version name
    public static String getVersionName()
    {
        try {
            PackageInfo pi = MainActivity.s_instance.getPackageManager().getPackageInfo(MainActivity.s_instance.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup fails, the result is "0"; getVersionCode likewise falls back to 0.
        return "0";
    }
    
    //  Get game version code
    public static int getVersionCode()
    {
        try {
            PackageInfo pi = MainActivity.s_instance.getPackageManager().getPackageInfo(MainActivity.s_instance.getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }
    
    //  Show notification
    public static void showNotification(Context context, String title, String message) {
        Intent intent = new Intent(context, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, which opens MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.mipmap.icon);
        builder.setTicker(title);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setContentIntent(pendingIntent);
        // DEFAULT_ALL turns on the default sound, vibration and lights. setAutoCancel removes the
        // notification once it is tapped.
        builder.setDefaults(Notification.DEFAULT_ALL);
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId++, builder.build());
    }    
    
    //  Call native camera to take a photo
    public static void takePhoto(int callback) {
        if(s_getPictureCallback > 0)
            Cocos2dxLuaJavaBridge.releaseLuaFunction(s_getPictureCallback);
        s_getPictureCallback = callback;
        
        MainActivity.s_instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera write the full-size photo to tmp.jpg instead of
                // returning a thumbnail.
                capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), PHOTO_NAME)));
                MainActivity.s_instance.startActivityForResult(capture, TAKE_PHOTO_REQUEST_CODE);
            }
        });
        
    }
    
    //  Call native gallery to pick a photo
    public static void pickPicture(int callback) {
        if(s_getPictureCallback > 0)
            Cocos2dxLuaJavaBridge.releaseLuaFunction(s_getPictureCallback);
        s_getPictureCallback = callback;
        
        MainActivity.s_instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent pick = new Intent(Intent.ACTION_PICK, null);
                // Limits the picker to images. The chosen item's URI comes back in the result for
                // PICK_PICTURE_REQUEST_CODE.
                pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                MainActivity.s_instance.startActivityForResult(pick, PICK_PICTURE_REQUEST_CODE);
            }
        });
    }
    
    //  Processing the photo or image
    protected static void cropPicture(Uri uri) {
        // Asks for a square crop scaled to PICTURE_SIZE. Setting return-data to false makes the
        // crop activity save the JPEG to out.jpg rather than return the bitmap in the result
        // extras.
        Intent cropPicture = new Intent("com.android.camera.action.CROP");
        cropPicture.setDataAndType(uri, "image/*");
        cropPicture.putExtra("crop", "true");
        cropPicture.putExtra("aspectX", 1);
        cropPicture.putExtra("aspectY", 1);
        cropPicture.putExtra("outputX", PICTURE_SIZE);
        cropPicture.putExtra("outputY", PICTURE_SIZE);
        cropPicture.putExtra("scale", true);
        cropPicture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), OUTPUT_NAME)));
        cropPicture.putExtra("return-data", false);
        cropPicture.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropPicture.putExtra("noFaceDetection", true);
        MainActivity.s_instance.startActivityForResult(cropPicture, CROP_PICTURE_REQUEST_CODE);
    }
    
    //  On picture saved event
    protected static void onPictureSaved() {
        if(s_getPictureCallback > 0) {
            // The Lua call is made on the GL thread. The handle is not released here, so it stays
            // until the next takePhoto or pickPicture releases it.
            MainActivity.s_instance.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // The path is the external storage root plus "/out.jpg", the same file
                    // cropPicture writes.
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(s_getPictureCallback, Environment.getExternalStorageDirectory() + "/" + OUTPUT_NAME);
                }
            });
        }
    }
}
