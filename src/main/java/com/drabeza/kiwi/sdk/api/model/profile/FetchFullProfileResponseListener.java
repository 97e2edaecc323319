package com.drabeza.kiwi.sdk.api.model.profile;

public interface FetchFullProfileResponseListener {

    void onSuccess(FullProfileResponse p0);

    void onError(String p0);
}
