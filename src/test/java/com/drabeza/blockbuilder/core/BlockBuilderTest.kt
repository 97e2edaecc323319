/*
 * Tests the blockBuilder start step and what it sets up: the shipped configuration, the SDK
 * facade, analytics delivery and the remote configuration fetch. startBlockBuilder in the
 * companion starts BlockBuilder once per process against the StandIn server. Other test classes
 * share it and call it before using any provide function.
 */
package com.drabeza.blockbuilder.core

import android.content.Context
import com.drabeza.blockbuilder.analytics.base.AnalyticsEventVersion
import com.drabeza.blockbuilder.auth.configuration.AuthConfiguration
import com.drabeza.blockbuilder.auth.configuration.AuthConfigurationManagerImpl
import com.drabeza.blockbuilder.core.analytics.events.v1.ClickAnalyticsEvent
import com.drabeza.blockbuilder.core.configuration.Configuration
import com.drabeza.blockbuilder.core.errors.MissingInitializationStepError
import com.drabeza.blockbuilder.core.injection.provideCacheModule
import com.drabeza.blockbuilder.core.injection.provideConfigurationManager
import com.drabeza.blockbuilder.core.injection.provideKiwiSdk
import com.drabeza.kiwi.sdk.api.impl.SdkFacade
import com.drabeza.kiwi.sdk.util.action.KiwiActionParameter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandIn

@RunWith(RobolectricTestRunner::class)
class BlockBuilderTest {

    @Test(expected = MissingInitializationStepError::class)
    fun startWithoutAnalyticsVersionStops() {
        // With analyticsVersion left unset, the start must throw MissingInitializationStepError.
        blockBuilder {
            context = RuntimeEnvironment.getApplication()
            jsonResource = R.raw.blockbuilder_configuration
            remoteJsonUrl = "http://127.0.0.1:1/blockbuilder_configuration.json"
        }
    }

    @Test
    fun startReadsShippedConfigurationAndBuildsKiwi() {
        startBlockBuilder()

        // The "account" section of the shipped configuration is read into AuthConfiguration, where
        // Facebook auth is enabled.
        val auth = AuthConfigurationManagerImpl(provideConfigurationManager().getModuleConfig("account", AuthConfiguration::class))
        assertTrue(auth.isFacebookAuthEnabled)
        // The SDK the injection layer provides after the start is an SdkFacade.
        assertTrue(provideKiwiSdk() is SdkFacade)
    }

    @Test
    fun clickEventReachesKiwiAnalytics() {
        startBlockBuilder()

        // An anonymous subclass of ClickAnalyticsEvent with the label "jogar" is tracked; the
        // event leaves the app as a broadcast.
        object : ClickAnalyticsEvent(true, null, "jogar") {}.track()

        // The last broadcast carrying an EVENT_NAME extra is taken as the one the click produced.
        val sent = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
            .last { it.hasExtra(KiwiActionParameter.EVENT_NAME.name) }
        assertEquals("click", sent.getStringExtra(KiwiActionParameter.EVENT_NAME.name))
        // The JSON payload must carry the label under the "nb" key.
        assertTrue(sent.getStringExtra(KiwiActionParameter.PAYLOAD.name)!!.contains("\"nb\":\"jogar\""))
    }

    @Test
    fun appStartFetchesTheRemoteConfigurationItsSettingNames() {
        // The test makes no start call of its own; it waits until the cache module holds
        // configuration JSON.
        StandIn.await { provideCacheModule().configurationJson.isNotEmpty() }

        // StandIn.start() returns the running server, whose call log must show the configuration
        // request.
        assertTrue(StandIn.start().calls.contains("GET /blockbuilder_configuration.json"))
        // The cached text parses into a Configuration with an "account" section.
        val remote = Configuration(JsonParser().parse(provideCacheModule().configurationJson) as JsonObject)
        assertTrue(remote.componentsConfiguration.has("account"))
    }

    companion object {
        /** BlockBuilder starts once a process; later tests reuse that start. */
        fun startBlockBuilder() {
            // A Context in the dependency pool means BlockBuilder already started in this process,
            // so a second start is skipped.
            if (BlockBuilder.dependencyPool.get(Context::class.java) != null) return
            val server = StandIn.start()
            // The SDK starts only with an application key; the stand-in server takes any.
            RuntimeEnvironment.getApplication().let {
                // The key goes into the application's manifest metadata through the shadow package
                // manager, before blockBuilder runs.
                shadowOf(it.packageManager).getInternalMutablePackageInfo(it.packageName).applicationInfo.metaData
                    .putString("com.drabeza.kiwi.sdk.applicationKey", "test-key")
            }
            blockBuilder {
                context = RuntimeEnvironment.getApplication()
                jsonResource = R.raw.blockbuilder_configuration
                // The remote configuration URL points at the server started above.
                remoteJsonUrl = server.url() + "/blockbuilder_configuration.json"
                analyticsVersion = AnalyticsEventVersion.V1
            }
        }
    }
}
