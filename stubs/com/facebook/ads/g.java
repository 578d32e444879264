package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Facebook ad SDK, which no registry serves: an interstitial ad. It asks no
 * network: a load reports loaded on the main looper, and a show only logs its id.
 */
public class g implements a_2 {
    private final String id;
    private h listener;

    public g(Context context, String id) {
        this.id = id;
    }

    public void a(h listener) {
        this.listener = listener;
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.a(this);
        });
    }

    public void c() {
        Log.i("Ads", "interstitial shown: " + id);
    }

    public void b() {
        listener = null;
    }
}
