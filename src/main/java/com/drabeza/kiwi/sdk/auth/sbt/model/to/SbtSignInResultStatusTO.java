package com.drabeza.kiwi.sdk.auth.sbt.model.to;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignInResultStatus;

/**
 * Status the server answers an sbt sign in with.
 */
public enum SbtSignInResultStatusTO {
    /**
     * Each value maps in parseStatusTO, so a new value needs its own case there.
     */
    SUCCESS, ERROR_INVALID_CREDENTIALS, GENERIC_ERROR;

    /**
     * Null (no status in the body) gives ERROR_PARSING_SERVER_RESPONSE; a status without its own outcome gives
     * UNKNOWN_ERROR.
     */
    public static SbtSignInResultStatus parseStatusTO(SbtSignInResultStatusTO statusTO) {
        if (statusTO != null) {
            switch (statusTO) {
                case SUCCESS:
                    return SbtSignInResultStatus.SUCCESS;
                case ERROR_INVALID_CREDENTIALS:
                    return SbtSignInResultStatus.ERROR_INVALID_CREDENTIALS;
                // GENERIC_ERROR, and any constant added without a case, becomes UNKNOWN_ERROR.
                default:
                    return SbtSignInResultStatus.UNKNOWN_ERROR;
            }
        }
        return SbtSignInResultStatus.ERROR_PARSING_SERVER_RESPONSE;
    }
}
