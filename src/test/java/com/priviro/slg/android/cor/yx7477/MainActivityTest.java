/*
 * Robolectric tests of MainActivity's start-up and lifecycle, with the launch, wait and log
 * helpers that the other test classes import. launch builds the activity and then polls isActive,
 * idling the paused main looper between polls so that work posted by real timer threads runs.
 * Callers act only after launch returns, so the channel init has reported before they start.
 */
package com.priviro.slg.android.cor.yx7477;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Launches MainActivity through the host and waits for the channel init to report. */
    public static ActivityController<MainActivity> launch() throws InterruptedException {
        // setup takes the activity through create, start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // If isActive never turns true, the wait ends without failing, and only the caller's own
        // assertions catch it.
        idleUntil(() -> controller.get().isActive);
        return controller;
    }

    /** Timer threads are real and the main looper is paused: waits, idling it, until done. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 100 ms, about ten seconds; done is checked before each sleep, so a
        // condition already true returns at once without idling.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            // Runs whatever the timer threads have posted to the main thread since the previous
            // round.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The messages that the code logged under tag, in order. */
    public static List<String> logged(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Only the message text is kept; level and throwable are dropped.
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startInitialisesChannelAndPush() throws InterruptedException {
        assertTrue(launch().get().isActive);

        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GlobalApplication);
        // Start-up is expected to have started the push service component by now.
        assertEquals(GTPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // A non-empty client id shows that push got an id during launch; without READ_PHONE_STATE
        // it stays empty, as PushTest checks.
        assertFalse(PushManager.getInstance().getClientid(app).isEmpty());
    }

    @Test
    public void lifecycleIsForwarded() throws InterruptedException {
        ActivityController<MainActivity> controller = launch();
        // Takes the activity to the background and back and hands it a new intent; any step that
        // throws fails the test.
        controller.pause().stop().restart().start().resume().newIntent(new Intent());
        shadowOf(controller.get()).callOnActivityResult(0, Activity.RESULT_CANCELED, null);
        assertFalse(controller.get().isFinishing());
    }
}
