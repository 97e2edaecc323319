/*
 * Detects optional analytics libraries at runtime by loading one known class of each by name.
 */
package com.drabeza.blockbuilder.analytics.utils

/**
 * Helper to check if a dependency is available during runtime.
 */

internal object DependencyCheck {

    private fun isClassAvailable(className: String): Boolean {

        return try {
            Class.forName(className)
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    fun isFacebookAnalyticsAvailable(): Boolean {
        return isClassAvailable("com.facebook.appevents.AppEventsLogger")
    }

    fun isFirebaseAnalyticsAvailable(): Boolean {
        return isClassAvailable("com.google.firebase.analytics.FirebaseAnalytics")
    }
}
