package com.priviro.slg.android.cor.yx7477;

import static com.priviro.slg.android.cor.yx7477.MainActivityTest.idleUntil;
import static com.priviro.slg.android.cor.yx7477.MainActivityTest.launch;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Umeng keeps the first context that it is given in static fields, so its record is readable only
 * in the JVM's first test that starts it: surefire gives each test class a JVM of its own, and
 * this class has one test.
 */
@RunWith(RobolectricTestRunner.class)
public class UMengPluginTest {

    @Test
    public void gameAnalyticsReachUmeng() throws InterruptedException {
        ActivityController<MainActivity> controller = launch();
        UMengPlugin.pay(6f, 60f, 1);
        UMengPlugin.pay(6f, "gems", 60, 0.1f, 1);
        UMengPlugin.buy("sword", 1, 50f);
        UMengPlugin.use("sword", 1, 50f);
        UMengPlugin.bonus(100, 2);
        UMengPlugin.bonus("shield", 1, 20f, 2);
        UMengPlugin.setPlayerLevel(12);
        // Umeng handles each level call on a worker thread of its own: a level is played a while.
        UMengPlugin.startLevel("1-1");
        Thread.sleep(500);
        UMengPlugin.failLevel("1-1");
        Thread.sleep(500);
        UMengPlugin.startLevel("1-2");
        Thread.sleep(500);
        UMengPlugin.finishLevel("1-2");
        Thread.sleep(500);
        UMengPlugin.startLevel("1-3");
        Thread.sleep(500);
        UMengPlugin.onEvent("open_shop");
        UMengPlugin.onEvent("open_shop", "tab", "gems");

        // Umeng counts a session's events when the session ends, as the game is paused.
        controller.pause();
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences general = app.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
        SharedPreferences game = app.getSharedPreferences("um_g_cache", Context.MODE_PRIVATE);
        // Umeng writes these from its own threads, so the test waits; ekvc counts the two onEvent
        // calls.
        idleUntil(() -> general.getInt("gkvc", 0) == 13 && general.getInt("ekvc", 0) == 2 && game.contains("stat_game_level"));
        assertEquals(13, general.getInt("gkvc", 0));
        assertEquals(2, general.getInt("ekvc", 0));
        assertEquals("12", game.getString("stat_player_level", null));
        // The last level started, 1-3, is kept although it never finished.
        assertEquals("1-3", game.getString("stat_game_level", null));
    }
}
