package com.drabeza.blockbuilder.auth.configuration

/**
 * Manages the authentication configuration.
 */
interface AuthConfigurationManager {

    /**
     * Every value below is read from the configuration stored under this key.
     */
    companion object {
        /**
         * Defines the configuration key.
         */
        const val CONFIG_KEY: String = "account"
    }

    /**
     * Disables the MSISDN pin login when the user is outside Brazil.
     */
    val disableMsisdnPinAuthOutsideBrazil: Boolean

    /**
     * Gets the pincode timeout in seconds.
     *
     * @return the pincode timeout in seconds.
     */
    fun pincodeTimeout(): Int

    /**
     * Defines the pincode problem FAQ URL.
     */
    val pincodeProblemFaqUrl: String

    /**
     * Defines if it is enabled to report a problem with the pin on the login screen.
     */
    val pincodeProblemReportEnabled: Boolean

    /**
     * Defines if it will use the automatic SMS PIN retrieval.
     */
    val useAutomaticSmsPinRetrieval: Boolean

    /**
     * Defines if the Facebook auth is enabled.
     */
    val isFacebookAuthEnabled: Boolean


    /**
     * Defines if the MSISDN PIN auth is enabled.
     */
    val isMsisdnPinAuthEnabled: Boolean
}
