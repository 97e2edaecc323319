package com.drabeza.kiwi.sdk.profile.model;

/**
 * Thrown when the profile could not be fetched.
 */
public class FetchProfileFailedException extends Exception {

    /**
     * Checked, so callers must catch or declare it.
     */
    public FetchProfileFailedException(String message) {
        super(message);
    }
}
