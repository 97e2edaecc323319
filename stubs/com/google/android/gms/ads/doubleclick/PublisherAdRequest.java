package com.google.android.gms.ads.doubleclick;

/**
 * Stand-in for the Google Mobile Ads (DFP) SDK, an ad service that can't be had here: a request
 * for an ad.
 */
public final class PublisherAdRequest {

    private PublisherAdRequest() {
    }

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
