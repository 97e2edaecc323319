/*
 * Pairs the shared error callback with a success callback that carries the profile.
 */
package com.drabeza.kiwi.sdk.api.model.account;

/**
 * Hears the account profile.
 */
public interface FetchAccountProfileListener extends FetchAccountOperationListener {

    void onSuccess(AccountProfile accountProfile);
}
