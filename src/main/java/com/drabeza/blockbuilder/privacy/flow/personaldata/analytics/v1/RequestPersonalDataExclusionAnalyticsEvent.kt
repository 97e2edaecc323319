/*
 * IdentifiedUserAnalyticsEvent named "request_personal_data_exclusion", whose mutable parameter
 * map starts out empty.
 */
package com.drabeza.blockbuilder.privacy.flow.personaldata.analytics.v1

import com.drabeza.blockbuilder.auth.analytics.events.v1.IdentifiedUserAnalyticsEvent

class RequestPersonalDataExclusionAnalyticsEvent : IdentifiedUserAnalyticsEvent() {
    override var name = "request_personal_data_exclusion"
    override var params = mutableMapOf<String, String>()
}
