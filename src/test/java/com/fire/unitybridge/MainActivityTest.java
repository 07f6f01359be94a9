/*
 * Checks the game activity's content frame across a trip to the background. The game view should
 * be alone at first, a splash should be added on return to the foreground, and it should be gone
 * after the splash delay. It also expects the wj_smo log to record the resume and pause.
 */
package com.fire.unitybridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static boolean logged(String msg) {
        return ShadowLog.getLogsForTag("wj_smo").stream().anyMatch(item -> item.msg.equals(msg));
    }

    @Test
    public void splashShowsOnlyWhenTheGameComesBackToTheForeground() {
        // Reset first, because the flag is static.
        GameLoader.bShow = false;
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup content = game.get().findViewById(android.R.id.content);
        // One child: the game view, with no splash yet.
        assertEquals(1, content.getChildCount());
        assertTrue(logged("onMainActivityResume"));

        game.pause().stop();
        assertTrue(logged("onMainActivityPause"));
        game.start();
        // Two children: the splash added on top of the game after the return to the foreground.
        assertEquals(2, content.getChildCount());
        // Two seconds is more than the 1.5 s SPLASH_TIME, so the delayed removal has run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, content.getChildCount());
    }
}
