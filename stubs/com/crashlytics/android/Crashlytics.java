// Stand-in for Crashlytics (crash reporting service, not served by Maven Central): writes what it
// is given to the device log unless the kit was built disabled.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";
    private static boolean disabled;

    public static void logException(Throwable throwable) {
        if (!disabled) {
            Log.e(TAG, "logged exception", throwable);
        }
    }

    public static void log(String message) {
        if (!disabled) {
            Log.i(TAG, message);
        }
    }

    public static void setUserIdentifier(String identifier) {
        if (!disabled) {
            Log.i(TAG, "user " + identifier);
        }
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public Crashlytics build() {
            Crashlytics.disabled = disabled;
            return new Crashlytics();
        }
    }
}
