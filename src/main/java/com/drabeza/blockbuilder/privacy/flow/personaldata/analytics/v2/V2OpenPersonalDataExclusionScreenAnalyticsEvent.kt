/*
 * V2IdentifiedUserAnalyticsEvent reusing the v1 name "open_personal_data_exclusion_screen", with
 * an empty parameter map.
 */
package com.drabeza.blockbuilder.privacy.flow.personaldata.analytics.v2

import com.drabeza.blockbuilder.auth.analytics.events.v2.V2IdentifiedUserAnalyticsEvent

class V2OpenPersonalDataExclusionScreenAnalyticsEvent : V2IdentifiedUserAnalyticsEvent() {
    override var name = "open_personal_data_exclusion_screen"
    override var params = mutableMapOf<String, String>()
}
