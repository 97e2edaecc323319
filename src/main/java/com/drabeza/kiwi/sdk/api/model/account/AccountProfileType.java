package com.drabeza.kiwi.sdk.api.model.account;

/**
 * Which part of the account profile to fetch.
 */
public enum AccountProfileType {
    /**
     * Reordering these values changes ordinal(), and renaming them changes name().
     */
    ALL, CONTEXT, SUBSCRIPTIONS
}
