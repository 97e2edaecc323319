package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for Google's advertising id service (play-services-ads-identifier: an ad service that
 * needs Google Play services on the device): hands out the device's advertising id, a random UUID
 * made on first use and the same from then on; like the service, it refuses the main thread.
 */
public class AdvertisingIdClient {

    private static String id;

    public static synchronized Info getAdvertisingIdInfo(Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Calling this from your main thread can lead to deadlock");
        }
        // Kept in memory only, so each process start gets a new id.
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        return new Info(id);
    }

    public static final class Info {

        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
