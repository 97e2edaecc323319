package com.drabeza.kiwi.sdk.push.model;

/**
 * Keys of the values a push message carries.
 */
public enum PushParameter {
    KIWI_PAYLOAD_EXTRA("kiwi_payload"), CAMPAIGN_ID("campaign_id"), CAMPAIGN_NETWORK("campaign_network"), JSON_EXTRA("json");

    /**
     * The key text can differ from the constant name, as KIWI_PAYLOAD_EXTRA shows.
     */
    private final String keyName;

    PushParameter(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyName() {
        return keyName;
    }
}
