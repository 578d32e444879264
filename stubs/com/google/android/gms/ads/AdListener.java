package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, which no registry serves: an ad listener. */
public class AdListener {
    public void onAdLoaded() {
    }
}
