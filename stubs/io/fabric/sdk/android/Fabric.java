// Stand-in for Fabric (not served by Maven Central): keeps the kits it was started with.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static List<Kit> kits;

    /**
     * Kits are kept but never started, unlike the real Fabric.with.
     */
    public static void with(Context context, Kit... kits) {
        Fabric.kits = Arrays.asList(kits);
    }
}
