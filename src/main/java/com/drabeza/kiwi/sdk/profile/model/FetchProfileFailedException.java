package com.drabeza.kiwi.sdk.profile.model;

public class FetchProfileFailedException extends Exception {

    public FetchProfileFailedException(String message) {
        super(message);
    }
}
