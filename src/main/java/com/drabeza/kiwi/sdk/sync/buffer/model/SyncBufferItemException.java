/*
 * Checked exception carrying the SyncBufferItem it concerns, read back through getItem; it sets no
 * message.
 */
package com.drabeza.kiwi.sdk.sync.buffer.model;

public class SyncBufferItemException extends Exception {

    private final SyncBufferItem item;

    public SyncBufferItemException(SyncBufferItem item) {
        this.item = item;
    }

    public SyncBufferItem getItem() {
        return item;
    }
}
