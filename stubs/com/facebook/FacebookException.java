package com.facebook;

/** Stand-in for the Facebook SDK's exception (Facebook sign-in is a sign-in service). */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
