package com.drabeza.blockbuilder.core

import com.drabeza.blockbuilder.core.configuration.ConfigurationParameters
import com.drabeza.blockbuilder.core.errors.MissingInitializationStepError

/**
 * Runs the caller's setup block, then fails fast with MissingInitializationStepError if context,
 * raw json resource, remote json url or analytics version was left unset, before any configuration
 * happens.
 */
fun blockBuilder(initializeAction: BlockBuilder.BlockBuilderInitializer.() -> Unit) {
    val masterInitializer = BlockBuilder.BlockBuilderInitializer().apply(initializeAction)

    val context = masterInitializer.context
        ?: throw MissingInitializationStepError("Context not initialized. Please provide a context ")
    val rawResId = masterInitializer.jsonResource
        ?: throw MissingInitializationStepError("Raw json not initialized. Please provide a raw json resource")
    val remoteJsonUrl = masterInitializer.remoteJsonUrl
        ?: throw MissingInitializationStepError("Remote json url not initialized. Please provide a remote json url")
    val analyticsVersion = masterInitializer.analyticsVersion
        ?: throw MissingInitializationStepError("Analytics version not configured. Please specify analytics version")
    val isEmbeddedJsonEnabled = masterInitializer.useEmbeddedConfigurationJson
    val logLevel = masterInitializer.logInitializer.logLevel
    val ignoreThrowable = masterInitializer.logInitializer.ignoreThrowable
    val debugAnalyticsLoggingEnabled = masterInitializer.debugAnalyticsTrackerEnabled
    val isA11yAnalyticsEnabled = masterInitializer.accessibilityAnalyticsEventsEnabled
    val mockedFirebaseProperties =
        masterInitializer.analyticsInitializer.enabledFirebasePropertiesInitializer.propertiesStateMap

    val subscriptionSku = masterInitializer.analyticsInitializer.subscriptionSkuPrefixes

    // Configuration and log level are applied before init, so init runs with both already in
    // place.
    BlockBuilder.configuration(ConfigurationParameters(rawResId, remoteJsonUrl))
        .configureLog(logLevel, ignoreThrowable)
        .init(
            context,
            analyticsVersion,
            debugAnalyticsLoggingEnabled,
            isEmbeddedJsonEnabled,
            isA11yAnalyticsEnabled,
            mockedFirebaseProperties,
            subscriptionSku
        )
}

/**
 * Registers the value produced by action in the shared dependency pool and returns it; reified T
 * keeps the type for addAndGet.
 */
inline fun <reified T> addToBlockBuilderPool(action: () -> T): T {
    return BlockBuilder.dependencyPool.addAndGet { action() }
}
