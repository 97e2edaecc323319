/*
 * Log thresholds ordered by Android Log priorities. includes(x) holds when x ranks at or above
 * this one, and NONE outranks all.
 */
package com.drabeza.blockbuilder.core.logger

import android.util.Log

enum class LogLevel(private val level: Int) {
    VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR), NONE(1000);

    fun includes(logLevel: LogLevel): Boolean {
        return this.level <= logLevel.level
    }
}
