package com.drabeza.blockbuilder.auth.configuration

/**
 * Defines the platforms configuration.
 *
 * @property msisdnPincode enable or disable the MSISDN pincode login.
 * @property facebook enable or disable the facebook login.
 */
data class AuthConfigurationPlatform(val msisdnPincode: Boolean?, val facebook: Boolean?)
