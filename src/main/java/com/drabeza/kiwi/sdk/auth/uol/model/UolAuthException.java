/*
 * Checked exception that carries only a message and adds no other state.
 */
package com.drabeza.kiwi.sdk.auth.uol.model;

public class UolAuthException extends Exception {

    public UolAuthException(String message) {

        super(message);
    }
}
