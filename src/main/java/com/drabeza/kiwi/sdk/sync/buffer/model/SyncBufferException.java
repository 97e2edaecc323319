/*
 * Checked exception whose only content is the message given to its constructor.
 */
package com.drabeza.kiwi.sdk.sync.buffer.model;

public class SyncBufferException extends Exception {

    public SyncBufferException(String exception) {
        super(exception);
    }

}
