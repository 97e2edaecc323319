/*
 * Defines the billing_platform analytics property, whose name is the NAME constant.
 */
package com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.base

class BillingPlatformBlockBuilderFirebaseProperty : BlockBuilderFirebaseProperty() {

    override val name: String = NAME

    /**
     * Allowed values for this property, with each enum constant carrying the string sent as
     * propertyValue.
     */
    enum class Values(val propertyValue: String) {
        APP_STORE("app_store"),
        GOOGLE_PLAY("google_play"),
        GIFT_CARD("gift_card"),
        SBS("sbs"),
        OTHER("other"),
        UNKNOWN("unknown"),
        EMPTY("")
    }

    companion object {
        const val NAME = "billing_platform"
    }
}
