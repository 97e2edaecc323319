/*
 * Declares the fixed user property for the app install id, written by
 * setKiwiAppInstallIdPropertyValue.
 */
package com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties

import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.base.BlockBuilderFirebaseProperty

internal class KiwiAppInstallIdBlockBuilderFirebaseProperty : BlockBuilderFirebaseProperty() {
    override val name: String = NAME

    companion object {
        /**
         * Sent to Firebase as the property name and used as the manager's lookup key.
         */
        const val NAME = "kiwi_app_install_id"
    }
}
