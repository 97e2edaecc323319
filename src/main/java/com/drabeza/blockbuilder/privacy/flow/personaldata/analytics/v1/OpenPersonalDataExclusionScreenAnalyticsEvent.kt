/*
 * Subclass of IdentifiedUserAnalyticsEvent named "open_personal_data_exclusion_screen", starting
 * with an empty mutable parameter map.
 */
package com.drabeza.blockbuilder.privacy.flow.personaldata.analytics.v1

import com.drabeza.blockbuilder.auth.analytics.events.v1.IdentifiedUserAnalyticsEvent

class OpenPersonalDataExclusionScreenAnalyticsEvent : IdentifiedUserAnalyticsEvent() {
    override var name = "open_personal_data_exclusion_screen"
    override var params = mutableMapOf<String, String>()
}
