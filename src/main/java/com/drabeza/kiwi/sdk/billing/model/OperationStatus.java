package com.drabeza.kiwi.sdk.billing.model;

public enum OperationStatus {
    UNKNOWN
}
