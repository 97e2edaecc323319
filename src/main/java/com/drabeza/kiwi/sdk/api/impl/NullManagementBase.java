package com.drabeza.kiwi.sdk.api.impl;

import com.drabeza.kiwi.sdk.util.log.KLog;

public class NullManagementBase {

    private final String serviceName;

    public NullManagementBase(String serviceName) {
        KLog.e(this
                ,"KIWI_SDK"
                ,"Null implementation of {0} was created -> you could have an error in your configuration! Please, see logs with tag: {1}"
                ,serviceName
                ,"KIWI_SDK");

        this.serviceName = serviceName;
    }

    /**
     * Example: NullNewsletterManagement.subscribe fills {0} with subscribe and {1} with
     * NewsletterManagement.
     */
    protected void reportUnavailable(String methodName) {
        KLog.e(this
                ,"KIWI_SDK"
                ,"Kiwi {0} failed -> {1} was not initialized."
                ,methodName
                ,this.serviceName);
    }
}
