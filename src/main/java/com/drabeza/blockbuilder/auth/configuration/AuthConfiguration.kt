package com.drabeza.blockbuilder.auth.configuration

/**
 * Defines the auth configuration.
 *
 * @property platforms the platforms.
 * @property msisdnPincode the msisdn pincode configuration.
 */
data class AuthConfiguration(
    val platforms: AuthConfigurationPlatform?,
    val msisdnPincode: AuthConfigurationMsisdnPincode?
)
