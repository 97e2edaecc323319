package com.drabeza.kiwi.sdk.auth.msisdn.model.to;

/**
 * Status the server answers a send pincode request with.
 */
public enum SendPincodeOperationStatusTO {
    /**
     * SUCCESS is the only value here that does not report a failure.
     */
    SUCCESS, ERROR_INVALID_CONFIGURATION, ERROR_MISSING_MSISDN, ERROR_SENDING_MESSAGE, UNKNOWN_ERROR, ERROR_COULD_NOT_DETECT_CARRIER
}
