package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads (DFP) SDK, an ad service that can't be had here: the
 * listener an ad reports to.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
