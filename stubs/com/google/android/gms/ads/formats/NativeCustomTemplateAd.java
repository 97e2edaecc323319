package com.google.android.gms.ads.formats;

/**
 * Stand-in for the Google Mobile Ads (DFP) SDK, an ad service that can't be had here: a native
 * ad of a custom template. No ad is ever loaded, so none is made.
 */
public interface NativeCustomTemplateAd {

    CharSequence getText(String assetName);
}
