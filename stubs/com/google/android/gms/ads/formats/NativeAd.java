package com.google.android.gms.ads.formats;

import android.net.Uri;

/**
 * Stand-in for the Google Mobile Ads (DFP) SDK, an ad service that can't be had here: a native
 * ad. No ad is ever loaded, so none is made.
 */
public abstract class NativeAd {

    public abstract static class Image {

        public abstract Uri getUri();
    }
}
