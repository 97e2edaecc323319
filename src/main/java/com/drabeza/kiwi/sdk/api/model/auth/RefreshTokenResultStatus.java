package com.drabeza.kiwi.sdk.api.model.auth;

public enum RefreshTokenResultStatus {
    SUCCESS, SERVER_REJECTED_REQUEST, UNKNOWN_ERROR, NOT_LOGGED_IN
}
