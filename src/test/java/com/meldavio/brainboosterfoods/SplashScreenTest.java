/*
 * Checks SplashScreen's timer against the real wall clock. splashThread is a real thread, so the
 * test polls it and drains the main looper between sleeps so that work posted back can run. It
 * checks which screen opens and that a back press during the wait prevents any start.
 */
package com.meldavio.brainboosterfoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void timerOpensHomeScreenWithoutTransitionAndCloses() throws InterruptedException {
        long start = System.currentTimeMillis();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        // Each 50 ms round sleeps in real time, then runs whatever the thread posted to the main
        // looper.
        while (splash.splashThread.isAlive()) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        long waited = System.currentTimeMillis() - start;

        // Accepts a wait of at least 4 s and fails one of 8 s or more, which leaves room for
        // polling overhead.
        assertTrue("waited " + waited, waited >= 4000 && waited < 8000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Masking keeps only the no-animation bit, so other flags on the intent do not fail the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, next.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backBeforeTheTimerOpensNothing() throws InterruptedException {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        SplashScreen splash = controller.get();

        // Back, then a full teardown, then up to 6 s for the thread to end. Afterwards nothing may
        // have been started.
        splash.onBackPressed();
        controller.pause().stop().destroy();
        splash.splashThread.join(6000);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
