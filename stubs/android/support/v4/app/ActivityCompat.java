package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's ActivityCompat (the served support-v4 has no
 * requestPermissions): asks the platform, which has runtime permissions from API 23.
 */
public class ActivityCompat {

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		// Unlike the support library, there is no API-level check here, so this needs API 23 or
		// later.
		activity.requestPermissions(permissions, requestCode);
	}
}
