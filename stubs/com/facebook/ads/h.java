package com.facebook.ads;

/** Stand-in for the Facebook ad SDK, which no registry serves: an interstitial ad listener. */
public interface h extends d {
    void d(a_2 ad);

    void e(a_2 ad);
}
