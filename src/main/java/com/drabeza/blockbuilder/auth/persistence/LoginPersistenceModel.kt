package com.drabeza.blockbuilder.auth.persistence

import com.drabeza.blockbuilder.core.cache.BasePersistenceModel

/**
 * Data class for storing account related data.
 */
data class LoginPersistenceModel(
        var authenticationPlatform: String?,
        var msisdnPincode: AccountPersistenceMsisdnPincode?) : BasePersistenceModel {

    /**
     * The key is fixed, so renaming it makes previously stored account data unreadable under the
     * new key.
     */
    companion object {
        /**
         * Persistence key used by this class to store the local data.
         */
        const val PERSISTENCE_KEY = "com.drabeza.components.account"
    }
}
