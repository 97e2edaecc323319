package com.drabeza.kiwi.sdk.api.model;

/**
 * Hears the user info.
 */
public interface FetchInformationListener {

    /**
     * Errors carry no details; only success gets the user info.
     */
    void onSuccess(UserInfo userInfo);

    void onError();
}
