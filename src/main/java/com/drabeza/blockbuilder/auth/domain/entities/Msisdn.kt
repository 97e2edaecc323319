/*
 * Splits a cleaned phone string into country code, two-character ddd and number, then rejoins them
 * as text or Long.
 */
package com.drabeza.blockbuilder.auth.domain.entities

import com.drabeza.blockbuilder.auth.utils.replaceMsisdnSpecialChars

class Msisdn private constructor(
    val countryCode: String,
    val ddd: String,
    val number: String
) {

    @Suppress("PropertyName", "VariableNaming")
    companion object {
        fun fromString(
            string: String,
            countryCode: String = DEFAULT_COUNTRY_CODE
        ): Msisdn {

            val parsedMsisdn = string.replaceMsisdnSpecialChars()
            // The first two cleaned characters become ddd; fewer than two throws.
            val parsedDDD = parsedMsisdn.substring(0, 2)
            val parsedSubscriber = parsedMsisdn.substring(2)
            return Msisdn(countryCode, parsedDDD, parsedSubscriber)
        }

        private const val DEFAULT_COUNTRY_CODE = "55"
    }

    /**
     * Joins the parts, e.g. 55, 11, 987654321 gives 5511987654321.
     */
    fun toLong() = "$countryCode$ddd$number".toLong()

    override fun toString() = "$countryCode$ddd$number"
}
