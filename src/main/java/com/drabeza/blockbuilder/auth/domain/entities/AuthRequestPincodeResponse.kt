package com.drabeza.blockbuilder.auth.domain.entities

/**
 * Request pincode response
 *
 * @property responseCode A status code
 */
data class AuthRequestPincodeResponse(
    val responseCode: ResponseCode
) {
    /**
     * [AuthRequestPincodeResponse] status code
     */
    enum class ResponseCode(val message: String) {
        /**
         * Pincode sent successfully
         */
        SUCCESS("success"),
        
        /**
         * Network unavailable
         */
        ERROR_NETWORK_UNAVAILABLE("error_network_unavailable"),
        
        /**
         * Unknown error has happened
         */
        UNKNOWN_ERROR("unknown_error"),
        
        /**
         * Invalid MSISDN
         */
        ERROR_INVALID_MSISDN("error_invalid_msisdn"),
        
        /**
         * Invalid server configuration
         */
        SERVER_ERROR_INVALID_CONFIGURATION("server_error_invalid_configuration"),
        
        /**
         * Error sending pincode via SMS to MSISDN
         */
        SERVER_ERROR_SENDING_PINCODE("server_error_sending_pincode"),
        
        /**
         * Error parsing server's response
         */
        SERVER_ERROR_PARSING_RESPONSE("server_error_parsing_response"),
        
        /**
         * Unexpected server's response
         */
        SERVER_ERROR_UNEXPECTED_RESPONSE("server_error_unexpected_response"),
        
        /**
         * Unknown server error
         */
        SERVER_ERROR_UNKNOWN("server_error_unknown"),
        
        /**
         * Unable to detect carrier from device's network
         */
        SERVER_ERROR_COULD_NOT_DETECT_CARRIER("server_error_could_not_detect_carrier")
    }
}
