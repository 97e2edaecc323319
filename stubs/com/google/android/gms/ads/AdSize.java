package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads (DFP) SDK, an ad service that can't be had here: an ad's
 * size.
 */
public final class AdSize {

    public static final AdSize FLUID = new AdSize();

    private AdSize() {
    }
}
