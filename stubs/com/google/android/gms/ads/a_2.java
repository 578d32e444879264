package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, which no registry serves: an ad listener. */
public class a_2 {
    /** The ad has loaded. */
    public void b() {
    }
}
