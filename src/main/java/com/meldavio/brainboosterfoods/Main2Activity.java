/*
 * Shows HTML pages bundled in the app's assets inside a WebView, with a navigation drawer for
 * picking the page and Audience Network ads around it. The "food" intent extra is read once in
 * onCreate. It picks which one of four drawer menu groups stays visible, and it sets the toolbar
 * colour, title, drawer background, header image and first page. Drawer picks then go through
 * onNavigationItemSelected to loadPage. A native banner and an interstitial are requested in
 * onCreate when a network is available, and again from onConnectivityChanged when the connection
 * returns; each load destroys the instance it replaces. The interstitial is shown only on a back
 * press that leaves for MainActivity, and a Handler reloads it 15 seconds after a resume unless a
 * pause or disconnect cancels that first.
 */
package com.meldavio.brainboosterfoods;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldavio.brainboosterfoods.connection.ConnectivityReceiver;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Serves as its own drawer item listener and its own connectivity listener, so both kinds of
 * events come back into the methods of this class.
 */
public class Main2Activity  extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,ConnectivityReceiver.ConnectivityListener {

    /**
     * Tag for the ad failure and load messages written with Log.e.
     */
    private static final String TAG = Main2Activity.class.getSimpleName();
    /**
     * Set on the first successful banner load, right before nativeBannerAdUnit is put into
     * bannerAdContainer. Later loads reuse the attached unit, since adding a view that already has
     * a parent throws.
     */
    private boolean adViewAttached;
    private boolean exitToMainEnabled = true;
    /**
     * Assigned in onCreate before the first loadPage call; loadPage needs it non-null.
     */
    WebView webView;
    /**
     * Drawer header view whose background onCreate sets according to the food type.
     */
    View headerView;
    /**
     * Banner layout inflated once in onCreate and rebound to each newly loaded banner ad.
     */
    private LinearLayout nativeBannerAdUnit;
    /**
     * Holder inside nativeBannerAdUnit for the AdChoices icon; it is emptied before each new icon
     * so only one shows.
     */
    private RelativeLayout adChoicesContainer;
    private int retryCount = 1;
    private boolean loadingFlag = false;
   /**
    * Current banner request; onAdLoaded compares the ad it receives against this field to drop
    * callbacks from replaced requests.
    */
   private NativeBannerAd bannerAd;
    /**
     * NativeAdLayout from the activity layout; it hosts the banner unit and is passed to the ad
     * SDK as the registered ad view.
     */
    private NativeAdLayout bannerAdContainer;
    private NativeBannerAd previousBannerAd;
    /**
     * Current interstitial; every loadInterstitialAd call replaces it, and only showInterstitialAd
     * displays it.
     */
    private InterstitialAd interstitialAd;
    /**
     * Value of the "food" extra. It must be non-null, because onCreate calls equals on it.
     */
    private String foodType;

    /**
     * Created while the activity is constructed on the main thread, so it posts refreshAdRunnable
     * to the main looper.
     */
    private Handler handler = new Handler();
    /**
     * Runs once per post: it reloads the interstitial but does not repost itself, so the only
     * refresh after a resume is the one onResume schedules.
     */
    private Runnable refreshAdRunnable = new Runnable() {
        @Override
        public void run() {
            // Refresh the ad
            loadInterstitialAd();
        }
    };

    /**
     * Copies the loaded ad's texts into the inflated unit and registers the unit with the SDK. The
     * call-to-action button is hidden with INVISIBLE rather than GONE, so the row keeps its layout
     * space when the ad has no call to action. Only the button is in the clickable list, so taps
     * elsewhere on the unit are not passed as ad clicks. The icon MediaView is handed to the SDK
     * to fill.
     */
    private void bindNativeAd(NativeBannerAd ad, View bannerAdView) {

        TextView nativeAdTitle = bannerAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = bannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = bannerAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconview = bannerAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = bannerAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        // Registration is made against bannerAdContainer, the layout holding the unit. onAdLoaded
        // unregisters the previous binding just before this method runs.
        ad.registerViewForInteraction(
                bannerAdContainer, nativeAdIconview, clickableViews);
        sponsoredLabel.setText(R.string.sponsored);



    }


