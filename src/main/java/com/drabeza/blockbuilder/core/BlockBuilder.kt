/*
 * Sets up the library through a builder block. blockBuilder runs the caller's lambda on a
 * BlockBuilderInitializer and rejects it when context, JSON resource, remote JSON URL or analytics
 * version is missing. It then chains configuration, configureLog and init on the BlockBuilder
 * singleton. init fills the shared dependencyPool in a fixed order, and each step reads what
 * earlier steps added through lazily resolved fields and asserts that it is present. configuration
 * must run before init, because the configuration manager step asserts the parameters it stores.
 */
package com.drabeza.blockbuilder.core

import android.content.Context
import com.drabeza.blockbuilder.accessibility.BlockBuilderAccessibilityManager
import com.drabeza.blockbuilder.analytics.EventTracker
import com.drabeza.blockbuilder.analytics.base.AnalyticsEventVersion
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.BlockBuilderFirebasePropertyExecutor
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.BlockBuilderFirebasePropertyManager
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.BlockBuilderFirebasePropertyManagerImpl
import com.drabeza.blockbuilder.core.cache.CacheModule
import com.drabeza.blockbuilder.core.cache.SharedPreferencesCacheModuleImpl
import com.drabeza.blockbuilder.core.configuration.ConfigurationManager
import com.drabeza.blockbuilder.core.configuration.ConfigurationManagerImpl
import com.drabeza.blockbuilder.core.configuration.ConfigurationParameters
import com.drabeza.blockbuilder.core.configuration.repository.ConfigurationDataRepository
import com.drabeza.blockbuilder.core.errors.MissingInitializationStepError
import com.drabeza.blockbuilder.core.injection.DependencyPool
import com.drabeza.blockbuilder.core.logger.BlockBuilderLogger
import com.drabeza.blockbuilder.core.logger.LogLevel
import com.drabeza.blockbuilder.core.network.NetworkModule
import com.drabeza.blockbuilder.core.network.NetworkModuleImpl
import com.drabeza.kiwi.sdk.api.KiwiSDK
import kiwi.sdk.core.helper.KiwiSdkHelper

/**
 * Required values are checked in this order, so a block missing both context and analytics version
 * fails with the context message first; the flags and sub-block values always have defaults and
 * never throw.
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
    // Read after the caller's lambda has run, so the map carries the flags as last set in the
    // analytics block; untouched flags stay true.
    val mockedFirebaseProperties =
        masterInitializer.analyticsInitializer.enabledFirebasePropertiesInitializer.propertiesStateMap

    val subscriptionSku = masterInitializer.analyticsInitializer.subscriptionSkuPrefixes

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
 * Passes the lambda to the pool's addAndGet and returns what that yields; because the function is
 * inline with a reified T, the concrete type is known at each call site.
 */
inline fun <reified T> addToBlockBuilderPool(action: () -> T): T {
    return BlockBuilder.dependencyPool.addAndGet { action() }
}

/**
 * Convenience singleton that helps initializing the SDKs of other libraries (like BlockBuilder core, Kiwi, etc)
 * according to BlockBuilder flow.
 */
object BlockBuilder {

    // Pool that holds the library's dependencies, created lazily
    val dependencyPool by lazy { DependencyPool() }

    /**
     * Each of these resolves from the pool on first read and keeps that value afterwards, as lazy
     * does, so none may be read before init has added the matching dependency; the init order
     * keeps each first read after its add.
     */
    private val context by lazy { dependencyPool.get(Context::class.java) }
    private val persistenceModule by lazy { dependencyPool.get(CacheModule::class.java) }
    private val configurationManager by lazy { dependencyPool.get(ConfigurationManager::class.java) }
    private val kiwiSDK by lazy { dependencyPool.get(KiwiSDK::class.java) }
    private val networkModule by lazy { dependencyPool.get(NetworkModule::class.java) }

    /**
     * Set only by configuration(); initializeConfigurationManager throws
     * MissingInitializationStepError while it is still null.
     */
    private var configurationParameters: ConfigurationParameters? = null

    /**
     * Used for dependencies that init adds itself, so this error means a step ran out of order or
     * an earlier step added nothing.
     */
    private const val WRONG_BEHAVIOR_ERROR_MESSAGE = "Ooops... It seems that someone changed the order of the BlockBuilder " +
            "initialization methods or an error occurred. Please report a bug or submit a PR."

