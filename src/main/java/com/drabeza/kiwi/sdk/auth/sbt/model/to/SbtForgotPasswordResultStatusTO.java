package com.drabeza.kiwi.sdk.auth.sbt.model.to;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtForgotPasswordResultStatus;

/**
 * Status the server answers an sbt forgot password request with.
 */
public enum SbtForgotPasswordResultStatusTO {
    /**
     * Each value maps to an SbtForgotPasswordResultStatus in parseStatusTO, so a new value needs
     * its own case there.
     */
    SUCCESS, ERROR_EMAIL_NOT_FOUND, GENERIC_ERROR;

    /**
     * Null (no status in the body) gives ERROR_PARSING_SERVER_RESPONSE; a status without its own outcome gives
     * UNKNOWN_ERROR.
     */
    public static SbtForgotPasswordResultStatus parseStatusTO(SbtForgotPasswordResultStatusTO statusTO) {
        if (statusTO != null) {
            switch (statusTO) {
                case SUCCESS:
                    return SbtForgotPasswordResultStatus.SUCCESS;
                case ERROR_EMAIL_NOT_FOUND:
                    return SbtForgotPasswordResultStatus.ERROR_EMAIL_NOT_FOUND;
                // GENERIC_ERROR, and any constant added without a case, lands here as
                // UNKNOWN_ERROR.
                default:
                    return SbtForgotPasswordResultStatus.UNKNOWN_ERROR;
            }
        }
        return SbtForgotPasswordResultStatus.ERROR_PARSING_SERVER_RESPONSE;
    }
}
