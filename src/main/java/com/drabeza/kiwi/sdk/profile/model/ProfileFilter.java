package com.drabeza.kiwi.sdk.profile.model;

/**
 * Which part of the profile to fetch; sent lower case as the query.
 */
public enum ProfileFilter {
    /**
     * The constant's name is the query value, so renaming one changes what is sent.
     */
    ACCOUNT_ALL, ALL, USER_INFO, SCENARIO, USER_SUBSCRIPTIONS, SHARED_SETTINGS, PRIVATE_SETTINGS, ACCOUNT_CONTEXT, ACCOUNT_SUBSCRIPTIONS
}
