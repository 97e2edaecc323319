/*
 * Declares a checked exception that adds nothing to Exception.
 */
package com.drabeza.kiwi.sdk.event.model;

public class EventException extends Exception {
}
