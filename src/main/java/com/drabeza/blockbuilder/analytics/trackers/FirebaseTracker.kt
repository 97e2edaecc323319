/*
 * Sends events to Firebase Analytics, cleaning the event name and every param key and typing each
 * string value before putting it in a Bundle. track calls getBundleParameters, which walks the
 * params and hands each pair to insertParameterOnBundle to pick the Bundle type.
 */
package com.drabeza.blockbuilder.analytics.trackers

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.drabeza.blockbuilder.analytics.base.AnalyticsEvent
import com.drabeza.blockbuilder.analytics.base.Tracker
import com.drabeza.blockbuilder.analytics.extensions.removeAccents
import com.drabeza.blockbuilder.analytics.extensions.removeDashes
import com.drabeza.blockbuilder.analytics.extensions.removeQuotationMarks
import com.drabeza.blockbuilder.analytics.extensions.spaceToUnderline

/*
    Boolean parameters are sent to Firebase as integer values (1 for true, 0 for false)
    instead of raw boolean values.
 */
class FirebaseTracker(private val context: Context) : Tracker {

    /**
     * The FirebaseAnalytics instance is fetched lazily, on the first track call.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(context)
    }

    override fun track(event: AnalyticsEvent) {
        firebaseAnalytics.logEvent(event.name.toAlphaNumericString(), getBundleParameters(event))
    }

    private fun getBundleParameters(event: AnalyticsEvent): Bundle {
        val bundle = Bundle()
        event.params.forEach { entry ->
            val key = entry.key
            val value = entry.value
            insertParameterOnBundle(bundle, key, value)
        }

        return bundle
    }

    private fun insertParameterOnBundle(bundle: Bundle, key: String, parameterValue: String) {
        val alphaNumericKey = key.toAlphaNumericString()

        // Checks run in order, so the narrowest type wins: "true" gives Int 1, "42" gives Int,
        // "3000000000" overflows Int and gives Long, "1.5" gives Double, and anything else stays a
        // String.
        when {
            parameterValue.isBoolean() -> insertBooleanParameterOnBundle(bundle, alphaNumericKey, parameterValue.toBoolean())
            parameterValue.isInt() -> bundle.putInt(alphaNumericKey, parameterValue.toInt())
            parameterValue.isLong() -> bundle.putLong(alphaNumericKey, parameterValue.toLong())
            parameterValue.isDouble() -> bundle.putDouble(alphaNumericKey, parameterValue.toDouble())
            else -> bundle.putString(alphaNumericKey, parameterValue)
        }
    }

    private fun insertBooleanParameterOnBundle(bundle: Bundle, key: String, booleanParameterValue: Boolean) =
        when (booleanParameterValue) {
            true -> bundle.putInt(key, TRUE_INTEGER_VALUE)
            false -> bundle.putInt(key, FALSE_INTEGER_VALUE)
        }

    /**
     * Matching is exact and case-sensitive, so "True" is not a boolean and is stored as a String.
     */
    private fun String.isBoolean(): Boolean {
        return when (this) {
            "true", "false" -> true
            else -> false
        }
    }

    private fun String.isInt(): Boolean {
        return this.toIntOrNull() != null
    }

    private fun String.isLong(): Boolean {
        return this.toLongOrNull() != null
    }

    private fun String.isDouble(): Boolean {
        return this.toDoubleOrNull() != null
    }

    /**
     * Dashes are removed before spaces become underscores, so "Add - Item" turns into "Add Item"
     * and then "Add_Item"; truncation to 40 characters comes last.
     */
    private fun String.toAlphaNumericString(): String =
        this
            .removeAccents()
            .removeQuotationMarks()
            .removeDashes()
            .spaceToUnderline()
            .take(MAX_EVENT_NAME_LENGTH)

    companion object {
        private const val MAX_EVENT_NAME_LENGTH = 40
        private const val TRUE_INTEGER_VALUE = 1
        private const val FALSE_INTEGER_VALUE = 0
    }

}
