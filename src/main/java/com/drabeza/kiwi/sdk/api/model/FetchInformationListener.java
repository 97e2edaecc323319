package com.drabeza.kiwi.sdk.api.model;

public interface FetchInformationListener {

    void onSuccess(UserInfo p0);

    void onError();
}
