package com.drabeza.blockbuilder.privacy.configuration

/**
 * Configuration for Privacy.
 *
 * @param privacyPolicy configuration for privacy policy.
 * @param termsOfUse configuration for terms of use.
 */
data class PrivacyConfiguration(
    val privacyPolicy: PrivacyPolicyConfiguration,
    val termsOfUse: TermsOfUseConfiguration
)
