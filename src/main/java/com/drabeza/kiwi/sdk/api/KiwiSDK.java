/*
 * All but two members hand out the interface for one group of operations, so calls read as
 * sdk.feedback().track(...). subscription() returns KiwiBillingManagement, and auth() returns
 * KiwiAuthenticationManagement. The other two members are the boolean initializedSuccessfuly and
 * the void flush.
 */
package com.drabeza.kiwi.sdk.api;

/**
 * Entry point of the SDK, built by KiwiSDKBuilder: one accessor for each group of operations.
 */
public interface KiwiSDK {

    KiwiAnalytics analytics();

    KiwiUserManagement user();

    KiwiBillingManagement subscription();

    KiwiPurchaseManagement purchase();

    KiwiFeedbackManagement feedback();

    KiwiServices services();

    KiwiPromocodeManagement promocode();

    KiwiNewsletterManagement newsletter();

    KiwiConfigManagement config();

    KiwiAuthenticationManagement auth();

    KiwiMediaManagement media();

    KiwiAuthenticationEmailPasswordManagement authEmailPassword();

    KiwiAuthenticationMsisdnPinManagement authMsisdnPin();

    KiwiAccountManagement account();

    KiwiProfileManagement profile();

    boolean initializedSuccessfuly();

    void flush();
}
