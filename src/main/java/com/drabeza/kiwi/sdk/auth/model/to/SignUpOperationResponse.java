/*
 * Sign-up result holder that adds one SignUpOperationStatus to the fields of
 * AuthenticationIntegrationTo; the status stays null until setSignUpOperationStatus is called.
 */
package com.drabeza.kiwi.sdk.auth.model.to;

import com.drabeza.kiwi.sdk.common.auth.to.AuthenticationIntegrationTo;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public class SignUpOperationResponse extends AuthenticationIntegrationTo {

    private SignUpOperationStatus signUpOperationStatus;

    public SignUpOperationStatus getSignUpOperationStatus() {
        return signUpOperationStatus;
    }

    public void setSignUpOperationStatus(final SignUpOperationStatus signUpOperationStatus) {
        this.signUpOperationStatus = signUpOperationStatus;
    }
}
