/*
 * Outcome codes for an account-context update: SUCCESS with id 0 and ERROR_INVALID_TOKEN with id
 * 1, read through getId.
 */
package com.drabeza.kiwi.sdk.account.model.to;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public enum UpdateAccountContextStatus {
    SUCCESS(0),
    ERROR_INVALID_TOKEN(1);

    private Integer id;

    UpdateAccountContextStatus(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return this.id;
    }
}
