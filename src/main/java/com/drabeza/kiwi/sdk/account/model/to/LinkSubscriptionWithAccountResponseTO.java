/*
 * Response holder for a subscription-link call: one LinkSubscriptionWithAccountStatus on top of
 * the AuthenticationIntegrationTo base.
 */
package com.drabeza.kiwi.sdk.account.model.to;

import com.drabeza.kiwi.sdk.common.auth.to.AuthenticationIntegrationTo;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public class LinkSubscriptionWithAccountResponseTO extends AuthenticationIntegrationTo {

    private LinkSubscriptionWithAccountStatus operationStatus;

    /**
     * Under JavaBeans naming these accessors expose the property as
     * linkSubscriptionWithAccountOperationStatus, not operationStatus.
     */
    public LinkSubscriptionWithAccountStatus getLinkSubscriptionWithAccountOperationStatus() {
        return operationStatus;
    }

    public void setLinkSubscriptionWithAccountOperationStatus(LinkSubscriptionWithAccountStatus linkSubscriptionWithAccountOperationStatus) {
        this.operationStatus = linkSubscriptionWithAccountOperationStatus;
    }
}
