// Stand-in for Facebook's AccessToken (Facebook login is a sign-in service; see login.LoginManager).
package com.facebook;

public class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
