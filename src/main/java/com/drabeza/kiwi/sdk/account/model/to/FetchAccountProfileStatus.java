/*
 * Result codes for an account profile fetch, each paired with a fixed integer id.
 */
package com.drabeza.kiwi.sdk.account.model.to;

public enum FetchAccountProfileStatus {

    SUCCESS(0),
    ERROR_INVALID_TOKEN(1);


    private Integer id;

    FetchAccountProfileStatus(Integer id) {

        this.id = id;
    }
}
