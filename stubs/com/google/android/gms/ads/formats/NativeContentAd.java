package com.google.android.gms.ads.formats;

import java.util.List;

/**
 * Stand-in for the Google Mobile Ads (DFP) SDK, an ad service that can't be had here: a native
 * content ad. No ad is ever loaded, so none is made.
 */
public abstract class NativeContentAd extends NativeAd {

    public abstract List<NativeAd.Image> getImages();

    public abstract NativeAd.Image getLogo();

    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();
}
