/*
 * Collects the string constants shared by analytics code: intent extra keys for push clicks,
 * parameter names used as event params keys, and fixed values for some of those parameters.
 */
package com.drabeza.blockbuilder.core.analytics

object BlockBuilderAnalytics {
    const val PUSH_CLICK_EVENT_EXTRA = "PUSH_CLICK_EVENT_EXTRA"
    const val PUSH_CLICK_EVENT_PUSH_ID_EXTRA = "PUSH_CLICK_EVENT_PUSH_ID_EXTRA"
    const val PUSH_CLICK_EVENT_TITLE_EXTRA = "PUSH_CLICK_EVENT_TITLE_EXTRA"

    /**
     * Keys into an event's params map; the network-aware events write REACHABILITY, and click
     * events also write MSISDN and SUBSCRIBER when given.
     */
    object GlobalParameters {
        const val CP = "cp"
        const val CATEGORY = "category"
        const val SUBSCRIBER = "subscriber"
        const val MSISDN = "msisdn"
        const val REACHABILITY = "reachability"
        const val STREAMING = "streaming"
        const val TAGS = "tags"
        const val KIWI_ACCOUNT_ID = "kiwi_account_id"
        const val ACCOUNT_ID = "account_id"
        const val KIWI_USER_ID = "kiwi_user_id"
        const val CONTENT_COMPLETED = "content_completed"
        const val ID = "id"
        const val TITLE = "title"
        const val CONTENT_DURATION = "content_duration"
        const val KIWI_APP_INSTALL_ID = "kiwi_app_install_id"
        const val BILLING_PLATFORM = "billing_platform"
        const val AUTH_PLATFORM = "auth_platform"
        const val ASSET_TYPE = "asset_type"
        const val TIME_USAGE = "time_usage"
        const val USER_CONTENT_DURATION = "user_content_duration"
    }

    /**
     * Fixed values, grouped by the parameter whose name they start with, such as AUTH_PLATFORM and
     * ASSET_TYPE.
     */
    object DefaultParameterValues {
        const val AUTH_PLATFORM_FACEBOOK = "facebook"
        const val AUTH_PLATFORM_MSISDN_PIN = "msisdn_pin"
        const val AUTH_PLATFORM_UNKNOWN = "unknown"
        const val AUTH_PLATFORM_NONE = "none"

        const val ASSET_TYPE_AUDIO = "audio"
        const val ASSET_TYPE_VIDEO = "video"
    }
}
