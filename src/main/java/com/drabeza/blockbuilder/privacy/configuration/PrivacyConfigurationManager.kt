package com.drabeza.blockbuilder.privacy.configuration

/**
 * Privacy configuration manager. It's responsible to retrieve privacy configuration
 */
interface PrivacyConfigurationManager {

    /**
     * @return return the Privacy Policy configuration.
     */
    val privacyPolicyConfig: PrivacyPolicyConfiguration

    /**
     * @return return the Terms of Use configuration.
     */
    val termsOfUseConfig: TermsOfUseConfiguration

    companion object {
        /**
         * Key under which the privacy configuration is looked up.
         */
        const val CONFIG_KEY = "privacy"
    }
}
