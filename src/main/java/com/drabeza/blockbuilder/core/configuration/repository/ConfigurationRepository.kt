package com.drabeza.blockbuilder.core.configuration.repository

import com.drabeza.blockbuilder.core.configuration.Configuration
import io.reactivex.Observable

/**
 * Source of the configuration JSON; it may emit more than once as newer configurations arrive.
 */
interface ConfigurationRepository {
  /**
   * May emit several times; handle every value, not only the first.
   */
  fun getConfiguration(): Observable<Configuration>
}
