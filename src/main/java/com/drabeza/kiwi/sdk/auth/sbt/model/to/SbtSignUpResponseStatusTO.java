package com.drabeza.kiwi.sdk.auth.sbt.model.to;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpResultStatus;

/**
 * Status the server answers an sbt sign up with.
 */
public enum SbtSignUpResponseStatusTO {
    /**
     * Each value maps in parseStatusTO, so a new value needs its own case there.
     */
    SUCCESS, ERROR_EMAIL_ALREADY_EXISTS, GENERIC_ERROR;

    /**
     * Null (no status in the body) gives ERROR_PARSING_SERVER_RESPONSE; a status without its own outcome gives
     * UNKNOWN_ERROR.
     */
    public static SbtSignUpResultStatus parseStatusTO(SbtSignUpResponseStatusTO statusTO) {
        if (statusTO != null) {
            switch (statusTO) {
                case SUCCESS:
                    return SbtSignUpResultStatus.SUCCESS;
                case ERROR_EMAIL_ALREADY_EXISTS:
                    return SbtSignUpResultStatus.ERROR_EMAIL_ALREADY_EXISTS;
                // GENERIC_ERROR, and any constant added without a case, becomes UNKNOWN_ERROR.
                default:
                    return SbtSignUpResultStatus.UNKNOWN_ERROR;
            }
        }
        return SbtSignUpResultStatus.ERROR_PARSING_SERVER_RESPONSE;
    }
}
