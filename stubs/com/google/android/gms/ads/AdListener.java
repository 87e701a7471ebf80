// Stand-in for the ad service's listener (no real ads here): the callbacks the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
