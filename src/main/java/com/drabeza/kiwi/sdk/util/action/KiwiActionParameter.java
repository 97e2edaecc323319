package com.drabeza.kiwi.sdk.util.action;

/**
 * Names of the extras of the intents the SDK broadcasts.
 */
public enum KiwiActionParameter {
    /**
     * Renaming a constant changes the extra name that receivers look for.
     */
    EVENT_NAME, EVENT_TYPE, PAYLOAD, PUSH_TOKEN, USER_ID
}
