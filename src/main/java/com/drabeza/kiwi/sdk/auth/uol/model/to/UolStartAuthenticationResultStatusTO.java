package com.drabeza.kiwi.sdk.auth.uol.model.to;

import com.drabeza.kiwi.sdk.api.model.auth.uol.UolStartAuthenticationFlowStatus;

/**
 * Status the server answers the start of an uol authentication with.
 */
public enum UolStartAuthenticationResultStatusTO {
    /**
     * GENERIC_ERROR has no outcome of its own. A new value needs a case in parseStatusTO.
     */
    SUCCESS, GENERIC_ERROR;

    /**
     * Null (no status in the body) gives SERVER_ERROR_PARSING_RESPONSE; a status without its own outcome gives
     * UNKNOWN_ERROR.
     */
    public static UolStartAuthenticationFlowStatus parseStatusTO(UolStartAuthenticationResultStatusTO statusTO) {
        if (statusTO != null) {
            switch (statusTO) {
                case SUCCESS:
                    return UolStartAuthenticationFlowStatus.SUCCESS;
                // GENERIC_ERROR, and anything but SUCCESS, becomes UNKNOWN_ERROR.
                default:
                    return UolStartAuthenticationFlowStatus.UNKNOWN_ERROR;
            }
        }
        return UolStartAuthenticationFlowStatus.SERVER_ERROR_PARSING_RESPONSE;
    }
}
