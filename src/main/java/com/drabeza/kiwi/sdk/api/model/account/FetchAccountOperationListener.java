package com.drabeza.kiwi.sdk.api.model.account;

public interface FetchAccountOperationListener {

    void onError(FetchAccountResponse response);
}
