package com.drabeza.kiwi.sdk.api.impl;

import com.drabeza.kiwi.sdk.api.KiwiAccountManagement;
import com.drabeza.kiwi.sdk.api.KiwiAnalytics;
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationEmailPasswordManagement;
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationManagement;
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationMsisdnPinManagement;
import com.drabeza.kiwi.sdk.api.KiwiBillingManagement;
import com.drabeza.kiwi.sdk.api.KiwiConfigManagement;
import com.drabeza.kiwi.sdk.api.KiwiFeedbackManagement;
import com.drabeza.kiwi.sdk.api.KiwiMediaManagement;
import com.drabeza.kiwi.sdk.api.KiwiNewsletterManagement;
import com.drabeza.kiwi.sdk.api.KiwiProfileManagement;
import com.drabeza.kiwi.sdk.api.KiwiPromocodeManagement;
import com.drabeza.kiwi.sdk.api.KiwiPurchaseManagement;
import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.KiwiServices;
import com.drabeza.kiwi.sdk.api.KiwiUserManagement;

/**
 * Null implementation of the KiwiSDK API.
 */
public class NullKiwiSDK  extends NullManagementBase implements KiwiSDK {

    /**
     * Constructing this logs the Null implementation warning once for KiwiSDK, through
     * NullManagementBase.
     */
    public NullKiwiSDK(){
        super("KiwiSDK");
    }


    @Override
    public KiwiAnalytics analytics() {
        this.reportUnavailable("analytics");

        return new KiwiAnalyticsImpl2();
    }

    @Override
    public KiwiUserManagement user() {
        this.reportUnavailable("user");

        // No instance is cached: every call builds a new object, and each Null* object logs its
        // own creation warning as well.
        return new NullUserManagement();
    }

    @Override
    public KiwiBillingManagement subscription() {
        this.reportUnavailable("subscription");

        return new BillingManagementImpl();
    }

    @Override
    public KiwiPurchaseManagement purchase() {
        this.reportUnavailable("purchase");

        return new NullPurchaseManagement();
    }

    @Override
    public KiwiFeedbackManagement feedback() {
        this.reportUnavailable("feedback");
        
        return new NullFeedbackManagement();
    }

    @Override
    public KiwiServices services() {
        this.reportUnavailable("services");

        return new NullServices();
    }

    @Override
    public KiwiPromocodeManagement promocode() {
        this.reportUnavailable("promocode");

        return new NullPromocodeManagement();
    }

    @Override
    public KiwiNewsletterManagement newsletter() {
        this.reportUnavailable("newsletter");

        return new NullNewsletterManagement();
    }

    @Override
    public KiwiConfigManagement config() {

        // Unlike the other accessors, no reportUnavailable call is made; NullConfigManagement
        // still logs its creation warning.
        return new NullConfigManagement();
    }

    @Override
    public KiwiAuthenticationManagement auth() {
        this.reportUnavailable("authentication");

        return new KiwiAuthenticationImpl();
    }

    @Override
    public KiwiAuthenticationEmailPasswordManagement authEmailPassword() {
        this.reportUnavailable("authEmailPassword");

        return new NullAuthenticationEmailPasswordImpl();
    }

    @Override
    public KiwiAuthenticationMsisdnPinManagement authMsisdnPin() {
        this.reportUnavailable("authMsisdnPin");

        return new NullAuthenticationMsisdnPinImpl();
    }

    @Override
    public KiwiAccountManagement account() {
        this.reportUnavailable("account");
        return new KiwiAccountManagementImpl();
    }

    @Override
    public KiwiMediaManagement media() {
        this.reportUnavailable("media");
        
        return new NullMediaManagement();
    }

    @Override
    public KiwiProfileManagement profile() {
        this.reportUnavailable("profile");
        
        return new NullProfileManagement();
    }

    /* (non-Javadoc)
     * @see com.drabeza.kiwi.sdk.api.KiwiSDK#flush()
     */
    @Override
    public void flush() {
        // flush has nothing to write out; it only logs.
        this.reportUnavailable("flush");
    }


    @Override
    public boolean initializedSuccessfuly() {
        // Always false, the value that marks the null SDK.
        return false;
    }
}
