/*
 * Records one privacy-policy consent: version number, consent date text and app version.
 */
package com.drabeza.blockbuilder.privacy.domain.entities

data class PrivacyPolicyConsent(val version: Int, val consent_date: String, val app_version: String)
