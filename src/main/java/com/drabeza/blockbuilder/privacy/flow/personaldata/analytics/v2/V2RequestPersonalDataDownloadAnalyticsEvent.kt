/*
 * V2 event named "request_personal_data_download", tracked right after its v1 twin on a successful
 * download request.
 */
package com.drabeza.blockbuilder.privacy.flow.personaldata.analytics.v2

import com.drabeza.blockbuilder.auth.analytics.events.v2.V2IdentifiedUserAnalyticsEvent

class V2RequestPersonalDataDownloadAnalyticsEvent : V2IdentifiedUserAnalyticsEvent() {
    override var name = "request_personal_data_download"
    override var params = mutableMapOf<String, String>()
}
