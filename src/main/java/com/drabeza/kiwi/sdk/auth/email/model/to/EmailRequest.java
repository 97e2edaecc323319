/*
 * Holds one email string, set by setEmail or by withEmail, which returns this for chaining.
 */
package com.drabeza.kiwi.sdk.auth.email.model.to;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public class EmailRequest {
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public EmailRequest withEmail(String email) {
        this.email = email;
        return this;
    }
}
