package com.drabeza.kiwi.sdk.api.impl;

import com.drabeza.kiwi.sdk.api.KiwiPromocodeManagement;
import com.drabeza.kiwi.sdk.api.model.PromocodeValidateListener;
import com.drabeza.kiwi.sdk.util.FutureFactory;

import java.util.concurrent.Future;

public class NullPromocodeManagement extends NullManagementBase implements KiwiPromocodeManagement {

    public NullPromocodeManagement() {
        super("KiwiPromocodeManagement");
    }

    @Override
    public Future<Void> validate(String promocode, PromocodeValidateListener listener) {
        // The listener is never called; only the error log and the returned Future show that
        // validation did not run.
        this.reportUnavailable("validate");

        return FutureFactory.emptyFuture(Void.class, null);
    }
}
