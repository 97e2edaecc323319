/*
 * Response holder for an account-context update, adding one UpdateAccountContextStatus to the
 * AuthenticationIntegrationTo base.
 */
package com.drabeza.kiwi.sdk.account.model.to;

import com.drabeza.kiwi.sdk.common.auth.to.AuthenticationIntegrationTo;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public class UpdateAccountContextResponseTO extends AuthenticationIntegrationTo{

    private UpdateAccountContextStatus operationStatus;

    /**
     * JavaBeans naming makes the property updateAccountContextOperationStatus rather than
     * operationStatus.
     */
    public UpdateAccountContextStatus getUpdateAccountContextOperationStatus() {
        return operationStatus;
    }

    public void setUpdateAccountContextOperationStatus(UpdateAccountContextStatus updateAccountContextOperationStatus) {
        this.operationStatus = updateAccountContextOperationStatus;
    }

}
