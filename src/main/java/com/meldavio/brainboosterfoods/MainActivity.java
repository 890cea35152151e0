/*
 * Runs the app's home screen. Four menu buttons each open Main2Activity with a different "food"
 * extra, a share button sends a text through a chooser, and Back opens a full-screen exit dialog.
 * It also shows Audience Network ads: a native banner bound into a container, and an interstitial
 * that is loaded. Both ads are requested in onCreate when a network is up, and again whenever
 * ConnectivityReceiver reports a connection; onResume registers this activity as that listener
 * through MyApplication. A Handler replaces the interstitial 30 s after resume, onPause and loss
 * of connection cancel that, and onDestroy releases the ads.
 */
package com.meldavio.brainboosterfoods;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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

public class MainActivity extends AppCompatActivity implements View.OnClickListener, ConnectivityReceiver.ConnectivityListener {

    /**
     * Filled from the exit dialog's layout each time showExitDialog builds a new dialog.
     */
    public Button yesButton, noButton;
    public Dialog exitDialog;
    private static final String TAG = "MainActivity";
    private InterstitialAd interstitialAd;
    private NativeAdLayout adContainer;
    private LinearLayout nativeAdView;
    private RelativeLayout adChoicesContainer;
    private NativeBannerAd bottomBannerAd;
    private NativeBannerAd sideBannerAd;
    /**
     * Set on the first successful banner load, so nativeAdView is added to adContainer only once;
     * adding a view that already has a parent throws IllegalStateException.
     */
    private boolean containerAdded;
    private Button gamesButton;
    private Button quizButton;
    private Button interviewButton;
    private Button interviewQButton;
    ImageView shareButton;

    /**
     * Built while the activity is created, so it posts to the main thread's looper, where the ad
     * objects are used.
     */
    private Handler handler = new Handler();

    /**
     * Posted from onResume and removed in onPause and on disconnect, so a fresh interstitial is
     * only requested while the screen is in the foreground.
     */
    private Runnable reloadAdRunnable = new Runnable() {

        public void run() {
            loadInterstitialAd();
        }
    };

