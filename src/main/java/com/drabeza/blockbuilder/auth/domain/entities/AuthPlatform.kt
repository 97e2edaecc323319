package com.drabeza.blockbuilder.auth.domain.entities

/**
 * All available platforms to authenticate
 */
sealed class AuthPlatform {

    /**
     * A description of the platform
     */
    abstract val name: String

    /**
     * User has msisdn and pin code
     *
     * @property msisdn The phone number
     */
    data class MsisdnPincode(val msisdn: Long) : AuthPlatform() {
        /**
         * Each platform carries a fixed name string, so equality checks on name stay stable across
         * instances.
         */
        override val name = "msisdn_pincode"
    }

    /**
     * User used facebook to auth
     */
    class Facebook : AuthPlatform() {
        override val name = "facebook"
    }

    /**
     * No auth platform was loaded
     */
    class None : AuthPlatform() {
        /**
         * Facebook, None and Unknown are plain classes, so two instances are never equal; compare
         * by type or name.
         */
        override val name = "none"
    }

    /**
     * Unknown auth platform
     */
    class Unknown : AuthPlatform() {
        override val name = "unknown"
    }
}
