package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: an interstitial ad. It asks no
 * network: a load reports loaded on the main looper to the listener set by then, and a show only
 * logs its unit id.
 */
public class InterstitialAd {
    private String id;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String id) {
        this.id = id;
    }

    public void loadAd(AdRequest request) {
        // Always loads; the real SDK may fail instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded();
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void show() {
        Log.i("Ads", "interstitial shown: " + id);
    }
}
