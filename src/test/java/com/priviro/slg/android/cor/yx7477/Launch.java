package com.priviro.slg.android.cor.yx7477;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android would, with Android's log on stdout: `mvn -B test -Dtest=Launch`.
 * Robolectric creates GlobalApplication from the manifest; MainActivity is taken to resumed, and
 * the channel init's 500 ms timer is given time to report. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws InterruptedException {
        // Android's log goes to stdout, so the start can be watched.
        ShadowLog.stream = System.out;
        MobclickAgent.setDebugMode(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        // A real sleep lets the 500 ms timer thread fire; idling then runs what it posted.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
