package com.drabeza.kiwi.sdk.api.model.account;

public interface FetchAccountProfileListener {

    void onSuccess(AccountProfile p0);
}
