package com.drabeza.kiwi.sdk.api.model;

public interface FetchSharedSettingsListener {

    void onError();

    void onSuccess(SharedSettings sharedSettings);
}
