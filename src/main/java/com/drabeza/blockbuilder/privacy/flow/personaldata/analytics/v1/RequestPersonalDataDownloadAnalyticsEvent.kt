/*
 * IdentifiedUserAnalyticsEvent named "request_personal_data_download" with empty params; tracked
 * when a download request succeeds.
 */
package com.drabeza.blockbuilder.privacy.flow.personaldata.analytics.v1

import com.drabeza.blockbuilder.auth.analytics.events.v1.IdentifiedUserAnalyticsEvent

class RequestPersonalDataDownloadAnalyticsEvent : IdentifiedUserAnalyticsEvent() {
    override var name = "request_personal_data_download"
    override var params = mutableMapOf<String, String>()
}
