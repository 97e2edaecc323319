package com.drabeza.blockbuilder.privacy.configuration

/**
 * Configuration for Privacy Policy.
 *
 * @param url url to Privacy Policy.
 * @param version current version of Privacy Policy.
 */
data class PrivacyPolicyConfiguration(
    val url: String,
    val version: Int
)
