/*
 * Handles the phone-number PIN calls by reporting each one through reportUnavailable and returning
 * a future already completed with null. No PIN is sent or stored.
 */
package com.drabeza.kiwi.sdk.api.impl;

import com.drabeza.kiwi.sdk.api.KiwiAuthenticationMsisdnPinManagement;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.SendPincodeResponse;
import com.drabeza.kiwi.sdk.util.Carrier;
import com.drabeza.kiwi.sdk.util.FutureFactory;

import java.util.concurrent.Future;

public class NullAuthenticationMsisdnPinImpl extends NullManagementBase implements KiwiAuthenticationMsisdnPinManagement {

    public NullAuthenticationMsisdnPinImpl() {
        super("NullKiwiAuthenticationMsisdnPinManagement");
    }

    @Override
    public Future<SendPincodeResponse> sendPincode(Long msisdn) {
        reportUnavailable("sendPincode");
        return FutureFactory.completedFuture(SendPincodeResponse.class, null);
    }

    @Override
    public Future<SendPincodeResponse> sendPincode(Long msisdn, Carrier carrier) {
        reportUnavailable("sendPincode withCarrier");
        // The carrier overload reports a suffixed label so it can be told apart from the plain
        // sendPincode.
        return FutureFactory.completedFuture(SendPincodeResponse.class, null);
    }

    @Override
    public Future<String> retrieveLastReceivedPincode() {
        reportUnavailable("retrieveLastReceivedPincode");
        // The result is null rather than an empty string, so code comparing a typed PIN against it
        // must check for null first.
        return FutureFactory.completedFuture(String.class, null);
    }
}
