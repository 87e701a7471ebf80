// Stand-in for the ad service's interstitial ad, with no network and no ad shown: loadAd marks
// it loaded; show() marks it not loaded and then, posted to the main looper so that a listener
// set right after show() is told, reports onAdClosed as if the user closed the ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The ad counts as loaded at once and onAdLoaded is never called, unlike the real ad, which
     * loads over the network and then calls onAdLoaded.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }
}
