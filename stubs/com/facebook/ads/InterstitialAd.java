/*
 * Stand-in for a class of an ad SDK that is not served: there is no ad server, so this plain
 * replacement only lets the app's own ad code run. Called members only.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.EnumSet;

/**
 * loadAd answers later on the main thread with onAdLoaded; the ad then counts as loaded until
 * destroy. show has no screen to open, so it logs and tells the listener.
 */
public class InterstitialAd implements Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    /**
     * Ignores both arguments, which the SDK's ad uses to request its ad.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the flags and never calls onError or onLoggingImpression, which the SDK can.
     */
    public void loadAd(EnumSet<CacheFlag> cacheFlags) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        Log.i("InterstitialAd", "stand-in interstitial shown");
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
        }
        return true;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
