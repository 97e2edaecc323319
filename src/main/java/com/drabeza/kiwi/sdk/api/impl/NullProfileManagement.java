package com.drabeza.kiwi.sdk.api.impl;

import com.drabeza.kiwi.sdk.api.KiwiProfileManagement;
import com.drabeza.kiwi.sdk.api.model.profile.FetchFullProfileResponseListener;
import com.drabeza.kiwi.sdk.util.FutureFactory;

import java.util.concurrent.Future;

public class NullProfileManagement extends NullManagementBase implements KiwiProfileManagement {

    public NullProfileManagement() {
        // The service name here is the lowercase profile, which is what the log messages show.
        super("profile");
    }

    @Override
    public Future<Void> fetchFullProfile(FetchFullProfileResponseListener listener) {
        this.reportUnavailable("fetchFullProfile");

        return FutureFactory.emptyFuture(Void.class, null);
    }
    
}
