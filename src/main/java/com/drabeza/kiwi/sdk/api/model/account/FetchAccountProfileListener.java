package com.drabeza.kiwi.sdk.api.model.account;

public interface FetchAccountProfileListener extends FetchAccountOperationListener {

    void onSuccess(AccountProfile accountProfile);
}
