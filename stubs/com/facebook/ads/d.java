package com.facebook.ads;

/** Stand-in for the Facebook ad SDK, which no registry serves: an ad listener. */
public interface d {
    /** The ad has loaded. */
    void a(a_2 ad);

    /** The ad failed to load. */
    void a(a_2 ad, c error);

    void b(a_2 ad);

    void c(a_2 ad);
}
