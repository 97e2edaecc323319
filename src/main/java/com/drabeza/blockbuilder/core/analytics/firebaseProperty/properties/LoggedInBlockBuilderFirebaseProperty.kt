/*
 * Declares the fixed user property that holds the login state as "true" or "false".
 */
package com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties

import com.drabeza.blockbuilder.core.analytics.firebaseProperty.properties.base.BlockBuilderFirebaseProperty

internal class LoggedInBlockBuilderFirebaseProperty : BlockBuilderFirebaseProperty() {
    override val name: String = NAME

    companion object {
        /**
         * Sent to Firebase as the property name and used as the manager's lookup key.
         */
        const val NAME = "logged_in"
    }
}
