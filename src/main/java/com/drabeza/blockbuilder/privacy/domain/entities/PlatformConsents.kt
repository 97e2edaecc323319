/*
 * Groups one platform's policy and terms consents in two mutable lists, empty by default.
 */
package com.drabeza.blockbuilder.privacy.domain.entities

data class PlatformConsents(val consented_policies: MutableList<PrivacyPolicyConsent> = mutableListOf(), val consented_terms: MutableList<TermsConsent> = mutableListOf())
