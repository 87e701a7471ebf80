/*
 * Wraps one connectivity query around a Context it keeps; the launcher calls it once to decide
 * whether to load an ad.
 */
package com.dorlabex.photoframe.shivajimaharaj.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {
    Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    /**
     * True when the ConnectivityManager reports a connected network.
     */
    @SuppressWarnings("deprecation")
    public boolean isConnectingToInternet() {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
