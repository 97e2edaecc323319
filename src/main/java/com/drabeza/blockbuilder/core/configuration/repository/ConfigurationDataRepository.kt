/*
 * Builds a configuration stream from three JSON sources: the raw resource bundled with the app,
 * the copy last saved in the cache, and a remote URL. Each source is read lazily through
 * fromCallable, so nothing is read until subscription. concat subscribes to the remote read only
 * after the local one completes.
 */
package com.drabeza.blockbuilder.core.configuration.repository

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.drabeza.blockbuilder.core.cache.CacheModule
import com.drabeza.blockbuilder.core.configuration.Configuration
import com.drabeza.blockbuilder.core.configuration.ConfigurationParameters
import com.drabeza.blockbuilder.core.logger.BlockBuilderLogger
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.net.URL

/**
 * Emits the embedded JSON (or the last remote JSON kept in the cache) first; unless only the
 * embedded JSON is wanted, it then fetches the remote JSON, keeps it in the cache and emits it.
 */
class ConfigurationDataRepository(
    private val context: Context,
    private val configurationParameters: ConfigurationParameters,
    private val cacheModule: CacheModule,
    private val useEmbeddedConfigurationJson: Boolean
) : ConfigurationRepository {

  override fun getConfiguration(): Observable<Configuration> {
    val embedded = Observable.fromCallable { toConfiguration(embeddedJson()) }
    if (useEmbeddedConfigurationJson) {
      return embedded
    }

    val local = Observable.fromCallable {
      // An empty cache falls back to the bundled JSON.
      toConfiguration(cacheModule.configurationJson.ifEmpty { embeddedJson() })
    }
    // The download runs on the io scheduler, while the local read runs on the subscribing thread.
    val remote = Observable.fromCallable { URL(configurationParameters.remoteJsonUrl).readText() }
        .subscribeOn(Schedulers.io())
        .map { json ->
          toConfiguration(json).also { cacheModule.persistConfigurationJson(json) }
        }
        .onErrorResumeNext { error: Throwable ->
          BlockBuilderLogger.e(message = "Could not load the remote configuration", throwable = error)
          // A failed download or parse is logged, and the stream ends after the local emission
          // instead of erroring.
          Observable.empty()
        }
    return Observable.concat(local, remote)
  }

  private fun embeddedJson(): String =
      context.resources.openRawResource(configurationParameters.embeddedJsonConfiguration)
          .bufferedReader().use { it.readText() }

  private fun toConfiguration(json: String): Configuration =
      Configuration(JsonParser().parse(json) as JsonObject)
}
