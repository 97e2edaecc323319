package com.drabeza.kiwi.sdk.profile.model;

public class InvalidProfileResponseException extends Exception {

    public InvalidProfileResponseException(String message) {
        super(message);
    }
}
