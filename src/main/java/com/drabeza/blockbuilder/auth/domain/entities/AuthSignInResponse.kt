package com.drabeza.blockbuilder.auth.domain.entities

/**
 * Result of a sign in request
 *
 * @property responseCode Response code
 * @property accountId A string associated with the signed in account
 * @property hasActiveSubscription Whether the account has an active subscription
 */
data class AuthSignInResponse(
    val responseCode: ResponseCode,
    val accountId: String,
    val hasActiveSubscription: Boolean
) {
    /**
     * Sign in response status code
     */
    enum class ResponseCode {
        /**
         * A timeout has occurred when sending the request
         */
        TIMEOUT,

        /**
         * Request successfully executed
         */
        SUCCESS,

        /**
         * Provided account does not exist in the server
         */
        ACCOUNT_DOES_NOT_EXIST,

        /**
         * Network unavailable
         */
        ERROR_NETWORK_UNAVAILABLE,

        /**
         * A general error unrelated to the others has occurred
         */
        ERROR_GENERAL,

        /**
         * An invalid PIN code was informed
         */
        INVALID_PIN_CODE
    }
}
