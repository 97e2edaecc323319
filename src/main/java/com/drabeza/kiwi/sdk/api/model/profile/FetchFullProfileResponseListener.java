package com.drabeza.kiwi.sdk.api.model.profile;

public interface FetchFullProfileResponseListener {

    void onSuccess(FullProfileResponse fullProfileResponse);

    void onError(String message);
}
