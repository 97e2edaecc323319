package com.drabeza.kiwi.sdk.api;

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
