package com.facebook.ads;

/** Stand-in for the Facebook ad SDK, which no registry serves: an ad. */
public interface Ad {
}
