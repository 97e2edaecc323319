/*
 * Defines the identified-user analytics event named "applied_consent". It records the privacy
 * policy and terms of use versions that were agreed to.
 */
package com.drabeza.blockbuilder.privacy.flow.consent.analytics.v1

import com.drabeza.blockbuilder.auth.analytics.events.v1.IdentifiedUserAnalyticsEvent

class AppliedConsentAnalyticsEvent(
    privacyPolicyVersion: Int,
    termsOfUseVersion: Int
) : IdentifiedUserAnalyticsEvent() {
    override var name =
        "applied_consent"
    /**
     * Both versions are stored as decimal strings, so versions 3 and 7 become "3" and "7".
     */
    override var params: MutableMap<String, String> = mutableMapOf(
        "privacy_policy_version" to privacyPolicyVersion.toString(),
        "terms_of_use_version" to termsOfUseVersion.toString()
    )
}
