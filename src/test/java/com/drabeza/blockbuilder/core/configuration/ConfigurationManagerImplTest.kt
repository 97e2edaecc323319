/*
 * Tests ConfigurationDataRepository and ConfigurationManagerImpl over the shipped
 * blockbuilder_configuration resource and a SharedPreferencesCacheModuleImpl. repository() builds
 * the data source from a URL and an embeddedOnly flag. With the flag on, the manager reads module
 * sections from the shipped JSON. With it off, a local HttpServer serves a second configuration,
 * which the repository emits after the shipped one and writes to the cache.
 */
package com.drabeza.blockbuilder.core.configuration

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.drabeza.blockbuilder.auth.configuration.AuthConfiguration
import com.drabeza.blockbuilder.auth.configuration.AuthConfigurationManagerImpl
import com.drabeza.blockbuilder.core.R
import com.drabeza.blockbuilder.core.cache.SharedPreferencesCacheModuleImpl
import com.drabeza.blockbuilder.core.configuration.exception.MissingJsonConfigurationException
import com.drabeza.blockbuilder.core.configuration.repository.ConfigurationDataRepository
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ConfigurationManagerImplTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The cache is a field so the remote test can read what the repository stored.
     */
    private val cache = SharedPreferencesCacheModuleImpl(context)

    private fun repository(url: String, embeddedOnly: Boolean) = ConfigurationDataRepository(
        context, ConfigurationParameters(R.raw.blockbuilder_configuration, url), cache, embeddedOnly
    )

    @Test
    fun readsModuleConfigurationFromEmbeddedJson() {
        val manager = ConfigurationManagerImpl(repository("http://127.0.0.1:1/config.json", true))

        val auth = AuthConfigurationManagerImpl(manager.getModuleConfig("account", AuthConfiguration::class))

        // Both values come from the "account" section of the shipped JSON: pin auth on and a
        // pincode timeout of 10.
        assertTrue(auth.isMsisdnPinAuthEnabled)
        assertEquals(10, auth.pincodeTimeout())
    }

    @Test(expected = MissingJsonConfigurationException::class)
    fun missingModuleKeyThrows() {
        // Asking for a section the JSON lacks throws MissingJsonConfigurationException.
        ConfigurationManagerImpl(repository("http://127.0.0.1:1/config.json", true))
            .getModuleConfig("no_such_module", AuthConfiguration::class)
    }

    @Test
    fun remoteJsonFollowsEmbeddedAndIsCached() {
        // The remote JSON has no "privacy" section, which tells its Configuration apart from the
        // shipped one.
        val remoteJson = """{"account": {"platforms": {"msisdnPincode": false, "facebook": true}}}"""
        // Port 0 lets the system pick a free port; the chosen one is read back into the URL below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/config.json") { exchange ->
            val body = remoteJson.toByteArray()
            // The length sent in the headers equals the body size, so the client reads a complete
            // body.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/config.json"
            // toList collects every configuration the repository emits, and blockingGet waits for
            // the stream to finish.
            val configurations = repository(url, false).getConfiguration().toList().blockingGet()

            assertEquals(2, configurations.size)
            // The shipped configuration comes first and has "privacy"; the remote one follows
            // without it.
            assertTrue(configurations[0].componentsConfiguration.has("privacy"))
            assertFalse(configurations[1].componentsConfiguration.has("privacy"))
            // The cache keeps the remote text exactly as served.
            assertEquals(remoteJson, cache.configurationJson)
        } finally {
            // stop(0) closes the server with no wait, even when an assertion fails.
            server.stop(0)
        }
    }
}
