package com.drabeza.blockbuilder.privacy.configuration

/**
 * Configuration for Terms of Use.
 *
 * @param url url to Terms of Use.
 * @param version current version of Terms of Use.
 */
data class TermsOfUseConfiguration(
    val url: String,
    val version: Int
)
