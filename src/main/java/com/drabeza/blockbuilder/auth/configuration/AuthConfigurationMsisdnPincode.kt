package com.drabeza.blockbuilder.auth.configuration

/**
 * Defines the PIN code configuration.
 *
 * @property pincodeTimeoutInSeconds the pincode timeout in seconds.
 */
data class AuthConfigurationMsisdnPincode(
    val pincodeTimeoutInSeconds: Int?,
    val useAutomaticSmsPinRetrieval: Boolean?,
    val disableOutsideBrazil: Boolean?,
    val pincodeProblemReportEnabled: Boolean?,
    val pincodeProblemFaqUrl: String?
)
