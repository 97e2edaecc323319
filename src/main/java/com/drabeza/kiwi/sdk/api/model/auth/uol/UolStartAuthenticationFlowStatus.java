package com.drabeza.kiwi.sdk.api.model.auth.uol;

public enum UolStartAuthenticationFlowStatus {
    UNKNOWN_ERROR, SERVER_ERROR_PARSING_RESPONSE, SERVER_ERROR_NETWORK_FAILURE
}
