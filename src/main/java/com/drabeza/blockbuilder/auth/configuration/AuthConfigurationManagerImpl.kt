/*
 * Answers configuration queries from one fixed AuthConfiguration, recomputing each value on every
 * access. Both nested sections, and each of their fields, may be null, so every getter falls back
 * to a default. Flags default to false, automatic SMS retrieval defaults to true, the FAQ URL to
 * an empty string and the timeout to ten seconds.
 */
package com.drabeza.blockbuilder.auth.configuration

/**
 * An [AuthConfigurationManager] that reads its values from the given [AuthConfiguration].
 *
 * @property authConfiguration an instance containing the authentication configuration.
 */
class AuthConfigurationManagerImpl(private val authConfiguration: AuthConfiguration) :
    AuthConfigurationManager {

    companion object {

        /**
         * The default timeout in seconds.
         */
        const val DEFAULT_TIMEOUT_IN_SECONDS: Int = 10
    }

    override val disableMsisdnPinAuthOutsideBrazil: Boolean
        get() {

            val disableOutsideBrazil = authConfiguration
                .msisdnPincode
                ?.disableOutsideBrazil

            // A null value counts as false, so only an explicit true disables the login.
            return disableOutsideBrazil != null && disableOutsideBrazil
        }

    override fun pincodeTimeout(): Int {

        val pincodeTimeout = authConfiguration
            .msisdnPincode
            ?.pincodeTimeoutInSeconds

        // A missing section or null timeout gives 10; a configured value such as 0 is returned as
        // is.
        return pincodeTimeout ?: DEFAULT_TIMEOUT_IN_SECONDS
    }

    override val pincodeProblemFaqUrl: String
        get() {
            val authConfigurationMsisdnPincode = authConfiguration.msisdnPincode
            // Empty when either the section or its URL is null.
            return if (authConfigurationMsisdnPincode != null) authConfigurationMsisdnPincode.pincodeProblemFaqUrl.orEmpty() else ""
        }

    override val pincodeProblemReportEnabled: Boolean
        get() {
            val authConfigurationMsisdnPincode = authConfiguration.msisdnPincode
            return authConfigurationMsisdnPincode?.pincodeProblemReportEnabled
                ?: false
        }

    override val useAutomaticSmsPinRetrieval: Boolean
        get() {
            val authConfigurationMsisdnPincode = authConfiguration.msisdnPincode
            // Unlike the other flags, a missing value means true, so retrieval stays on unless set
            // to false.
            return authConfigurationMsisdnPincode?.useAutomaticSmsPinRetrieval
                ?: true
        }

    override val isFacebookAuthEnabled: Boolean
        get() {
            val authConfigurationPlatform = authConfiguration.platforms
            // A platform stays disabled unless it is explicitly enabled.
            return authConfigurationPlatform?.facebook ?: false
        }

    override val isMsisdnPinAuthEnabled: Boolean
        get() {
            val authConfigurationPlatform = authConfiguration.platforms
            return authConfigurationPlatform?.msisdnPincode ?: false
        }
}