    /**
     * Initialize the BlockBuilder library and all its dependencies, supply the context and other parameters
     * necessary for initialization.
     *
     *  Must be called AFTER calling the method BlockBuilder.configuration()
     */
    internal fun init(
        context: Context,
        analyticsVersion: AnalyticsEventVersion,
        debugAnalyticsTrackerEnabled: Boolean,
        useEmbeddedConfigurationJson: Boolean,
        accessibilityAnalyticsEventsEnabled: Boolean,
        firebasePropertiesState: Map<String, Boolean>,
        subscriptionSkuPrefixes: List<String>
    ) {
        // Context goes in first because every later step begins by asserting it; persistence comes
        // before the configuration manager, which reads it, and Kiwi and network come before the
        // event tracker, which checks both.
        dependencyPool.add(context)
        initializePersistenceModule()
        initializeConfigurationManager(useEmbeddedConfigurationJson)
        initializeKiwiSdk()
        initializeNetworkModule()
        initializeEventTracker(analyticsVersion, debugAnalyticsTrackerEnabled)
        initializeFirebasePropertyManager(firebasePropertiesState, subscriptionSkuPrefixes)
        trackAccessibilityEvents(accessibilityAnalyticsEventsEnabled)
    }

    /**
     * Sets the BlockBuilder log configuration
     *
     * @param logLevel - sets the log level for the BlockBuilder loggers
     * @param ignoresThrowable - sets whether or not the BlockBuilder loggers ignore throwables
     */
    fun configureLog(
        logLevel: LogLevel,
        ignoresThrowable: Boolean = true
    ): BlockBuilder {
        // Writes the global logger settings directly, and returning this lets the chain continue
        // to init. The DSL always passes ignoreThrowable from LogInitializer, whose default is
        // false, so the default of true here applies only to direct calls.
        BlockBuilderLogger.logLevel = logLevel
        BlockBuilderLogger.ignoresThrowable = ignoresThrowable
        return this
    }

    /**
     * Sets the configuration parameters that will be encapsulated by the Configuration Manager module.
     *
     * BlockBuilder must be initialized after calling this method
     */
    internal fun configuration(configurationParameters: ConfigurationParameters): BlockBuilder {
        this.configurationParameters = configurationParameters
        return this
    }

    /**
     * Filled by BlockBuilderInitializer.log; without that block, logging stays at ERROR and
     * throwables are not ignored.
     */
    class LogInitializer {
        var logLevel: LogLevel = LogLevel.ERROR
        var ignoreThrowable: Boolean = false
    }

    /**
     * Filled by BlockBuilderInitializer.analytics; enabledFirebaseProperties applies to the same
     * nested instance each time, so repeated blocks add up rather than reset.
     */
    class AnalyticsInitializer {
        fun enabledFirebaseProperties(action: EnabledFirebasePropertiesInitializer.() -> Unit) {
            enabledFirebasePropertiesInitializer.apply(action)
        }

        var subscriptionSkuPrefixes: List<String> = emptyList()

        /**
         * Every flag starts true, so a property is switched off only by setting it to false.
         */
        class EnabledFirebasePropertiesInitializer {
            var subscriber: Boolean = true
            var subscriptionSku: Boolean = true
            var msisdn: Boolean = true
            var kiwiAccountId: Boolean = true
            var kiwiUserId: Boolean = true
            var kiwiAppInstallId: Boolean = true
            var loggedIn: Boolean = true
            var billingPlatform: Boolean = true

            // Rebuilt from the current flags on every read; setting msisdn = false yields "msisdn"
            // to false, and each pair is later passed to setupPropertyState.
            val propertiesStateMap: Map<String, Boolean>
                get() = mapOf(
                    "subscriber" to subscriber,
                    "subscription_sku" to subscriptionSku,
                    "msisdn" to msisdn,
                    "kiwi_account_id" to kiwiAccountId,
                    "kiwi_user_id" to kiwiUserId,
                    "kiwi_app_install_id" to kiwiAppInstallId,
                    "logged_in" to loggedIn,
                    "billing_platform" to billingPlatform
                )
        }

        var enabledFirebasePropertiesInitializer = EnabledFirebasePropertiesInitializer()
    }

    /**
     * Receiver of the blockBuilder lambda; the four nullable fields must be set or blockBuilder
     * throws, while the rest fall back to the defaults shown, with accessibility events on unless
     * disabled.
     */
    class BlockBuilderInitializer {
        var context: Context? = null
        var jsonResource: Int? = null
        var remoteJsonUrl: String? = null
        var analyticsVersion: AnalyticsEventVersion? = null
        var useEmbeddedConfigurationJson: Boolean = false
        var debugAnalyticsTrackerEnabled: Boolean = false
        var accessibilityAnalyticsEventsEnabled: Boolean = true
        internal var logInitializer = LogInitializer()
        internal var analyticsInitializer = AnalyticsInitializer()

        /**
         * Applies the lambda to the existing LogInitializer, so a second log call keeps values
         * from the first unless it overrides them.
         */
        fun log(initializeAction: LogInitializer.() -> Unit) {
            logInitializer.apply(initializeAction)
        }

        fun analytics(initializeAction: AnalyticsInitializer.() -> Unit) {
            analyticsInitializer.apply(initializeAction)
        }
    }

