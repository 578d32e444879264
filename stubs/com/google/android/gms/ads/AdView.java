package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/** Stand-in for the Google Mobile Ads SDK, which no registry serves: the banner, a solid shape. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Logs only; loads nothing.
        Log.i("Ads", "banner requested");
    }
}
