/*
 * Carries device and identity details as an immutable value of thirteen fields.
 */
package com.drabeza.blockbuilder.privacy.domain.entities

data class UserPersonalData(
    val advertisingId: String,
    val androidId: String,
    val deviceCountry: String,
    val deviceLanguage: String,
    val deviceManufacturer: String,
    val deviceModel: String,
    val deviceSystemName: String,
    val deviceSystemVersion: String,
    val deviceTimezone: String,
    val ipAddress: String?,
    val authMsisdn: String?,
    val facebookId: String?,
    val billingMsisdn: String?
)
