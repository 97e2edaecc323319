package com.drabeza.kiwi.sdk.auth.sbt.model.to;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtGetProfileResultStatus;

/**
 * Status the server answers an sbt profile fetch with.
 */
public enum SbtGetProfileResponseStatusTO {
    /**
     * Each value maps in parseStatusTO, so a new value needs its own case there.
     */
    SUCCESS, ERROR_NOT_LOGGED_IN, GENERIC_ERROR;

    /**
     * Null (no status in the body) gives ERROR_PARSING_SERVER_RESPONSE; a status without its own outcome gives
     * UNKNOWN_ERROR.
     */
    public static SbtGetProfileResultStatus parseStatusTO(SbtGetProfileResponseStatusTO statusTO) {
        if (statusTO != null) {
            switch (statusTO) {
                case SUCCESS:
                    return SbtGetProfileResultStatus.SUCCESS;
                case ERROR_NOT_LOGGED_IN:
                    return SbtGetProfileResultStatus.ERROR_NOT_LOGGED_IN;
                // GENERIC_ERROR, and any constant added without a case, becomes UNKNOWN_ERROR
                // here.
                default:
                    return SbtGetProfileResultStatus.UNKNOWN_ERROR;
            }
        }
        return SbtGetProfileResultStatus.ERROR_PARSING_SERVER_RESPONSE;
    }
}
