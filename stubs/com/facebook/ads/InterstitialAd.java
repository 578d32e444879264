package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Facebook ad SDK, which no registry serves: an interstitial ad. It asks no
 * network: a load reports loaded on the main looper, and a show only logs its id.
 */
public class InterstitialAd implements Ad {
    private final String id;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String id) {
        this.id = id;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Always loaded; the real SDK may call onError.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public void show() {
        Log.i("Ads", "interstitial shown: " + id);
    }

    public void destroy() {
        listener = null;
    }
}
