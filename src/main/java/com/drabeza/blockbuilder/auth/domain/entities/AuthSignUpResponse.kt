package com.drabeza.blockbuilder.auth.domain.entities

/**
 * Contains the response of a sign up request
 */
data class AuthSignUpResponse(
    val responseCode: ResponseCode
) {
    /**
     * Sign up response status code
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
         * Provided account already exists in the server
         */
        ACCOUNT_ALREADY_EXIST,

        /**
         * Network unavailable
         */
        ERROR_NETWORK_UNAVAILABLE,

        /**
         * An invalid PINCODE was informed
         */
        INVALID_PINCODE,

        /**
         * A general error unrelated to the others has occurred
         */
        ERROR_GENERAL
    }
}
