package com.drabeza.kiwi.sdk.profile.model;

/**
 * Thrown when the profile response lacks a part that was asked for.
 */
public class InvalidProfileResponseException extends RuntimeException {

    /**
     * Unchecked, so it can pass up through callers that do not declare it.
     */
    public InvalidProfileResponseException(String message) {
        super(message);
    }
}
