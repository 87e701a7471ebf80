/*
 * Has no layout. onCreate does all the work, starts the edit screen and finishes this activity, so
 * going back from the edit screen does not come here again.
 */
package com.dorlabex.photoframe.shivajimaharaj.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorlabex.photoframe.shivajimaharaj.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The launcher: when online it loads the shared interstitial ad that save() shows, then it opens
 * the edit screen and finishes.
 */
public class mainlauncheractivity extends Activity {
    /**
     * Stays null when the device is offline at launch, so any code that shows the ad must check
     * for null first.
     */
    public static InterstitialAd mainInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new NetworkChecker(this).isConnectingToInternet()) {
            mainInterstitialAd = new InterstitialAd(this);
            mainInterstitialAd.setAdUnitId(getResources().getString(R.string.savebigad));
            // loadAd works asynchronously, so the ad may still be loading when the edit screen
            // opens.
            mainInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
        startActivity(new Intent(this, applicationamendactivity.class));
        finish();
    }
}
