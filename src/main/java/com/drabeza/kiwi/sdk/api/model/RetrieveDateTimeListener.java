package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.services.datetime.model.DateTimeResponse;

/**
 * Hears the server's date and time.
 */
public interface RetrieveDateTimeListener {

    void onSuccess(DateTimeResponse dateTimeResponse);

    /**
     * Failure carries no reason.
     */
    void onError();
}
