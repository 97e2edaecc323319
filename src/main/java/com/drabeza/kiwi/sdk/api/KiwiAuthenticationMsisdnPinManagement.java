/*
 * sendPincode takes the number as a Long, optionally with a Carrier; retrieveLastReceivedPincode
 * returns the PIN as a string in a Future.
 */
package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.auth.msisdn.SendPincodeResponse;
import com.drabeza.kiwi.sdk.util.Carrier;
import java.util.concurrent.Future;

/**
 * Phone number and PIN account operations.
 */
public interface KiwiAuthenticationMsisdnPinManagement {

    Future<SendPincodeResponse> sendPincode(Long msisdn);

    Future<SendPincodeResponse> sendPincode(Long msisdn, Carrier carrier);

    Future<String> retrieveLastReceivedPincode();
}
