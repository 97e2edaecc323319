/*
 * Lists the intent extra keys used by push handling, each paired with the short string actually
 * stored in the bundle; callers read getValue, as the opener does for the action and open-method
 * extras.
 */
package com.drabeza.kiwi.sdk.push.model;

public enum PushExtraKey {

    PUSH_TYPE("pt"),
    PUSH_CONTENT_ID("c"),
    NOTIFICATION_TICKER("ticker"),
    NOTIFICATION_ALERT("alert"),
    NOTIFICATION_MESSAGE("message"),
    PUSH_ACTION("pa"),
    JSON_EXTRA("mov"),
    KIWI_PAYLOAD_EXTRA("_kwi"),
    PUBLICATION_ID("_pid"),
    NOTIFICATION_OPEN_METHOD("nom"),
    CAMPAIGN_ID("cid"),
    CAMPAIGN_NETWORK("cnet");

    String value;

    private PushExtraKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
