/*
 * Checked exception with no message and no added state.
 */
package com.drabeza.kiwi.sdk.sync.buffer.model;

public class SyncBufferEmptyException extends Exception {


    public SyncBufferEmptyException() {
        super();
    }
}
