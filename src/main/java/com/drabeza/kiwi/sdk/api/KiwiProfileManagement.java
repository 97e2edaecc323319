package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.profile.FetchFullProfileResponseListener;
import java.util.concurrent.Future;

/**
 * The full profile of the user and the account.
 */
public interface KiwiProfileManagement {

    /**
     * The Future holds no value. The profile arrives only through the listener.
     */
    Future<Void> fetchFullProfile(FetchFullProfileResponseListener listener);

}
