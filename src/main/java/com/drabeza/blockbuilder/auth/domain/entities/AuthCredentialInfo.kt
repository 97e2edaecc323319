package com.drabeza.blockbuilder.auth.domain.entities

/**
 * Contains information about user's credential
 *
 * @property authPlatform The auth platform used to login
 * @property email User's email
 * @property accountId User's exact registered account ID.
 * @property userId A unique, non user specific ID
 * @property appInstallId ID unique to the installation instance of the app on the device.
 * @property msisdn User's phone number, only on pin code
 * @property facebookId Facebook ID, only on facebook
 */
data class AuthCredentialInfo(
    val authPlatform: AuthPlatform,
    val msisdn: Long? = null,
    val email: String? = null,
    val facebookId: String? = null,
    val accountId: String? = null,
    val userId: String,
    val appInstallId: String
)
