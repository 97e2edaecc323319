/*
 * Checked exception whose only content is the message given to its constructor.
 */
package com.drabeza.kiwi.sdk.sync.buffer.model;

public class SyncBufferStorageException extends Exception {

    public SyncBufferStorageException(String message) {
        super(message);
    }
}
