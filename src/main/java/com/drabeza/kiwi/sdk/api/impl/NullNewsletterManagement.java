package com.drabeza.kiwi.sdk.api.impl;

import com.drabeza.kiwi.sdk.api.KiwiNewsletterManagement;

public class NullNewsletterManagement extends NullManagementBase implements KiwiNewsletterManagement {

    public NullNewsletterManagement() {
        // The service name here is NewsletterManagement, without the Kiwi prefix used by the
        // sibling classes.
        super("NewsletterManagement");
    }

    @Override
    public void subscribe(String email) {
        this.reportUnavailable("subscribe");
    }
}
