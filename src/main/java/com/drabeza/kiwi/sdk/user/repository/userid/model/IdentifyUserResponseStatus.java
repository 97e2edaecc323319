package com.drabeza.kiwi.sdk.user.repository.userid.model;

/**
 * Outcome of asking another app on the device for the user id.
 */
public enum IdentifyUserResponseStatus {
}
