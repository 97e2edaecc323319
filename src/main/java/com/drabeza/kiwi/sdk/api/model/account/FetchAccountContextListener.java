/*
 * Adds to the shared error callback a success callback that gets the context as nested string
 * maps.
 */
package com.drabeza.kiwi.sdk.api.model.account;

import java.util.Map;

/**
 * Hears the account context.
 */
public interface FetchAccountContextListener extends FetchAccountOperationListener {

    void onSuccess(Map<String, Map<String, String>> accountContext);
}
