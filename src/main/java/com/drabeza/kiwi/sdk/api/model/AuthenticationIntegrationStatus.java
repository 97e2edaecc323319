package com.drabeza.kiwi.sdk.api.model;

public enum AuthenticationIntegrationStatus {
    NONE
}
