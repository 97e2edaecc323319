/*
 * Subclasses supply the property name, and every property starts enabled, with isEnabled left
 * mutable.
 */
package com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.base

abstract class BlockBuilderFirebaseProperty {
    abstract val name: String
    var isEnabled: Boolean = true
}
