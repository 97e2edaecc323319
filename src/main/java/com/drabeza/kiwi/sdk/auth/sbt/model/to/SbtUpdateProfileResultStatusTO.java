package com.drabeza.kiwi.sdk.auth.sbt.model.to;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileResultStatus;

/**
 * Status the server answers an sbt profile update with.
 */
public enum SbtUpdateProfileResultStatusTO {
    /**
     * Each value maps in parseStatusTO, so a new value needs its own case there.
     */
    SUCCESS, ERROR_NOT_LOGGED_IN, GENERIC_ERROR;

    /**
     * Null (no status in the body) gives ERROR_PARSING_SERVER_RESPONSE; a status without its own outcome gives
     * UNKNOWN_ERROR.
     */
    public static SbtUpdateProfileResultStatus parseStatusTO(SbtUpdateProfileResultStatusTO statusTO) {
        if (statusTO != null) {
            switch (statusTO) {
                case SUCCESS:
                    return SbtUpdateProfileResultStatus.SUCCESS;
                case ERROR_NOT_LOGGED_IN:
                    return SbtUpdateProfileResultStatus.ERROR_NOT_LOGGED_IN;
                // GENERIC_ERROR, and any constant added without a case, becomes UNKNOWN_ERROR.
                default:
                    return SbtUpdateProfileResultStatus.UNKNOWN_ERROR;
            }
        }
        return SbtUpdateProfileResultStatus.ERROR_PARSING_SERVER_RESPONSE;
    }
}
