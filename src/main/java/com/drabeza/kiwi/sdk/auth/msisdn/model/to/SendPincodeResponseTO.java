/*
 * Response transfer object that adds a send-pincode status to the fields inherited from
 * AuthenticationIntegrationTo; status stays null until setStatus is called.
 */
package com.drabeza.kiwi.sdk.auth.msisdn.model.to;

import com.drabeza.kiwi.sdk.common.auth.to.AuthenticationIntegrationTo;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public class SendPincodeResponseTO extends AuthenticationIntegrationTo {

    private SendPincodeOperationStatusTO status;

    public SendPincodeResponseTO() {
        super();
    }

    public SendPincodeOperationStatusTO getStatus() {
        return status;
    }

    public void setStatus(SendPincodeOperationStatusTO status) {
        this.status = status;
    }
}
