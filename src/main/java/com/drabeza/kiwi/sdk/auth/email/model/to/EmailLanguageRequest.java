/*
 * Mutable holder for an email address and an email language string, set either through plain
 * setters or through the with methods, which return this so calls can chain.
 */
package com.drabeza.kiwi.sdk.auth.email.model.to;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public class EmailLanguageRequest {
    private String email;
    private String emailLanguage;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmailLanguage() {
        return emailLanguage;
    }

    public void setEmailLanguage(String emailLanguage) {
        this.emailLanguage = emailLanguage;
    }

    /**
     * For example, new EmailLanguageRequest().withEmail(a).withEmailLanguage(b) fills both fields
     * in one expression.
     */
    public EmailLanguageRequest withEmail(String email) {
        this.email = email;
        return this;
    }

    public EmailLanguageRequest withEmailLanguage(String language) {
        this.emailLanguage = language;
        return this;
    }


}
