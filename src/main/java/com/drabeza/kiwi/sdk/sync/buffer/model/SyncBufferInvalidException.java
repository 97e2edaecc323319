/*
 * SyncBufferException subtype, and its one constructor string becomes the exception message.
 */
package com.drabeza.kiwi.sdk.sync.buffer.model;

public class SyncBufferInvalidException extends SyncBufferException {

    public SyncBufferInvalidException(String invalidFieldName) {
        super(invalidFieldName);
    }

}
