// Stand-in for Facebook's FacebookException (Facebook login is a sign-in service; see login.LoginManager).
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException() {
    }

    public FacebookException(String message) {
        super(message);
    }
}
