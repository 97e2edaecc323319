package com.drabeza.kiwi.sdk.api.model;

public interface FetchPrivateSettingsListener {

    void onError();

    void onSuccess(PrivateSettings privateSettings);
}
