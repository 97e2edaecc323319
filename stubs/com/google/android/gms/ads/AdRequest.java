package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads (DFP) SDK, an ad service that can't be had here: the
 * request constants the app names.
 */
public final class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }
}
