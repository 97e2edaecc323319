package com.drabeza.kiwi.sdk.auth.sbt.model.to;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtVerifyEmailResponseStatus;

/**
 * Status the server answers an sbt e-mail check with.
 */
public enum SbtVerifyEmailResultStatusTO {
    /**
     * SUCCESS, EMAIL_EXISTS and EMAIL_DOES_NOT_EXIST each keep their own outcome, so a caller must
     * tell SUCCESS apart from the two answers.
     */
    SUCCESS, EMAIL_EXISTS, EMAIL_DOES_NOT_EXIST, GENERIC_ERROR;

    /**
     * Null (no status in the body) gives ERROR_PARSING_SERVER_RESPONSE; a status without its own outcome gives
     * UNKNOWN_ERROR.
     */
    public static SbtVerifyEmailResponseStatus parseStatusTO(SbtVerifyEmailResultStatusTO statusTO) {
        if (statusTO != null) {
            switch (statusTO) {
                case SUCCESS:
                    return SbtVerifyEmailResponseStatus.SUCCESS;
                case EMAIL_EXISTS:
                    return SbtVerifyEmailResponseStatus.EMAIL_EXISTS;
                case EMAIL_DOES_NOT_EXIST:
                    return SbtVerifyEmailResponseStatus.EMAIL_DOES_NOT_EXIST;
                // GENERIC_ERROR, and any constant added without a case, becomes UNKNOWN_ERROR.
                default:
                    return SbtVerifyEmailResponseStatus.UNKNOWN_ERROR;
            }
        }
        return SbtVerifyEmailResponseStatus.ERROR_PARSING_SERVER_RESPONSE;
    }
}
