/*
 * Records one terms consent, with the same fields as the privacy-policy consent record.
 */
package com.drabeza.blockbuilder.privacy.domain.entities

data class TermsConsent(val version: Int, val consent_date: String, val app_version: String)
