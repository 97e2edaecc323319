/*
 * Maps the string codes carried in a push extra to the two ways of opening a notification;
 * fromValue scans the constants and returns null for an unknown or null code.
 */
package com.drabeza.kiwi.sdk.push.model;

public enum NotificationOpenMethod {
    START_ACTIVITY("0"),
    SEND_BROADCAST("1");

    private String value;

    private NotificationOpenMethod(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static NotificationOpenMethod fromValue(String value) {
        for (NotificationOpenMethod method : NotificationOpenMethod.values()) {
            if (method.getValue().equals(value)) {
                return method;
            }
        }

        return null;
    }
}
