/*
 * Credential status enum that Jackson writes as its integer id (1 to 3) and reads back through
 * findById.
 */
package com.drabeza.kiwi.sdk.api.model.account;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonValue;

@Keep
public enum AccountCredentialStatus {

    /**
     * It is ready to consume services.
     */
    VALID (1),

    /**
     * Not verified yet.
     */
    NOT_VERIFIED (2),

    /**
     * The credentials are not valid.
     */
    EXPIRED (3);

    private final int id;

    private AccountCredentialStatus (final int id) {
        this.id = id;
    }

    @JsonCreator
    public static AccountCredentialStatus findById(final Integer id) {
        // A null id and any id with no matching constant both yield null instead of an error. For
        // example, findById(4) returns null, so callers must handle a missing status.
        if (id == null) {
            return null;
        }

        final int intValue = id.intValue();

        for (AccountCredentialStatus status : AccountCredentialStatus.values()) {
            if (intValue == status.id) {
                return status;
            }
        }

        return null;
    }

    @JsonValue
    public int getId() {
        return id;
    }

}
