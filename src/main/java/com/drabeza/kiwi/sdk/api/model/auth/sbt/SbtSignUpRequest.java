/*
 * Mutable holder for the e-mail and password a caller signs up with.
 * SbtSignUpRequestTO.buildFromSbtSignUpRequest reads both getters and copies the values into the
 * request body.
 */
package com.drabeza.kiwi.sdk.api.model.auth.sbt;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * E-mail and password to sign up with.
 */
@KeepGettersSetters
public class SbtSignUpRequest {

    private String email;
    /**
     * Held as given; no check is made here on length or format.
     */
    private String password;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
