/*
 * Defines the event "applied_consent" on top of V2IdentifiedUserAnalyticsEvent. It has the same
 * name and parameter keys as the v1 event.
 */
package com.drabeza.blockbuilder.privacy.flow.consent.analytics.v2

import com.drabeza.blockbuilder.auth.analytics.events.v2.V2IdentifiedUserAnalyticsEvent

class V2AppliedConsentAnalyticsEvent(
    privacyPolicyVersion: Int,
    termsOfUseVersion: Int
) : V2IdentifiedUserAnalyticsEvent() {
    override var name =
        "applied_consent"
    /**
     * Both parameter values are strings made from the integer versions, for example 2 becomes "2".
     */
    override var params: MutableMap<String, String> = mutableMapOf(
        "privacy_policy_version" to privacyPolicyVersion.toString(),
        "terms_of_use_version" to termsOfUseVersion.toString()
    )
}
