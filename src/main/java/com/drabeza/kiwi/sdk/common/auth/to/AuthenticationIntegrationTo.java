/*
 * Transfer object holding a single authentication integration status, written and read through a
 * plain setter and getter. The status is null until it is set.
 */
package com.drabeza.kiwi.sdk.common.auth.to;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * 
 * TO with the authentication integration configuration.
 *
 */
@KeepGettersSetters
public class AuthenticationIntegrationTo {
    
    private AuthenticationIntegrationStatus authenticationIntegrationStatus;
    
    /**
     * Nothing is checked, so passing null clears the stored status.
     */
    public void setAuthenticationIntegrationStatus(AuthenticationIntegrationStatus authenticationIntegrationStatus) {
        this.authenticationIntegrationStatus = authenticationIntegrationStatus;
    }
    
    public AuthenticationIntegrationStatus getAuthenticationIntegrationStatus() {
        return this.authenticationIntegrationStatus;
    }
}
