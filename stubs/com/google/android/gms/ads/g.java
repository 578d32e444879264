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
public class g {
    private String id;
    private a_2 listener;

    public g(Context context) {
    }

    public void a(String id) {
        this.id = id;
    }

    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.b();
        });
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a() {
        Log.i("Ads", "interstitial shown: " + id);
    }
}
