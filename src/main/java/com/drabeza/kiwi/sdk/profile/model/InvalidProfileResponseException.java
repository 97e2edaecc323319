package com.drabeza.kiwi.sdk.profile.model;

public class InvalidProfileResponseException extends RuntimeException {

    public InvalidProfileResponseException(String message) {
        super(message);
    }
}
