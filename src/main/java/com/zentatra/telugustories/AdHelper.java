package com.zentatra.telugustories;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Ads can show only while the device has a connected network; the screens hide their banner
 * otherwise.
 */
public class AdHelper {

    public static boolean canShowAds(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network getActiveNetworkInfo gives null, and a network still connecting
        // also counts as offline.
        return network != null && network.isConnected();
    }
}
