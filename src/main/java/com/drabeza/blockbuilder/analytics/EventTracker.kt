/*
 * Sends each analytics event to a set of registered trackers, after filtering it by the configured
 * event version. initialize must run first. It stores the version and registers a debug log
 * tracker, plus the Facebook and Firebase trackers when their dependencies are present. It also
 * registers a Kiwi tracker built from the given SDK or from the context. track then applies the
 * optional custom-parameter action and passes the event to every tracker. All state lives in this
 * singleton, and later calls replace or add to it rather than resetting it.
 */
package com.drabeza.blockbuilder.analytics

import android.content.Context
import android.util.Log

import com.drabeza.blockbuilder.analytics.base.AnalyticsEvent
import com.drabeza.blockbuilder.analytics.base.AnalyticsEventVersion
import com.drabeza.blockbuilder.analytics.base.Tracker
import com.drabeza.blockbuilder.analytics.errors.MissingAnalyticsVersionConfigurationException
import com.drabeza.blockbuilder.analytics.errors.MissingEventTrackerInitialization
import com.drabeza.blockbuilder.analytics.trackers.AndroidDebugLogTracker
import com.drabeza.blockbuilder.analytics.trackers.FacebookTracker
import com.drabeza.blockbuilder.analytics.trackers.FirebaseTracker
import com.drabeza.blockbuilder.analytics.trackers.KiwiTracker
import com.drabeza.blockbuilder.analytics.utils.DependencyCheck
import com.drabeza.kiwi.sdk.api.KiwiSDK
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder

object EventTracker : Tracker {

    private var analyticsVersion: AnalyticsEventVersion? = null
    private var registerAddCustomParametersAction: ((AnalyticsEvent) -> Unit)? = null
    /**
     * Because trackers are held in a set, registering an equal tracker again adds nothing and
     * registerTracker returns false.
     */
    private var trackers: MutableSet<Tracker> = mutableSetOf()

    private fun addEventCustomParameters(event: AnalyticsEvent) {
        registerAddCustomParametersAction?.invoke(event)
    }

    private fun initializeAndroidDebugLogTracker(tag: String, debugEnabled: Boolean) {
        registerTracker(AndroidDebugLogTracker(tag, debugEnabled))
    }

    private fun initializeFacebookTracker(context: Context) {
        if (DependencyCheck.isFacebookAnalyticsAvailable()) {
            registerTracker(FacebookTracker(context))
        } else {
            Log.w(
                LOG_TAG, "It seems that you forgot to add the Facebook Analytics dependency. " +
                        "Please check the documentation about how to do that in your project."
            )
        }
    }

    private fun initializeFirebaseTracker(context: Context) {
        if (DependencyCheck.isFirebaseAnalyticsAvailable()) {
            registerTracker(FirebaseTracker(context))
        } else {
            Log.w(
                LOG_TAG, "It seems that you forgot to add the Firebase Analytics dependency. " +
                        "Please check the documentation about how to do that in your project."
            )
        }
    }

    private fun initializeKiwiTracker(context: Context) {
        val kiwiSDK = KiwiSDKBuilder.create().withContext(context).build()
        initializeKiwiTracker(kiwiSDK)
    }

    private fun initializeKiwiTracker(kiwiSDK: KiwiSDK) {
        registerTracker(KiwiTracker(kiwiSDK))
    }

    /**
     * Events of any other version are skipped silently, while calling track before initialize
     * throws.
     */
    private fun shouldTrackAnalyticsEventVersion(event: AnalyticsEvent) =
        analyticsVersion?.let { event.version == it }
                ?: throw MissingAnalyticsVersionConfigurationException()

    /**
     * It will initialize the trackers for the provided analytics version.
     */
    fun initialize(
        analyticsVersion: AnalyticsEventVersion,
        context: Context,
        kiwiSDK: KiwiSDK? = null,
        debugEnabled: Boolean
    ) {
        this.analyticsVersion = analyticsVersion
        // Facebook and Firebase get the application context, but the Kiwi builder receives the
        // context exactly as passed.
        val applicationContext = context.applicationContext

        initializeAndroidDebugLogTracker(LOG_TAG, debugEnabled)
        initializeFacebookTracker(applicationContext)
        initializeFirebaseTracker(applicationContext)

        // A supplied SDK is used as is; otherwise one is built from the context.
        kiwiSDK?.let { initializeKiwiTracker(it) }
            ?: initializeKiwiTracker(context)
    }

    /**
     * It will register an action that will be invoked before send the tracker event
     * in order to add custom parameters to the event
     */
    fun registerAddCustomParametersAction(action: (event: AnalyticsEvent) -> Unit) {
        // This replaces any earlier action, so only one is kept.
        registerAddCustomParametersAction = action
    }

    /**
     * It allow include a custom tracker in EventTracker
     */
    fun registerTracker(tracker: Tracker) = trackers.add(tracker)

    /**
     * It will track the event with every registered tracker.
     */
    override fun track(event: AnalyticsEvent) {
        if (!shouldTrackAnalyticsEventVersion(event)) {
            return
        }

        // Parameters are added before the empty check, so the action still runs on an event that
        // then throws.
        addEventCustomParameters(event)

        // After initialize this cannot be empty, because the debug log tracker is always
        // registered, unless it was later unregistered.
        if (trackers.isEmpty()) {
            throw MissingEventTrackerInitialization()
        }

        trackers.forEach { tracker: Tracker ->
            tracker.track(event)
        }
    }

    /**
     * It allow remove a previous added tracker
     */
    fun unregisterTracker(tracker: Tracker): Boolean {
        // Returns false when the tracker was not registered.
        return trackers.remove(tracker)
    }

    private const val LOG_TAG = "BLOCK_BUILDER_ANALYTICS"
}
