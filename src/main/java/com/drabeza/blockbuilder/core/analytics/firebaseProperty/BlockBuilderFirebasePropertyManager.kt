/*
 * Declares how analytics user properties are written: typed setters for the fixed properties,
 * registering and setting custom properties by name, and switching a property on or off by name.
 */
package com.drabeza.blockbuilder.core.analytics.firebaseProperty

import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.base.CustomBlockBuilderFirebaseProperty

interface BlockBuilderFirebasePropertyManager {

    fun setBillingPlatformPropertyValue(value: String)

    fun addCustomProperty(customProperty: CustomBlockBuilderFirebaseProperty)

    /**
     * Takes effect only for a property already registered through addCustomProperty.
     */
    fun setCustomPropertyValue(propertyName: String, value: String)

    fun setIsSubscriberValue(isSubscriber: Boolean)

    fun setKiwiAccountIdPropertyValue(value: String)

    fun setKiwiAppInstallIdPropertyValue(value: String)

    fun setKiwiUserIdPropertyValue(value: String)

    fun setLoggedInPropertyValue(isLoggedIn: Boolean)

    fun setMsisdnPropertyValue(value: String)

    fun setSubscriptionSkuValue(value: String)

    fun setupPropertyState(propertyName: String, enabled: Boolean)
}
