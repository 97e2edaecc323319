package com.drabeza.kiwi.sdk.api.model;

public interface FetchInformationListener {

    void onSuccess(UserInfo userInfo);

    void onError();
}
