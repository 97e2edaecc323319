/*
 * V2IdentifiedUserAnalyticsEvent reusing the v1 name "request_personal_data_exclusion", with an
 * empty mutable parameter map.
 */
package com.drabeza.blockbuilder.privacy.flow.personaldata.analytics.v2

import com.drabeza.blockbuilder.auth.analytics.events.v2.V2IdentifiedUserAnalyticsEvent

class V2RequestPersonalDataExclusionAnalyticsEvent : V2IdentifiedUserAnalyticsEvent() {
    override var name = "request_personal_data_exclusion"
    override var params = mutableMapOf<String, String>()
}
