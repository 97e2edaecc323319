/*
 * No-op purchase API: register reports the operation as unavailable through the base class and
 * returns an already-completed Future with a null result, without calling the listener.
 */
package com.drabeza.kiwi.sdk.api.impl;

import com.drabeza.kiwi.sdk.api.KiwiPurchaseManagement;
import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseListener;
import com.drabeza.kiwi.sdk.util.FutureFactory;

import java.util.concurrent.Future;

public class NullPurchaseManagement extends NullManagementBase implements KiwiPurchaseManagement {

    public NullPurchaseManagement() {
        super("NullPurchaseManagementImpl");
    }

    @Override
    public Future<Void> register(RegisterPurchaseCommand registerPurchaseCommand, RegisterPurchaseListener listener) {
        reportUnavailable("register on-demand");
        return FutureFactory.completedFuture(Void.class, null);
    }

}
