/*
 * Carries a new password string, set by setNewPassword or by withNewPassword, which returns this
 * so it can follow a constructor call directly.
 */
package com.drabeza.kiwi.sdk.auth.email.model.to;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public class PasswordResetRequest {

    private String newPassword;

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public PasswordResetRequest withNewPassword(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }
}