    /**
     * Copies the advertiser name, social context and call-to-action text from a loaded banner into
     * the inflated unit. It then registers adContainer as the ad's view, with adIcon as the icon,
     * so the SDK can track it.
     */
    private void bindNativeAd(NativeBannerAd ad, View adView) {
        TextView adTitle = adView.findViewById(R.id.native_ad_title);
        TextView adSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView adIcon = adView.findViewById(R.id.native_icon_view);
        Button adCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        adCallToAction.setText(ad.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the unit's layout does not shift
        // when an ad has no call to action.
        adCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        adTitle.setText(ad.getAdvertiserName());
        adSocialContext.setText(ad.getAdSocialContext());

        List<View> clickableViews = new ArrayList<>();
        // Only the call-to-action button is passed as clickable, so taps on the title or icon are
        // not reported as ad clicks.
        clickableViews.add(adCallToAction);
        ad.registerViewForInteraction(adContainer, adIcon, clickableViews);
        sponsoredLabel.setText(R.string.sponsored);
    }

    /**
     * Destroys any previous interstitial before creating a new one for the placement id in
     * R.string.interstitial. Destroying first matters because reloadAdRunnable and reconnects call
     * this repeatedly. The listener only logs load success and failure.
     */
    private void loadInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.interstitial));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(TAG, "Interstitial Ad  loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial Ad failed to load:" + adError.getErrorMessage());
            }

        });

        // Asks the SDK to cache video content along with the ad.
        interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }
    /**
     * Requests a native banner for the placement in R.string.bannerbottom. The layout is filled
     * only from onAdLoaded, so nothing appears until a load succeeds.
     */
    private void loadBannerAd() {
        // The banner that this one replaces is released first.
        if (bottomBannerAd != null) {
            bottomBannerAd.unregisterView();
            bottomBannerAd.destroy();
        }
        bottomBannerAd = new NativeBannerAd(getApplicationContext(), getString(R.string.bannerbottom));

        bottomBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e(TAG, "native ad error" + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks from a banner that has since been replaced by a newer
                // loadBannerAd call or nulled in onDestroy.
                if (bottomBannerAd == null || bottomBannerAd != ad) {
                    return;
                }
                if (!containerAdded) {
                    containerAdded = true;
                    adContainer.addView(nativeAdView);
                }
                // Drops any earlier view registration of this banner before bindNativeAd registers
                // the same views again.
                bottomBannerAd.unregisterView();

                AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), bottomBannerAd, adContainer, AdOptionsView.Orientation.HORIZONTAL,30);
                // Clears the previous options view, so repeated loads leave one AdOptionsView and
                // do not stack them.
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView);

                bindNativeAd(bottomBannerAd, nativeAdView);

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        bottomBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }
    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (isConnected) {
            loadBannerAd();
            loadInterstitialAd();
        } else {
            handler.removeCallbacks(reloadAdRunnable);
        }
    }

    /**
     * A new Dialog is built on every Back press. It is full screen with a transparent background
     * and uses R.layout.exit_dialog. Yes finishes this activity and the activities below it in the
     * same task, and No dismisses the dialog.
     */
    public void showExitDialog() {
        exitDialog = new Dialog(MainActivity.this,
                android.R.style.Theme);
        // The no-title feature has to be requested before setContentView adds content, or the
        // framework throws.
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        exitDialog.setContentView(R.layout.exit_dialog);
        // Not cancelable, so Back or a touch outside cannot close it; only the two buttons act.
        exitDialog.setCancelable(false);
        exitDialog.show();
        yesButton = exitDialog.findViewById(R.id.btn_yes);
        noButton = exitDialog.findViewById(R.id.btn_no);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.finish();
                finishAffinity();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
    }

    /**
     * Returns false when there is no active network, and true while one is connected or still
     * connecting.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {

        showExitDialog();

    }

    @Override
    public void onClick(View view) {
        // Compares the clicked view by identity with the four menu buttons and does nothing for
        // any other view. The share button has its own listener.
        Intent myIntent;
        if (view == interviewQButton) {
            myIntent = new Intent(MainActivity.this, Main2Activity.class);
            myIntent.putExtra("food", "gr");
            MainActivity.this.startActivity(myIntent);
        } else if (view == interviewButton) {
              myIntent = new Intent(MainActivity.this, Main2Activity.class);
            myIntent.putExtra("food", "grr");
            MainActivity.this.startActivity(myIntent);
        } else if (view == quizButton) {
              myIntent = new Intent(MainActivity.this, Main2Activity.class);
            myIntent.putExtra("food", "grrr");
            MainActivity.this.startActivity(myIntent);
        } else if (view == gamesButton) {
             myIntent = new Intent(MainActivity.this, Main2Activity.class);
            myIntent.putExtra("food", "grrrr");
            MainActivity.this.startActivity(myIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags are set before setContentView, which the framework requires
        // for requestWindowFeature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        interviewQButton = findViewById(R.id.interviewq);
        interviewButton = findViewById(R.id.intervie);
        quizButton = findViewById(R.id.quiz);
        gamesButton = findViewById(R.id.games);
        interviewQButton.setOnClickListener(this);
        interviewButton.setOnClickListener(this);
        quizButton.setOnClickListener(this);
        gamesButton.setOnClickListener(this);

        shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // When the task is reset, the share target opened from here is cleared from it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                String sharemessage = " Click here https://play.google.com/store/apps/details?id=com.example.brainboosterfoods&hl=en"
                        +" to download this app and boost your brain with these awesome tricks and tips";
                String sharesub = "Brain Booster";
                intent.putExtra(Intent.EXTRA_SUBJECT,sharesub);
                intent.putExtra(Intent.EXTRA_TEXT,sharemessage);
                startActivity(Intent.createChooser(intent, "https://play.google.com/store/apps/details?id=com.example.brainboosterfoods"));
            }
        });

        // Initializes the ad SDK before any ad object below is created.
        AudienceNetworkAds.initialize(this);
        adContainer = findViewById(R.id.native_banner_ad_container);
        // Inflated with attachToRoot false, so it only gets adContainer's layout params;
        // onAdLoaded adds it to the container.
        nativeAdView = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.native_banner_ad_unit, adContainer, false);
        adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // With no network at startup, no ads are requested here; the first request then waits for
        // onConnectivityChanged(true).
        if(isNetworkConnected()){
            loadBannerAd();
            loadInterstitialAd();
        }

    }

    @Override
    public void onDestroy() {
        if (bottomBannerAd != null) {
            bottomBannerAd.unregisterView();
            bottomBannerAd.destroy();
            bottomBannerAd = null;
        }
        if (sideBannerAd != null) {
            sideBannerAd.unregisterView();
            sideBannerAd = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Cancels a pending reload, so no interstitial is requested while the activity is paused.
        handler.removeCallbacks(reloadAdRunnable);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Schedules a replacement 30 * 1000 = 30000 ms after resume, but only once an interstitial
        // has been created, that is, after a load was attempted with a network up.
        if (interstitialAd != null) {
            handler.postDelayed(reloadAdRunnable, 30 * 1000);
        }

        // register connection status listener
        MyApplication.getInstance().setConnectivityListener(this);
    }


}
