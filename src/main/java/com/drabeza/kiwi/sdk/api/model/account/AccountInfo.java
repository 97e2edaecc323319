/*
 * Holds an account's UUID and the time its context last changed, as a bean that can be written
 * with Java serialization. Both fields are wrapper types that start null, and the timestamp's unit
 * is not fixed here.
 */
package com.drabeza.kiwi.sdk.api.model.account;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;
import java.io.Serializable;
import java.util.UUID;

/**
 * The account's id and when its context last changed on the server.
 */
@KeepGettersSetters
public class AccountInfo implements Serializable {

    private UUID accountUUID;
    private Long accountContextLastUpdatedAt;

    public UUID getAccountUUID() {
        return accountUUID;
    }

    public void setAccountUUID(UUID accountUUID) {
        this.accountUUID = accountUUID;
    }

    public Long getAccountContextLastUpdatedAt() {
        return accountContextLastUpdatedAt;
    }

    public void setAccountContextLastUpdatedAt(Long accountContextLastUpdatedAt) {
        this.accountContextLastUpdatedAt = accountContextLastUpdatedAt;
    }
}
