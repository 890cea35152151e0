/*
 * Robolectric tests of Main2Activity for each of the four food extras. They cover its toolbar
 * colour and title, header and drawer backgrounds, visible drawer items, and the page in the
 * WebView. They also check item selection and unknown items, the back press with the drawer open
 * and closed, and the ads' 15-second reload. open builds a section from the same intent the home
 * button sends, and settle advances the clock and drives the drawer's animation by hand. page and
 * visibleItems read the results.
 */
package com.meldavio.brainboosterfoods;

import static com.meldavio.brainboosterfoods.HomeScreenTest.logCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SectionTest {

    /**
     * The four food extras the home screen sends, in button order. Each selects one section.
     */
    private static final String[] FOODS = {"gr", "grr", "grrr", "grrrr"};

    /** Opens a section with the intent that the home screen's button sends. */
    private static Main2Activity open(String food) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main2Activity.class).putExtra("food", food);
        Main2Activity section = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
        // Settling right after setup also lets the ads' posted load callbacks run before a test
        // reads the banner or the log.
        settle(section);
        return section;
    }

    /** Runs a second of frames, so the drawer's slide, which moves on each draw, finishes. */
    private static void settle(Main2Activity section) {
        // computeScroll is called by hand because nothing draws here. 60 frames of 16 ms advance
        // the clock 960 ms.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            section.findViewById(R.id.drawer_layout).computeScroll();
        }
    }

    private static String page(Main2Activity section) {
        WebView web = section.findViewById(R.id.web);
        // Pages are compared by the HTML last given to loadDataWithBaseURL, not by a URL.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Hidden items are skipped, so counts and first titles refer to what the drawer shows for the
     * chosen section.
     */
    private static List<MenuItem> visibleItems(Main2Activity section) {
        Menu menu = ((NavigationView) section.findViewById(R.id.nav_view)).getMenu();
        List<MenuItem> items = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                items.add(menu.getItem(i));
            }
        }
        return items;
    }

    @Test
    public void eachSectionShowsItsOwnThemeItemsAndFirstPage() {
        int[] colours = {R.color.colorAccent1, R.color.colorAccent2, R.color.colorAccent3, R.color.colorAccent4};
        int[] titles = {R.string.title_activity_main1, R.string.title_activity_main2, R.string.title_activity_main3, R.string.title_activity_main4};
        int[] headers = {R.drawable.exercise, R.drawable.fods, R.drawable.yogabannericon, R.drawable.bannergamesicon};
        int[] drawers = {R.drawable.side_nav_bar, R.drawable.side_nav_bar1, R.drawable.side_nav_bar2, R.drawable.side_nav_bar3};
        // Visible item counts per section. They sum to 8 + 10 + 10 + 7 = 35, the total the
        // drawer-item test checks.
        int[] counts = {8, 10, 10, 7};
        String[] firstPages = {"Learn Something New", "Blueberries", "Lotus Pose", "Chess"};
        for (int i = 0; i < FOODS.length; i++) {
            Main2Activity section = open(FOODS[i]);
            Toolbar toolbar = section.findViewById(R.id.toolbar);
            // The cast requires the toolbar background to be a ColorDrawable; its colour is
            // compared with the section's accent colour.
            assertEquals(section.getResources().getColor(colours[i]), ((ColorDrawable) toolbar.getBackground()).getColor());
            assertEquals(section.getString(titles[i]), toolbar.getTitle().toString());
            // getCreatedFromResId gives the drawable resource the background was built from, so
            // header and drawer images are checked by id.
            assertEquals(headers[i], shadowOf(section.headerView.getBackground()).getCreatedFromResId());
            assertEquals(drawers[i], shadowOf(section.findViewById(R.id.nav_view).getBackground()).getCreatedFromResId());
            assertEquals(counts[i], visibleItems(section).size());
            assertEquals(firstPages[i], visibleItems(section).get(0).getTitle().toString());
            // Each page is expected to carry its item's title in an h1, which is how these tests
            // tie a page to its item.
            assertTrue(page(section).contains("<h1>" + firstPages[i] + "</h1>"));
        }
    }

    @Test
    public void eachDrawerItemLoadsItsPageAndClosesTheDrawer() {
        int pages = 0;
        for (String food : FOODS) {
            Main2Activity section = open(food);
            DrawerLayout drawer = section.findViewById(R.id.drawer_layout);
            Menu menu = ((NavigationView) section.findViewById(R.id.nav_view)).getMenu();
            for (MenuItem item : visibleItems(section)) {
                // Opened without animation so no slide-in wait is needed. The close after
                // selection still animates, hence settle before checking.
                drawer.openDrawer(GravityCompat.START, false);
                // Selects the item through the menu, as a tap would, rather than by calling
                // onNavigationItemSelected directly.
                menu.performIdentifierAction(item.getItemId(), 0);
                settle(section);
                assertTrue(page(section).contains("<h1>" + item.getTitle() + "</h1>"));
                assertFalse(drawer.isDrawerOpen(GravityCompat.START));
                pages++;
            }
        }
        assertEquals(35, pages);
    }

    @Test
    public void unknownItemOnlyClosesTheDrawer() {
        Main2Activity section = open("grr");
        DrawerLayout drawer = section.findViewById(R.id.drawer_layout);
        String before = page(section);
        // Added at runtime with an id the section does not handle. The page must be the same
        // string before and after.
        MenuItem unknown = ((NavigationView) section.findViewById(R.id.nav_view)).getMenu().add(0, 0x7f0fffff, 0, "Other");

        drawer.openDrawer(GravityCompat.START, false);
        // Called directly on the handler. The drawer must close even though no page changes.
        section.onNavigationItemSelected(unknown);
        settle(section);

        assertEquals(before, page(section));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void backClosesTheDrawerFirstThenReturnsHomeWithInterstitial() {
        Main2Activity section = open("grrr");
        DrawerLayout drawer = section.findViewById(R.id.drawer_layout);

        // The first back press only closes the open drawer: the section must not finish.
        drawer.openDrawer(GravityCompat.START, false);
        section.onBackPressed();
        settle(section);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(section.isFinishing());

        // With the drawer closed, back finishes the section and starts MainActivity. The
        // interstitial loaded during open's settle, so the stub's show succeeds and logs once.
        section.onBackPressed();
        assertTrue(section.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(section).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, logCount("InterstitialAd", "stand-in interstitial shown"));
    }

    @Test
    public void sectionAdsBindAndInterstitialReloadsAfterFifteenSeconds() {
        Main2Activity section = open("gr");
        assertEquals(1, ((ViewGroup) section.findViewById(R.id.native_banner_ad_container)).getChildCount());
        // Main2Activity logs under its simple class name, with the same loaded message the home
        // screen uses.
        assertEquals(1, logCount(Main2Activity.class.getSimpleName(), "Interstitial Ad  loaded"));

        // Together with the 960 ms settle already run, 15 seconds is 15.96 s of clock, enough for
        // the 15-second reload; the home screen waits 30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(2, logCount(Main2Activity.class.getSimpleName(), "Interstitial Ad  loaded"));
    }
}
