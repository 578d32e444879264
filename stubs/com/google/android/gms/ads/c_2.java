package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, which no registry serves: an ad request. */
public class c_2 {
    public static class a {
        public c_2 a() {
            return new c_2();
        }
    }
}
