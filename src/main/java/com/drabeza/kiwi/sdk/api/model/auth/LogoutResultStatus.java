package com.drabeza.kiwi.sdk.api.model.auth;

public enum LogoutResultStatus {
    SUCCESS, NOT_LOGGED_IN, UNKNOWN_ERROR
}
