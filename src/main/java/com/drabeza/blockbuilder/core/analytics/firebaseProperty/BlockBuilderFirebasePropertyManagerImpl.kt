/*
 * Writes analytics user properties through FirebaseAnalytics, but only for properties whose
 * enabled flag is set. A fixed set of property objects is built with the manager, and callers can
 * register more custom ones. Each setter finds its target by name in the matching set and does
 * nothing when no property has that name. Enabling or disabling works on the fixed set only, and a
 * change must come before a write to affect it.
 */
package com.drabeza.blockbuilder.core.analytics.firebaseProperty

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.KiwiAccountIdBlockBuilderFirebaseProperty
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.KiwiAppInstallIdBlockBuilderFirebaseProperty
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.KiwiUserIdBlockBuilderFirebaseProperty
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.LoggedInBlockBuilderFirebaseProperty
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.MsisdnBlockBuilderFirebaseProperty
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.SubscriberBlockBuilderFirebaseProperty
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.SubscriptionSkuBlockBuilderFirebaseProperty
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.base.BillingPlatformBlockBuilderFirebaseProperty
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.base.BlockBuilderFirebaseProperty
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.base.CustomBlockBuilderFirebaseProperty

/**
 * The subscriptionSkuPrefixes are removed in list order whenever a SKU value is written.
 */
internal class BlockBuilderFirebasePropertyManagerImpl(
    private val context: Context,
    val subscriptionSkuPrefixes: List<String>
) : BlockBuilderFirebasePropertyManager {

    /**
     * Created on first use, so building the manager does not touch Firebase; the first enabled
     * property write does.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(context)
    }

    /**
     * Holds one instance per fixed property; the typed setters and setupPropertyState search only
     * this set.
     */
    private val defaultProperties: Set<BlockBuilderFirebaseProperty> = setOf(
        SubscriberBlockBuilderFirebaseProperty(),
        SubscriptionSkuBlockBuilderFirebaseProperty(),
        MsisdnBlockBuilderFirebaseProperty(),
        KiwiAccountIdBlockBuilderFirebaseProperty(),
        KiwiUserIdBlockBuilderFirebaseProperty(),
        KiwiAppInstallIdBlockBuilderFirebaseProperty(),
        LoggedInBlockBuilderFirebaseProperty(),
        BillingPlatformBlockBuilderFirebaseProperty()
    )

    /**
     * The linked set keeps insertion order, so if two custom properties share a name, the one
     * added first wins the lookup.
     */
    private val customProperties: MutableSet<CustomBlockBuilderFirebaseProperty> = linkedSetOf()

    private fun findCustomProperty(propertyName: String): BlockBuilderFirebaseProperty? {
        return customProperties.firstOrNull { it.name == propertyName }
    }

    private fun findProperty(propertyName: String): BlockBuilderFirebaseProperty? {
        return defaultProperties.firstOrNull { it.name == propertyName }
    }

    /**
     * A disabled property drops the value: nothing is sent, so any value Firebase already holds
     * stays as it was.
     */
    private fun setPropertyValue(property: BlockBuilderFirebaseProperty, value: String) {
        if (property.isEnabled) {
            firebaseAnalytics.setUserProperty(property.name, value)
        }
    }

    override fun addCustomProperty(customProperty: CustomBlockBuilderFirebaseProperty) {
        customProperties.add(customProperty)
    }

    override fun setBillingPlatformPropertyValue(value: String) {
        // Looked up by a literal name, unlike the other setters, which use their class's NAME
        // constant.
        findProperty("billing_platform")?.let {
            setPropertyValue(it, value)
        }
    }

    /**
     * Searches only properties registered through addCustomProperty; an unknown name is ignored.
     */
    override fun setCustomPropertyValue(
        propertyName: String,
        value: String
    ) {
        findCustomProperty(propertyName)?.let {
            setPropertyValue(it, value)
        }
    }

    override fun setIsSubscriberValue(isSubscriber: Boolean) {
        // Booleans are sent as "true" or "false".
        findProperty(SubscriberBlockBuilderFirebaseProperty.NAME)?.let {
            setPropertyValue(it, isSubscriber.toString())
        }
    }

    override fun setKiwiAccountIdPropertyValue(value: String) {
        findProperty(KiwiAccountIdBlockBuilderFirebaseProperty.NAME)?.let {
            setPropertyValue(it, value)
        }
    }

    override fun setKiwiAppInstallIdPropertyValue(value: String) {
        findProperty(KiwiAppInstallIdBlockBuilderFirebaseProperty.NAME)?.let {
            setPropertyValue(it, value)
        }
    }

    override fun setKiwiUserIdPropertyValue(value: String) {
        findProperty(KiwiUserIdBlockBuilderFirebaseProperty.NAME)?.let {
            setPropertyValue(it, value)
        }
    }

    override fun setLoggedInPropertyValue(isLoggedIn: Boolean) {
        findProperty(LoggedInBlockBuilderFirebaseProperty.NAME)?.let {
            setPropertyValue(it, isLoggedIn.toString())
        }
    }

    override fun setMsisdnPropertyValue(value: String) {
        findProperty(MsisdnBlockBuilderFirebaseProperty.NAME)?.let {
            setPropertyValue(it, value)
        }
    }

    override fun setSubscriptionSkuValue(value: String) {
        // Each prefix is stripped once, and only if the value starts with it at that point. With
        // prefixes ["com.app.", "premium_"], "com.app.premium_monthly" becomes "premium_monthly"
        // and then "monthly". With the list reversed, "premium_" does not match first, so the
        // result is "premium_monthly".
        findProperty(SubscriptionSkuBlockBuilderFirebaseProperty.NAME)?.let { property ->
            // Strip the configured SKU prefixes, then cut to the user property length limit
            val propertyValue = subscriptionSkuPrefixes.fold(value) { skuValue, prefix ->
                skuValue.removePrefix(prefix)
            }
            setPropertyValue(property, propertyValue.take(MAX_USER_PROPERTY_VALUE_LENGTH))
        }
    }

    /**
     * Only fixed properties can be switched; a custom property's name finds nothing here, so the
     * call has no effect.
     */
    override fun setupPropertyState(
        propertyName: String,
        enabled: Boolean
    ) {
        findProperty(propertyName)?.isEnabled = enabled
    }

    companion object {
        /**
         * Longer values are cut; a 40-character SKU keeps its first 36 characters.
         */
        private const val MAX_USER_PROPERTY_VALUE_LENGTH = 36
    }
}
