/*
 * Robolectric tests of MainActivity: each section button, the share chooser, the exit dialog, and
 * the ad and interstitial timing. Timing is driven by advancing the paused main looper's clock
 * with idle. Load counts are read from logcat through logCount, which SectionTest reuses. Offline
 * cases come from disconnect, which empties the shadow ConnectivityManager's active network before
 * a start or a broadcast.
 */
package com.meldavio.brainboosterfoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * The log line that marks one finished interstitial load. logCount compares with equals, so
     * this must match the logged text exactly, double space included.
     */
    private static final String LOADED = "Interstitial Ad  loaded";

    /**
     * Advances the main looper's clock by the given seconds and runs every task due by then.
     * idle(0) runs only what is already due, such as the stub ads' posted onAdLoaded callbacks.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Makes getActiveNetworkInfo return null, which ConnectivityReceiver reads as offline.
     */
    private static void disconnect() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /**
     * Counts log entries under the tag whose message equals the text exactly. Entries pile up
     * during a test, so each count is a running total, not the number since the last check.
     */
    static long logCount(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void eachButtonOpensItsSection() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Buttons and the food extra each must send are matched by index: the first button sends
        // "gr", the last "grrrr".
        int[] buttons = {R.id.interviewq, R.id.intervie, R.id.quiz, R.id.games};
        String[] foods = {"gr", "grr", "grrr", "grrrr"};
        for (int i = 0; i < buttons.length; i++) {
            Button button = home.findViewById(buttons[i]);
            button.performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(Main2Activity.class.getName(), intent.getComponent().getClassName());
            assertEquals(foods[i], intent.getStringExtra("food"));
            // Starting the section from the captured intent checks that it takes the clicked
            // button's text as its title.
            Main2Activity section = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
            assertEquals(button.getText().toString(), section.getTitle().toString());
        }
    }

    @Test
    public void shareOpensChooserForPlainText() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.share).performClick();

        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so the content is checked on
        // that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Brain Booster", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("download this app"));
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        // A back press only shows the dialog. The dialog's own back press must leave it showing,
        // so it is not cancelable, and No closes it without finishing.
        home.onBackPressed();
        assertTrue(home.exitDialog.isShowing());
        home.exitDialog.onBackPressed();
        assertTrue("not cancelable", home.exitDialog.isShowing());
        home.noButton.performClick();
        assertFalse(home.exitDialog.isShowing());
        assertFalse(home.isFinishing());

        // getLatestDialog checks whichever dialog was shown most recently, so this round does not
        // depend on exitDialog being the same instance.
        home.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        home.yesButton.performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void bannerIsBoundOnceAndInterstitialReloadsAfterResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // Runs the posted ad callbacks, which bind the banner with the stub's texts and log the
        // first interstitial load.
        idle(0);

        ViewGroup container = home.findViewById(R.id.native_banner_ad_container);
        assertEquals(1, container.getChildCount());
        assertEquals("Stand-in advertiser", ((TextView) home.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Sponsored", ((TextView) home.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.ad_choices_container)).getChildCount());
        assertEquals(1, logCount("MainActivity", LOADED));

        // With the clock at 0 after setup, 29 seconds bring no reload and the 30th brings the
        // second load, so the reload delay is 30 seconds.
        idle(29);
        assertEquals(1, logCount("MainActivity", LOADED));
        idle(1);
        assertEquals(2, logCount("MainActivity", LOADED));

        // The last pause must cancel the reload that the resume scheduled, so 30 more seconds add
        // no load.
        controller.pause().resume().pause();
        idle(30);
        assertEquals("a pause cancels the reload", 2, logCount("MainActivity", LOADED));
    }

    @Test
    public void noNetworkAtStartLoadsNothing() {
        // The network is gone before setup, so the activity starts offline. A full minute, two
        // reload periods, still brings no banner and no load.
        disconnect();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(60);

        assertEquals(0, ((ViewGroup) home.findViewById(R.id.native_banner_ad_container)).getChildCount());
        assertEquals(0, logCount("MainActivity", LOADED));
    }

    @Test
    public void connectivityBroadcastReloadsOrCancels() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);

        // A broadcast while connected triggers a fresh load at once: two loads logged. The
        // container still holds one banner, not two, and the AdChoices view one child.
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
        assertEquals(2, logCount("MainActivity", LOADED));
        ViewGroup container = home.findViewById(R.id.native_banner_ad_container);
        assertEquals(1, container.getChildCount());
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.ad_choices_container)).getChildCount());

        // Offline broadcast: the 30 seconds that would have brought the next reload pass with no
        // new load.
        disconnect();
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(30);
        assertEquals("the disconnect cancels the pending reload", 2, logCount("MainActivity", LOADED));
    }
}
