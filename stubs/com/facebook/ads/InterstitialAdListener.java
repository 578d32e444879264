package com.facebook.ads;

/** Stand-in for the Facebook ad SDK, which no registry serves: an interstitial ad listener. */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
