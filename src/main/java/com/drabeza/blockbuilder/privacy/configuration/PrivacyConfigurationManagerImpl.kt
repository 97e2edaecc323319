package com.drabeza.blockbuilder.privacy.configuration

/**
 * Privacy configuration manager implementation
 *
 * @param privacyConfiguration configurations used by this block
 */
internal class PrivacyConfigurationManagerImpl(private val privacyConfiguration: PrivacyConfiguration):
    PrivacyConfigurationManager {

    /**
     * @return Privacy Policy configuration
     */
    override val privacyPolicyConfig: PrivacyPolicyConfiguration get() = privacyConfiguration.privacyPolicy

    /**
     * @return Terms of Use configuration
     */
    override val termsOfUseConfig: TermsOfUseConfiguration get() = privacyConfiguration.termsOfUse

}
