/*
 * Checked exception type that adds no fields, messages or constructors of its own.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.exception;

public class NetworkUnavailableException extends Exception {
}
