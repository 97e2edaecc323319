/*
 * V2IdentifiedUserAnalyticsEvent with the same name string as its v1 counterpart and an empty
 * parameter map.
 */
package com.drabeza.blockbuilder.privacy.flow.personaldata.analytics.v2

import com.drabeza.blockbuilder.auth.analytics.events.v2.V2IdentifiedUserAnalyticsEvent

class V2OpenPersonalDataDownloadScreenAnalyticsEvent : V2IdentifiedUserAnalyticsEvent() {
    override var name = "open_personal_data_download_screen"
    override var params = mutableMapOf<String, String>()
}
