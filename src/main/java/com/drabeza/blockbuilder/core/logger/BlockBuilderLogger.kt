/*
 * Process-wide logging facade over android.util.Log. Each level method checks the shared logLevel
 * threshold before writing. A shared flag can strip throwables so that only the message is logged.
 * Both settings are internal vars, so they are changed from inside the module and apply to every
 * caller at once. wtf bypasses both settings.
 */
package com.drabeza.blockbuilder.core.logger

import android.util.Log
import com.drabeza.blockbuilder.core.logger.LogLevel.DEBUG
import com.drabeza.blockbuilder.core.logger.LogLevel.ERROR
import com.drabeza.blockbuilder.core.logger.LogLevel.INFO
import com.drabeza.blockbuilder.core.logger.LogLevel.VERBOSE
import com.drabeza.blockbuilder.core.logger.LogLevel.WARN

@Suppress("TooManyFunctions")
object BlockBuilderLogger {
    private const val DEFAULT_LOGGER_TAG = "BLOCK_BUILDER"

    /**
     * Threshold used by every level method. For example, when it is set to WARN, d() evaluates
     * WARN.includes(DEBUG), which is false, while e() still logs.
     */
    internal var logLevel: LogLevel = DEBUG
    /**
     * When true, every level call uses the two-argument Log overload and the stack trace is
     * dropped.
     */
    internal var ignoresThrowable: Boolean = false

    val isDebugEnabled: Boolean = logLevel.includes(DEBUG)

    fun d(
        tag: String = DEFAULT_LOGGER_TAG,
        message: String,
        throwable: Throwable? = null
    ) {
        if (logLevel.includes(DEBUG)) {
            // A null throwable also takes the two-argument branch, through the extension below.
            if (!throwable.ignoresThrowable()) {
                Log.d(tag, message, throwable)
            } else {
                Log.d(tag, message)
            }
        }
    }

    fun e(
        tag: String = DEFAULT_LOGGER_TAG,
        message: String,
        throwable: Throwable? = null
    ) {
        if (logLevel.includes(ERROR)) {
            if (!throwable.ignoresThrowable()) {
                Log.e(tag, message, throwable)
            } else {
                Log.e(tag, message)
            }
        }
    }

    fun i(
        tag: String = DEFAULT_LOGGER_TAG,
        message: String,
        throwable: Throwable? = null
    ) {
        if (logLevel.includes(INFO)) {
            if (!throwable.ignoresThrowable()) {
                Log.i(tag, message, throwable)
            } else {
                Log.i(tag, message)
            }
        }
    }

    fun v(
        tag: String = DEFAULT_LOGGER_TAG,
        message: String,
        throwable: Throwable? = null
    ) {
        if (logLevel.includes(VERBOSE)) {
            if (!throwable.ignoresThrowable()) {
                Log.v(tag, message, throwable)
            } else {
                Log.v(tag, message)
            }
        }
    }

    fun wtf(
        tag: String = DEFAULT_LOGGER_TAG,
        message: String? = null,
        throwable: Throwable? = null
    ): Int = when {
        // Chooses the Log.wtf overload from whichever arguments are present and returns its
        // result. It does not consult logLevel or ignoresThrowable.
        message == null && throwable != null -> Log.wtf(tag, throwable)
        throwable == null && message != null -> Log.wtf(tag, message)
        else -> Log.wtf(tag, message, throwable)
    }

    fun w(
        tag: String = DEFAULT_LOGGER_TAG,
        message: String? = null,
        throwable: Throwable? = null
    ) {
        if (logLevel.includes(WARN)) {
            if (!throwable.ignoresThrowable()) {
                Log.w(tag, message, throwable)
            } else {
                Log.w(tag, message)
            }
        }
    }

    /**
     * Inside the body, ignoresThrowable is the object's Boolean property, not a recursive call.
     */
    private fun Throwable?.ignoresThrowable(): Boolean {
        return ignoresThrowable || this == null
    }
}