    /**
     * Replaces any existing interstitial with a new request for the placement id in
     * R.string.interstitial. Destroying the old object first keeps at most one live interstitial.
     * The new one is only loaded here, with video caching, and is not shown; showInterstitialAd
     * later checks isAdLoaded before showing it. Called from onCreate, onConnectivityChanged and
     * refreshAdRunnable.
     */
    private void loadInterstitialAd() {

        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        // Create the interstitial unit with a placement ID.
        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.interstitial));

        // Only onError and onAdLoaded do anything, and both only log. A failed load leaves
        // interstitialAd set but not loaded, so showInterstitialAd skips it until the next reload.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Ad error callback
                Log.e(TAG, "Interstitial Ad failed to load:" + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Interstitial ad loaded callback

                Log.e(TAG, "Interstitial Ad  loaded");


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Interstitial ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Interstitial ad impression logged callback
            }
        };
        interstitialAd.setAdListener(interstitialAdListener);

        // Request an ad
        interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }
    /**
     * Each call releases the current NativeBannerAd and puts a new one in bannerAd. Callbacks from
     * an earlier request are filtered out in onAdLoaded by identity.
     */
    private void loadBannerAd(){
        // The banner that this one replaces is released first.
        if (bannerAd != null) {
            // unregisterView detaches the old ad from the views it was bound to before destroy
            // releases it, which frees the shared unit for the next ad.
            bannerAd.unregisterView();
            bannerAd.destroy();
        }
        // Instantiate a NativeBannerAd object.
        bannerAd = new NativeBannerAd(getApplicationContext(), getString(R.string.bannerbottom));

        // The listener reads the bannerAd field rather than the object it was created for, which
        // is why onAdLoaded compares that field with its ad argument.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Native ad failed to load
                Log.e(TAG, "native ad error" + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Native ad is loaded and ready to be displayed
                // Ignore callbacks for an ad that is no longer the current one
                if (bannerAd == null || bannerAd != ad) {
                    // Example: two connectivity changes in a row create ads A and then B. A's late
                    // onAdLoaded sees bannerAd == B and returns here without touching the views.
                    return;
                }
                // Inflate Native Banner Ad into Container
                if (!adViewAttached) {
                    // The flag is set together with addView, so the unit is attached on the first
                    // successful load only.
                    adViewAttached = true;
                   bannerAdContainer.addView(nativeBannerAdUnit);
                }

                // Clears any earlier binding on this ad before bindNativeAd registers it again
                // below.
                bannerAd.unregisterView();

                // Add the AdChoices icon
                AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), bannerAd, bannerAdContainer, AdOptionsView.Orientation.HORIZONTAL, 30);
                // Emptying the holder first keeps exactly one AdChoices icon when a later ad
                // reuses the unit. The view built above is laid out horizontally with a size of
                // 30.
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView);

                // Texts and interaction are bound last, after the unit is attached and the icon is
                // in place.
                bindNativeAd(bannerAd, nativeBannerAdUnit);

            }

            @Override
            public void onAdClicked(Ad ad) {

                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };
        // The listener is set before the request below is sent; MediaCacheFlag.ALL asks the SDK to
        // prefetch all of the ad's media.
        bannerAd.setAdListener(nativeAdListener);

        // Request an ad
        bannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);


    }



   // Load an HTML page from the assets into the web view
    public void loadPage(String file){
        String url = "file:///android_asset/"+file+".html";

            // The page text is read into a string and handed to the WebView as data, rather than
            // loaded by its URL.
            TextLoader textLoader = new TextLoader();
            String html =  textLoader.readText(url,getApplicationContext());




            // The same settings are reapplied on every call, so repeat calls leave them unchanged.
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setSupportZoom(true);
            // JavaScript and DOM storage are turned on for every loaded page.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setNeedInitialFocus(false);
            webView.getSettings().setStandardFontFamily("Arial");
            // Using the assets folder as the base URL lets relative links, images and scripts in
            // the page resolve against the assets; the history URL is null.
            webView.loadDataWithBaseURL("file:///android_asset/", html , "text/html", "UTF-8", null);

    }

    /**
     * Maps each drawer item id to an asset page base name and loads that page. There are four
     * groups: dochap1 to dochap8 load pages of the same names, cchp1 to cchp10 load food1 to
     * food10, yoga1 to yoga10 load pages of the same names, and game1 to game7 load named pages.
     * Every path closes the drawer and returns true, which tells the NavigationView to show the
     * item as selected. An unknown id loads nothing.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Starts empty; every branch below either replaces it or returns before loadPage, so an
        // empty name never reaches loadPage.
        String file ="";
        if (id == R.id.dochap1) {
             file = "dochap1";

        } else if (id == R.id.dochap2) {

            file="dochap2";

        } else if (id == R.id.dochap3) {

            file="dochap3";

        }else if (id == R.id.dochap4) {

            file="dochap4";

        }
        else if (id == R.id.dochap5) {

            file="dochap5";

        }
        else if (id == R.id.dochap6) {

            file="dochap6";

        }
        else if (id == R.id.dochap7) {

            file="dochap7";

        }
        else if (id == R.id.dochap8) {

            file="dochap8";

        }
        else if (id == R.id.cchp1) {

            // The cchp ids do not match their page names: cchp1 loads food1, and so on up to
            // cchp10, which loads food10.
            file="food1";

        }
        else if (id == R.id.cchp2) {

            file="food2";

        }
        else if (id == R.id.cchp3) {

            file="food3";

        }
        else if (id == R.id.cchp4) {

            file="food4";

        }
        else if (id == R.id.cchp5) {

            file="food5";

        }
        else if (id == R.id.cchp6) {

            file="food6";

        }
        else if (id == R.id.cchp7) {

            file="food7";

        }
        else if (id == R.id.cchp8) {

            file="food8";

        }
        else if (id == R.id.cchp9) {

            file="food9";

        }
        else if (id == R.id.cchp10) {

            file="food10";

        }
        else if (id == R.id.yoga1) {

            file="yoga1";

        }
        else if (id == R.id.yoga2) {

            file="yoga2";

        }
        else if (id == R.id.yoga3) {

            file="yoga3";

        }
        else if (id == R.id.yoga4) {

            file="yoga4";

        }
        else if (id == R.id.yoga5) {

            file="yoga5";

        }
        else if (id == R.id.yoga6) {

            file="yoga6";

        }
        else if (id == R.id.yoga7) {

            file="yoga7";

        }
        else if (id == R.id.yoga8) {

            file="yoga8";

        }
        else if (id == R.id.yoga9) {

            file="yoga9";

        }
        else if (id == R.id.yoga10) {

            file="yoga10";

        }
        else if (id == R.id.game1) {

            // The game ids map to named pages in order, from game1 as chess through game7 as
            // sudoku.
            file="chess";

        }
        else if (id == R.id.game2) {

            file="concentration";

        }
        else if (id == R.id.game3) {

            file="crosswords";

        }
        else if (id == R.id.game4) {

            file="jigsaw";

        }
        else if (id == R.id.game5) {

            file="multitask";

        }
        else if (id == R.id.game6) {

            file="puzzle";

        }
        else if (id == R.id.game7) {

            file="sudoku";

        }
        else {
            // Unknown item: only close the drawer
            ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
            // Returning true still marks the item as selected even though the page does not
            // change.
            return true;
        }


       // Load the selected page
        loadPage(file);
        // The drawer is looked up again here and closed after the new page load has started.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Called through the listener handed to the application in onResume. On reconnect, both ads
     * are requested again, and each load destroys the instance it replaces, so repeated
     * notifications restart the requests rather than stacking them. On loss, only the pending
     * interstitial refresh is cancelled; the loaded ads and their views stay, and no refresh is
     * posted again when the connection returns.
     */
    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if(isConnected)
            {
                loadBannerAd();
                loadInterstitialAd();
            }
        else
            handler.removeCallbacks(refreshAdRunnable);
    }

    /**
     * Shows the interstitial only after it has finished loading. A missing, failed or
     * still-loading ad is skipped silently, with no retry.
     */
    public void showInterstitialAd()
    {
        if (interstitialAd != null && interstitialAd.isAdLoaded())
            interstitialAd.show();

    }

    /**
     * Reports whether the active network is connected or connecting, and returns false when there
     * is no active network. onCreate uses it to decide whether to request ads straight away.
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Connecting counts as available, so ad requests can start before the link is fully up.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    /**
     * A back press with the drawer open only closes the drawer. Otherwise the activity finishes,
     * starts MainActivity, and then shows the interstitial if one is loaded. The default back
     * handling is never called, so leaving this screen by back always starts MainActivity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            exitToMainEnabled = false;
        } else {
            // Go back to the home page on back press

            Intent intent=new Intent(Main2Activity.this,MainActivity.class);
          // finish only marks the activity to be closed, so the startActivity and show calls below
          // still run in this method.
          finish();
            startActivity(intent);
            showInterstitialAd();

        }
    }
    /**
     * Builds the screen in a fixed order: window features, layout, ad SDK and banner views,
     * WebView, drawer, then menu styling and the food type branch, which loads the first page. The
     * navigation listener is attached last, after the menu has been filtered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes ahead of
        // setContentView; the full-screen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);




        // The SDK is initialized before any ad object is built below.
        AudienceNetworkAds.initialize(this);
        bannerAdContainer =  findViewById(R.id.native_banner_ad_container);
        // Inflate Native Banner Ad into Container

            nativeBannerAdUnit = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit, bannerAdContainer, false);
            // The unit is inflated with attachToRoot false, so it stays detached until the first
            // banner load adds it; the AdChoices holder inside it is looked up once here.
            adChoicesContainer = nativeBannerAdUnit.findViewById(R.id.ad_choices_container);

            // With no network at start, no ads are requested here, and the first request waits for
            // onConnectivityChanged(true).
            if(isNetworkAvailable())
            {

                loadBannerAd();
                loadInterstitialAd();
            }

        // Must be set before the food type branch below calls loadPage.
        webView = findViewById(R.id.web);




        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // This toggle subclass only forwards both drawer callbacks to its parent.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {

                super.onDrawerClosed(drawerView);

            }
        };
       // Registering the toggle lets it follow the drawer as it slides. syncState then matches the
       // toolbar icon to the drawer's current state.
       drawer.addDrawerListener(toggle);
        drawer.setDrawerElevation(10.0f);
        toggle.syncState();




        toggle.setDrawerIndicatorEnabled(true);
        // This listener is empty. It applies only while the drawer indicator is off, and the line
        // above turns the indicator on.
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }

        });


        NavigationView navigationView = findViewById(R.id.nav_view);
        // The header view is looked up once and stored for the food type branch below.
        headerView = navigationView.findViewById(R.id.header);
       Menu menu = navigationView.getMenu();
        // All 35 drawer items are looked up here: 8 dochap, 10 cchp, 10 yoga and 7 game. A missing
        // id would give null and fail in the title styling below.
        MenuItem dochap1MenuItem = menu.findItem(R.id.dochap1);
        MenuItem dochap2MenuItem = menu.findItem(R.id.dochap2);
        MenuItem dochap3MenuItem = menu.findItem(R.id.dochap3);
        MenuItem dochap4MenuItem = menu.findItem(R.id.dochap4);
        MenuItem dochap5MenuItem = menu.findItem(R.id.dochap5);
        MenuItem dochap6MenuItem = menu.findItem(R.id.dochap6);
        MenuItem dochap7MenuItem = menu.findItem(R.id.dochap7);
        MenuItem dochap8MenuItem = menu.findItem(R.id.dochap8);
        MenuItem cchp1MenuItem = menu.findItem(R.id.cchp1);
        MenuItem cchp2MenuItem = menu.findItem(R.id.cchp2);
        MenuItem cchp3MenuItem = menu.findItem(R.id.cchp3);
        MenuItem cchp4MenuItem = menu.findItem(R.id.cchp4);
        MenuItem cchp5MenuItem = menu.findItem(R.id.cchp5);
        MenuItem cchp6MenuItem = menu.findItem(R.id.cchp6);
        MenuItem cchp7MenuItem = menu.findItem(R.id.cchp7);
        MenuItem cchp8MenuItem = menu.findItem(R.id.cchp8);
        MenuItem cchp9MenuItem = menu.findItem(R.id.cchp9);
        MenuItem cchp10MenuItem = menu.findItem(R.id.cchp10);
        MenuItem yoga1MenuItem = menu.findItem(R.id.yoga1);
        MenuItem yoga2MenuItem = menu.findItem(R.id.yoga2);
        MenuItem yoga3MenuItem = menu.findItem(R.id.yoga3);
        MenuItem yoga4MenuItem = menu.findItem(R.id.yoga4);
        MenuItem yoga5MenuItem = menu.findItem(R.id.yoga5);
        MenuItem yoga6MenuItem = menu.findItem(R.id.yoga6);
        MenuItem yoga7MenuItem = menu.findItem(R.id.yoga7);
        MenuItem yoga8MenuItem = menu.findItem(R.id.yoga8);
        MenuItem yoga9MenuItem = menu.findItem(R.id.yoga9);
        MenuItem yoga10MenuItem = menu.findItem(R.id.yoga10);
        MenuItem game1MenuItem = menu.findItem(R.id.game1);
        MenuItem game2MenuItem = menu.findItem(R.id.game2);
        MenuItem game3MenuItem = menu.findItem(R.id.game3);
        MenuItem game4MenuItem = menu.findItem(R.id.game4);
        MenuItem game5MenuItem = menu.findItem(R.id.game5);
        MenuItem game6MenuItem = menu.findItem(R.id.game6);
        MenuItem game7MenuItem = menu.findItem(R.id.game7);

        // Read once. It must be one of the four values tested below for the menu to be filtered
        // and a first page to be loaded.
        foodType = getIntent().getStringExtra("food");

       // Each title is copied into a SpannableString so that a style can be laid over it.
       SpannableString cchp1MenuItemTitle = new SpannableString(cchp1MenuItem.getTitle());
        SpannableString cchp2MenuItemTitle = new SpannableString(cchp2MenuItem.getTitle());
        SpannableString cchp3MenuItemTitle = new SpannableString(cchp3MenuItem.getTitle());
        SpannableString cchp4MenuItemTitle = new SpannableString(cchp4MenuItem.getTitle());
        SpannableString cchp5MenuItemTitle = new SpannableString(cchp5MenuItem.getTitle());
        SpannableString cchp6MenuItemTitle = new SpannableString(cchp6MenuItem.getTitle());
        SpannableString cchp7MenuItemTitle = new SpannableString(cchp7MenuItem.getTitle());
        SpannableString cchp8MenuItemTitle = new SpannableString(cchp8MenuItem.getTitle());
        SpannableString cchp9MenuItemTitle = new SpannableString(cchp9MenuItem.getTitle());
        SpannableString cchp10MenuItemTitle = new SpannableString(cchp10MenuItem.getTitle());
        SpannableString dochap1MenuItemTitle = new SpannableString(dochap1MenuItem.getTitle());
        SpannableString dochap2MenuItemTitle = new SpannableString(dochap2MenuItem.getTitle());
        SpannableString dochap3MenuItemTitle = new SpannableString(dochap3MenuItem.getTitle());
        SpannableString dochap4MenuItemTitle = new SpannableString(dochap4MenuItem.getTitle());
        SpannableString dochap5MenuItemTitle = new SpannableString(dochap5MenuItem.getTitle());
        SpannableString dochap6MenuItemTitle = new SpannableString(dochap6MenuItem.getTitle());
        SpannableString dochap7MenuItemTitle = new SpannableString(dochap7MenuItem.getTitle());
        SpannableString dochap8MenuItemTitle = new SpannableString(dochap8MenuItem.getTitle());
        SpannableString yoga2MenuItemTitle = new SpannableString(yoga2MenuItem.getTitle());
        SpannableString yoga3MenuItemTitle = new SpannableString(yoga3MenuItem.getTitle());
        SpannableString yoga4MenuItemTitle = new SpannableString(yoga4MenuItem.getTitle());
        SpannableString yoga5MenuItemTitle = new SpannableString(yoga5MenuItem.getTitle());
        SpannableString yoga6MenuItemTitle = new SpannableString(yoga6MenuItem.getTitle());
        SpannableString yoga7MenuItemTitle = new SpannableString(yoga7MenuItem.getTitle());
        SpannableString yoga8MenuItemTitle = new SpannableString(yoga8MenuItem.getTitle());
        SpannableString yoga9MenuItemTitle = new SpannableString(yoga9MenuItem.getTitle());
        SpannableString yoga10MenuItemTitle = new SpannableString(yoga10MenuItem.getTitle());
        SpannableString yoga1MenuItemTitle = new SpannableString(yoga1MenuItem.getTitle());
        SpannableString game1MenuItemTitle = new SpannableString(game1MenuItem.getTitle());
        SpannableString game2MenuItemTitle = new SpannableString(game2MenuItem.getTitle());
        SpannableString game3MenuItemTitle = new SpannableString(game3MenuItem.getTitle());
        SpannableString game4MenuItemTitle = new SpannableString(game4MenuItem.getTitle());
        SpannableString game5MenuItemTitle = new SpannableString(game5MenuItem.getTitle());
        SpannableString game6MenuItemTitle = new SpannableString(game6MenuItem.getTitle());
        SpannableString game7MenuItemTitle = new SpannableString(game7MenuItem.getTitle());


            // Each span covers its title from 0 to the title's full length with no flags, applying
            // the TextAppearance44 style to the whole text.
            cchp1MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, cchp1MenuItemTitle.length(), 0);
            cchp2MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, cchp2MenuItemTitle.length(), 0);
            cchp3MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, cchp3MenuItemTitle.length(), 0);
        cchp4MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, cchp4MenuItemTitle.length(), 0);
        cchp5MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, cchp5MenuItemTitle.length(), 0);
        cchp6MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, cchp6MenuItemTitle.length(), 0);
        cchp7MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, cchp7MenuItemTitle.length(), 0);
        cchp8MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, cchp8MenuItemTitle.length(), 0);
        cchp9MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, cchp9MenuItemTitle.length(), 0);
        cchp10MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, cchp10MenuItemTitle.length(), 0);
        dochap1MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, dochap1MenuItemTitle.length(), 0);
        dochap2MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, dochap2MenuItemTitle.length(), 0);
        dochap3MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, dochap3MenuItemTitle.length(), 0);
        dochap4MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, dochap4MenuItemTitle.length(), 0);
        dochap5MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, dochap5MenuItemTitle.length(), 0);
        dochap6MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, dochap6MenuItemTitle.length(), 0);
        dochap7MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, dochap7MenuItemTitle.length(), 0);
        dochap8MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, dochap8MenuItemTitle.length(), 0);
        yoga1MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, yoga1MenuItemTitle.length(), 0);
        yoga2MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, yoga2MenuItemTitle.length(), 0);
        yoga3MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, yoga3MenuItemTitle.length(), 0);
        yoga4MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, yoga4MenuItemTitle.length(), 0);
        yoga5MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, yoga5MenuItemTitle.length(), 0);
        yoga6MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, yoga6MenuItemTitle.length(), 0);
        yoga7MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, yoga7MenuItemTitle.length(), 0);
        yoga8MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, yoga8MenuItemTitle.length(), 0);
        yoga9MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, yoga9MenuItemTitle.length(), 0);
        yoga10MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, yoga10MenuItemTitle.length(), 0);
        game1MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, game1MenuItemTitle.length(), 0);
        game2MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, game2MenuItemTitle.length(), 0);
        game3MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, game3MenuItemTitle.length(), 0);
        game4MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, game4MenuItemTitle.length(), 0);
        game5MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, game5MenuItemTitle.length(), 0);
        game6MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, game6MenuItemTitle.length(), 0);
        game7MenuItemTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, game7MenuItemTitle.length(), 0);
        // The styled copies only take effect once they are set back on their items.
        cchp1MenuItem.setTitle(cchp1MenuItemTitle);
        cchp2MenuItem.setTitle(cchp2MenuItemTitle);
        cchp3MenuItem.setTitle(cchp3MenuItemTitle);
        cchp4MenuItem.setTitle(cchp4MenuItemTitle);
        cchp5MenuItem.setTitle(cchp5MenuItemTitle);
        cchp6MenuItem.setTitle(cchp6MenuItemTitle);
        cchp7MenuItem.setTitle(cchp7MenuItemTitle);
        cchp8MenuItem.setTitle(cchp8MenuItemTitle);
        cchp9MenuItem.setTitle(cchp9MenuItemTitle);
        cchp10MenuItem.setTitle(cchp10MenuItemTitle);
        dochap1MenuItem.setTitle(dochap1MenuItemTitle);
        dochap2MenuItem.setTitle(dochap2MenuItemTitle);
        dochap3MenuItem.setTitle(dochap3MenuItemTitle);
        dochap4MenuItem.setTitle(dochap4MenuItemTitle);
        dochap5MenuItem.setTitle(dochap5MenuItemTitle);
        dochap6MenuItem.setTitle(dochap6MenuItemTitle);
        dochap7MenuItem.setTitle(dochap7MenuItemTitle);
        dochap8MenuItem.setTitle(dochap8MenuItemTitle);
        yoga2MenuItem.setTitle(yoga2MenuItemTitle);
        yoga3MenuItem.setTitle(yoga3MenuItemTitle);
        yoga4MenuItem.setTitle(yoga4MenuItemTitle);
        yoga5MenuItem.setTitle(yoga5MenuItemTitle);
        yoga6MenuItem.setTitle(yoga6MenuItemTitle);
        yoga7MenuItem.setTitle(yoga7MenuItemTitle);
        yoga8MenuItem.setTitle(yoga8MenuItemTitle);
        yoga9MenuItem.setTitle(yoga9MenuItemTitle);
        yoga10MenuItem.setTitle(yoga10MenuItemTitle);
        yoga1MenuItem.setTitle(yoga1MenuItemTitle);
        game1MenuItem.setTitle(game1MenuItemTitle);
        game2MenuItem.setTitle(game2MenuItemTitle);
        game3MenuItem.setTitle(game3MenuItemTitle);
        game4MenuItem.setTitle(game4MenuItemTitle);
        game5MenuItem.setTitle(game5MenuItemTitle);
        game6MenuItem.setTitle(game6MenuItemTitle);
        game7MenuItem.setTitle(game7MenuItemTitle);


        // Each branch keeps one group of items visible and hides the other three, sets the toolbar
        // colour, title, drawer and header backgrounds, and loads that group's first page. "gr"
        // keeps dochap, "grr" keeps cchp, "grrr" keeps yoga and "grrrr" keeps game. Any other
        // non-null value matches no branch: all 35 items stay visible, and the WebView stays empty
        // until an item is picked.
        if(foodType.equals("gr")){
            // colorAccent1 to colorAccent4 pair with title_activity_main1 to title_activity_main4
            // and with side_nav_bar to side_nav_bar3 across the four branches.
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorAccent1));
            setTitle(getResources().getString(R.string.title_activity_main1));
            navigationView.setBackgroundResource(R.drawable.side_nav_bar);
            cchp1MenuItem.setVisible(false);
            cchp2MenuItem.setVisible(false);
            cchp3MenuItem.setVisible(false);
            cchp4MenuItem.setVisible(false);
            cchp5MenuItem.setVisible(false);
            cchp6MenuItem.setVisible(false);
            cchp7MenuItem.setVisible(false);
            cchp8MenuItem.setVisible(false);
            cchp9MenuItem.setVisible(false);
            cchp10MenuItem.setVisible(false);
            yoga1MenuItem.setVisible(false);
            yoga2MenuItem.setVisible(false);
            yoga3MenuItem.setVisible(false);
            yoga4MenuItem.setVisible(false);
            yoga5MenuItem.setVisible(false);
            yoga6MenuItem.setVisible(false);
            yoga7MenuItem.setVisible(false);
            yoga8MenuItem.setVisible(false);
            yoga9MenuItem.setVisible(false);
            yoga10MenuItem.setVisible(false);
            game1MenuItem.setVisible(false);
            game2MenuItem.setVisible(false);
            game3MenuItem.setVisible(false);
            game4MenuItem.setVisible(false);
            game5MenuItem.setVisible(false);
            game6MenuItem.setVisible(false);
            game7MenuItem.setVisible(false);
            headerView.setBackgroundResource(R.drawable.exercise);
            // The first page of the dochap group is the same page that picking dochap1 in the
            // drawer loads.
            loadPage("dochap1");

        }
        else if(foodType.equals("grr")){
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorAccent2));
            setTitle(getResources().getString(R.string.title_activity_main2));
            navigationView.setBackgroundResource(R.drawable.side_nav_bar1);
            yoga1MenuItem.setVisible(false);
            yoga2MenuItem.setVisible(false);
            yoga3MenuItem.setVisible(false);
            yoga4MenuItem.setVisible(false);
            yoga5MenuItem.setVisible(false);
            yoga6MenuItem.setVisible(false);
            yoga7MenuItem.setVisible(false);
            yoga8MenuItem.setVisible(false);
            yoga9MenuItem.setVisible(false);
            yoga10MenuItem.setVisible(false);
            dochap1MenuItem.setVisible(false);
            dochap2MenuItem.setVisible(false);
            dochap3MenuItem.setVisible(false);
            dochap4MenuItem.setVisible(false);
            dochap5MenuItem.setVisible(false);
            dochap6MenuItem.setVisible(false);
            dochap7MenuItem.setVisible(false);
            dochap8MenuItem.setVisible(false);
            game1MenuItem.setVisible(false);
            game2MenuItem.setVisible(false);
            game3MenuItem.setVisible(false);
            game4MenuItem.setVisible(false);
            game5MenuItem.setVisible(false);
            game6MenuItem.setVisible(false);
            game7MenuItem.setVisible(false);
            headerView.setBackgroundResource(R.drawable.fods);
            // Opens on food1, the page that cchp1 also loads.
            loadPage("food1");

        }
        else if(foodType.equals("grrr")){
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorAccent3));
            setTitle(getResources().getString(R.string.title_activity_main3));
            navigationView.setBackgroundResource(R.drawable.side_nav_bar2);
            dochap1MenuItem.setVisible(false);
            dochap2MenuItem.setVisible(false);
            dochap3MenuItem.setVisible(false);
            dochap4MenuItem.setVisible(false);
            dochap5MenuItem.setVisible(false);
            dochap6MenuItem.setVisible(false);
            dochap7MenuItem.setVisible(false);
            dochap8MenuItem.setVisible(false);
            cchp1MenuItem.setVisible(false);
            cchp2MenuItem.setVisible(false);
            cchp3MenuItem.setVisible(false);
            cchp4MenuItem.setVisible(false);
            cchp5MenuItem.setVisible(false);
            cchp6MenuItem.setVisible(false);
            cchp7MenuItem.setVisible(false);
            cchp8MenuItem.setVisible(false);
            cchp9MenuItem.setVisible(false);
            cchp10MenuItem.setVisible(false);
            game1MenuItem.setVisible(false);
            game2MenuItem.setVisible(false);
            game3MenuItem.setVisible(false);
            game4MenuItem.setVisible(false);
            game5MenuItem.setVisible(false);
            game6MenuItem.setVisible(false);
            game7MenuItem.setVisible(false);
            headerView.setBackgroundResource(R.drawable.yogabannericon);
            // Opens on yoga1, the page that the yoga1 item also loads.
            loadPage("yoga1");
        }
        else if(foodType.equals("grrrr")){
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorAccent4));
            setTitle(getResources().getString(R.string.title_activity_main4));
            navigationView.setBackgroundResource(R.drawable.side_nav_bar3);
            dochap1MenuItem.setVisible(false);
            dochap2MenuItem.setVisible(false);
            dochap3MenuItem.setVisible(false);
            dochap4MenuItem.setVisible(false);
            dochap5MenuItem.setVisible(false);
            dochap6MenuItem.setVisible(false);
            dochap7MenuItem.setVisible(false);
            dochap8MenuItem.setVisible(false);
            cchp1MenuItem.setVisible(false);
            cchp2MenuItem.setVisible(false);
            cchp3MenuItem.setVisible(false);
            cchp4MenuItem.setVisible(false);
            cchp5MenuItem.setVisible(false);
            cchp6MenuItem.setVisible(false);
            cchp7MenuItem.setVisible(false);
            cchp8MenuItem.setVisible(false);
            cchp9MenuItem.setVisible(false);
            cchp10MenuItem.setVisible(false);
            yoga1MenuItem.setVisible(false);
            yoga2MenuItem.setVisible(false);
            yoga3MenuItem.setVisible(false);
            yoga4MenuItem.setVisible(false);
            yoga5MenuItem.setVisible(false);
            yoga6MenuItem.setVisible(false);
            yoga7MenuItem.setVisible(false);
            yoga8MenuItem.setVisible(false);
            yoga9MenuItem.setVisible(false);
            yoga10MenuItem.setVisible(false);
            headerView.setBackgroundResource(R.drawable.bannergamesicon);
            // Opens on chess, the page that game1 loads.
            loadPage("chess");
        }
        // Attached last; from here on, drawer picks reach onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);
    }
    /**
     * Returns true without inflating anything, so the options menu has no items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
    /**
     * Releases the ad objects before the activity goes away. The banner is unregistered from its
     * views and destroyed, the interstitial is destroyed, and each field is nulled;
     * previousBannerAd, if set, is unregistered and cleared. super.onDestroy runs last, after the
     * ads are released.
     */
    @Override
    public void onDestroy() {

        if (bannerAd != null) {
            bannerAd.unregisterView();
            bannerAd.destroy();
            bannerAd = null;
        }
        if (previousBannerAd != null) {
            previousBannerAd.unregisterView();
            previousBannerAd = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Cancels the pending interstitial refresh so that it does not fire while the activity is
     * paused; onResume posts a new one.
     */
    @Override
    protected void onPause() {
        handler.removeCallbacks(refreshAdRunnable);
        super.onPause();
    }

    /**
     * Schedules one interstitial reload 15 seconds after every resume, but only if an interstitial
     * already exists. One exists only after a network was found in onCreate or a reconnect was
     * reported. Because onPause removes the post, a visit that pauses within 15 seconds never
     * reloads. The activity is then handed to the application as its ConnectivityListener.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (interstitialAd != null) {
            // 15000L is in milliseconds, which is 15 seconds.
            handler.postDelayed(refreshAdRunnable, 15000L);
        }
        // register connection status listener
        MyApplication.getInstance().setConnectivityListener(this);
    }

}