    /**
     * Does nothing when the flag is false; otherwise the manager is created and started here
     * without being added to the pool.
     */
    private fun trackAccessibilityEvents(accessibilityAnalyticsEventsEnabled: Boolean) {
        if (accessibilityAnalyticsEventsEnabled) {
            assertContextWasAssigned()
            val manager = BlockBuilderAccessibilityManager(context!!)
            manager.trackAnalyticsEvents()
        }
    }

    /**
     * Applies each requested property state to the manager before the manager and a new executor
     * are added to the pool, so anything that takes it from the pool gets it with those states
     * already set.
     */
    private fun initializeFirebasePropertyManager(
        firebasePropertiesState: Map<String, Boolean>,
        subscriptionSkuPrefixes: List<String>
    ) {
        assertContextWasAssigned()

        val firebasePropertyManager: BlockBuilderFirebasePropertyManager = BlockBuilderFirebasePropertyManagerImpl(
            context!!,
            subscriptionSkuPrefixes
        )

        firebasePropertiesState.forEach { firebasePropertyManager.setupPropertyState(it.key, it.value) }

        dependencyPool.add(BlockBuilderFirebasePropertyExecutor())
        dependencyPool.add(firebasePropertyManager)
    }

    /**
     * Only context and the Kiwi SDK are passed on; the network module and configuration manager
     * checks just confirm that their earlier steps added them.
     */
    private fun initializeEventTracker(
        analyticsVersion: AnalyticsEventVersion,
        debugAnalyticsTrackerEnabled: Boolean
    ) {
        assertContextWasAssigned()
        assertNetworkModuleWasAssigned()
        assertConfigurationManagerWasAssigned()
        assertKiwiSdkWasAssigned()
        EventTracker.initialize(analyticsVersion, context!!, kiwiSDK!!, debugAnalyticsTrackerEnabled)
    }

    private fun initializeNetworkModule() {
        assertContextWasAssigned()
        val managerImpl = NetworkModuleImpl(context!!)
        dependencyPool.add(managerImpl)
    }

    /**
     * When the helper returns null, nothing is added for Kiwi, and the Kiwi check in
     * initializeEventTracker is the next step that reads it.
     */
    private fun initializeKiwiSdk() {
        assertContextWasAssigned()
        KiwiSdkHelper.initialize(context)
        val kiwiSdk: KiwiSDK? = KiwiSdkHelper.getKiwiSdk()
        if (kiwiSdk != null) {
            dependencyPool.add(kiwiSdk)
        }
    }

    /**
     * Needs context, the stored configuration parameters and the cache module from the previous
     * step; the repository built from them, along with the embedded-JSON flag, is wrapped in the
     * manager that goes into the pool.
     */
    private fun initializeConfigurationManager(useEmbeddedConfigurationJson: Boolean) {
        assertContextWasAssigned()
        assertConfigurationParametersWereAssigned()
        assertPersistenceModuleWasAssigned()

        val configurationDataRepository = ConfigurationDataRepository(
            context!!,
            configurationParameters!!,
            persistenceModule!!,
            useEmbeddedConfigurationJson
        )

        val managerImpl = ConfigurationManagerImpl(configurationDataRepository)
        dependencyPool.add(managerImpl)
    }

    private fun initializePersistenceModule() {
        assertContextWasAssigned()
        val persistenceModuleImpl = SharedPreferencesCacheModuleImpl(context!!)
        dependencyPool.add(persistenceModuleImpl)
    }

    private fun assertConfigurationManagerWasAssigned() {
        assertDependencyWasAssigned(configurationManager, WRONG_BEHAVIOR_ERROR_MESSAGE)
    }

    private fun assertNetworkModuleWasAssigned() {
        assertDependencyWasAssigned(networkModule, WRONG_BEHAVIOR_ERROR_MESSAGE)
    }

    private fun assertPersistenceModuleWasAssigned() {
        assertDependencyWasAssigned(persistenceModule, WRONG_BEHAVIOR_ERROR_MESSAGE)
    }

    private fun assertKiwiSdkWasAssigned() {
        assertDependencyWasAssigned(kiwiSDK, WRONG_BEHAVIOR_ERROR_MESSAGE)
    }

    private fun assertContextWasAssigned() {
        assertDependencyWasAssigned(context, "Please use the method BlockBuilder.context() " +
                "before initializing the BlockBuilder library.")
    }

    private fun assertConfigurationParametersWereAssigned() {
        assertDependencyWasAssigned(configurationParameters, "Please use the method BlockBuilder.configuration() " +
                "before initializing the BlockBuilder library.")
    }

    /**
     * Returns normally for any non-null value and throws MissingInitializationStepError with the
     * given message for null; every assert helper above funnels into this.
     */
    private fun assertDependencyWasAssigned(dependency: Any?, errorMessage: String) {
        dependency ?: throw MissingInitializationStepError(errorMessage)
    }
}
