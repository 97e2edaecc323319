package com.drabeza.kiwi.sdk.sync.buffer.model;

/**
 * Thrown when a sync update could not be sent.
 */
public class UpdateFailedException extends Exception {
}
