package com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model;

public class IabHelper {
    private Context context;
    private String message;

    public IabHelper() {
    }

    public IabHelper(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public Context getContext() {
        return context;
    }

    public String getMessage() {
        return message;
    }
}
